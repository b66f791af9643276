// Host stand-in: progress tasks; a queued task runs at once, on the calling thread.
package com.intellij.openapi.progress;

import com.intellij.openapi.project.Project;

public abstract class Task {
  public abstract void run(ProgressIndicator indicator);
  public void queue() { run(new ProgressIndicator()); }

  public abstract static class Modal extends Task {
    public Modal(Project project, String title, boolean canBeCancelled) { }
  }
}
