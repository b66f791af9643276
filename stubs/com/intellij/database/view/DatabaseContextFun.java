// Host stand-in: database view selection; the nodes under SELECTED_ITEMS of the data context.
package com.intellij.database.view;

import com.intellij.database.DbModelRegistry;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.psi.DbElement;
import com.intellij.openapi.actionSystem.*;
import com.intellij.util.containers.JBIterable;
import java.util.List;

public final class DatabaseContextFun {
  public static List<Object> getSelectedNodes(DataContext dataContext) {
    Object[] items = CommonDataKeys.SELECTED_ITEMS.getData(dataContext);
    return items == null ? List.of() : List.of(items);
  }

  // The selected PSI elements, with model elements wrapped.
  public static JBIterable<DbElement> getSelectedDbElements(DataContext dataContext) {
    DbModelRegistry registry = CommonDataKeys.PROJECT.getData(dataContext).getService(DbModelRegistry.class);
    return JBIterable.from(getSelectedNodes(dataContext).stream().filter(node -> node instanceof DbElement || node instanceof BasicElement)
      .map(node -> node instanceof BasicElement e ? DatabaseViewTreeFun.getDbWrapperFor(e, registry) : (DbElement)node).toList());
  }
}
