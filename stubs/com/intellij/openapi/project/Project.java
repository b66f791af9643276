// Host stand-in: project; its services, user data and the listeners that plug-in descriptors register.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.*;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class Project extends ComponentManager implements UserDataHolder {
  private final Map<Key<?>, Object> userData = new ConcurrentHashMap<>();
  private final Map<Class<?>, List<?>> listeners = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  @Override public <T> T getUserData(Key<T> key) { return (T)userData.get(key); }
  @Override public <T> void putUserData(Key<T> key, T value) { userData.put(key, value); }

  // The project listeners registered for the topic, one instance each for this project.
  @SuppressWarnings("unchecked")
  public <L> List<L> getListeners(Class<L> topic) {
    return (List<L>)listeners.computeIfAbsent(topic, t -> ExtensionPointName.descriptorElements("projectListeners").stream()
      .filter(listener -> topic.getName().equals(listener.getAttribute("topic")))
      .map(listener -> instantiate(listener.getAttribute("class"), this)).toList());
  }
}
