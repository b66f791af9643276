// Host stand-in: action event.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public record AnActionEvent(DataContext dataContext, String place) {
  public Project getProject() { return getData(CommonDataKeys.PROJECT); }
  public <T> T getData(DataKey<T> key) { return key.getData(dataContext); }
}
