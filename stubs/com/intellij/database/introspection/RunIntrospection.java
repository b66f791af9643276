// Host stand-in: introspection; no database is read, so it ends at once and only counts as a modification.
package com.intellij.database.introspection;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.project.Project;
import java.util.concurrent.Executor;

public final class RunIntrospection {
  public static Completion runAsyncIntrospection(Project project, LocalDataSource dataSource, IntrospectionTask task) {
    dataSource.incModificationCount();
    return new Completion();
  }

  public static final class Completion {
    public void whenComplete(Executor executor, Runnable action) { executor.execute(action); }
  }
}
