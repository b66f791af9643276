// JPA model core stand-in: navigation target that carries its table source type.
package com.intellij.jpa.jpb.model.model;

import com.intellij.openapi.project.Project;
import com.intellij.psi.*;

public record TableSourceNavigationPsiElement(PsiElement element, TableSourceType sourceType) implements PsiElement {
  @Override public Project getProject() { return element.getProject(); }
  @Override public PsiFile getContainingFile() { return element.getContainingFile(); }
}
