// JPA model core stand-in: JPA framework.
package com.intellij.jpa.jpb.model.orm.jpa

import com.intellij.jpa.jpb.model.core.model.dbtype.DbType
import com.intellij.jpa.jpb.model.orm.model.OrmFramework

object JpaOrmFramework : OrmFramework {
    override fun getSupportedDbTypes(): Set<DbType> = DbType.RELATIONAL_DB_TYPES
}
