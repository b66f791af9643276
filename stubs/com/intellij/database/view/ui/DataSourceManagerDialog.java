// Host stand-in: data sources dialog; on OK it saves the data source that it was handed, if it is new.
package com.intellij.database.view.ui;

import com.intellij.database.dataSource.*;
import com.intellij.database.model.DasDataSource;
import com.intellij.database.psi.*;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBLabel;
import java.awt.Component;
import java.util.stream.Collectors;
import javax.swing.JComponent;

public final class DataSourceManagerDialog extends DialogWrapper {
  private final DbPsiFacade facade;
  public final Object selection;  // what the dialog opened with selected, or null

  private DataSourceManagerDialog(DbPsiFacade facade, Object selection) {
    super(facade.getProject());
    this.facade = facade;
    this.selection = selection;
    setTitle("Data Sources and Drivers");
    init();
  }

  public static void showDialog(DbPsiFacade facade, Object selection, Component parent) {
    if (!new DataSourceManagerDialog(facade, selection).showAndGet()) return;
    LocalDataSource local = selection instanceof DasDataSource ds ? DataSourceFun.getLocalDataSource(ds) : null;
    DataSourceStorage storage = DataSourceStorage.getProjectStorage(facade.getProject());
    if (local != null && !storage.getDataSources().contains(local)) storage.addDataSource(local);
  }

  @Override protected JComponent createCenterPanel() {
    return new JBLabel(facade.getDataSources().stream().map(DbDataSource::getName).collect(Collectors.joining(", ")));
  }
}
