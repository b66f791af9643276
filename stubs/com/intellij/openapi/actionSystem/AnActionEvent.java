// Stand-in for the host's action event.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;

public class AnActionEvent {
  private final DataContext dataContext;
  private final String place;

  public AnActionEvent(DataContext dataContext, String place) {
    this.dataContext = dataContext;
    this.place = place;
  }
  public DataContext getDataContext() { return dataContext; }
  public String getPlace() { return place; }
  public Project getProject() { return getData(CommonDataKeys.PROJECT); }
  public <T> T getData(DataKey<T> key) { return key.getData(dataContext); }
}
