/*
 * Shared fixture for the tests. Each test instance makes its own Project and takes that project's
 * data source storage. The helpers register local data sources and the shop layout, set the answer
 * for the next dialogs, and wait for queued background and event-thread work. resetHost clears,
 * after each test, the state kept outside the project: the dialog answer, the ORM extension lists,
 * drivers, downloads and unit-test mode. Framework and Units are minimal ORM framework and
 * unit-provider implementations for the tests.
 */
package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.database.Dbms
import com.intellij.database.dataSource.*
import com.intellij.database.dataSource.validation.DatabaseDriverValidator
import com.intellij.database.model.RawDataSource
import com.intellij.database.model.basic.BasicMateDatabase
import com.intellij.database.model.basic.BasicSchema
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.jpa.jpb.model.orm.ep.*
import com.intellij.jpa.jpb.model.orm.model.OrmFramework
import com.intellij.jpa.jpb.model.orm.model.OrmUnit
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.TestDialogManager
import com.intellij.util.concurrency.AppExecutorUtil
import org.junit.jupiter.api.AfterEach
import javax.swing.SwingUtilities

/**
 * The host's state that a test gives, as the IDE would hold it, and its reset after each test.
 */
abstract class HostTest {
    val project = Project()
    val storage: DataSourceStorage = DataSourceStorage.getProjectStorage(project)
    /**
     * A raw data source that is not a LocalDataSource, with id and name remote; it is never added
     * to storage.
     */
    val remote = object : RawDataSource {
        override fun getUniqueId() = "remote"
        override fun getName() = "remote"
    }

    /**
     * Each call adds a local data source with user app to storage; url and driverClass may be
     * null.
     */
    fun dataSource(id: String, dbms: Dbms, url: String?, driverClass: String? = null) = LocalDataSource(id, dbms, driverClass).also {
        it.name = id
        it.url = url
        it.username = "app"
        storage.addDataSource(it)
    }

    /** "shop" (ds1): database shop with the schemas public (current), sales and audit, beside a database other. */
    fun shop(): LocalDataSource {
        val ds = dataSource("ds1", Dbms.POSTGRES, "jdbc:postgresql://localhost:5432/shop")
        // The id stays ds1 while the name becomes shop, so assertions can tell ids from names
        // apart.
        ds.name = "shop"
        val db = BasicMateDatabase(ds.model, "shop")
        db.currentSchema = BasicSchema(db, "public")
        listOf("sales", "audit").forEach { BasicSchema(db, it) }
        BasicMateDatabase(ds.model, "other")
        return ds
    }

    fun answer(answer: (Any) -> Any?) {
        // The function receives the dialog or message and returns its answer. It serves every
        // later dialog until it is replaced or reset.
        TestDialogManager.answer = java.util.function.Function(answer)
    }

    /** Waits for what the background executor, then the event thread, were given. */
    fun flush() {
        // The background executor is awaited first and the event thread second, so event-thread
        // work posted by finished background tasks also runs.
        AppExecutorUtil.getAppScheduledExecutorService().submit {}.get()
        SwingUtilities.invokeAndWait {}
    }

    @AfterEach
    fun resetHost() {
        TestDialogManager.answer = null
        // These extension lists outlive a test, so entries a test added are removed here.
        listOf(OrmUnitsProvider.EP_NAME, OrmSearcher.EP_NAME, OrmMappingProvider.EP_NAME).forEach { it.extensionList.clear() }
        DatabaseDriverManager.getInstance().drivers.clear()
        DatabaseDriverValidator.downloaded.clear()
        ApplicationManager.getApplication().unitTestMode = false
    }
}

/**
 * Supports exactly the given types, or none when no types are given. No equals is defined, so
 * frameworks compare by identity.
 */
class Framework(private vararg val types: DbType) : OrmFramework {
    override fun getSupportedDbTypes() = types.toSet()
}

/**
 * Serves one framework, reports it present or absent as told, and returns the given units.
 */
class Units(private val framework: OrmFramework, private val present: Boolean, private vararg val units: OrmUnit) : OrmUnitsProvider {
    override fun getFramework() = framework
    override fun isFrameworkPresent(project: Project) = present
    override fun getUnits(project: Project) = units.toList()
}
