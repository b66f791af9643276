// Host stand-in: module.
package com.intellij.openapi.module;

public class Module {
}
