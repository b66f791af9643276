// Host stand-in: model element; a new one joins its parent in the model.
package com.intellij.database.model.basic;

import com.intellij.database.model.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BasicElement implements DasObject, BasicNode {
  private final BasicModModel model;
  private final BasicElement parent;
  private final ObjectKind kind;
  private final String name;
  private final List<BasicElement> children = new CopyOnWriteArrayList<>();

  protected BasicElement(BasicModModel model, BasicElement parent, ObjectKind kind, String name) {
    this.model = model;
    this.parent = parent;
    this.kind = kind;
    this.name = name;
    model.added(this);
  }
  public BasicModModel getModel() { return model; }
  public List<BasicElement> getChildren() { return children; }
  @Override public String getName() { return name; }
  @Override public ObjectKind getKind() { return kind; }
  @Override public DasObject getDasParent() { return parent; }
}
