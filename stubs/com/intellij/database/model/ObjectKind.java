// Host stand-in: kinds of database object.
package com.intellij.database.model;

public enum ObjectKind {
  DATABASE, SCHEMA, TABLE
}
