// JPA model core stand-in: module of a PSI element; the module of its file.
package com.intellij.jpa.jpb.model.util

import com.intellij.openapi.module.Module
import com.intellij.psi.PsiElement

val PsiElement.module: Module?
    get() = containingFile?.module
