/*
 * Tests, on the shared host from HostTest, how the single DbDriversManagerExtension and
 * DataStoreUtils turn the project's local data sources into data stores: a main store per source,
 * sub-stores per schema, and reverse-engineering stores per framework. They also cover caching
 * against the model, validity, passwords, and the mapping from DBMS to type and default schema.
 * DriversTest covers driver jar lookup, confirmed downloads and a missing driver. RefreshTest
 * checks that refreshing changes each data source's modification count.
 */
package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.credentialStore.OneTimeString
import com.intellij.database.Dbms
import com.intellij.database.access.DatabaseCredentials
import com.intellij.database.dataSource.*
import com.intellij.database.dataSource.validation.DatabaseDriverValidator
import com.intellij.database.model.basic.*
import com.intellij.icons.AllIcons
import com.intellij.javaee.jpa.jpb.model.db.listener.DataSourceUpdater
import com.intellij.jpa.jpb.model.backend.ds.DbDriversManagerExtension
import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.openapi.ui.Messages
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.SwingUtilities

class DataStoresTest : HostTest() {
    private val extension = DbDriversManagerExtension.EP_NAME.extensionList.single()

    /**
     * With includeSubStores false, only main stores are returned.
     */
    private fun stores(includeSubStores: Boolean = true) = extension.getCustomDataStores(project, includeSubStores).map { it as IdeaDataStore }

    @Test
    fun `project data stores give a store per other schema of the URL's database`() {
        val shop = shop()
        val stores = stores()
        // Shop gives its main store, then one per non-current schema of database shop, named after
        // the data source and the schema. public, the current schema, and database other give no
        // store.
        assertEquals(listOf("shop", "shop_sales", "shop_audit"), stores.map { it.name })
        val sales = stores[1]
        // The sales store appends currentSchema=sales to shop's URL, keeps sales as its custom
        // schema, refers back to ds1 and reuses user app.
        assertEquals(listOf("jdbc:postgresql://localhost:5432/shop?currentSchema=sales", "sales", "ds1", "app"),
            listOf(sales.dbProperties.url, sales.customSchemaName, sales.dsUniqueId, sales.dbProperties.user))
        DatabaseCredentials.getInstance().storePassword(shop, OneTimeString("secret"))
        // The password provider reads the password only when asked, so a password stored after the
        // store was built is still returned.
        assertEquals("secret", sales.dbProperties.passwordProvider.get())
        assertEquals(1, stores(false).size)
    }

    @Test
    fun `only the main store with a URL schema, or for other DBMSs`() {
        // pg's URL already names currentSchema=s, so its extra schema t adds no store. my gives
        // its main store with type MYSQL, and x, with Dbms.UNKNOWN, gives no store at all.
        BasicSchema(BasicMateDatabase(dataSource("pg", Dbms.POSTGRES, "jdbc:postgresql://h/db?currentSchema=s").model, "db"), "t")
        dataSource("my", Dbms.MYSQL, "jdbc:mysql://h/crm")
        dataSource("x", Dbms.UNKNOWN, "jdbc:x://h/y")
        assertEquals(listOf("pg" to DbType.POSTGRES, "my" to DbType.MYSQL), stores().map { it.id to it.dbProperties.type })
    }

    @Test
    fun `reverse-engineering stores per schema, of the framework's types, a single one implicit unless default`() {
        shop()
        dataSource("my", Dbms.MYSQL, "jdbc:mysql://h/crm")
        // The MYSQL source my is left out because the framework supports only POSTGRES. Two
        // POSTGRES sources are added, each with one schema, inventory and PUBLIC.
        for (schema in listOf("inventory", "PUBLIC")) BasicSchema(BasicMateDatabase(dataSource(schema, Dbms.POSTGRES, "jdbc:postgresql://h/db").model, "db"), schema)
        val stores = extension.getReverseEngineeringDataStores(project, Framework(DbType.POSTGRES)).map { it as IdeaDataStore }
        // ds1 gives its main store plus a store per schema, including the current schema public.
        // Each single-schema source gives one store under its own id.
        assertEquals(listOf("ds1", "ds1__shop_public", "ds1__shop_sales", "ds1__shop_audit", "inventory", "PUBLIC"), stores.map { it.id })
        // A lone schema becomes the implicit schema unless it is the default one. PUBLIC counts as
        // default despite its case and gets none.
        assertEquals(listOf("inventory", null), stores.takeLast(2).map { it.implicitSchemaName })
    }

    @Test
    fun `cached stores follow the data source's model`() {
        val shop = shop()
        val stores = { extension.getReverseEngineeringDataStores(project, Framework(DbType.POSTGRES)) }
        // With the model unchanged, two calls return the very same cached store object.
        assertSame(stores()[1], stores()[1])
        BasicSchema(shop.model.databases[0] as BasicMateDatabase, "extra")
        // Adding schema extra to the model updates the next result at once, which ends with
        // ds1__shop_extra.
        assertEquals("ds1__shop_extra", stores().last().id)
        // Repeated calls leave one listener on the model, not one per call.
        assertEquals(1, shop.model.listeners.size)
    }

    @Test
    fun `a store's state`() {
        val shop = shop()
        val (main, sales) = stores()
        assertFalse(main.isValid(project))
        // The main store becomes valid only once a connection to shop has been built.
        DatabaseConnectionManager.getInstance().build(project, shop).createBlocking()
        assertTrue(main.isValid(project))
        // Data source t, with schema s holding table t, is valid with no connection at all.
        BasicTable(BasicSchema(BasicMateDatabase(dataSource("t", Dbms.H2, "jdbc:h2:mem:t").model, "db"), "s"), "t")
        val withTable = stores().last()
        assertTrue(withTable.isValid(project))
        storage.removeDataSource(storage.dataSources.last())
        // Removing t from storage makes its store invalid.
        assertFalse(withTable.isValid(project))
        // A sub-store shows its URL schema part as its location, names ds1 as its parent and uses
        // the data source icon.
        assertEquals(listOf(" (currentSchema=sales)", "ds1", AllIcons.Nodes.DataSource), listOf(sales.locationString, sales.parentId, sales.getIcon(project)))
    }

    @Test
    fun `a data source's password, asked for when allowed`() {
        val shop = shop()
        // With no stored password and asking not allowed, the result is null.
        assertNull(DataStoreUtils.getDataSourcePassword(project, shop))
        answer { "typed" }
        // With asking allowed, the text returned by the dialog answer becomes the password.
        assertEquals("typed", DataStoreUtils.getDataSourcePassword(project, shop, true).toString())
        // The non-local remote source gives null even when asking is allowed.
        assertNull(DataStoreUtils.getDataSourcePassword(project, remote, true))
    }

    @Test
    fun `DBMS to type, default schemas and the driver-class fallback`() {
        // Each call registers a data source d with no URL, with the given DBMS and dialect.
        fun type(dbms: Dbms, dialect: String? = null) = DataStoreUtils.getDbTypeByDbms(dataSource("d", dbms, null).also { it.defaultDialect = dialect })
        // DB2_ZOS maps to DB2, and AZURE and MSSQL_LOCALDB both map to MSSQL. UNKNOWN maps to null
        // unless its dialect is GenericSQL, which gives COMMON_RELATIONAL.
        assertEquals(listOf(DbType.DB2, DbType.MSSQL, DbType.MSSQL, null, DbType.COMMON_RELATIONAL),
            listOf(type(Dbms.DB2_ZOS), type(Dbms.AZURE), type(Dbms.MSSQL_LOCALDB), type(Dbms.UNKNOWN), type(Dbms.UNKNOWN, "GenericSQL")))
        val defaults = listOf(DbType.MYSQL_51, DbType.MARIA, DbType.ORACLE_SID, DbType.DB2, DbType.MSSQL_JTDS, DbType.H2)
            .map { DataStoreUtils.getDefaultSchemaName(DbProperties.create("jdbc:x://h/crm", it).setUser("scott")) }
        // All six use database crm and user scott. The result is the database name for MYSQL_51
        // and MARIA, the user for ORACLE_SID, the upper-cased user for DB2, dbo for MSSQL_JTDS and
        // public for H2.
        assertEquals(listOf("crm", "crm", "scott", "SCOTT", "dbo", "public"), defaults)
        // With no URL, a store is still made when the data source names a driver class;
        // org.h2.Driver gives type H2. Without a class, the result is null.
        assertEquals(DbType.H2, DataStoreUtils.createDataStore(project, dataSource("n", Dbms.H2, null, "org.h2.Driver"), emptySet())!!.dbProperties.type)
        assertNull(DataStoreUtils.createDataStore(project, dataSource("m", Dbms.H2, null), emptySet()))
    }
}

class DriversTest : HostTest() {
    private val extension = DbDriversManagerExtension.EP_NAME.extensionList.single()
    /**
     * Drivers added in a test stay until resetHost clears them.
     */
    private val drivers = DatabaseDriverManager.getInstance().drivers

    @Test
    fun `driver jar URLs of a driver class, once each`() {
        drivers += DatabaseDriver("postgresql", "org.postgresql.Driver", Dbms.POSTGRES, "jar:///d/pg-42.jar!/", "file:///d/classes")
        drivers += DatabaseDriver("pg.old", "org.postgresql.Driver", Dbms.POSTGRES, "jar:///d/pg-42.jar!/")
        assertEquals(listOf("file:/d/pg-42.jar"), extension.getActualDriverURLs("org.postgresql.Driver", project).map { it.toString() })
        // A class that no driver has gives an empty list.
        assertEquals(0, extension.getActualDriverURLs("org.h2.Driver", project).size)
    }

    @Test
    fun `missing drivers are downloaded once the user agrees`() {
        drivers += DatabaseDriver("maria", "com.mysql.cj.jdbc.Driver", Dbms.MARIA)
        drivers += DatabaseDriver("mysql.8", "com.mysql.cj.jdbc.Driver", Dbms.MYSQL)
        drivers += DatabaseDriver("postgresql", "org.postgresql.Driver", Dbms.POSTGRES)
        // The confirmation lists the classes in the order of the types asked for. Two drivers,
        // maria and mysql.8, share the MYSQL class.
        answer { assertTrue(it.toString().contains("classes 'org.postgresql.Driver', 'com.mysql.cj.jdbc.Driver'")); Messages.YES }
        var onEventThread = false
        extension.downloadDriversAndSaveState(project, listOf(DbType.POSTGRES, DbType.MYSQL)) { onEventThread = SwingUtilities.isEventDispatchThread() }
        flush()
        // After YES, one driver is downloaded per type asked for: POSTGRES, then MYSQL, and not
        // MARIA. The callback has run on the event thread by the time flush returns.
        assertEquals(listOf(Dbms.POSTGRES, Dbms.MYSQL), DatabaseDriverValidator.downloaded.map { it.dbms })
        assertTrue(onEventThread)
        answer { 1 }
        // An answer other than YES downloads nothing further and never calls the callback.
        extension.downloadDriversAndSaveState(project, listOf(DbType.POSTGRES)) { fail<Unit>() }
        flush()
        assertEquals(2, DatabaseDriverValidator.downloaded.size)
    }

    @Test
    fun `a type whose driver id isn't registered fails`() {
        drivers += DatabaseDriver("h2", "org.h2.Driver", Dbms.H2)
        // A driver with id h2 and class org.h2.Driver is registered, yet
        // createLocalDataSource(DbType.H2) throws IllegalStateException naming that class as not
        // found.
        val error = assertThrows(IllegalStateException::class.java) { DataStoreUtils.createLocalDataSource(DbType.H2) }
        assertEquals("Database driver 'org.h2.Driver' not found", error.message)
    }
}

class RefreshTest : HostTest() {
    @Test
    fun `data sources are refreshed`() {
        val (shop, crm) = listOf(shop(), dataSource("ds2", Dbms.MYSQL, "jdbc:mysql://h/crm"))
        // Updating all data sources raises each one's modification count once.
        DataSourceUpdater.getInstance(project)!!.updateDataSources()
        assertEquals(listOf(1L, 1L), listOf(shop.modificationCount, crm.modificationCount))
        refreshDataSource(project, "ds2")
        // Refreshing by id touches only ds2. An id that matches no data source changes nothing and
        // does not throw.
        refreshDataSource(project, "unknown")
        assertEquals(listOf(1L, 2L), listOf(shop.modificationCount, crm.modificationCount))
    }
}
