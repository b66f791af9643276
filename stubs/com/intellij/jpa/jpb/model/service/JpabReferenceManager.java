// JPA model core stand-in: reference manager; the element that owns each mapped table.
package com.intellij.jpa.jpb.model.service;

import com.intellij.jpa.jpb.model.model.TableSourceType;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import java.util.*;
import kotlin.Pair;

public final class JpabReferenceManager {
  public final Map<String, Pair<PsiElement, TableSourceType>> tableOwners = new HashMap<>();

  public static JpabReferenceManager getInstance(Project project) { return project.getService(JpabReferenceManager.class); }
  public Pair<PsiElement, TableSourceType> findTableOwnerElementByTableName(String tableName, Module module) { return tableOwners.get(tableName); }
}
