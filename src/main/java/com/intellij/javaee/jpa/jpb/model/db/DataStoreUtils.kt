/*
 * Turns IDE database data sources into DataStore objects for the JPA model and caches them per
 * data source, optionally splitting one source into several per-schema stores. createDataStore
 * maps the source's DBMS to a DbType, builds DbProperties from the URL or driver class, and
 * attaches a password lookup that runs when the password is needed.
 * createReverseEngineeringDataStores and createDataStores start from that main store and add
 * schema stores whose properties carry a "currentSchema" parameter and whose dsUniqueId points
 * back to the main store. Top-level helpers match a source to a store and start re-introspection.
 */
package com.intellij.javaee.jpa.jpb.model.db

import com.intellij.credentialStore.OneTimeString
import com.intellij.database.Dbms
import com.intellij.database.access.DatabaseCredentials
import com.intellij.database.dataSource.DataSourceFun
import com.intellij.database.dataSource.DatabaseConnectionManager
import com.intellij.database.dataSource.DatabaseDriver
import com.intellij.database.dataSource.DatabaseDriverManager
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.introspection.IntrospectionTask
import com.intellij.database.introspection.IntrospectionTasks
import com.intellij.database.introspection.RunIntrospection
import com.intellij.database.model.DasDataSource
import com.intellij.database.model.DasNamespace
import com.intellij.database.model.ModelFun
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicMateDatabase
import com.intellij.database.psi.DbPsiFacadeImpl
import com.intellij.database.util.AsyncUtil
import com.intellij.database.util.DasUtil
import com.intellij.database.util.DbImplUtilCore
import com.intellij.javaee.jpa.jpb.model.db.util.DataSourceDependentCacheManager
import com.intellij.jpa.jpb.model.core.model.AbstractRdbmsStore
import com.intellij.jpa.jpb.model.core.model.DataStore
import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.openapi.progress.ProgressManager
import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.runWithModalProgressBlocking
import com.intellij.util.containers.JBIterable

class DataStoreUtils {

  companion object {
    fun createReverseEngineeringDataStores(project: Project,
                                           dataSource: LocalDataSource,
                                           supportedTypes: Set<DbType>): List<DataStore> {
      // The key joins the unique id with each supported type's string form, so the same source
      // asked for with different type sets gets separate cache entries; the set's iteration order
      // also shapes the key.
      val cacheKey = "reDataStores_" + dataSource.getUniqueId() + supportedTypes.joinToString("_", prefix = "_")
      // The lambda runs only when no value is cached for this key and source, so later calls reuse
      // the same store instances.
      return DataSourceDependentCacheManager.getInstance(project).getCachedValue<List<DataStore>>(cacheKey, dataSource) {
        myCreateReverseEngineeringDataStores(project, dataSource, supportedTypes)
      }
    }

    private fun myCreateReverseEngineeringDataStores(project: Project,
                                                     dataSource: LocalDataSource,
                                                     supportedTypes: Set<DbType>): List<DataStore> {
      // If no main store can be built (unmapped DBMS, filtered type, or neither URL nor driver
      // class), no schema stores are produced either.
      val mainDataStore = createDataStore(project, dataSource, supportedTypes) ?: return emptyList()
      val allStores = mutableListOf(mainDataStore)
      val dbSchemas: JBIterable<DasNamespace> = DbImplUtilCore.traverseVisibleObjects(dataSource)
        .filter(DasUtil.byKind(ObjectKind.SCHEMA))
        .filter(DasNamespace::class.java)
      // With exactly one visible schema no extra store is added; the schema is only recorded as
      // implicit when it differs from the DBMS default, compared ignoring case. For example,
      // Postgres with the single schema "sales" sets "sales", while "PUBLIC" leaves it unset.
      if (dbSchemas.size() == 1) {
        // The size check above means first() has an element here.
        val schemaName: String = dbSchemas.first()!!.name
        if (!getDefaultSchemaName(mainDataStore.dbProperties).equals(schemaName, ignoreCase = true)) {
          mainDataStore.implicitSchemaName = schemaName
        }
      }
      if (dbSchemas.size() > 1) {
        allStores.addAll(dbSchemas.mapNotNull { ideaSchema ->
          val schemaName = ideaSchema.name
          val ideaDbName = DasUtil.getCatalog(ideaSchema)
          val dbId = mainDataStore.dsUniqueId
          // Example: catalog "shop" and schema "sales" give "_shop_sales", so the id becomes
          // "abc__shop_sales" for main id "abc"; a blank catalog gives "abc__sales".
          val dbAndSchemaNameSuffix = (if (ideaDbName.isBlank()) "" else "_$ideaDbName") + "_$schemaName"
          val schemaDataStore = IdeaDataStore(dbId + "_" + dbAndSchemaNameSuffix, mainDataStore.name + "_" + dbAndSchemaNameSuffix)
          val mainDbProperties = mainDataStore.dbProperties
          val additionalDbProperties: DbProperties = DbProperties.create(mainDbProperties.url!!, mainDbProperties.type)
          additionalDbProperties.addParameter("currentSchema", schemaName)
          // User and password provider are taken from the main store, so schema stores resolve the
          // password the same way.
          schemaDataStore.dbProperties = additionalDbProperties.setUser(mainDbProperties.user).setPasswordProvider(mainDbProperties.passwordProvider)
          schemaDataStore.customSchemaName = schemaName
          // Pointing dsUniqueId at the main id lets isSame match these schema stores back to the
          // data source.
          schemaDataStore.dsUniqueId = dbId
          if (ideaDbName.isNotEmpty()) {
            schemaDataStore.ideaDbName = ideaDbName
          }
          schemaDataStore
        })
      }
      return allStores
    }

    fun createDataStore(project: Project, dataSource: LocalDataSource, supportedTypes: Set<DbType>): IdeaDataStore? {
      val cacheKey = "dataStore_" + dataSource.getUniqueId() + supportedTypes.joinToString("_", prefix = "_")
      return DataSourceDependentCacheManager.getInstance(project).getCachedValue<IdeaDataStore?>(cacheKey, dataSource) {
        myCreateDataStore(project, dataSource, supportedTypes)
      }
    }

    private fun myCreateDataStore(project: Project, dataSource: LocalDataSource, supportedTypes: Set<DbType>): IdeaDataStore? {
      val dbType = getDbTypeByDbms(dataSource) ?: return null
      // An empty supportedTypes set accepts every mapped type.
      if (supportedTypes.isNotEmpty() && !supportedTypes.contains(dbType)) {
        return null
      }

      // The URL wins; the driver class is only a fallback, and with neither the source yields no
      // store.
      val dbProperties: DbProperties = dataSource.url?.let { DbProperties.create(it, dbType) }
        ?: dataSource.getDriverClass()?.let { DbProperties.createFromDriverClass(it) }
        ?: return null

      // IDEA data source
      val mainDataStore = IdeaDataStore(dataSource.getUniqueId(), dataSource.getName())
      mainDataStore.isImported = dataSource.isImported
      mainDataStore.dbProperties = dbProperties.setUser(dataSource.getUsername())
        .setPasswordProvider {
          getDataSourcePassword(project, dataSource)?.toString()
        }

      return mainDataStore
    }

    fun createDataStores(project: Project, dataSource: LocalDataSource, includeSubStores: Boolean): List<DataStore> {
      // Only relational or common types are accepted here, unlike the caller-chosen set in the
      // reverse-engineering path.
      val mainDataStore = createDataStore(project, dataSource, DbType.RELATIONAL_DB_TYPES_PLUS_COMMON) ?: return emptyList()
      val dbProperties = mainDataStore.dbProperties
      val dsUrl = dbProperties.url ?: return emptyList()
      val dsUniqueId = mainDataStore.dsUniqueId
      val dsName = mainDataStore.name
      val passwordProvider = dbProperties.passwordProvider

      val allStores = mutableListOf(mainDataStore)
      val dbType = dbProperties.type
      if (includeSubStores && dbType == DbType.POSTGRES) {
        // Schema stores are added only when the URL names no schema yet and the type defines a
        // start separator.
        if (dbProperties.currentSchema.isNullOrBlank() && dbType.startSeparator != null) {
          val iterable: JBIterable<DasNamespace> = DbImplUtilCore.traverseVisibleObjects(dataSource)
            .filter(DasUtil.byKind(ObjectKind.SCHEMA))
            .filter(DasNamespace::class.java)
          // Keeps schemas of the database named in the properties, ignoring case, but drops that
          // database's current schema, which the main store already covers; namespaces whose
          // parent is not a BasicMateDatabase are dropped too. checkCanceled lets a cancelled
          // progress stop the traversal.
          val additionalDbSchemas = iterable.filter { dasNamespace ->
            ProgressManager.checkCanceled()

            val ownerDatabase = dasNamespace.getDasParent() as? BasicMateDatabase ?: return@filter false
            ownerDatabase.name.equals(dbProperties.databaseName, ignoreCase = true) &&
                    ModelFun.getCurrentSchema(ownerDatabase) != dasNamespace
          }.toList()
          for (dbSchema in additionalDbSchemas) {
            ProgressManager.checkCanceled()

            val additionalDbProperties: DbProperties = DbProperties.create(dsUrl, dbProperties.type)
            val schemaName: String = dbSchema.name
            additionalDbProperties.addParameter("currentSchema", schemaName)
            // Here the id uses a single separator, e.g. "abc_sales", whereas the
            // reverse-engineering path yields "abc__sales" for the same schema.
            val additionalDataStore = IdeaDataStore(dsUniqueId + "_" + schemaName, dsName + "_" + schemaName)
            additionalDataStore.customSchemaName = schemaName
            additionalDataStore.dsUniqueId = dsUniqueId
            additionalDataStore.dbProperties = additionalDbProperties.setUser(dataSource.getUsername()).setPasswordProvider(passwordProvider)
            additionalDataStore.isImported = dataSource.isImported
            allStores.add(additionalDataStore)
          }
        }
      }
      return allStores
    }

    fun createLocalDataSource(dbType: DbType): LocalDataSource {
      // Fails with IllegalStateException when no installed driver matches the type.
      val driver = findDatabaseDriver(dbType) ?: error("Database driver '${dbType.driverClass}' not found")
      return driver.createDataSource(null)
    }

    private fun findDatabaseDriver(dbType: DbType): DatabaseDriver? {
      // Takes the first matching driver; when the type has a known IDE driver id, that id is
      // compared, otherwise the driver class name is.
      return DatabaseDriverManager.getInstance().getDrivers().firstOrNull {
        val ideaDriverId = getIdeaDriverId(dbType)
        if (ideaDriverId != null) it.getId() == ideaDriverId else it.getDriverClass() == dbType.driverClass
      }
    }

    /**
     * Several types share one id, e.g. all three HSQL variants map to "hsqldb.local"; null makes
     * the caller fall back to matching the driver class.
     */
    private fun getIdeaDriverId(dbType: DbType): String? {
      return when {
        dbType == DbType.MSSQL -> "sqlserver.ms"
        dbType == DbType.MSSQL_JTDS -> "sqlserver.jtds"
        dbType == DbType.MYSQL -> "mysql.8"
        dbType == DbType.MYSQL_51 -> "mysql"
        dbType == DbType.HSQL || dbType == DbType.HSQL_INMEMORY || dbType == DbType.HSQL_FILE -> "hsqldb.local"
        dbType == DbType.MARIA -> "mariadb"
        dbType == DbType.H2 -> "h2.unified"
        dbType == DbType.POSTGRES -> "postgresql"
        dbType == DbType.ORACLE || dbType == DbType.ORACLE_SID -> "oracle"
        dbType == DbType.DB2 -> "db2.11"
        else -> null
      }
    }

    /**
     * Non-local sources always give null. When no password is stored and ask is true, a connection
     * is built under modal progress with password prompting enabled, and the credentials are read
     * again afterwards, which may still give null.
     */
    fun getDataSourcePassword(project: Project, info: DasDataSource, ask: Boolean = false): OneTimeString? {
      if (info is LocalDataSource) {
        val result = DatabaseCredentials.getInstance().loadPassword(info)
        if (result == null && ask) {
          runWithModalProgressBlocking(project, "") {
            DatabaseConnectionManager.getInstance().build(project, info).setAskPassword(true).createBlocking()
          }
          return DatabaseCredentials.getInstance().loadPassword(info)
        }
        return result
      }
      return null
    }

    /**
     * getMainType folds variants into their main type before choosing. Example: DB2 with user
     * "app" gives "APP"; an unlisted type such as Postgres gives "public".
     */
    fun getDefaultSchemaName(dbProperties: DbProperties): String {
      val mainType = DbType.getMainType(dbProperties.type)
      return when {
        mainType == DbType.MYSQL || mainType == DbType.MARIA -> dbProperties.getDatabaseName()
        mainType == DbType.ORACLE || mainType == DbType.ORACLE_SID -> dbProperties.getUser()
        mainType == DbType.DB2 -> dbProperties.getUser().uppercase()
        mainType == DbType.MSSQL || mainType == DbType.MSSQL_JTDS -> "dbo"
        else -> "public"
      }
    }

    fun getDbTypeByDbms(dataSource: LocalDataSource): DbType? {
      val dbms = dataSource.dbms
      // The DB2-like family is checked before the single-value mapping below.
      if (dbms.`in`(Dbms.DB2_LIKE)) {
        return DbType.DB2
      }

      return when {
        dbms == Dbms.MYSQL -> DbType.MYSQL
        dbms == Dbms.MARIA -> DbType.MARIA
        dbms == Dbms.POSTGRES -> DbType.POSTGRES
        dbms == Dbms.ORACLE -> DbType.ORACLE
        dbms == Dbms.H2 -> DbType.H2
        dbms == Dbms.HSQL -> DbType.HSQL
        // Local and Azure SQL Server sources map to the same MSSQL type.
        dbms == Dbms.MSSQL || dbms == Dbms.MSSQL_LOCALDB || dbms == Dbms.AZURE -> DbType.MSSQL
        dbms == Dbms.MONGO -> DbType.MONGO
        // Sources with a generic SQL dialect still get a relational type; anything else yields
        // null, which makes store creation return null.
        dataSource.getDefaultDialect() == "GenericSQL" -> DbType.COMMON_RELATIONAL
        else -> null
      }
    }
  }
}

fun DasDataSource.isSame(dataStore: AbstractRdbmsStore): Boolean {
    // Matches either a main store by its id or a schema store through the dsUniqueId of its parent
    // source.
    return (this.uniqueId == dataStore.id) || (dataStore is IdeaDataStore && this.uniqueId == dataStore.dsUniqueId)
}

/**
 * Returns without action when the id is unknown or the source is not local; introspection runs
 * asynchronously and the empty completion handler means the caller does not wait for it.
 */
fun refreshDataSource(project: Project, dataSourceId: String) {
    val dataSource = DbPsiFacadeImpl.getInstance(project).findDataSource(dataSourceId) ?: return
    val localDataSource = DataSourceFun.getLocalDataSource(dataSource) ?: return
    val task = IntrospectionTasks.prepareGeneralTask(localDataSource.uniqueId)
    RunIntrospection.runAsyncIntrospection(project, localDataSource, task as IntrospectionTask).whenComplete(
        AsyncUtil.getPoolExecutor()
    ) {}
}
