// Stand-in for the host's database object.
package com.intellij.database.model;

public interface DasObject {
  String getName();
  ObjectKind getKind();
  DasObject getDasParent();
}
