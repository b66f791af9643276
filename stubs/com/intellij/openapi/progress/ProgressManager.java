// Host stand-in: progress manager; nothing here is ever cancelled.
package com.intellij.openapi.progress;

public final class ProgressManager {
  /**
   * Never throws here, unlike the platform, which throws ProcessCanceledException once the
   * indicator is cancelled.
   */
  public static void checkCanceled() { }
}
