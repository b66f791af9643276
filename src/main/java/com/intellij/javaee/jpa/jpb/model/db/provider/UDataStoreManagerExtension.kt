/*
 * Connects the JPA model's data-store operations to the IDE's database data sources. Creating a
 * store opens the data source manager dialog, compares the project's data source storage before
 * and after, and turns whatever the user added into a DataStore. Editing and deleting find the IDE
 * data source that isSame as a CustomDataStore; a delete first selects that node in the Database
 * view and then runs the delete provider on a later UI event. Credential and connection updates
 * find data sources by url (and user) and then either ask for a password or rewrite the connection
 * and show a notification.
 */
package com.intellij.javaee.jpa.jpb.model.db.provider

import com.intellij.database.actions.DbDeleteProvider
import com.intellij.database.dataSource.AbstractDataSource
import com.intellij.database.dataSource.DataSourceStorage
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dataSource.LocalDataSourceManager
import com.intellij.database.psi.DbDataSourceImpl
import com.intellij.database.psi.DbPsiFacade
import com.intellij.database.psi.DbPsiFacadeImpl
import com.intellij.database.view.DatabaseNodeWrappingService
import com.intellij.database.view.DatabaseView
import com.intellij.database.view.ui.DataSourceManagerDialog
import com.intellij.ide.DataManager
import com.intellij.javaee.jpa.jpb.model.db.DataStoreUtils
import com.intellij.javaee.jpa.jpb.model.db.isSame
import com.intellij.jpa.jpb.model.core.model.AbstractRdbmsStore
import com.intellij.jpa.jpb.model.core.model.DataStore
import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties
import com.intellij.jpa.jpb.model.core.msg.JpaModelBundle
import com.intellij.jpa.jpb.model.core.notifydialog.HNotificationManager
import com.intellij.jpa.jpb.model.model.CustomDataStore
import com.intellij.jpa.jpb.model.service.DataStoreManagerExtension
import com.intellij.notification.NotificationAction
import com.intellij.notification.NotificationGroupManager
import com.intellij.notification.NotificationType
import com.intellij.openapi.actionSystem.impl.SimpleDataContext
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

class UDataStoreManagerExtension : DataStoreManagerExtension {
    override fun createDataStore(project: Project): DataStore? {
        return createDataStoreWithResult(project) {
            showDataSourceDialog(project, null)
        }
    }

    /**
     * Builds a local data source filled in from the template's name, url and user and wraps it as
     * a PSI element. This element becomes the dialog's selection, so the user starts from those
     * values. The returned store still depends only on what storage holds after the dialog closes.
     */
    override fun createDataStore(project: Project, templateDataStore: CustomDataStore): DataStore? {
        val dbProperties = templateDataStore.dbProperties
        val ideaDs = DataStoreUtils.createLocalDataSource(dbProperties.type)
        ideaDs.name = templateDataStore.name
        ideaDs.url = dbProperties.url
        ideaDs.username = dbProperties.user
        ideaDs.passwordStorage
        val manager = DbPsiFacade.getInstance(project) as DbPsiFacadeImpl
        val dataSourceManager = LocalDataSourceManager.getInstance(project)
        val newElement = manager.createDataSourceWrapperElement(ideaDs, dataSourceManager)
        return createDataStoreWithResult(project) {
            showDataSourceDialog(project, newElement)
        }
    }

    /**
     * New sources are the ones whose uniqueId is missing from the snapshot taken before
     * createAction. Example: storage goes from {A, B} to {A, B, C}, so only C is converted. If the
     * dialog is cancelled, the list is empty and null is returned. If several sources were added,
     * the first DataStore produced across all of them is returned.
     */
    private fun createDataStoreWithResult(project: Project, createAction: () -> Unit ): DataStore? {
        val oldDataSources = DataSourceStorage.getProjectStorage(project).dataSources
        createAction()
        val currDataSources = DataSourceStorage.getProjectStorage(project).dataSources
        // Data sources that were added by createAction
        val newDataSources = currDataSources.filter { currDs -> oldDataSources.all { oldDs -> oldDs.uniqueId != currDs.uniqueId } }
        return newDataSources.flatMap { DataStoreUtils.createDataStores(project, it, false) }.firstOrNull()
    }

    /**
     * If no stored data source isSame as the given store, the dialog opens with no selection.
     */
    override fun editDataStore(project: Project, dataStore: CustomDataStore) {
        val dataSources = DataSourceStorage.getProjectStorage(project).dataSources
        val ideaDs = dataSources.firstOrNull { it.isSame(dataStore) }
        showDataSourceDialog(project, ideaDs)
    }

    private fun showDataSourceDialog(project: Project, selection: Any?) {
        DataSourceManagerDialog.showDialog(DbPsiFacade.getInstance(project), selection, null)
    }

    override fun deleteDataStore(project: Project, dataStore: CustomDataStore) {
        // The data context comes from the Database view's panel when one exists, otherwise from
        // the project. If no delete provider is found for the element, nothing is deleted.
        deleteDataStore(project, dataStore) { foundDbElement, databaseView ->
            val dataContext = databaseView.panelIfAny
                ?.let { panel -> DataManager.getInstance().getDataContext(panel) }
                ?: SimpleDataContext.getProjectContext(project)

            DbDeleteProvider.getDeleteProvider(listOf(foundDbElement))?.deleteElement(dataContext)
        }
    }

    override fun applyInitialCredentials(project: Project, dbProperties: Array<DbProperties?>) {
        // The data sources are read again on each pass. A source is matched by exact url and
        // username. It is skipped when its password is persisted or a non-blank password can
        // already be read for it. Otherwise the user is prompted, and the password is written into
        // the DbProperties only if the dialog is confirmed.
        for (dbProperty in dbProperties.filterNotNull()) {
            val dataSources = DataSourceStorage.getProjectStorage(project).dataSources
            val ideaDataSource = dataSources.find { it.url == dbProperty.url && it.username == dbProperty.user } ?: continue
            if (ideaDataSource.passwordStorage == LocalDataSource.Storage.PERSIST) {
                continue
            }
            val password = DataStoreUtils.getDataSourcePassword(project, ideaDataSource)?.toString()

            if (!password.isNullOrBlank()) {
                continue
            }

            val dialog = CredentialsDialog(project, ideaDataSource)
            if (dialog.showAndGet()) {
                dbProperty.password = dialog.getPassword()
            }
        }
    }

    /**
     * Only the first data source whose url equals oldUrl is changed. If none matches, the method
     * returns with no notification. Its username and url are overwritten from the new store and
     * handed to storage's updateDataSource.
     */
    override fun updateDbConnection(project: Project, oldUrl: String, newDataStore: AbstractRdbmsStore) {
        val dataSources = DataSourceStorage.getProjectStorage(project).dataSources
        val ideaDs = dataSources.find { it.url == oldUrl } ?: return
        val dbProperties =  newDataStore.dbProperties
        ideaDs.username = dbProperties.user
        ideaDs.url = dbProperties.url
        DataSourceStorage.getProjectStorage(project).updateDataSource(ideaDs)
        // This action expires after it is used once, and it reopens the manager dialog on the
        // updated data source.
        val openDbConnectionAction = NotificationAction.createSimpleExpiring(
            JpaModelBundle.message("open.db.connection")
        ) {
            showDataSourceDialog(project, ideaDs)
        }
        HNotificationManager.getInstance(project).showNotification(
            JpaModelBundle.message("db.connection.updated", ideaDs.name),
            null,
            NotificationType.INFORMATION,
            arrayOf(
                openDbConnectionAction
            ),
            NotificationGroupManager.getInstance().getNotificationGroup("com.intellij.liquibase.common.notifications")
        )
    }

    override fun isExistDbConnection(project: Project, url: String): Boolean {
        // Uses exact string equality, so URLs that differ only in formatting do not count as the
        // same connection.
        return DataSourceStorage.getProjectStorage(project).dataSources.any { it.url == url }
    }

    private fun deleteDataStore(
        project: Project, dataStore: CustomDataStore,
        deleteAction: (DbDataSourceImpl, DatabaseView) -> Unit,
    ) {

        val dataSources = DbPsiFacade.getInstance(project).dataSources
        // Only DbDataSourceImpl elements whose delegate is an AbstractDataSource are compared. If
        // none matches, the method returns silently.
        val foundDbElement = dataSources
            .filterIsInstance(DbDataSourceImpl::class.java)
            .firstOrNull { (it.delegate as? AbstractDataSource)?.isSame(dataStore) == true } ?: return
        val databaseView = DatabaseView.getDatabaseView(project)
        val unwrapService = project.getService(DatabaseNodeWrappingService::class.java)
        val node = unwrapService.unwrap(foundDbElement)
        // The delete waits for the Database view to finish selecting the node, then runs on the UI
        // thread through invokeLater. If the selection promise never succeeds, deleteAction never
        // runs.
        databaseView.selectNode(node).onSuccess {
            ApplicationManager.getApplication().invokeLater {
                deleteAction(foundDbElement, databaseView)
            }
        }

    }
}
