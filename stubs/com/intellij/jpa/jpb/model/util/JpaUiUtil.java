// JPA model core stand-in: UI utilities.
package com.intellij.jpa.jpb.model.util;

import javax.swing.*;

public final class JpaUiUtil {
  /** The check box shows the typed characters while it is selected, and hides them with the echo char again. */
  public static void addShowPasswordActionListener(JPasswordField field, JCheckBox showPassword, char echoChar) {
    showPassword.addActionListener(e -> field.setEchoChar(showPassword.isSelected() ? (char)0 : echoChar));
  }
}
