// Host stand-in: database model and its naming families (such as the "tables" folder of a schema).
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;

public abstract class BaseModel {
  public record BaseNamingFamily<E extends BasicElement>(BasicElement host) {
  }
}
