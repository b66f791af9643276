// Stand-in for the JPA model core's ORM entity, pointing at its class.
package com.intellij.jpa.jpb.model.orm.model;

import com.intellij.psi.PsiElement;
import com.intellij.psi.SmartPsiElementPointer;

public record OrmEntity(SmartPsiElementPointer<PsiElement> classPsiPointer) {
  public SmartPsiElementPointer<PsiElement> getClassPsiPointer() { return classPsiPointer; }
}
