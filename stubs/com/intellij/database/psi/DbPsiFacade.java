// Host stand-in: PSI view of the project's data sources.
package com.intellij.database.psi;

import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.openapi.project.Project;
import java.util.List;

public abstract class DbPsiFacade {
  private final Project project;

  protected DbPsiFacade(Project project) { this.project = project; }
  public static DbPsiFacade getInstance(Project project) { return project.getService(DbPsiFacadeImpl.class); }
  public Project getProject() { return project; }

  public List<DbDataSource> getDataSources() {
    return DataSourceStorage.getProjectStorage(project).getDataSources().stream().<DbDataSource>map(DbDataSourceImpl::new).toList();
  }

  public DbDataSource findDataSource(String uniqueId) {
    return getDataSources().stream().filter(ds -> ds.getUniqueId().equals(uniqueId)).findFirst().orElse(null);
  }
}
