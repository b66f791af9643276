// Host stand-in: cached values; a value is computed again once a dependency's modification count changes.
package com.intellij.psi.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.*;

public final class CachedValuesManager {
  public static CachedValuesManager getManager(Project project) { return project.getService(CachedValuesManager.class); }

  public synchronized <T> T getCachedValue(UserDataHolder holder, Key<CachedValue<T>> key, CachedValueProvider<T> provider,
                                           boolean trackValue) {
    CachedValue<T> cached = holder.getUserData(key);
    if (cached == null || !cached.result().isUpToDate()) holder.putUserData(key, cached = new CachedValue<>(provider.compute()));
    return cached.result().value;
  }
}
