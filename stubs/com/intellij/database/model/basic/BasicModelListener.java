// Host stand-in: model listener.
package com.intellij.database.model.basic;

import java.util.Set;

public interface BasicModelListener {
  void modified(Set<BasicElement> created, Set<BasicElement> modified, Set<BasicElement> removed);
}
