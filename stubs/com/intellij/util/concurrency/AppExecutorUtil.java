// Host stand-in: application executors.
package com.intellij.util.concurrency;

import java.util.concurrent.*;

/**
 * One daemon thread runs tasks, unlike the platform's pool.
 */
public final class AppExecutorUtil {
  private static final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor(runnable -> {
    Thread thread = new Thread(runnable, "AppScheduledExecutor");
    thread.setDaemon(true);
    return thread;
  });

  public static ScheduledExecutorService getAppScheduledExecutorService() { return scheduled; }
}
