// Host stand-in: registered database drivers.
package com.intellij.database.dataSource;

import com.intellij.openapi.application.ApplicationManager;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DatabaseDriverManager {
  private final List<DatabaseDriver> drivers = new CopyOnWriteArrayList<>();

  public static DatabaseDriverManager getInstance() { return ApplicationManager.getApplication().getService(DatabaseDriverManager.class); }
  public List<DatabaseDriver> getDrivers() { return drivers; }  // registering a driver adds it here
}
