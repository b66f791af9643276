// Host stand-in: PSI wrapper of a database element.
package com.intellij.database.psi;

public class DbElement {
  private final DbDataSource dataSource;
  private final String typeName, name;
  private final Object delegate;

  public DbElement(DbDataSource dataSource, String typeName, String name, Object delegate) {
    this.dataSource = dataSource;
    this.typeName = typeName;
    this.name = name;
    this.delegate = delegate;
  }
  public DbDataSource getDataSource() { return dataSource; }
  public String getTypeName() { return typeName; }
  public String getName() { return name; }
  public Object getDelegate() { return delegate; }
}
