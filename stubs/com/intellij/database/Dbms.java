// Host stand-in: database management systems.
package com.intellij.database;

import java.util.Set;

public enum Dbms {
  MYSQL, MARIA, POSTGRES, ORACLE, H2, HSQL, MSSQL, MSSQL_LOCALDB, AZURE, MONGO, DB2, DB2_ZOS, UNKNOWN;
  public static final Set<Dbms> DB2_LIKE = Set.of(DB2, DB2_ZOS);
  public boolean in(Set<Dbms> family) { return family.contains(this); }
}
