// Stand-in for the host's label.
package com.intellij.ui.components;

public class JBLabel extends javax.swing.JLabel {
  public JBLabel(String text) { super(text); }
}
