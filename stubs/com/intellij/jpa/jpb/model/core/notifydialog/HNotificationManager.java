// JPA model core stand-in: notifications; they are kept, in the order shown.
package com.intellij.jpa.jpb.model.core.notifydialog;

import com.intellij.notification.*;
import com.intellij.openapi.project.Project;
import java.util.*;

public final class HNotificationManager {
  public final List<Notification> shown = new ArrayList<>();

  public static HNotificationManager getInstance(Project project) { return project.getService(HNotificationManager.class); }

  public void showNotification(String content, String title, NotificationType type, NotificationAction[] actions, NotificationGroup group) {
    shown.add(new Notification(content, type, actions, group));
  }

  public record Notification(String content, NotificationType type, NotificationAction[] actions, NotificationGroup group) { }
}
