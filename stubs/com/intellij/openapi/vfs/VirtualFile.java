// Host stand-in: virtual file; a name under a parent directory.
package com.intellij.openapi.vfs;

public record VirtualFile(VirtualFile parent, String name) { }
