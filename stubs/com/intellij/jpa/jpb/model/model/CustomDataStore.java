// JPA model core stand-in: user-defined data store.
package com.intellij.jpa.jpb.model.model;

import com.intellij.jpa.jpb.model.core.model.AbstractRdbmsStore;
import com.intellij.openapi.project.Project;
import javax.swing.Icon;

public class CustomDataStore extends AbstractRdbmsStore {
  private boolean imported;
  private String customSchemaName;
  private String ideaDbName;

  public CustomDataStore(String id, String name) { super(id, name); }
  public boolean isImported() { return imported; }
  public void setImported(boolean imported) { this.imported = imported; }
  public String getCustomSchemaName() { return customSchemaName; }
  public void setCustomSchemaName(String customSchemaName) { this.customSchemaName = customSchemaName; }
  public String getIdeaDbName() { return ideaDbName; }
  public void setIdeaDbName(String ideaDbName) { this.ideaDbName = ideaDbName; }
  public boolean isValid(Project project) { return true; }
  public String getLocationString() { return ""; }
  public String getParentId() { return null; }
  public Icon getIcon(Project project) { return null; }
}
