// Host stand-in: notification types.
package com.intellij.notification;

public enum NotificationType {
  INFORMATION
}
