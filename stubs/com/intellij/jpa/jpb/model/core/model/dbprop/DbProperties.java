// JPA model core stand-in: connection properties; a JDBC URL of a type, with its user and password.
package com.intellij.jpa.jpb.model.core.model.dbprop;

import com.intellij.jpa.jpb.model.core.model.dbtype.DbType;
import java.util.Arrays;
import java.util.function.Supplier;
import java.util.regex.Pattern;

public class DbProperties {
  private String url;
  private final DbType type;
  private String user;
  public String password;
  public Supplier<String> passwordProvider;  // asked for the password only when it is needed

  private DbProperties(String url, DbType type) {
    this.url = url;
    this.type = type;
  }
  public static DbProperties create(String url, DbType type) { return new DbProperties(url, type); }

  // Without a URL; null when no type has that driver class.
  public static DbProperties createFromDriverClass(String driverClass) {
    return Arrays.stream(DbType.values()).filter(t -> driverClass.equals(t.driverClass)).findFirst()
      .map(t -> new DbProperties(null, t)).orElse(null);
  }
  public String getUrl() { return url; }
  public DbType getType() { return type; }
  public String getUser() { return user; }
  public DbProperties setUser(String user) { this.user = user; return this; }
  public DbProperties setPasswordProvider(Supplier<String> provider) { passwordProvider = provider; return this; }

  // The last path segment of the URL, before its parameters.
  public String getDatabaseName() {
    if (url == null) return null;
    int start = paramsStart();
    return url.substring(url.lastIndexOf('/') + 1, start < 0 ? url.length() : start);
  }

  public String getCurrentSchema() {
    int start = paramsStart();
    if (start < 0) return null;
    for (String param : url.substring(start + 1).split(Pattern.quote(type.separator))) {
      if (param.startsWith("currentSchema=")) return param.substring("currentSchema=".length());
    }
    return null;
  }

  private int paramsStart() {
    return url == null || type.startSeparator == null ? -1 : url.indexOf(type.startSeparator, url.lastIndexOf('/') + 1);
  }

  // Added with the type's separators; a URL that takes no parameters stays as it is.
  public void addParameter(String name, String value) {
    if (url != null && type.startSeparator != null) url += (paramsStart() < 0 ? type.startSeparator : type.separator) + name + "=" + value;
  }
}
