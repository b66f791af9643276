// Host stand-in: model schema.
package com.intellij.database.model.basic;

import com.intellij.database.model.*;

public class BasicSchema extends BasicElement implements DasNamespace {
  public BasicSchema(BasicMateDatabase database, String name) { super(database.getModel(), database, ObjectKind.SCHEMA, name); }
}
