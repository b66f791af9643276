// Host stand-in: registry of database models; which data source a model belongs to.
package com.intellij.database;

import com.intellij.database.dataSource.DataSourceFun;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.psi.*;
import com.intellij.openapi.project.Project;

public record DbModelRegistry(Project project) {
  public DbDataSource getDataSource(BasicModModel model) {
    return DbPsiFacade.getInstance(project).getDataSources().stream()
      .filter(ds -> DataSourceFun.getLocalDataSource(ds) != null && DataSourceFun.getLocalDataSource(ds).getModel() == model)
      .findFirst().orElse(null);
  }
}
