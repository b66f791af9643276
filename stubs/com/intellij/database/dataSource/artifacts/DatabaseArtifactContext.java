// Host stand-in: driver artifact context.
package com.intellij.database.dataSource.artifacts;

public final class DatabaseArtifactContext {
  public static final DatabaseArtifactContext defaultContext = new DatabaseArtifactContext();
}
