// Host stand-in: file index; the project's source roots and their types.
package com.intellij.openapi.roots;

import com.intellij.openapi.vfs.VirtualFile;
import java.util.*;

public final class ProjectFileIndex {
  public final Map<VirtualFile, Object> sourceRoots = new HashMap<>();

  public boolean isUnderSourceRootOfType(VirtualFile file, Set<?> rootTypes) {
    for (VirtualFile f = file; f != null; f = f.parent()) {
      if (rootTypes.contains(sourceRoots.get(f))) return true;
    }
    return false;
  }
}
