/*
 * Turns a data source's model into a modification counter for cached values. The count rises when
 * the model object is replaced, or when the listener attached to the current model has reported a
 * change. Changes are noticed only on the next call to getModificationCount, not pushed.
 */
package com.intellij.javaee.jpa.jpb.model.db.util

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicModelListener
import com.intellij.openapi.util.SimpleModificationTracker
import java.util.concurrent.atomic.AtomicBoolean

internal class LocalDataSourceModelModificationTracker(private val dataSource: LocalDataSource) : SimpleModificationTracker() {
    @Volatile
    private var lastModelHashCode: Int? = null

    @Volatile
    private var lastListener = MyListener()

    override fun getModificationCount(): Long {
        // Without a modifiable model, the tracker defers to the data source's own counter.
        val model = dataSource.model as? BasicModModel ?: return dataSource.modificationCount
        val modelHashCode = model.hashCode()
        val lastModelHashCode = lastModelHashCode
        // On the first call, or when a model with a different hash code appears, the count is
        // bumped and a fresh listener is attached to that model.
        if (lastModelHashCode == null || lastModelHashCode != modelHashCode) {
            synchronized(this) {
                this.lastModelHashCode = modelHashCode
                lastListener = MyListener()
                incModificationCount()
                model.addListener(lastListener)
            }
        } else if (lastListener.changed.getAndSet(false)) {
            incModificationCount()
        }
        return super.getModificationCount()
    }

    private class MyListener : BasicModelListener {
        val changed = AtomicBoolean(false)

        override fun modified(created: Set<BasicElement?>?, modified: Set<BasicElement?>?, removed: Set<BasicElement?>?) {
            changed.set(true)
        }
    }
}
