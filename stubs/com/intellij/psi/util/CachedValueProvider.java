// Host stand-in: cached value provider and its result.
package com.intellij.psi.util;

import com.intellij.openapi.util.SimpleModificationTracker;
import java.util.Arrays;

public interface CachedValueProvider<T> {
  Result<T> compute();

  final class Result<T> {
    final T value;
    private final SimpleModificationTracker[] dependencies;
    private final long[] counts;

    private Result(T value, SimpleModificationTracker[] dependencies) {
      this.value = value;
      this.dependencies = dependencies;
      counts = counts();
    }
    public static <T> Result<T> create(T value, SimpleModificationTracker... dependencies) { return new Result<>(value, dependencies); }

    private long[] counts() { return Arrays.stream(dependencies).mapToLong(SimpleModificationTracker::getModificationCount).toArray(); }
    boolean isUpToDate() { return Arrays.equals(counts, counts()); }
  }
}
