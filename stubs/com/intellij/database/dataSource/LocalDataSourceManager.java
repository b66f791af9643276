// Host stand-in: manager of local data sources.
package com.intellij.database.dataSource;

import com.intellij.database.psi.DataSourceManager;
import com.intellij.openapi.project.Project;

public final class LocalDataSourceManager extends DataSourceManager<LocalDataSource> {
  public static DataSourceManager<LocalDataSource> getInstance(Project project) { return project.getService(LocalDataSourceManager.class); }
}
