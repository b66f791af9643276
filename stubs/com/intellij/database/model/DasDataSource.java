// Stand-in for the host's data source.
package com.intellij.database.model;

public interface DasDataSource {
  String getUniqueId();
  String getName();
}
