// Host stand-in: modification tracker.
package com.intellij.openapi.util;

import java.util.concurrent.atomic.AtomicLong;

public class SimpleModificationTracker {
  private final AtomicLong count = new AtomicLong();

  public long getModificationCount() { return count.get(); }
  public void incModificationCount() { count.incrementAndGet(); }
}
