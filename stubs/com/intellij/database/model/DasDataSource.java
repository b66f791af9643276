// Host stand-in: data source.
package com.intellij.database.model;

public interface DasDataSource {
  String getUniqueId();
  String getName();
}
