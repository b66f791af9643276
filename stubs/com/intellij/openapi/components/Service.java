// Host stand-in: service annotation.
package com.intellij.openapi.components;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
public @interface Service {
  Level[] value() default {};
  enum Level { PROJECT }
}
