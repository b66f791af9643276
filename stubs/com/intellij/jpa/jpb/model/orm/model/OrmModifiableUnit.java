// JPA model core stand-in: editable ORM unit.
package com.intellij.jpa.jpb.model.orm.model;

public class OrmModifiableUnit implements OrmUnit {
  private String defaultDataSourceId;

  public String getDefaultDataSourceId() { return defaultDataSourceId; }
  public void setDefaultDataSourceId(String defaultDataSourceId) { this.defaultDataSourceId = defaultDataSourceId; }
}
