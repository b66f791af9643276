// Host stand-in: model tree node.
package com.intellij.database.model.basic;

public interface BasicNode {
}
