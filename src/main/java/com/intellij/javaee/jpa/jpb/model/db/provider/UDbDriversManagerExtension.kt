/*
 * Bridges the JPA model's driver-manager extension point to the IDE database plugin: it resolves
 * driver jar URLs for a driver class, offers to download missing drivers, and turns the project's
 * configured data sources into model data stores. The methods are independent of one another and
 * keep no state. Each call reads the database plugin's driver or data-source registries afresh.
 */
package com.intellij.javaee.jpa.jpb.model.db.provider

import com.intellij.database.dataSource.DataSourceStorage
import com.intellij.database.dataSource.DatabaseDriverClasspathManager
import com.intellij.database.dataSource.DatabaseDriverManager
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dataSource.artifacts.DatabaseArtifactContext
import com.intellij.database.dataSource.validation.DatabaseDriverValidator
import com.intellij.javaee.jpa.jpb.model.db.DataStoreUtils
import com.intellij.jpa.jpb.model.backend.ds.DbDriversManagerExtension
import com.intellij.jpa.jpb.model.core.model.DataStore
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.jpa.jpb.model.core.msg.JpaModelBundle
import com.intellij.jpa.jpb.model.orm.model.OrmFramework
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.progress.Task
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.text.StringUtil
import com.intellij.util.PathUtil
import java.net.URL
import java.nio.file.Path

class UDbDriversManagerExtension : DbDriversManagerExtension {
    /**
     * Collects every registered driver whose class name matches exactly and merges their
     * classpaths for this project. Several drivers can declare the same class, and an empty array
     * results when none match.
     */
    override fun getActualDriverURLs(driverClassName: String, project: Project): Array<URL> {
        val classpathElements = DatabaseDriverManager.getInstance().drivers
            .filter { it.driverClass == driverClassName }
            .flatMap { driver ->
                DatabaseDriverClasspathManager.getInstance(project).getClasspathElements(driver, DatabaseArtifactContext.defaultContext)
            }

        // A root shared by two drivers is kept once, at its first-seen position.
        val roots = classpathElements.flatMap { it.classesRootUrls }.distinct()

        // Different roots can yield the same presentable path, so the set drops repeats while
        // keeping first-seen order.
        return roots.mapNotNullTo(LinkedHashSet()) { entry ->
            val path = PathUtil.toPresentableUrl(entry)
            // Only jar roots are returned; directory and other roots map to null and are dropped
            // by mapNotNullTo.
            if (StringUtil.endsWithIgnoreCase(path, ".jar")) {
                // the presentable URL is used as a filesystem path
                Path.of(path).toUri().toURL()
            } else {
                null
            }
        }.toTypedArray()
    }

    override fun downloadDriversAndSaveState(project: Project, dbTypes: List<DbType>, successCallback: Runnable) {
        // For example, two types give "classes 'a.Driver', 'b.Driver'". A type without a driver
        // class is shown by its runtime class name instead.
        val driverClassMsg =
            (if (dbTypes.size == 1) "class " else "classes ") + dbTypes.joinToString(", ") { t: DbType ->
                val driverClass = t.driverClass ?: t.javaClass.name
                "'$driverClass'"
            }
        val res = Messages.showYesNoDialog(
            project, JpaModelBundle.message("driver.0.not.found", driverClassMsg),
            JpaModelBundle.message("driver.files.not.found"),
            JpaModelBundle.message("download.driver.files"),
            Messages.getCancelButton(),
            Messages.getWarningIcon()
        )
        // Any answer other than Yes, including closing the dialog, returns without starting
        // downloads or running the callback.
        if (res != Messages.YES) {
            return
        }
        // The third argument makes this modal task cancellable.
        object : Task.Modal(project, JpaModelBundle.message("downloading.driver.files"), true) {
            override fun run(indicator: ProgressIndicator) {
                // Drivers are fetched one type at a time, each through a local data source built
                // for that type, all sharing the one progress indicator.
                for (dbType in dbTypes) {
                    val localDataSource = DataStoreUtils.createLocalDataSource(dbType)
                    DatabaseDriverValidator.createDownloaderTask(
                        localDataSource,
                        null, project
                    ).run(indicator)
                }
                // The callback is posted to the UI thread only after the loop has finished.
                ApplicationManager.getApplication().invokeLater(successCallback)
            }
        }.queue()
    }

    /**
     * Every project data source is expanded into its data stores, passing the sub-store flag
     * through, and the lists are concatenated in storage order.
     */
    override fun getCustomDataStores(project: Project, includeSubStores: Boolean): List<DataStore> {
        return DataSourceStorage.getProjectStorage(project).dataSources
            .flatMap { dataSource: LocalDataSource -> DataStoreUtils.createDataStores(project, dataSource, includeSubStores) }
    }

    /**
     * Same traversal, but each data source is limited to the database types the chosen ORM
     * framework supports.
     */
    override fun getReverseEngineeringDataStores(project: Project, ormFramework: OrmFramework): List<DataStore> {
        return DataSourceStorage.getProjectStorage(project).dataSources
            .flatMap { dataSource: LocalDataSource -> DataStoreUtils.createReverseEngineeringDataStores(project, dataSource, ormFramework.getSupportedDbTypes()) }
    }
}
