// Stand-in for the host's model tree node.
package com.intellij.database.model.basic;

public interface BasicNode {
}
