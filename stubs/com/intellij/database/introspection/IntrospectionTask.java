// Host stand-in: introspection task.
package com.intellij.database.introspection;

public class IntrospectionTask {
}
