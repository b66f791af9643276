// Host stand-in: introspection tasks.
package com.intellij.database.introspection;

public final class IntrospectionTasks {
  public static IntrospectionTask prepareGeneralTask(String dataSourceId) { return new IntrospectionTask(); }
}
