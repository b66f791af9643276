// JPA model core stand-in: project-wide parent disposable; nothing disposes it here.
package com.intellij.jpa.jpb.model.core;

import com.intellij.openapi.project.Project;

public final class ParentDisposable {
  public static ParentDisposable getInstance(Project project) { return project.getService(ParentDisposable.class); }
}
