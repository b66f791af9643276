// Host stand-in: credential store of data source passwords.
package com.intellij.database.access;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.application.ApplicationManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DatabaseCredentials {
  /**
   * In this stub, passwords live only in this map, keyed by the data source object, unlike the
   * host, which keeps them in its credential store.
   */
  private final Map<LocalDataSource, OneTimeString> passwords = new ConcurrentHashMap<>();

  public static DatabaseCredentials getInstance() { return ApplicationManager.getApplication().getService(DatabaseCredentials.class); }
  public OneTimeString loadPassword(LocalDataSource dataSource) { return passwords.get(dataSource); }
  public void storePassword(LocalDataSource dataSource, OneTimeString password) { passwords.put(dataSource, password); }
}
