// Stand-in for the host's model table.
package com.intellij.database.model.basic;

import com.intellij.database.model.DasTable;
import com.intellij.database.model.ObjectKind;

public class BasicTable extends BasicElement implements DasTable {
  public BasicTable(BasicSchema schema, String name) { super(schema.getModel(), schema, ObjectKind.TABLE, name); }
}
