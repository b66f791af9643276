// Host stand-in: stored data source.
package com.intellij.database.model;

public interface RawDataSource extends DasDataSource {
}
