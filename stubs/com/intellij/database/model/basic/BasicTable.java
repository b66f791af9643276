// Host stand-in: model table.
package com.intellij.database.model.basic;

import com.intellij.database.model.*;

public class BasicTable extends BasicElement implements DasTable {
  public BasicTable(BasicSchema schema, String name) { super(schema.getModel(), schema, ObjectKind.TABLE, name); }
}
