// Host stand-in: async utilities.
package com.intellij.database.util;

import java.util.concurrent.*;

public final class AsyncUtil {
  public static Executor getPoolExecutor() { return ForkJoinPool.commonPool(); }
}
