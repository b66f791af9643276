// Host stand-in: local data source; connection settings, the introspected model and a modification count.
package com.intellij.database.dataSource;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicModModel;
import java.util.concurrent.atomic.AtomicLong;

public class LocalDataSource extends AbstractDataSource {
  public enum Storage { SESSION, PERSIST }

  private final String uniqueId;
  private final Dbms dbms;
  private final String driverClass;
  private String name, url, username, defaultDialect;
  private boolean imported;
  private Storage passwordStorage = Storage.SESSION;
  private final BasicModModel model = new BasicModModel();
  private final AtomicLong modificationCount = new AtomicLong();

  public LocalDataSource(String uniqueId, Dbms dbms, String driverClass) {
    this.uniqueId = uniqueId;
    this.dbms = dbms;
    this.driverClass = driverClass;
  }
  @Override public String getUniqueId() { return uniqueId; }
  public Dbms getDbms() { return dbms; }
  public String getDriverClass() { return driverClass; }
  @Override public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public String getUrl() { return url; }
  public void setUrl(String url) { this.url = url; }
  public String getUsername() { return username; }
  public void setUsername(String username) { this.username = username; }
  public String getDefaultDialect() { return defaultDialect; }
  public void setDefaultDialect(String defaultDialect) { this.defaultDialect = defaultDialect; }
  public boolean isImported() { return imported; }
  public void setImported(boolean imported) { this.imported = imported; }
  public Storage getPasswordStorage() { return passwordStorage; }
  public void setPasswordStorage(Storage passwordStorage) { this.passwordStorage = passwordStorage; }
  public BasicModModel getModel() { return model; }
  public long getModificationCount() { return modificationCount.get(); }
  public void incModificationCount() { modificationCount.incrementAndGet(); }
}
