// Stand-in for the host's kinds of database object.
package com.intellij.database.model;

public enum ObjectKind {
  DATABASE, SCHEMA, TABLE
}
