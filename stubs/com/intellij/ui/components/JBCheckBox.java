// Host stand-in: check box.
package com.intellij.ui.components;

public class JBCheckBox extends javax.swing.JCheckBox {
  public JBCheckBox(String text) { super(text); }
}
