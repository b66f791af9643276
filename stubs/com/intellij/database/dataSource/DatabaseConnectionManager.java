// Host stand-in: connections; asks for a missing password when allowed, then counts as open. No database is reached.
package com.intellij.database.dataSource;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.access.DatabaseCredentials;
import com.intellij.database.console.JdbcDriverManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

public final class DatabaseConnectionManager {
  public static DatabaseConnectionManager getInstance() { return ApplicationManager.getApplication().getService(DatabaseConnectionManager.class); }
  public Builder build(Project project, LocalDataSource dataSource) { return new Builder(project, dataSource, false); }

  public record Builder(Project project, LocalDataSource dataSource, boolean askPassword) {
    public Builder setAskPassword(boolean askPassword) { return new Builder(project, dataSource, askPassword); }

    // False when the password prompt was cancelled.
    public boolean createBlocking() {
      DatabaseCredentials credentials = DatabaseCredentials.getInstance();
      if (askPassword && credentials.loadPassword(dataSource) == null) {
        String password = Messages.showPasswordDialog(project, "Password for " + dataSource.getName(), "Connect", null);
        if (password == null) return false;
        credentials.storePassword(dataSource, new OneTimeString(password));
      }
      return project.getService(JdbcDriverManager.class).getActiveConfigurations(dataSource).add(dataSource);
    }
  }
}
