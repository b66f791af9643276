// Host stand-in: database driver; its id, JDBC class, DBMS and classpath roots.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import java.util.*;

public class DatabaseDriver {
  private final String id, driverClass;
  private final Dbms dbms;
  final List<String> classesRootUrls;

  public DatabaseDriver(String id, String driverClass, Dbms dbms, String... classesRootUrls) {
    this.id = id;
    this.driverClass = driverClass;
    this.dbms = dbms;
    this.classesRootUrls = List.of(classesRootUrls);
  }
  public String getId() { return id; }
  public String getDriverClass() { return driverClass; }

  public LocalDataSource createDataSource(String name) {
    LocalDataSource dataSource = new LocalDataSource(UUID.randomUUID().toString(), dbms, driverClass);
    dataSource.setName(name);
    return dataSource;
  }
}
