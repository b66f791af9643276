// Stand-in for the host's component container: one instance of each service class, made on first request.
package com.intellij.openapi.components;

import java.util.HashMap;
import java.util.Map;

public class ComponentManager {
  private final Map<Class<?>, Object> services = new HashMap<>();

  public synchronized <T> T getService(Class<T> serviceClass) {
    if (!services.containsKey(serviceClass)) services.put(serviceClass, instantiate(serviceClass, this));
    return serviceClass.cast(services.get(serviceClass));
  }
  public synchronized <T> T getServiceIfCreated(Class<T> serviceClass) { return serviceClass.cast(services.get(serviceClass)); }

  // Calls the constructor that takes the owner, else the one without parameters.
  public static Object instantiate(Class<?> c, Object owner) {
    try {
      for (var constructor : c.getDeclaredConstructors()) {
        var types = constructor.getParameterTypes();
        if (types.length == 1 && types[0].isInstance(owner)) return constructor.newInstance(owner);
      }
      var constructor = c.getDeclaredConstructor();
      constructor.setAccessible(true);
      return constructor.newInstance();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot create " + c.getName(), e);
    }
  }
}
