// JPA model core stand-in: ORM entity, pointing at its class.
package com.intellij.jpa.jpb.model.orm.model;

import com.intellij.psi.*;

public record OrmEntity(SmartPsiElementPointer<PsiElement> classPsiPointer) { }
