// Host stand-in: resolve state.
package com.intellij.psi;

public final class ResolveState {
  private static final ResolveState INITIAL = new ResolveState();

  public static ResolveState initial() { return INITIAL; }
}
