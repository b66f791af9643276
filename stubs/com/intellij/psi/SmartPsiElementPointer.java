// Host stand-in: smart pointer; null once its element is gone.
package com.intellij.psi;

public interface SmartPsiElementPointer<E extends PsiElement> {
  E getElement();
}
