// Host stand-in: map-backed data context.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.project.Project;
import java.util.Map;

public record SimpleDataContext(Map<String, Object> data) implements DataContext {
  public static DataContext getProjectContext(Project project) { return new SimpleDataContext(Map.of(CommonDataKeys.PROJECT.name(), project)); }
  @Override public Object getData(String dataId) { return data.get(dataId); }
}
