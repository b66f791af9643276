// Host stand-in: notification group.
package com.intellij.notification;

public record NotificationGroup(String id) {
}
