// JPA model core stand-in: extension point of ORM entity searchers.
package com.intellij.jpa.jpb.model.orm.ep;

import com.intellij.jpa.jpb.model.orm.model.*;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.Project;
import java.util.List;

public interface OrmSearcher {
  ExtensionPointName<OrmSearcher> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.ormSearcher");

  OrmFramework getFramework();
  OrmEntity findEntityByTableName(Project project, Module module, String tableName);

  static List<OrmSearcher> getAllForProject(Project project) { return EP_NAME.getExtensionList(); }
}
