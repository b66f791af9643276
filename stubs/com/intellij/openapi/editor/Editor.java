// Host stand-in: text editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.vfs.VirtualFile;

public record Editor(VirtualFile virtualFile) { }
