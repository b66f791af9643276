// Host stand-in: promise, settled when it is made.
package org.jetbrains.concurrency;

import java.util.function.Consumer;

public record Promise<T>(boolean succeeded, T value) {
  /**
   * Runs the handler at once; real promises may call it later.
   */
  public Promise<T> onSuccess(Consumer<? super T> handler) {
    if (succeeded) handler.accept(value);
    return this;
  }
}
