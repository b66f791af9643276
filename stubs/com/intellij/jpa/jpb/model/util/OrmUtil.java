// JPA model core stand-in: ORM utilities.
package com.intellij.jpa.jpb.model.util;

import com.intellij.jpa.jpb.model.model.CustomDataStore;
import com.intellij.jpa.jpb.model.orm.model.OrmFramework;

public final class OrmUtil {
  public static boolean isOrmFrameworkCompatibleWithDataStore(OrmFramework framework, CustomDataStore dataStore) {
    return framework.getSupportedDbTypes().contains(dataStore.getDbProperties().getType());
  }
}
