// Stand-in for the host's module.
package com.intellij.openapi.module;

public class Module {
}
