// Host stand-in: database tree functions.
package com.intellij.database.view;

import com.intellij.database.DbModelRegistry;
import com.intellij.database.model.basic.*;
import com.intellij.database.psi.DbElement;
import java.util.Locale;

public final class DatabaseViewTreeFun {
  public static DbElement getDbWrapperFor(BasicNode node, DbModelRegistry registry) {
    BasicElement e = (BasicElement)node;
    return new DbElement(registry.getDataSource(e.getModel()), e.getKind().name().toLowerCase(Locale.ROOT), e.getName(), e);
  }
}
