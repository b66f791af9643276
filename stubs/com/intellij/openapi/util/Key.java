// Host stand-in: user data keys.
package com.intellij.openapi.util;

public final class Key<T> {
  /**
   * The name is dropped here; the platform's Key keeps it for toString.
   */
  public static <T> Key<T> create(String name) { return new Key<>(); }
}
