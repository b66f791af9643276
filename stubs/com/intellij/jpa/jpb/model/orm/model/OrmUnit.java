// Stand-in for the JPA model core's ORM unit.
package com.intellij.jpa.jpb.model.orm.model;

public interface OrmUnit {
}
