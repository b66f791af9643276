// Host stand-in: editor manager; the editor that the user has selected.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public final class FileEditorManager {
  private Editor selectedTextEditor;

  public static FileEditorManager getInstance(Project project) { return project.getService(FileEditorManager.class); }
  public Editor getSelectedTextEditor() { return selectedTextEditor; }
  public void setSelectedTextEditor(Editor editor) { selectedTextEditor = editor; }
}
