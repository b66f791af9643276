// Stand-in for the host's introspection task.
package com.intellij.database.introspection;

public class IntrospectionTask {
}
