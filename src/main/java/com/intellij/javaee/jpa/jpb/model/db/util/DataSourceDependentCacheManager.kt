package com.intellij.javaee.jpa.jpb.model.db.util

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.psi.util.CachedValue
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import java.util.concurrent.ConcurrentHashMap

@Service(Service.Level.PROJECT)
class DataSourceDependentCacheManager(val project: Project) {

    private val keys = ConcurrentHashMap<String, Key<CachedValue<*>>>()
    private val trackers = ConcurrentHashMap<LocalDataSource, LocalDataSourceModelModificationTracker>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getCachedValue(key: String, dataSource: LocalDataSource, provider: () -> T): T {
        // The key combines the caller's key with the data source hash, so each data source gets
        // its own cached value; the same Key object is reused for the same string.
        return CachedValuesManager.getManager(project).getCachedValue(project, keys.getOrPut("${key}_${dataSource.hashCode()}") {
            Key.create("${key}_${dataSource.hashCode()}")
        } as Key<CachedValue<T>>, {
            // The value is recomputed whenever the tracker reports a change in the data source
            // model; one tracker, and so one model listener, serves all values of a data source.
            CachedValueProvider.Result.create(provider(), trackers.getOrPut(dataSource) { LocalDataSourceModelModificationTracker(dataSource) })
        }, false)
    }


    companion object {
        fun getInstance(project: Project): DataSourceDependentCacheManager {
            return project.service()
        }
    }
}
