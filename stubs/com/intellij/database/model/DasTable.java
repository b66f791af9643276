// Host stand-in: database table.
package com.intellij.database.model;

public interface DasTable extends DasObject {
}
