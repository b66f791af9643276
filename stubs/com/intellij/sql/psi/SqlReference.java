// Host stand-in: SQL support's reference; its element, element type and text.
package com.intellij.sql.psi;

import com.intellij.psi.PsiElement;

public record SqlReference(PsiElement element, String referenceElementType, String canonicalText) { }
