// Stand-in for the host's database table.
package com.intellij.database.model;

public interface DasTable extends DasObject {
}
