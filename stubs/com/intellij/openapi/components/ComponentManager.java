// Host stand-in: component container; one instance of each service class, made on first request.
package com.intellij.openapi.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentManager {
  private final Map<Class<?>, Object> services = new HashMap<>();

  public synchronized <T> T getService(Class<T> serviceClass) {
    // Any class is made here; the platform returns null for an unregistered, unannotated class.
    if (!services.containsKey(serviceClass)) services.put(serviceClass, instantiate(serviceClass.getName(), this));
    return serviceClass.cast(services.get(serviceClass));
  }
  public synchronized <T> T getServiceIfCreated(Class<T> serviceClass) { return serviceClass.cast(services.get(serviceClass)); }

  // Calls the constructor that takes the owner, else the one without parameters.
  public static Object instantiate(String className, Object owner) {
    try {
      Class<?> c = Class.forName(className, true, ComponentManager.class.getClassLoader());
      for (var constructor : c.getDeclaredConstructors()) {
        if (constructor.getParameterCount() == 1 && constructor.getParameterTypes()[0].isInstance(owner)) return constructor.newInstance(owner);
      }
      var constructor = c.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + className, e);
    }
  }
}
