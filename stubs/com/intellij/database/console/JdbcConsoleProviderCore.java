// Host stand-in: SQL consoles; a file in a folder named after a data source's id is a console of it.
package com.intellij.database.console;

import com.intellij.database.dataSource.*;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class JdbcConsoleProviderCore {
  public static Console getValidConsole(Project project, VirtualFile file) {
    return file.parent() == null ? null : DataSourceStorage.getProjectStorage(project).getDataSources().stream()
      .filter(ds -> ds.getUniqueId().equals(file.parent().name())).findFirst().map(Console::new).orElse(null);
  }

  public record Console(LocalDataSource dataSource) {
  }
}
