// Host stand-in: registry of database models; which data source a model belongs to.
package com.intellij.database;

import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.psi.*;
import com.intellij.openapi.project.Project;

public record DbModelRegistry(Project project) {
  public DbDataSource getDataSource(BasicModModel model) {
    return DataSourceStorage.getProjectStorage(project).getDataSources().stream().filter(ds -> ds.getModel() == model).findFirst()
      .map(ds -> DbPsiFacade.getInstance(project).findDataSource(ds.getUniqueId())).orElse(null);
  }
}
