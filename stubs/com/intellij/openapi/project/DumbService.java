// Host stand-in: dumb mode; true while the indexes are being built.
package com.intellij.openapi.project;

public final class DumbService {
  public boolean dumb;

  public static boolean isDumb(Project project) { return project.getService(DumbService.class).dumb; }
}
