// Host stand-in: database namespace (a database or a schema).
package com.intellij.database.model;

public interface DasNamespace extends DasObject {
}
