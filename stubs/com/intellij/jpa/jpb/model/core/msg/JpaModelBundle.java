// JPA model core stand-in: message bundle.
package com.intellij.jpa.jpb.model.core.msg;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public final class JpaModelBundle {
  public static String message(String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle("messages.JpaModelBundle").getString(key), params);
  }
}
