// JPA model core stand-in: dialog base.
package com.intellij.jpa.jpb.model.ui.dialog;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

public abstract class HDialogWrapper extends DialogWrapper {
  protected HDialogWrapper(Project project) { super(project); }
}
