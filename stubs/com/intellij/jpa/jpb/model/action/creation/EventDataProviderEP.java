// JPA model core stand-in: extension point that gives the data store of an action's context.
package com.intellij.jpa.jpb.model.action.creation;

import com.intellij.jpa.jpb.model.core.model.*;
import com.intellij.jpa.jpb.model.orm.model.OrmFramework;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.extensions.ExtensionPointName;
import java.util.List;

public interface EventDataProviderEP {
  ExtensionPointName<EventDataProviderEP> EP_NAME = ExtensionPointName.create("com.intellij.jpa.jpb.model.eventDataProvider");

  AbstractRdbmsStore getRdbmsDataStore(AnActionEvent event);
  DataStore getDataStore(AnActionEvent event);
  List<OrmFramework> getOrmFrameworks(AnActionEvent event);
  boolean isGlobalActionPlace(AnActionEvent event);
}
