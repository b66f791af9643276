// JPA model core stand-in: extension point of ORM mapping providers.
package com.intellij.jpa.jpb.model.orm.ep;

import com.intellij.jpa.jpb.model.orm.model.*;
import com.intellij.openapi.extensions.ExtensionPointName;

public interface OrmMappingProvider {
  ExtensionPointName<OrmMappingProvider> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.ormMappingProvider");

  OrmFramework getFramework();
  String getSchemaName(OrmEntity entity);  // the schema that the entity's mapping sets, or null

  static OrmMappingProvider getForFramework(OrmFramework framework) {
    return EP_NAME.getExtensionList().stream().filter(p -> p.getFramework() == framework).findFirst().orElseThrow();
  }
}
