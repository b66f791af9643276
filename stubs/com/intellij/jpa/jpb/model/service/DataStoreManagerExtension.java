// JPA model core stand-in: extension point that manages data stores.
package com.intellij.jpa.jpb.model.service;

import com.intellij.jpa.jpb.model.core.model.*;
import com.intellij.jpa.jpb.model.core.model.dbprop.DbProperties;
import com.intellij.jpa.jpb.model.model.CustomDataStore;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.project.Project;

public interface DataStoreManagerExtension {
  ExtensionPointName<DataStoreManagerExtension> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.dataStoreManagerExtension");

  DataStore createDataStore(Project project);
  DataStore createDataStore(Project project, CustomDataStore templateDataStore);
  void editDataStore(Project project, CustomDataStore dataStore);
  void deleteDataStore(Project project, CustomDataStore dataStore);
  void applyInitialCredentials(Project project, DbProperties[] dbProperties);
  void updateDbConnection(Project project, String oldUrl, AbstractRdbmsStore newDataStore);
  boolean isExistDbConnection(Project project, String url);
}
