// Host stand-in: JDBC driver manager of a project, made when the first connection opens.
package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import java.util.*;

public final class JdbcDriverManager {
  private final Map<LocalDataSource, List<Object>> active = new HashMap<>();

  public static JdbcDriverManager getDriverManagerIfCreated(Project project) { return project.getServiceIfCreated(JdbcDriverManager.class); }
  public synchronized List<Object> getActiveConfigurations(LocalDataSource dataSource) {  // its open connections
    return active.computeIfAbsent(dataSource, ds -> new ArrayList<>());
  }
}
