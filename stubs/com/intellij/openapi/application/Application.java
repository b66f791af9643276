// Host stand-in: application; application services and the event thread.
package com.intellij.openapi.application;

import com.intellij.openapi.components.ComponentManager;
import javax.swing.SwingUtilities;

public class Application extends ComponentManager {
  public boolean unitTestMode;  // set by a test that runs as the host's unit-test mode

  public boolean isUnitTestMode() { return unitTestMode; }
  public void invokeLater(Runnable runnable) { SwingUtilities.invokeLater(runnable); }
}
