// Host stand-in: model functions.
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicMateDatabase;

public final class ModelFun {
  public static DasNamespace getCurrentSchema(BasicMateDatabase database) { return database.getCurrentSchema(); }
}
