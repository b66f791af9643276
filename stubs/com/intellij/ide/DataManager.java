// Host stand-in: data manager; a component here carries no data.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import java.awt.Component;
import java.util.Map;

public final class DataManager {
  public static DataManager getInstance() { return ApplicationManager.getApplication().getService(DataManager.class); }
  /**
   * The component argument is ignored and each call returns a new empty context, whereas the
   * IntelliJ Platform DataManager gathers the context from the component and the components that
   * hold it.
   */
  public DataContext getDataContext(Component component) { return new SimpleDataContext(Map.of()); }
}
