// JPA model core stand-in: data store.
package com.intellij.jpa.jpb.model.core.model;

public abstract class DataStore {
  private final String id;
  private final String name;

  protected DataStore(String id, String name) {
    this.id = id;
    this.name = name;
  }
  public String getId() { return id; }
  public String getName() { return name; }
}
