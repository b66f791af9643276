package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.introspection.IntrospectionTask
import com.intellij.database.introspection.IntrospectionTasks
import com.intellij.database.introspection.RunIntrospection
import com.intellij.database.model.DasDataSource
import com.intellij.database.psi.DbPsiFacadeImpl
import com.intellij.database.util.AsyncUtil
import com.intellij.jpa.jpb.model.core.model.AbstractRdbmsStore
import com.intellij.openapi.project.Project

/**
 * Matches on the store's own id or, for an IdeaDataStore, on its dsUniqueId, because the two can
 * differ.
 */
fun DasDataSource.isSame(dataStore: AbstractRdbmsStore): Boolean {
    return (this.uniqueId == dataStore.id) || (dataStore is IdeaDataStore && this.uniqueId == dataStore.getDsUniqueId())
}

fun refreshDataSource(project: Project, dataSourceId: String) {
    val dataSource = DbPsiFacadeImpl.getInstance(project).findDataSource(dataSourceId) ?: return
    // Only local data sources are introspected; an unknown id or a non-local source makes this a
    // no-op.
    val localDataSource = DataSourceFun.getLocalDataSource(dataSource as DasDataSource) ?: return
    val id = localDataSource.uniqueId
    val task = IntrospectionTasks.prepareGeneralTask(id)
    RunIntrospection.runAsyncIntrospection(project, localDataSource, task as IntrospectionTask).whenComplete(
        AsyncUtil.getPoolExecutor()
    ) {
        Unit
    }
}
