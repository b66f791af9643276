// Host stand-in: Kotlin smart pointer factory.
package com.intellij.psi

fun <E : PsiElement> E.createSmartPointer(): SmartPsiElementPointer<E> = SmartPsiElementPointer { takeIf { it.isValid } }
