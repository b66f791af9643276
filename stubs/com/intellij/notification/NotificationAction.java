// Host stand-in: notification action.
package com.intellij.notification;

public record NotificationAction(String text, Runnable action) {
  /**
   * Unlike the platform's, this action runs its code but never expires the notification.
   */
  public static NotificationAction createSimpleExpiring(String text, Runnable action) { return new NotificationAction(text, action); }
}
