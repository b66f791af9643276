// Host stand-in: notification groups.
package com.intellij.notification;

import com.intellij.openapi.application.ApplicationManager;

public final class NotificationGroupManager {
  public static NotificationGroupManager getInstance() { return ApplicationManager.getApplication().getService(NotificationGroupManager.class); }
  public NotificationGroup getNotificationGroup(String id) { return new NotificationGroup(id); }
}
