// Host stand-in: driver classpath; a driver's roots as one classpath element.
package com.intellij.database.dataSource;

import com.intellij.database.dataSource.artifacts.DatabaseArtifactContext;
import com.intellij.openapi.project.Project;
import java.util.List;

public final class DatabaseDriverClasspathManager {
  public static DatabaseDriverClasspathManager getInstance(Project project) { return project.getService(DatabaseDriverClasspathManager.class); }

  public List<Element> getClasspathElements(DatabaseDriver driver, DatabaseArtifactContext context) {
    return List.of(new Element(driver.classesRootUrls));
  }

  public record Element(List<String> classesRootUrls) {
  }
}
