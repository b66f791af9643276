// Host stand-in: non-blocking read action; computes on the executor, then finishes on the event thread. Nothing
// here writes or disposes concurrently, so it never restarts, expires or coalesces.
package com.intellij.openapi.application;

import java.util.concurrent.*;
import java.util.function.Consumer;
import javax.swing.SwingUtilities;

public final class NonBlockingReadAction<T> {
  private final Callable<? extends T> task;
  private Consumer<? super T> uiThreadAction = result -> { };

  NonBlockingReadAction(Callable<? extends T> task) { this.task = task; }
  public NonBlockingReadAction<T> expireWith(Object parentDisposable) { return this; }
  public NonBlockingReadAction<T> coalesceBy(Object... equality) { return this; }

  public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, Consumer<? super T> uiThreadAction) {
    this.uiThreadAction = uiThreadAction;
    return this;
  }

  public void submit(Executor executor) {
    executor.execute(() -> {
      try {
        // The task runs without a read lock here; the platform holds one while computing.
        T result = task.call();
        SwingUtilities.invokeLater(() -> uiThreadAction.accept(result));
      }
      catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }
}
