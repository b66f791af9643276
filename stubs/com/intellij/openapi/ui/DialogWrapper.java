// Host stand-in: dialog; a real modal Swing dialog, built only when it is shown.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;
import java.awt.BorderLayout;
import javax.swing.*;

public abstract class DialogWrapper {
  private String title;
  private boolean resizable = true;
  private JComponent centerPanel;

  protected DialogWrapper(Project project) { }
  protected void init() { centerPanel = createCenterPanel(); }
  protected abstract JComponent createCenterPanel();
  public JComponent getPreferredFocusedComponent() { return null; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public boolean isResizable() { return resizable; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }

  // True when the user pressed OK.
  public boolean showAndGet() {
    if (TestDialogManager.answer != null) return (Boolean)TestDialogManager.answer.apply(this);
    JDialog dialog = new JDialog(null, title, JDialog.DEFAULT_MODALITY_TYPE);
    boolean[] ok = {false};
    // Fixed OK and Cancel buttons; the platform builds them from the dialog's actions, which
    // subclasses may override.
    JButton okButton = new JButton("OK"), cancelButton = new JButton("Cancel");
    okButton.addActionListener(e -> { ok[0] = true; dialog.dispose(); });
    cancelButton.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel();
    buttons.add(okButton);
    buttons.add(cancelButton);
    dialog.add(centerPanel, BorderLayout.CENTER);
    dialog.add(buttons, BorderLayout.SOUTH);
    dialog.setResizable(resizable);
    dialog.pack();
    dialog.setVisible(true);
    return ok[0];
  }
}
