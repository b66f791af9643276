/*
 * Offers ORM entities as resolve targets for SQL table references, so a table name in SQL can
 * resolve to its mapped class. Only table references are handled, and never in dumb mode. The SQL
 * must be injected into a Java or Kotlin file, or sit in a file under a resource or test-resource
 * root; in unit test mode any root is accepted. Each ORM searcher for the project is asked for the
 * entity that owns the table name, and each hit is passed to the processor as an
 * OrmEntityDasSymbol. Every path returns true, so other resolvers still run.
 */
package com.intellij.javaee.jpa.jpb.model.db.provider

import com.intellij.javaee.jpa.jpb.model.db.util.OrmEntityDasSymbol
import com.intellij.jpa.jpb.model.model.TableSourceType
import com.intellij.jpa.jpb.model.orm.ep.OrmMappingProvider
import com.intellij.jpa.jpb.model.orm.ep.OrmSearcher
import com.intellij.jpa.jpb.model.orm.jpa.JpaOrmFramework
import com.intellij.jpa.jpb.model.service.JpabReferenceManager
import com.intellij.jpa.jpb.model.util.module
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.psi.ResolveState
import com.intellij.psi.createSmartPointer
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlReference
import com.intellij.sql.psi.SqlScopeProcessor
import com.intellij.sql.psi.impl.SqlResolveExtension

import org.jetbrains.jps.model.java.JavaResourceRootType

class OrmSqlResolveExtension : SqlResolveExtension {
    override fun process(reference: SqlReference, processor: SqlScopeProcessor): Boolean {
        if (reference.referenceElementType != SqlCompositeElementTypes.SQL_TABLE_REFERENCE)
            return true

        val element = reference.element
        val project = element.project

        if (DumbService.isDumb(project))
            return true

        val file = element.containingFile?.name ?: return true

        // Decides the file kind by its name suffix alone.
        val javaRelated = file.endsWith(".java") || file.endsWith(".kt")

        if (javaRelated) {
            if (!InjectedLanguageManager.getInstance(project).isInjectedFragment(element.containingFile))
                return true
        } else {
            val fileIndex = ProjectRootManager.getInstance(project).fileIndex
            val vfile = element.containingFile.virtualFile ?: return true
            if (!fileIndex.isUnderSourceRootOfType(vfile, availableRoots) && !ApplicationManager.getApplication().isUnitTestMode)
                return true
        }

        val fullName = reference.canonicalText

        // The processor's reference name takes priority. Otherwise the text after the first dot is
        // used, so "sales.orders" gives "orders" and "a.b.c" gives "b.c".
        val tableName = processor.referenceName ?: if (fullName.contains("."))
            fullName.substringAfter(".")
        else
            fullName

        // The schema is the text before the first dot, or null for an unqualified name.
        val schemaName = if (fullName.contains("."))
            fullName.substringBefore(".")
        else
            null

        for (searcher in OrmSearcher.getAllForProject(project)) {
            // JPA tables are looked up through JpabReferenceManager, which also returns the source
            // type of the owning element. The schema is not compared on this path.
            if (searcher.framework == JpaOrmFramework) {
                val (owner, sourceType) =
                    JpabReferenceManager.getInstance(project).findTableOwnerElementByTableName(tableName, element.module) ?: continue
                processor.execute(
                    OrmEntityDasSymbol(owner.createSmartPointer(), sourceType, tableName),
                    ResolveState.initial()
                )
            } else {
                val ormEntity = searcher.findEntityByTableName(project, element.module, tableName) ?: continue

                // The schema filter applies only when the reference is qualified and the entity
                // declares a non-empty schema. Names are compared ignoring case, so "SALES"
                // matches "sales".
                if (schemaName != null) {
                    val entitySchemaName = OrmMappingProvider.getForFramework(searcher.framework).getSchemaName(ormEntity)

                    if (!entitySchemaName.isNullOrEmpty() && !entitySchemaName.equals(schemaName, true))
                        continue
                }

                // Entities without a class pointer are skipped.
                val pointer = ormEntity.classPsiPointer ?: continue
                processor.execute(OrmEntityDasSymbol(pointer, TableSourceType.ENTITY, tableName), ResolveState.initial())
            }
        }

        return true
    }

    /**
     * Root types that count as SQL locations for files that are not Java or Kotlin.
     */
    private val availableRoots: Set<JavaResourceRootType> =
        setOf(JavaResourceRootType.RESOURCE, JavaResourceRootType.TEST_RESOURCE)
}
