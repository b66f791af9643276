/*
 * Project-level service that starts a fresh general introspection for every data source in the
 * project's storage. Each run is asynchronous, so updateDataSources returns before any
 * introspection finishes.
 */
package com.intellij.javaee.jpa.jpb.model.db.listener

import com.intellij.database.dataSource.DataSourceStorage
import com.intellij.database.introspection.IntrospectionTask
import com.intellij.database.introspection.IntrospectionTasks
import com.intellij.database.introspection.RunIntrospection
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project

@Service(Service.Level.PROJECT)
class DataSourceUpdater(val project: Project) {

    fun updateDataSources() {
        DataSourceStorage.getProjectStorage(project).dataSources.forEach { ds ->
            val task = IntrospectionTasks.prepareGeneralTask(ds.uniqueId)
            RunIntrospection.runAsyncIntrospection(project, ds, task as IntrospectionTask)
        }
    }

    companion object {
        /**
         * Returns the project's single instance of this service.
         */
        fun getInstance(project: Project): DataSourceUpdater? {
            return project.getService(DataSourceUpdater::class.java)
        }
    }
}
