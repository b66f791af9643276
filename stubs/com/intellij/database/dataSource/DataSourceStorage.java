// Host stand-in: storage of a project's data sources; a removal is told to the project's data source listeners.
package com.intellij.database.dataSource;

import com.intellij.database.psi.DataSourceManager;
import com.intellij.openapi.project.Project;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataSourceStorage {
  private final Project project;
  private final List<LocalDataSource> dataSources = new CopyOnWriteArrayList<>();

  public DataSourceStorage(Project project) { this.project = project; }
  public static DataSourceStorage getProjectStorage(Project project) { return project.getService(DataSourceStorage.class); }
  public List<LocalDataSource> getDataSources() { return List.copyOf(dataSources); }  // a snapshot
  public void addDataSource(LocalDataSource dataSource) { dataSources.add(dataSource); }

  public void updateDataSource(LocalDataSource dataSource) {
    dataSources.replaceAll(ds -> ds.getUniqueId().equals(dataSource.getUniqueId()) ? dataSource : ds);
  }

  public void removeDataSource(LocalDataSource dataSource) {
    if (!dataSources.remove(dataSource)) return;
    for (DataSourceManager.Listener listener : project.getListeners(DataSourceManager.Listener.class)) {
      listener.dataSourceRemoved(LocalDataSourceManager.getInstance(project), dataSource);
    }
  }
}
