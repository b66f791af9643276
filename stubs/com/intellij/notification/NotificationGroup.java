// Stand-in for the host's notification group.
package com.intellij.notification;

public record NotificationGroup(String id) {
}
