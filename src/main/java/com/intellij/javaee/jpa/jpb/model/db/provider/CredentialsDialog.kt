/*
 * Builds a modal dialog that asks for the password of a given local data source. The constructor
 * sets the title from the data source name, fixes the size and calls init(), which builds the
 * center panel. That panel holds a warning label, the password field and a checkbox that JpaUiUtil
 * wires to toggle the field's masking. Callers read the entered text with getPassword.
 */
package com.intellij.javaee.jpa.jpb.model.db.provider

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.icons.AllIcons
import com.intellij.jpa.jpb.model.core.msg.JpaModelBundle
import com.intellij.jpa.jpb.model.ui.dialog.HDialogWrapper
import com.intellij.jpa.jpb.model.util.JpaUiUtil
import com.intellij.openapi.project.Project
import com.intellij.ui.components.JBCheckBox
import com.intellij.ui.components.JBLabel
import com.intellij.ui.components.JBPasswordField
import com.intellij.util.ui.components.BorderLayoutPanel

import java.awt.Dimension

import javax.swing.JComponent

class CredentialsDialog(project: Project, dataSource: LocalDataSource) : HDialogWrapper(project) {

    private val passwField = JBPasswordField()

    init {
        title = JpaModelBundle.message("connecting.to.dataSource", dataSource.name)
        isResizable = false
        // Runs after passwField is initialized, because init() builds the panel through
        // createCenterPanel, which adds that field.
        init()
    }

    override fun createCenterPanel(): JComponent {
        val centralPanel = BorderLayoutPanel()

        val descriptionLabel =  JBLabel(JpaModelBundle.message("Datastore.notification.provideCredentials"))
        descriptionLabel.icon = AllIcons.General.WarningDialog
        centralPanel.addToTop(descriptionLabel)

        val passwPanel= BorderLayoutPanel()
        val panel = BorderLayoutPanel(10, 4)
        panel.addToLeft(JBLabel(JpaModelBundle.message("ProjectPropertiesPage.dbPassword")))
        panel.addToCenter(passwField)
        passwPanel.addToCenter(panel)

        val showPasswordField = JBCheckBox(JpaModelBundle.message("ProjectPropertiesPage.dbPassword.showCheckBox"))

        passwPanel.addToBottom(showPasswordField)
        centralPanel.addToCenter(passwPanel)

        // Captures the field's current masking character and hands it to the show-password
        // listener.
        val passwFieldEchoChar = passwField.echoChar
        JpaUiUtil.addShowPasswordActionListener(passwField, showPasswordField, passwFieldEchoChar)

        // Sets a minimum width of 300 pixels. The zero height leaves the vertical size to the
        // layout.
        centralPanel.minimumSize = Dimension(300, 0)
        return centralPanel
    }

    override fun getPreferredFocusedComponent(): JComponent {
        return passwField
    }

    /**
     * Builds a new String from the field's char array on each call.
     */
    fun getPassword(): String {
        return String(passwField.password)
    }
}
