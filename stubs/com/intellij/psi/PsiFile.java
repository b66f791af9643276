// Host stand-in: PSI file; a virtual file of a project, in a module or none.
package com.intellij.psi;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public record PsiFile(Project project, VirtualFile virtualFile, Module module) implements PsiElement {
  @Override public Project getProject() { return project; }
  @Override public PsiFile getContainingFile() { return this; }
  public String getName() { return virtualFile.name(); }
}
