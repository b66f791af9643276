// Stand-in for the host's async utilities.
package com.intellij.database.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public final class AsyncUtil {
  public static Executor getPoolExecutor() { return ForkJoinPool.commonPool(); }
}
