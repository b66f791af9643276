/*
 * Presents an ORM entity, or another table source, as a table symbol with the given name, so
 * database-aware features can name it and navigate to it. It has no known DBMS and no underlying
 * database object. Its declarations, navigation target and validity all come from the smart
 * pointer.
 */
package com.intellij.javaee.jpa.jpb.model.db.util

import com.intellij.database.Dbms
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.symbols.DasSymbol
import com.intellij.jpa.jpb.model.model.TableSourceNavigationPsiElement
import com.intellij.jpa.jpb.model.model.TableSourceType
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiElement
import com.intellij.psi.SmartPsiElementPointer
import com.intellij.util.containers.JBIterable

class OrmEntityDasSymbol(
    val psiElementPointer: SmartPsiElementPointer<PsiElement>,
    val sourceType: TableSourceType,
    val tableName: String,
) : DasSymbol {

    override fun getDbms() = Dbms.UNKNOWN
    override fun getDasObject(): DasObject? = null
    override fun getKind() = ObjectKind.TABLE
    /**
     * Empty once the pointer no longer resolves.
     */
    override fun getPsiDeclarations() =
        navigationElement?.let { JBIterable.of(it) } ?: JBIterable.empty<PsiElement?>()

    override fun getNavigationElement(): PsiElement? {
        // Entities navigate to their own element; other source types get a wrapper that carries
        // the source type.
        if (sourceType == TableSourceType.ENTITY) {
            return psiElementPointer.element
        } else {
            return psiElementPointer.element?.let { TableSourceNavigationPsiElement(it, sourceType) }
        }
    }

    override fun getContextElement() = navigationElement
    override fun getName() = tableName
    override fun isQuoted() = false
    /**
     * User data is neither stored nor returned.
     */
    override fun <T : Any?> getUserData(key: Key<T?>) = null
    override fun <T : Any?> putUserData(key: Key<T?>, value: T?) {}
    /**
     * The symbol is valid only while the pointed-to element can still be restored.
     */
    override fun isValid(): Boolean = psiElementPointer.element != null
}
