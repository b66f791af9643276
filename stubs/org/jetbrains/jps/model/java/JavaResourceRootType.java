// Host stand-in: resource root types.
package org.jetbrains.jps.model.java;

public enum JavaResourceRootType {
  RESOURCE, TEST_RESOURCE
}
