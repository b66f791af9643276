// JPA model core stand-in: ORM unit.
package com.intellij.jpa.jpb.model.orm.model;

public interface OrmUnit {
}
