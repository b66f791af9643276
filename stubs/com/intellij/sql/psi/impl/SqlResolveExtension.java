// Host stand-in: SQL support's extension point that resolves SQL references.
package com.intellij.sql.psi.impl;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.sql.psi.*;

public interface SqlResolveExtension {
  ExtensionPointName<SqlResolveExtension> EP_NAME = ExtensionPointName.create("com.intellij.sql.resolveExtension");

  boolean process(SqlReference reference, SqlScopeProcessor processor);
}
