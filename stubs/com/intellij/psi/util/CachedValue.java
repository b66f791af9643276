// Stand-in for the host's cached value: the last result, kept while its dependencies stay unchanged.
package com.intellij.psi.util;

public final class CachedValue<T> {
  final CachedValueProvider.Result<T> result;

  CachedValue(CachedValueProvider.Result<T> result) { this.result = result; }
}
