// Stand-in for the host's PSI data source.
package com.intellij.database.psi;

import com.intellij.database.model.DasDataSource;
import com.intellij.database.model.RawDataSource;
import javax.swing.Icon;

public interface DbDataSource extends DasDataSource {
  RawDataSource getDelegate();
  Icon getIcon();
}
