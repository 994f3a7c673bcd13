/*
 * Empty common base type for database entity classes such as UserInfoEntity.
 */
package com.tencent.tgp.db;

public abstract class BaseEntity {

}
