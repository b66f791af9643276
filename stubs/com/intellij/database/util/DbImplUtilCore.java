// Host stand-in: database utilities.
package com.intellij.database.util;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.model.*;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.psi.*;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.JBIterable;
import java.util.*;

public final class DbImplUtilCore {
  // Every element of the data source's model, each before its children.
  public static JBIterable<DasObject> traverseVisibleObjects(LocalDataSource dataSource) {
    List<DasObject> result = new ArrayList<>();
    addAll(dataSource.getModel().getDatabases(), result);
    return JBIterable.from(result);
  }

  private static void addAll(List<BasicElement> elements, List<DasObject> result) {
    for (BasicElement element : elements) {
      result.add(element);
      addAll(element.getChildren(), result);
    }
  }

  public static DbDataSource getDbDataSource(Project project, RawDataSource dataSource) {
    return DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId());
  }
}
