// Host stand-in: typed data keys.
package com.intellij.openapi.actionSystem;

public record DataKey<T>(String name) {
  @SuppressWarnings("unchecked")
  public T getData(DataContext dataContext) { return (T)dataContext.getData(name); }
}
