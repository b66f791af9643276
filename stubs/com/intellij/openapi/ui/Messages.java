// Host stand-in: message boxes, shown with Swing's option pane.
package com.intellij.openapi.ui;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.project.Project;
import javax.swing.*;

public final class Messages {
  public static final int YES = JOptionPane.YES_OPTION;

  /**
   * Fixed English text here; the platform returns its localized Cancel label.
   */
  public static String getCancelButton() { return "Cancel"; }
  public static Icon getWarningIcon() { return AllIcons.General.WarningDialog; }

  public static int showYesNoDialog(Project project, String message, String title, String yesText, String noText, Icon icon) {
    if (TestDialogManager.answer != null) return (Integer)TestDialogManager.answer.apply(message);
    return JOptionPane.showOptionDialog(null, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE, icon,
                                        new Object[]{yesText, noText}, yesText);
  }

  // The typed password, or null when cancelled.
  public static String showPasswordDialog(Project project, String message, String title, Icon icon) {
    if (TestDialogManager.answer != null) return (String)TestDialogManager.answer.apply(message);
    return (String)JOptionPane.showInputDialog(null, message, title, JOptionPane.PLAIN_MESSAGE, icon, null, null);
  }
}
