// Host stand-in: border layout panel.
package com.intellij.util.ui.components;

import java.awt.BorderLayout;
import javax.swing.*;

public class BorderLayoutPanel extends JPanel {
  public BorderLayoutPanel() { this(0, 0); }
  public BorderLayoutPanel(int hgap, int vgap) { super(new BorderLayout(hgap, vgap)); }
  /**
   * These return void; the library's return the panel for chaining.
   */
  public void addToTop(JComponent component) { add(component, BorderLayout.NORTH); }
  public void addToLeft(JComponent component) { add(component, BorderLayout.WEST); }
  public void addToCenter(JComponent component) { add(component, BorderLayout.CENTER); }
  public void addToBottom(JComponent component) { add(component, BorderLayout.SOUTH); }
}
