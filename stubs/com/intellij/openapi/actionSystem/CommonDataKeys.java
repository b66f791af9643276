// Host stand-in: common data keys; SELECTED_ITEMS holds what is selected in a tree.
package com.intellij.openapi.actionSystem;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class CommonDataKeys {
  public static final DataKey<Project> PROJECT = new DataKey<>("project");
  public static final DataKey<VirtualFile> VIRTUAL_FILE = new DataKey<>("virtualFile");
  public static final DataKey<Object[]> SELECTED_ITEMS = new DataKey<>("selectedItems");
}
