/*
 * Works out which database data store an IDE action refers to, either from the database console
 * open in the editor toolbar or from the node selected in the database view. getRdbmsDataStore and
 * getDataStore share getDataStoreWithTypes and differ only in the set of database types they pass
 * to DataStoreUtils. getOrmFrameworks builds on getDataStore and keeps the registered ORM
 * frameworks that are both compatible with the store and present in the project.
 * isGlobalActionPlace repeats the selection lookup without building a store.
 */
package com.intellij.javaee.jpa.jpb.model.db.provider

import com.intellij.database.DbModelRegistry
import com.intellij.database.console.JdbcConsoleProviderCore
import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.model.BaseModel
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicNode
import com.intellij.database.psi.DbElement
import com.intellij.database.util.DbImplUtilCore
import com.intellij.database.view.DatabaseContextFun
import com.intellij.database.view.DatabaseViewTreeFun
import com.intellij.javaee.jpa.jpb.model.db.DataStoreUtils
import com.intellij.javaee.jpa.jpb.model.db.IdeaDataStore
import com.intellij.jpa.jpb.model.action.creation.EventDataProviderEP
import com.intellij.jpa.jpb.model.core.model.AbstractRdbmsStore
import com.intellij.jpa.jpb.model.core.model.DataStore
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.jpa.jpb.model.model.CustomDataStore
import com.intellij.jpa.jpb.model.orm.ep.OrmUnitsProvider
import com.intellij.jpa.jpb.model.orm.model.OrmFramework
import com.intellij.jpa.jpb.model.util.OrmUtil
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.components.service
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.project.Project

/**
 * EventDataProvider based on intellij database connection
 */
class DatabaseEventDataProvider : EventDataProviderEP {

    override fun getRdbmsDataStore(event: AnActionEvent): AbstractRdbmsStore?
        = getDataStoreWithTypes(event, DbType.RELATIONAL_DB_TYPES)

    /**
     * Passes an empty type set instead of the relational types.
     */
    override fun getDataStore(event: AnActionEvent): DataStore?
        = getDataStoreWithTypes(event, emptySet())

    override fun getOrmFrameworks(event: AnActionEvent): List<OrmFramework> {
        val project = event.project ?: return emptyList()
        val ds = getDataStore(event)
        // Frameworks are reported only when the store is a CustomDataStore; a null store or any
        // other store type gives an empty list.
        val customDs = ds as? CustomDataStore ?: return emptyList()

        return OrmUnitsProvider.EP_NAME.extensionList
                .filter { OrmUtil.isOrmFrameworkCompatibleWithDataStore(it.framework, customDs) && it.isFrameworkPresent(project) }
                .map { it.framework }
    }

    private fun getDataStoreWithTypes(event: AnActionEvent, supportedTypes: Set<DbType>): AbstractRdbmsStore? {
        val project = event.project ?: return null

        // Takes the console path only for actions fired from the editor toolbar while the selected
        // editor shows a console file. Otherwise the database view selection is used.
        if ("EditorToolbar" == event.place && isCurrentEditorDbConsole(project))
            return findConsoleDatabase(project, event, supportedTypes)

        // Prefers the first selected database element. If there is none, it falls back to the host
        // of the first selected naming family, converted to a DbElement. With no usable selection,
        // the method returns null.
        val selectedDbNode = DatabaseContextFun.getSelectedDbElements(event.dataContext).firstOrNull()
            ?: event.dataContext.getSelectedDbElementFamilies().firstOrNull()?.host?.toDbElement(project) ?: return null
        val dataSource = DataSourceFun.getLocalDataSource(selectedDbNode.dataSource) ?: return null

        // For a schema node, searches the reverse-engineering stores for an IdeaDataStore whose
        // customSchemaName equals the node's name. For example, selecting schema "sales" picks the
        // store with customSchemaName "sales". If none matches, it falls back to createDataStore,
        // as for other nodes.
        if ("schema" == selectedDbNode.typeName) {
            val schName = selectedDbNode.name!!
            return DataStoreUtils.createReverseEngineeringDataStores(project, dataSource, supportedTypes).asSequence().filterIsInstance<IdeaDataStore>()
                    .firstOrNull { schName == it.customSchemaName }
                    ?: DataStoreUtils.createDataStore(project, dataSource, supportedTypes)
        } else {
            return DataStoreUtils.createDataStore(project, dataSource, supportedTypes)
        }
    }

    private fun findConsoleDatabase(project: Project, event: AnActionEvent, supportedTypes: Set<DbType>): AbstractRdbmsStore? {
        val vfile = event.getData(CommonDataKeys.VIRTUAL_FILE) ?: return null
        val console = JdbcConsoleProviderCore.getValidConsole(project, vfile) ?: return null

        // Maps the console's data source to the project's database data source and then to a local
        // one. The return inside the last let exits with the created store, while a null at any
        // step falls through to return null.
        DbImplUtilCore.getDbDataSource(project, console.dataSource)
            ?.let { DataSourceFun.getLocalDataSource(it) }
            ?.let { return DataStoreUtils.createDataStore(project, it, supportedTypes) }

        return null
    }

    /**
     * Returns true when the selection resolves to a local data source. It uses the same selection
     * fallback as getDataStoreWithTypes but ignores the console path.
     */
    override fun isGlobalActionPlace(event: AnActionEvent): Boolean {
        val project = event.project ?: return false
        val selectedDbNode = DatabaseContextFun.getSelectedDbElements(event.dataContext).firstOrNull()
            ?: event.dataContext.getSelectedDbElementFamilies().firstOrNull()?.host?.toDbElement(project) ?: return false
        return DataSourceFun.getLocalDataSource(selectedDbNode.dataSource) != null
    }

    private fun DataContext.getSelectedDbElementFamilies(): List<BaseModel.BaseNamingFamily<*>>
        = DatabaseContextFun.getSelectedNodes(this).filterIsInstance<BaseModel.BaseNamingFamily<*>>()

    /**
     * The cast requires the family's host to be a BasicNode.
     */
    private fun BasicElement.toDbElement(project: Project): DbElement
        = DatabaseViewTreeFun.getDbWrapperFor(this as BasicNode, project.service<DbModelRegistry>())

    /**
     * Walks two folders up from the selected file: the grandparent must be named "db" and its
     * parent "consoles". A file at consoles/db/<folder>/console.sql therefore qualifies.
     */
    private fun isCurrentEditorDbConsole(project: Project): Boolean {
        val editor = FileEditorManager.getInstance(project).selectedTextEditor ?: return false
        val vf = editor.virtualFile ?: return false
        val parentDir = vf.parent?.parent ?: return false
        if ("db" != parentDir.name) return false
        val consoleDir = parentDir.parent
        return "consoles" == consoleDir?.name
    }
}
