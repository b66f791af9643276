// Host stand-in: password field.
package com.intellij.ui.components;

public class JBPasswordField extends javax.swing.JPasswordField {
}
