// Host stand-in: label.
package com.intellij.ui.components;

public class JBLabel extends javax.swing.JLabel {
  public JBLabel(String text) { super(text); }
}
