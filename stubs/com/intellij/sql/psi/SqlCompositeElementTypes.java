// Host stand-in: SQL support's element types.
package com.intellij.sql.psi;

public final class SqlCompositeElementTypes {
  public static final String SQL_TABLE_REFERENCE = "SQL_TABLE_REFERENCE";
}
