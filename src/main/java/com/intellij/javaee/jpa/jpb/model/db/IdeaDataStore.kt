/*
 * Represents a database data source as a CustomDataStore, finding it by dsUniqueId rather than by
 * the store id. Validity, parent id, location text and icon all use that link. A store counts as
 * valid only if its data source still exists in project storage and either has an active JDBC
 * connection or an introspected model with at least one visible table.
 */
package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.database.console.JdbcDriverManager
import com.intellij.database.dataSource.DataSourceStorage
import com.intellij.database.model.DasTable
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.util.DbImplUtilCore
import com.intellij.jpa.jpb.model.model.CustomDataStore
import com.intellij.openapi.project.Project
import javax.swing.Icon

class IdeaDataStore(id: String, name: String?) : CustomDataStore(id, name) {
    /**
     * Starts equal to id. Once it differs, getLocationString shows the current schema and
     * getParentId points to the data source.
     */
    var dsUniqueId: String = id
    var implicitSchemaName: String? = null

    override fun isValid(project: Project): Boolean {
        val dataSources = DataSourceStorage.getProjectStorage(project).dataSources
        val dataSource = dataSources.firstOrNull { it.uniqueId == dsUniqueId }
        if (dataSource == null) return false

        val jdbcDriverManager = JdbcDriverManager.getDriverManagerIfCreated(project)
        val activeConfigurations = jdbcDriverManager?.getActiveConfigurations(dataSource)
        // A live connection makes the store valid even before tables are loaded. If no driver
        // manager has been created yet, the check falls through to the model scan.
        if (activeConfigurations?.isNotEmpty() == true) return true

        // Walks the visible introspected objects and stops at the first table. A data source with
        // no visible tables is invalid.
        return DbImplUtilCore.traverseVisibleObjects(dataSource)
            .any { it is DasTable }
    }

    override fun getLocationString(): String {
        return if (dsUniqueId == this.id) super.getLocationString() else " (currentSchema=${dbProperties.currentSchema})"
    }

    override fun getParentId(): String = dsUniqueId

    override fun getIcon(project: Project): Icon? {
        val icon = super.getIcon(project)
        // The superclass icon wins. Otherwise the data source's icon is used, or null if no data
        // source has this id.
        if (icon != null) return icon
        val dataSource = DbPsiFacade.getInstance(project).findDataSource(dsUniqueId)
        return dataSource?.icon
    }
}
