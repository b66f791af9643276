// JPA model core stand-in: database types; JDBC driver class and URL parameter separators.
package com.intellij.jpa.jpb.model.core.model.dbtype;

import java.util.*;

public enum DbType {
  MSSQL("com.microsoft.sqlserver.jdbc.SQLServerDriver", ";", ";"),
  MSSQL_JTDS("net.sourceforge.jtds.jdbc.Driver", ";", ";"),
  MYSQL("com.mysql.cj.jdbc.Driver", "?", "&"),
  MYSQL_51("com.mysql.jdbc.Driver", "?", "&"),
  MARIA("org.mariadb.jdbc.Driver", "?", "&"),
  HSQL("org.hsqldb.jdbc.JDBCDriver", ";", ";"),
  HSQL_INMEMORY("org.hsqldb.jdbc.JDBCDriver", ";", ";"),
  HSQL_FILE("org.hsqldb.jdbc.JDBCDriver", ";", ";"),
  H2("org.h2.Driver", ";", ";"),
  POSTGRES("org.postgresql.Driver", "?", "&"),
  ORACLE("oracle.jdbc.OracleDriver", null, null),
  ORACLE_SID("oracle.jdbc.OracleDriver", null, null),
  DB2("com.ibm.db2.jcc.DB2Driver", ":", ";"),
  MONGO(null, "?", "&"),
  COMMON_RELATIONAL(null, null, null);

  public static final Set<DbType> RELATIONAL_DB_TYPES = EnumSet.range(MSSQL, DB2);
  public static final Set<DbType> RELATIONAL_DB_TYPES_PLUS_COMMON = EnumSet.range(MSSQL, COMMON_RELATIONAL);
  static { RELATIONAL_DB_TYPES_PLUS_COMMON.remove(MONGO); }

  public final String driverClass;
  // What starts the URL's parameters, and what parts them; null where the URL takes none.
  public final String startSeparator, separator;

  DbType(String driverClass, String startSeparator, String separator) {
    this.driverClass = driverClass;
    this.startSeparator = startSeparator;
    this.separator = separator;
  }

  public static DbType getMainType(DbType type) {
    return switch (type) {
      case MSSQL_JTDS -> MSSQL;
      case MYSQL_51 -> MYSQL;
      case HSQL_INMEMORY, HSQL_FILE -> HSQL;
      case ORACLE_SID -> ORACLE;
      default -> type;
    };
  }
}
