// Host stand-in: cached value; the last result, kept while its dependencies stay unchanged.
package com.intellij.psi.util;

public record CachedValue<T>(CachedValueProvider.Result<T> result) { }
