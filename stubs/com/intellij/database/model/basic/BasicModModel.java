// Host stand-in: in-memory database model (databases, schemas, tables); listeners hear of each new element.
package com.intellij.database.model.basic;

import com.intellij.database.model.BaseModel;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasicModModel extends BaseModel {
  private final List<BasicElement> databases = new CopyOnWriteArrayList<>();
  private final List<BasicModelListener> listeners = new CopyOnWriteArrayList<>();

  public List<BasicElement> getDatabases() { return databases; }
  public List<BasicModelListener> getListeners() { return listeners; }
  public void addListener(BasicModelListener listener) { listeners.add(listener); }

  void added(BasicElement element) {
    (element.getDasParent() == null ? databases : ((BasicElement)element.getDasParent()).getChildren()).add(element);
    for (BasicModelListener listener : listeners) listener.modified(Set.of(element), Set.of(), Set.of());
  }
}
