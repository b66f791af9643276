// Stand-in for the host's smart pointer: null once its element is gone.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
