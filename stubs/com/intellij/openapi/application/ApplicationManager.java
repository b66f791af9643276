// Host stand-in: application holder.
package com.intellij.openapi.application;

public final class ApplicationManager {
  private static final Application application = new Application();

  public static Application getApplication() { return application; }
}
