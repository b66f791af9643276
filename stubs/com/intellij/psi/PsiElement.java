// Host stand-in: PSI element.
package com.intellij.psi;

import com.intellij.openapi.project.Project;

public interface PsiElement {
  Project getProject();
  PsiFile getContainingFile();
  /**
   * Always true here; the platform's PsiElement declares it with no default body.
   */
  default boolean isValid() { return true; }
}
