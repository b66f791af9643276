// Host stand-in: database view; its tree holds the project's data sources; it has no panel until shown.
package com.intellij.database.view;

import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.openapi.project.Project;
import javax.swing.JComponent;
import org.jetbrains.concurrency.Promise;

public record DatabaseView(Project project) {
  public static DatabaseView getDatabaseView(Project project) { return project.getService(DatabaseView.class); }
  public JComponent getPanelIfAny() { return null; }

  // Resolved once the node is selected; rejected when the tree doesn't hold it.
  public Promise<Object> selectNode(Object node) {
    return new Promise<>(DataSourceStorage.getProjectStorage(project).getDataSources().contains(node), node);
  }
}
