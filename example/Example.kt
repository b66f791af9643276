// The start: does the host's part (a project with two data sources, their models and drivers) and prints what this
// module's extensions, as its descriptor registers them, return.
import com.intellij.database.Dbms
import com.intellij.database.dataSource.*
import com.intellij.database.model.basic.*
import com.intellij.javaee.jpa.jpb.model.db.IdeaDataStore
import com.intellij.jpa.jpb.model.action.creation.EventDataProviderEP
import com.intellij.jpa.jpb.model.backend.ds.DbDriversManagerExtension
import com.intellij.jpa.jpb.model.core.model.DataStore
import com.intellij.jpa.jpb.model.orm.jpa.JpaOrmFramework
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.project.Project

fun main() {
    val project = Project()
    // These drivers back the two data sources below; the driver classes match each other.
    DatabaseDriverManager.getInstance().drivers += listOf(
        DatabaseDriver("postgresql", "org.postgresql.Driver", Dbms.POSTGRES, "jar:///drivers/postgresql-42.jar!/"),
        DatabaseDriver("mysql.8", "com.mysql.cj.jdbc.Driver", Dbms.MYSQL, "jar:///drivers/mysql-8.jar!/"))
    // Each data source goes into the project's storage, which is where the extensions look for
    // data stores.
    fun dataSource(id: String, name: String, dbms: Dbms, driver: String, url: String) = LocalDataSource(id, dbms, driver).also {
        it.name = name
        it.url = url
        it.username = "app"
        DataSourceStorage.getProjectStorage(project).addDataSource(it)
    }
    val shop = dataSource("ds1", "shop", Dbms.POSTGRES, "org.postgresql.Driver", "jdbc:postgresql://localhost:5432/shop")
    dataSource("ds2", "crm", Dbms.MYSQL, "com.mysql.cj.jdbc.Driver", "jdbc:mysql://localhost:3306/crm")
    // The schema public is current and stays in the main store; sales and audit each get a
    // sub-store of their own.
    val database = BasicMateDatabase(shop.model, "shop")
    database.currentSchema = BasicSchema(database, "public")
    val sales = BasicSchema(database, "sales")
    BasicTable(sales, "orders")
    BasicSchema(database, "audit")

    val drivers = DbDriversManagerExtension.EP_NAME.extensionList.single()
    println("Project data stores with sub-stores:")
    // With sub-stores, this prints shop, then shop_sales and shop_audit, whose URLs add
    // ?currentSchema=.
    drivers.getCustomDataStores(project, true).forEach(::printStore)
    println("Reverse-engineering data stores for JPA:")
    drivers.getReverseEngineeringDataStores(project, JpaOrmFramework).forEach(::printStore)
    println("Data store of the selected schema node 'sales':")
    // The selection goes in as an array, as the database view hands it over.
    val selection = mapOf(CommonDataKeys.PROJECT.name to project, CommonDataKeys.SELECTED_ITEMS.name to arrayOf<Any>(sales))
    // A selected schema gives its reverse-engineering store, ds1__shop_sales.
    printStore(EventDataProviderEP.EP_NAME.extensionList.single().getDataStore(AnActionEvent(SimpleDataContext(selection), "DatabaseView")))
}

private fun printStore(store: DataStore?) {
    val s = store as IdeaDataStore
    // The main store has no custom schema, so this falls back to the implicit one.
    println("  ${s.id} '${s.name}' ${s.dbProperties.type} ${s.dbProperties.url} schema=${s.customSchemaName ?: s.implicitSchemaName}")
}
