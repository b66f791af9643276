// JPA model core stand-in: extension point of ORM unit providers.
package com.intellij.jpa.jpb.model.orm.ep;

import com.intellij.jpa.jpb.model.orm.model.*;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import java.util.List;

public interface OrmUnitsProvider {
  ExtensionPointName<OrmUnitsProvider> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.ormUnitsProvider");

  OrmFramework getFramework();
  boolean isFrameworkPresent(Project project);
  List<OrmUnit> getUnits(Project project);

  static List<OrmUnitsProvider> getAllForProject(Project project) {
    return EP_NAME.getExtensionList().stream().filter(p -> p.isFrameworkPresent(project)).toList();
  }
}
