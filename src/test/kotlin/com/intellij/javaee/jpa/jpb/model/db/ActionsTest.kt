/*
 * Tests the action-side extensions on the shared host from HostTest. EventDataProviderTest checks
 * which data store the single EventDataProviderEP picks from an action event's project, selection,
 * place and file. DataStoreManagerTest covers creating, editing and deleting stores, asking for
 * passwords and updating connections; the test dialog manager answers each dialog, and the test
 * records what each dialog preselected. OrmSqlResolveTest registers ORM searchers and mapping
 * providers, then resolves one SQL reference at a time through the single SqlResolveExtension into
 * OrmEntityDasSymbol results. Extension lists, drivers and dialog answers added in a test are
 * cleared by resetHost after it.
 */
package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.credentialStore.OneTimeString
import com.intellij.database.Dbms
import com.intellij.database.access.DatabaseCredentials
import com.intellij.database.dataSource.*
import com.intellij.database.model.BaseModel.BaseNamingFamily
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.RawDataSource
import com.intellij.database.model.basic.BasicSchema
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.psi.*
import com.intellij.database.view.ui.DataSourceManagerDialog
import com.intellij.javaee.jpa.jpb.model.db.provider.CredentialsDialog
import com.intellij.javaee.jpa.jpb.model.db.util.OrmEntityDasSymbol
import com.intellij.jpa.jpb.model.action.creation.EventDataProviderEP
import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.jpa.jpb.model.core.notifydialog.HNotificationManager
import com.intellij.jpa.jpb.model.model.*
import com.intellij.jpa.jpb.model.orm.ep.*
import com.intellij.jpa.jpb.model.orm.jpa.JpaOrmFramework
import com.intellij.jpa.jpb.model.orm.model.*
import com.intellij.jpa.jpb.model.service.DataStoreManagerExtension
import com.intellij.jpa.jpb.model.service.JpabReferenceManager
import com.intellij.lang.injection.InjectedLanguageManager
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFile
import com.intellij.psi.createSmartPointer
import com.intellij.sql.psi.*
import com.intellij.sql.psi.impl.SqlResolveExtension
import com.intellij.ui.components.JBCheckBox
import org.jetbrains.jps.model.java.JavaResourceRootType
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import javax.swing.JPasswordField

class EventDataProviderTest : HostTest() {
    /**
     * single() fails unless exactly one provider is registered, so every test here exercises that
     * one provider.
     */
    private val provider = EventDataProviderEP.EP_NAME.extensionList.single()

    /**
     * Because of vararg, selected arrives as an array, the form SELECTED_ITEMS holds; file stays
     * null except in the console test.
     */
    private fun event(vararg selected: Any, place: String = "DatabaseView", file: VirtualFile? = null) = AnActionEvent(SimpleDataContext(mapOf(
        CommonDataKeys.PROJECT.name to project, CommonDataKeys.SELECTED_ITEMS.name to selected, CommonDataKeys.VIRTUAL_FILE.name to file)), place)

    /**
     * Looks in the first database of shop; single() fails when no schema, or more than one, has
     * the name.
     */
    private fun schema(name: String) = shop().model.databases[0].children.single { it.name == name } as BasicSchema

    /**
     * Reduces the chosen store to its id, or null when the provider returns none.
     */
    private fun storeOf(vararg selected: Any) = provider.getDataStore(event(*selected))?.id

    @Test
    fun `a selected schema or its folder gives its reverse-engineering store, a table or data source the main store`() {
        val sales = schema("sales")
        // The schema and a naming family of tables under it both give the schema's store, whose id
        // joins ds1, shop and sales. A table inside the schema and the data source's PSI object
        // both give the main store ds1.
        assertEquals(listOf("ds1__shop_sales", "ds1__shop_sales", "ds1", "ds1"), listOf(storeOf(sales), storeOf(BaseNamingFamily<BasicTable>(sales)),
            storeOf(BasicTable(sales, "orders")), storeOf(DbPsiFacade.getInstance(project).findDataSource("ds1"))))
    }

    @Test
    fun `the console in the editor gives its data source's store`() {
        // The call only registers ds1, whose id the console's folder repeats.
        shop()
        // The path is consoles/db/ds1/console.sql, so the file's parent folder is named after the
        // unique id of shop, ds1.
        val console = VirtualFile(VirtualFile(VirtualFile(VirtualFile(null, "consoles"), "db"), "ds1"), "console.sql")
        // The store comes from the editor's file and the EditorToolbar place, with no selection at
        // all.
        FileEditorManager.getInstance(project).selectedTextEditor = Editor(console)
        assertEquals("ds1", provider.getDataStore(event(place = "EditorToolbar", file = console))!!.id)
    }

    @Test
    fun `no store without a project, a selection or a local data source`() {
        val audit = schema("audit")
        // An empty selection and a PSI wrapper around the non-local remote source both give no
        // store.
        assertEquals(listOf(null, null), listOf(storeOf(), storeOf(DbDataSourceImpl(remote))))
        assertNull(provider.getDataStore(AnActionEvent(SimpleDataContext(mapOf()), "DatabaseView")))
        // Both events use the DatabaseView place, yet only the schema selection counts as a global
        // action place, so the answer depends on what is selected.
        assertEquals(listOf(false, true), listOf(DbDataSourceImpl(remote), audit).map { provider.isGlobalActionPlace(event(it)) })
    }

    @Test
    fun `a MongoDB store is no relational store`() {
        // getDataStore still finds this MONGO source's store by its id m, while getRdbmsDataStore
        // gives null for the same event.
        dataSource("m", Dbms.MONGO, "mongodb://h/db")
        val event = event(DbPsiFacade.getInstance(project).findDataSource("m"))
        assertEquals("m", provider.getDataStore(event)!!.id)
        assertNull(provider.getRdbmsDataStore(event))
    }

    @Test
    fun `ORM frameworks compatible with the store and present`() {
        val jpa = Framework(DbType.POSTGRES)
        // There are three providers: a POSTGRES framework that is present, a MYSQL one that is
        // present, and another POSTGRES one that is not present. Only jpa is both present and
        // suited to shop's POSTGRES source. Framework defines no equals, so the list is compared
        // by identity and the third framework cannot stand in for jpa.
        OrmUnitsProvider.EP_NAME.extensionList += listOf(Units(jpa, true), Units(Framework(DbType.MYSQL), true), Units(Framework(DbType.POSTGRES), false))
        assertEquals(listOf(jpa), provider.getOrmFrameworks(event(schema("public"))))
    }
}

class DataStoreManagerTest : HostTest() {
    private val extension = DataStoreManagerExtension.EP_NAME.extensionList.single()
    /**
     * Collects the preselection of every dialog shown, in order, so a test can check what each
     * call preselected.
     */
    private val selections = mutableListOf<Any?>()

    /**
     * Answers every later DataSourceManagerDialog. It records the dialog's selection, runs action
     * while the dialog is open and returns ok as OK or cancel. Any other kind of dialog fails the
     * cast.
     */
    private fun dialogAnswers(ok: Boolean, action: () -> Unit = {}) = answer {
        selections += (it as DataSourceManagerDialog).selection
        action()
        ok
    }

    /**
     * Builds a CustomDataStore whose id and name are both id, with a POSTGRES URL on host h by
     * default and user u.
     */
    private fun store(id: String, url: String = "jdbc:postgresql://h/$id") =
        CustomDataStore(id, id).also { it.dbProperties = DbProperties.create(url, DbType.POSTGRES).setUser("u") }

    @Test
    fun `create a data store through the dialog, plain or from a template`() {
        // The action adds data source new while the dialog is open, so the store returned after OK
        // has id new.
        dialogAnswers(true) { dataSource("new", Dbms.POSTGRES, "jdbc:postgresql://h/new") }
        assertEquals("new", extension.createDataStore(project)!!.id)
        dialogAnswers(false)
        assertNull(extension.createDataStore(project))
        DatabaseDriverManager.getInstance().drivers += DatabaseDriver("postgresql", "org.postgresql.Driver", Dbms.POSTGRES)
        dialogAnswers(true)
        val created = extension.createDataStore(project, store("t")) as IdeaDataStore
        // The dialog preselects a new local data source, wrapped in a DbDataSource and built from
        // template t. It takes the template's name, URL and user, and the created store refers to
        // it by unique id while keeping the name t.
        val handed = (selections.last() as DbDataSource).delegate as LocalDataSource
        assertEquals(listOf("t", "jdbc:postgresql://h/t", "u"), listOf(handed.name, handed.url, handed.username))
        assertEquals(listOf(handed.uniqueId, "t"), listOf(created.dsUniqueId, created.name))
        // Without a template, the first two dialogs opened with nothing selected.
        assertEquals(listOf(null, null), selections.take(2))
    }

    @Test
    fun `edit selects the store's data source`() {
        val shop = shop()
        // Every dialog is cancelled; only what each one preselected is checked.
        dialogAnswers(false)
        extension.editDataStore(project, store("ds1"))
        // A sub-store reaches its data source through dsUniqueId ds1, so it selects shop as the
        // main store does. The unknown id none selects nothing.
        extension.editDataStore(project, IdeaDataStore("ds1_sales", "s").also { it.dsUniqueId = "ds1" })
        extension.editDataStore(project, store("none"))
        assertEquals(listOf(shop, shop, null), selections)
    }

    @Test
    fun `delete removes the data source, and the listener clears it from ORM units`() {
        shop()
        // Two ORM units, one defaulting to ds1 and one to remote, handed to a present provider.
        val units = listOf("ds1", "remote").map { id -> OrmModifiableUnit().also { it.defaultDataSourceId = id } }
        OrmUnitsProvider.EP_NAME.extensionList += Units(Framework(), true, *units.toTypedArray())
        // The project's single DataSourceManager listener is told that remote was removed;
        // according to the last assertion, the unit naming remote keeps that id.
        @Suppress("UNCHECKED_CAST")
        project.getListeners(DataSourceManager.Listener::class.java).single()
            .dataSourceRemoved(LocalDataSourceManager.getInstance(project) as DataSourceManager<RawDataSource>, remote)
        // Deleting a store whose id matches no data source leaves storage as it is.
        extension.deleteDataStore(project, store("none"))
        extension.deleteDataStore(project, store("ds1"))
        // flush runs twice, so work queued by the tasks the first flush waited for is also done
        // before the assertions.
        flush()
        flush()
        assertTrue(storage.dataSources.isEmpty())
        // After ds1 is deleted, the unit that defaulted to it ends with a null default.
        assertEquals(listOf(null, "remote"), units.map { it.defaultDataSourceId })
    }

    @Test
    fun `missing passwords are asked for`() {
        val shop = dataSource("shop", Dbms.POSTGRES, "jdbc:postgresql://h/shop")
        val (asked, cancelled, other) = listOf("shop", "shop", "other").map { store(it).dbProperties.setUser("app") }
        answer {
            // The checkbox sits next to the password field. After the click the field shows plain
            // text (echo char 0), and the title names the data source shop.
            val field = (it as CredentialsDialog).preferredFocusedComponent as JPasswordField
            (field.parent.parent.getComponent(1) as JBCheckBox).doClick()
            assertEquals(listOf("Connecting to shop", 0.toChar()), listOf(it.title, field.echoChar))
            field.text = "typed"
            true
        }
        // The null entry is skipped without error, and other, which matches no data source, ends
        // with no password.
        extension.applyInitialCredentials(project, arrayOf(asked, null, other))
        answer { false }
        // The answer cancels the dialog, so cancelled keeps a null password.
        extension.applyInitialCredentials(project, arrayOf(cancelled))
        assertEquals(listOf("typed", null, null), listOf(asked.password, cancelled.password, other.password))
        // From here on, any dialog fails the test. A stored password, and then the PERSIST storage
        // mode even with an empty stored password, must be applied without asking.
        answer { fail<Unit>() }
        DatabaseCredentials.getInstance().storePassword(shop, OneTimeString("stored"))
        extension.applyInitialCredentials(project, arrayOf(cancelled))
        DatabaseCredentials.getInstance().storePassword(shop, OneTimeString(""))
        shop.passwordStorage = LocalDataSource.Storage.PERSIST
        extension.applyInitialCredentials(project, arrayOf(cancelled))
    }

    @Test
    fun `update a connection and tell the user`() {
        val shop = shop()
        val newStore = store("shop", "jdbc:postgresql://h2/shop")
        // A URL that matches no data source changes nothing and shows no notification.
        extension.updateDbConnection(project, "jdbc:postgresql://unknown/db", newStore)
        assertTrue(HNotificationManager.getInstance(project).shown.isEmpty())
        // The old URL matches shop. Shop then takes newStore's URL, on host h2, and its user u.
        extension.updateDbConnection(project, "jdbc:postgresql://localhost:5432/shop", newStore)
        assertEquals(listOf("jdbc:postgresql://h2/shop", "u"), listOf(shop.url, shop.username))
        // After the update, only the new URL counts as an existing connection.
        assertEquals(listOf(true, false), listOf("h2", "localhost:5432").map { extension.isExistDbConnection(project, "jdbc:postgresql://$it/shop") })
        val notification = HNotificationManager.getInstance(project).shown.single()
        assertEquals("DB connection 'shop' updated", notification.content)
        dialogAnswers(false)
        // Running the notification's only action opens the data source dialog with shop
        // preselected.
        notification.actions.single().action.run()
        assertEquals(listOf(shop), selections)
    }
}

class OrmSqlResolveTest : HostTest() {
    /**
     * Files under this folder count as resources once resolve marks it as a resource root.
     */
    private val resources = VirtualFile(null, "resources")
    private val entity = PsiFile(project, VirtualFile(null, "Order.java"), null)
    private val hibernate = Framework(DbType.POSTGRES)
    /**
     * The table names the searchers were asked for, in order of lookup.
     */
    private val lookups = mutableListOf<String>()

    /**
     * Registers a searcher for framework that answers any table name with the same Order.java
     * entity and records the name it was asked for.
     */
    private fun searcher(framework: OrmFramework) = OrmSearcher.EP_NAME.extensionList.add(object : OrmSearcher {
        override fun getFramework() = framework
        override fun findEntityByTableName(project: Project, module: Module?, tableName: String) =
            OrmEntity(entity.createSmartPointer()).also { lookups += tableName }
    })

    /**
     * Resolves one reference of type, a table reference by default, in file, which defaults to
     * q.sql under resources. process must return true, and any result that is not an
     * OrmEntityDasSymbol fails the cast.
     */
    private fun resolve(text: String, file: PsiFile = PsiFile(project, VirtualFile(resources, "q.sql"), null),
                        type: String = SqlCompositeElementTypes.SQL_TABLE_REFERENCE): List<OrmEntityDasSymbol> {
        ProjectRootManager.getInstance(project).fileIndex.sourceRoots[resources] = JavaResourceRootType.RESOURCE
        val processor = SqlScopeProcessor(null)
        assertTrue(SqlResolveExtension.EP_NAME.extensionList.single().process(SqlReference(file, type, text), processor))
        return processor.results.map { it as OrmEntityDasSymbol }
    }

    @Test
    fun `a JPA table owner resolves as a symbol`() {
        searcher(JpaOrmFramework)
        // The reference manager's table owners are edited directly, so they decide what a name
        // resolves to.
        val owners = JpabReferenceManager.getInstance(project).tableOwners
        owners["orders"] = entity to TableSourceType.ENTITY
        // The qualified name sales.orders gives a valid symbol named orders, with DBMS UNKNOWN,
        // that navigates to the entity itself.
        val symbol = resolve("sales.orders").single()
        assertEquals(listOf(ObjectKind.TABLE, Dbms.UNKNOWN, "orders", entity, true),
            listOf(symbol.kind, symbol.dbms, symbol.name, symbol.navigationElement, symbol.isValid))
        owners["orders"] = entity to TableSourceType.JOIN_TABLE
        // Once orders is owned as a join table, navigation goes to a wrapper element holding the
        // entity and that source type, compared with equals.
        assertEquals(TableSourceNavigationPsiElement(entity, TableSourceType.JOIN_TABLE), resolve("orders").single().navigationElement)
        // A symbol whose pointer supplies null counts as invalid.
        assertFalse(OrmEntityDasSymbol({ null }, TableSourceType.ENTITY, "orders").isValid)
    }

    @Test
    fun `another framework's entity, unless its mapping names another schema`() {
        searcher(hibernate)
        // Every hibernate entity is mapped to schema SALES.
        OrmMappingProvider.EP_NAME.extensionList += object : OrmMappingProvider {
            override fun getFramework() = hibernate
            override fun getSchemaName(entity: OrmEntity) = "SALES"
        }
        // Both sales.orders and orders resolve, since SALES matches sales regardless of case.
        // audit.orders does not resolve. For sales.orders.archive, only the first part is taken as
        // the schema.
        assertEquals(listOf(1, 1, 0, 1), listOf("sales.orders", "orders", "audit.orders", "sales.orders.archive").map { resolve(it).size })
        // audit.orders was still looked up as orders; it fell out only on the schema check. The
        // last name was looked up as orders.archive.
        assertEquals(listOf("orders", "orders", "orders", "orders.archive"), lookups)
    }

    @Test
    fun `nothing outside injected SQL, resource roots or smart mode`() {
        searcher(hibernate)
        val javaFile = PsiFile(project, VirtualFile(null, "Dao.java"), null)
        val plainFile = PsiFile(project, VirtualFile(null, "q.sql"), null)
        // A Java file, a q.sql outside the resource root, and a reference of type column all
        // resolve to nothing.
        assertEquals(listOf(0, 0, 0), listOf(resolve("orders", javaFile), resolve("orders", plainFile), resolve("orders", type = "column")).map { it.size })
        InjectedLanguageManager.getInstance(project).injectedFragments += javaFile
        ApplicationManager.getApplication().unitTestMode = true
        // With the Java file holding injected SQL and unit-test mode on, both files resolve one
        // symbol each.
        assertEquals(listOf(1, 1), listOf(resolve("orders", javaFile), resolve("orders", plainFile)).map { it.size })
        // In dumb mode nothing resolves, even in the resource file.
        project.getService(DumbService::class.java).dumb = true
        assertTrue(resolve("orders").isEmpty())
    }
}
