// Host stand-in: project roots.
package com.intellij.openapi.roots;

import com.intellij.openapi.project.Project;

public record ProjectRootManager(Project project) {
  public static ProjectRootManager getInstance(Project project) { return project.getService(ProjectRootManager.class); }
  public ProjectFileIndex getFileIndex() { return project.getService(ProjectFileIndex.class); }
}
