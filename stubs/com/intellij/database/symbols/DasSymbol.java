// Host stand-in: database symbol.
package com.intellij.database.symbols;

import com.intellij.database.Dbms;
import com.intellij.database.model.*;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.psi.PsiElement;
import com.intellij.util.containers.JBIterable;

public interface DasSymbol extends UserDataHolder {
  Dbms getDbms();
  DasObject getDasObject();
  ObjectKind getKind();
  JBIterable<PsiElement> getPsiDeclarations();
  PsiElement getNavigationElement();
  PsiElement getContextElement();
  String getName();
  boolean isQuoted();
  boolean isValid();
}
