// Host stand-in: data source base.
package com.intellij.database.dataSource;

import com.intellij.database.model.RawDataSource;

public abstract class AbstractDataSource implements RawDataSource {
}
