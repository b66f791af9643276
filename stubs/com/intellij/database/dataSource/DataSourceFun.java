// Host stand-in: data source functions.
package com.intellij.database.dataSource;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.psi.DbDataSource;

public final class DataSourceFun {
  // The local data source itself or behind its PSI wrapper; null for any other.
  public static LocalDataSource getLocalDataSource(DasDataSource dataSource) {
    if (dataSource instanceof DbDataSource wrapper) dataSource = wrapper.getDelegate();
    return dataSource instanceof LocalDataSource local ? local : null;
  }
}
