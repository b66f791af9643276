// Host stand-in: fluent iterable, over a list.
package com.intellij.util.containers;

import java.util.*;
import java.util.function.Predicate;

/**
 * Copies eagerly, unlike the lazy library class.
 */
public final class JBIterable<E> implements Iterable<E> {
  private final List<E> items;

  private JBIterable(List<E> items) { this.items = items; }
  public static <E> JBIterable<E> from(Collection<? extends E> items) { return new JBIterable<>(List.copyOf(items)); }
  /**
   * Null throws here; the library gives empty.
   */
  public static <E> JBIterable<E> of(E element) { return new JBIterable<>(List.of(element)); }
  public static <E> JBIterable<E> empty() { return new JBIterable<>(List.of()); }
  public JBIterable<E> filter(Predicate<? super E> condition) { return from(items.stream().filter(condition).toList()); }
  public <T> JBIterable<T> filter(Class<T> type) { return from(items.stream().filter(type::isInstance).map(type::cast).toList()); }
  public int size() { return items.size(); }
  public E first() { return items.isEmpty() ? null : items.get(0); }
  @Override public Iterator<E> iterator() { return items.iterator(); }
}
