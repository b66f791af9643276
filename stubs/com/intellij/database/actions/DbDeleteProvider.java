// Host stand-in: delete provider of database elements; a data source leaves the project's storage.
package com.intellij.database.actions;

import com.intellij.database.dataSource.*;
import com.intellij.database.psi.DbDataSource;
import com.intellij.openapi.actionSystem.*;
import java.util.List;

public record DbDeleteProvider(List<?> elements) {
  public static DbDeleteProvider getDeleteProvider(List<?> elements) { return new DbDeleteProvider(elements); }

  public void deleteElement(DataContext dataContext) {
    DataSourceStorage storage = DataSourceStorage.getProjectStorage(CommonDataKeys.PROJECT.getData(dataContext));
    for (Object element : elements) {
      LocalDataSource local = element instanceof DbDataSource ds ? DataSourceFun.getLocalDataSource(ds) : null;
      if (local != null) storage.removeDataSource(local);
    }
  }
}
