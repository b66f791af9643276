// Host stand-in: database model utilities.
package com.intellij.database.util;

import com.intellij.database.model.*;
import java.util.function.Predicate;

public final class DasUtil {
  public static Predicate<DasObject> byKind(ObjectKind kind) { return o -> o.getKind() == kind; }

  // The name of the database that holds the object, or "".
  public static String getCatalog(DasObject object) {
    for (DasObject o = object; o != null; o = o.getDasParent()) {
      if (o.getKind() == ObjectKind.DATABASE) return o.getName();
    }
    return "";
  }
}
