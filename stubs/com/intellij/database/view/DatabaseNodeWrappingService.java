// Host stand-in: wrapping of database view nodes.
package com.intellij.database.view;

import com.intellij.database.psi.DbElement;

public final class DatabaseNodeWrappingService {
  public Object unwrap(Object node) { return node instanceof DbElement element ? element.getDelegate() : node; }
}
