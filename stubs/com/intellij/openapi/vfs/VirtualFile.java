// Stand-in for the host's virtual file: a name under a parent directory.
package com.intellij.openapi.vfs;

public record VirtualFile(VirtualFile parent, String name) {
  public VirtualFile getParent() { return parent; }
  public String getName() { return name; }
}
