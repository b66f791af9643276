// Stand-in for the host's text editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.vfs.VirtualFile;

public record Editor(VirtualFile virtualFile) {
  public VirtualFile getVirtualFile() { return virtualFile; }
}
