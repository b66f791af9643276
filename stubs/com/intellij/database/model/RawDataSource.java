// Stand-in for the host's stored data source.
package com.intellij.database.model;

public interface RawDataSource extends DasDataSource {
}
