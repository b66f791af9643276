// JPA model core stand-in: relational data store.
package com.intellij.jpa.jpb.model.core.model;

import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties;

public abstract class AbstractRdbmsStore extends DataStore {
  private DbProperties dbProperties;

  protected AbstractRdbmsStore(String id, String name) { super(id, name); }
  public DbProperties getDbProperties() { return dbProperties; }
  public void setDbProperties(DbProperties dbProperties) { this.dbProperties = dbProperties; }
}
