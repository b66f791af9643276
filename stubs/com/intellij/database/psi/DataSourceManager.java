// Host stand-in: data source manager and the listener topic of its changes.
package com.intellij.database.psi;

import com.intellij.database.model.RawDataSource;

public abstract class DataSourceManager<T extends RawDataSource> {
  public interface Listener {
    <T extends RawDataSource> void dataSourceRemoved(DataSourceManager<T> manager, T dataSource);
  }
}
