// JPA model core stand-in: kinds of table source.
package com.intellij.jpa.jpb.model.model;

public enum TableSourceType {
  ENTITY, JOIN_TABLE
}
