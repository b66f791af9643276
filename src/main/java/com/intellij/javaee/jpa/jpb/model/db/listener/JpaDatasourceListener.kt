/*
 * Clears the default data source from ORM units when the local data source they name is removed.
 * Units are collected in a non-blocking read action off the UI thread. The reset then runs on the
 * UI thread in a non-modal state. The work is dropped if the project's ParentDisposable is
 * disposed first.
 */
package com.intellij.javaee.jpa.jpb.model.db.listener

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.model.RawDataSource
import com.intellij.database.psi.DataSourceManager
import com.intellij.jpa.jpb.model.core.ParentDisposable
import com.intellij.jpa.jpb.model.orm.ep.OrmUnitsProvider
import com.intellij.jpa.jpb.model.orm.model.OrmModifiableUnit
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.NonBlockingReadAction
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.project.Project
import com.intellij.util.concurrency.AppExecutorUtil

class JpaDatasourceListener(val project: Project) : DataSourceManager.Listener {

    override fun <T : RawDataSource> dataSourceRemoved(manager: DataSourceManager<T>, dataSource: T) {
        // Only local data sources have a uniqueId here, so removing any other kind does nothing.
        val dataSourceId = (dataSource as? LocalDataSource)?.uniqueId ?: return
        val action: NonBlockingReadAction<List<OrmModifiableUnit>> = ReadAction.nonBlocking<List<OrmModifiableUnit>> {
            val res: MutableList<OrmModifiableUnit> = ArrayList()
            for (ormUnitsProvider in OrmUnitsProvider.getAllForProject(project)) {
                for (unit in ormUnitsProvider.getUnits(project)) {
                    // Only modifiable units can have their default reset, so other unit types are
                    // skipped even if they match.
                    if (unit is OrmModifiableUnit && unit.defaultDataSourceId == dataSourceId) {
                        res.add(unit)
                    }
                }
            }
            res
        }.expireWith(ParentDisposable.getInstance(project))
        // Coalescing on this listener plus the id merges repeated removals of the same data source
        // into one run. Removals of different ids still run separately.
        action.coalesceBy(this, dataSourceId).finishOnUiThread(
            ModalityState.nonModal()
        ) { units: List<OrmModifiableUnit> ->
            for (unit in units) {
                // This write happens in the UI-thread callback, after the read action has finished
                // collecting units.
                unit.defaultDataSourceId = null
            }
        }.submit(AppExecutorUtil.getAppScheduledExecutorService())
    }
}
