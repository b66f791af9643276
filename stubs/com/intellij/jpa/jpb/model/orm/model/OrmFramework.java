// JPA model core stand-in: ORM framework.
package com.intellij.jpa.jpb.model.orm.model;

import com.intellij.jpa.jpb.model.core.model.dbtype.DbType;
import java.util.Set;

public interface OrmFramework {
  Set<DbType> getSupportedDbTypes();
}
