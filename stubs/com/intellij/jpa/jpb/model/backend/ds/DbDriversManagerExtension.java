// JPA model core stand-in: extension point for drivers and project data stores.
package com.intellij.jpa.jpb.model.backend.ds;

import com.intellij.jpa.jpb.model.core.model.DataStore;
import com.intellij.jpa.jpb.model.core.model.dbtype.DbType;
import com.intellij.jpa.jpb.model.orm.model.OrmFramework;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;
import java.net.URL;
import java.util.List;

public interface DbDriversManagerExtension {
  ExtensionPointName<DbDriversManagerExtension> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.dbDriversManagerExtension");

  URL[] getActualDriverURLs(String driverClassName, Project project);
  void downloadDriversAndSaveState(Project project, List<DbType> dbTypes, Runnable successCallback);
  List<DataStore> getCustomDataStores(Project project, boolean includeSubStores);
  List<DataStore> getReverseEngineeringDataStores(Project project, OrmFramework ormFramework);
}
