// Host stand-in: PSI data source.
package com.intellij.database.psi;

import com.intellij.database.model.*;
import javax.swing.Icon;

public interface DbDataSource extends DasDataSource {
  RawDataSource getDelegate();
  Icon getIcon();
}
