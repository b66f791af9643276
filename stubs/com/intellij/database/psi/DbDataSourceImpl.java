// Host stand-in: PSI wrapper of a data source.
package com.intellij.database.psi;

import com.intellij.database.model.RawDataSource;
import com.intellij.icons.AllIcons;
import javax.swing.Icon;

public class DbDataSourceImpl extends DbElement implements DbDataSource {
  public DbDataSourceImpl(RawDataSource delegate) { super(null, "data source", delegate.getName(), delegate); }
  @Override public DbDataSource getDataSource() { return this; }
  @Override public RawDataSource getDelegate() { return (RawDataSource)super.getDelegate(); }
  @Override public String getUniqueId() { return getDelegate().getUniqueId(); }
  @Override public Icon getIcon() { return AllIcons.Nodes.DataSource; }
}
