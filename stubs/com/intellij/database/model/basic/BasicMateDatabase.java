// Host stand-in: model database, with its current schema.
package com.intellij.database.model.basic;

import com.intellij.database.model.*;

public class BasicMateDatabase extends BasicElement implements DasNamespace {
  private BasicSchema currentSchema;

  public BasicMateDatabase(BasicModModel model, String name) { super(model, null, ObjectKind.DATABASE, name); }
  public BasicSchema getCurrentSchema() { return currentSchema; }
  public void setCurrentSchema(BasicSchema currentSchema) { this.currentSchema = currentSchema; }
}
