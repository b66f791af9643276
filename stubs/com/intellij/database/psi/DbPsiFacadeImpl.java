// Host stand-in: PSI facade implementation.
package com.intellij.database.psi;

import com.intellij.database.model.RawDataSource;
import com.intellij.openapi.project.Project;

public class DbPsiFacadeImpl extends DbPsiFacade {
  public DbPsiFacadeImpl(Project project) { super(project); }

  // Wraps a data source that is not stored yet.
  public DbDataSource createDataSourceWrapperElement(RawDataSource dataSource, DataSourceManager<?> manager) {
    return new DbDataSourceImpl(dataSource);
  }
}
