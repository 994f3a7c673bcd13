package com.tencent.component.db.entity;

import com.tencent.component.db.annotation.Id;

import java.lang.reflect.Field;

/**
 * A key column. Entities in the tree use @Id strategy 1 (the caller assigns the key) and 3
 * (SQLite assigns it on insert: an INTEGER PRIMARY KEY AUTOINCREMENT). A key field named id or
 * _id that carries no @Id is auto-increment when it is a whole number.
 */
public class IdProperty<T> extends ColumnProperty<T> {

    public static final int STRATEGY_AUTO_INCREMENT = 3;

    private final boolean autoIncrement;

    public IdProperty(Class<T> entityClass, Field field) {
        super(entityClass, field);
        Id id = field.getAnnotation(Id.class);
        Class<?> type = field.getType();
        boolean integral = type == int.class || type == Integer.class || type == long.class || type == Long.class;
        autoIncrement = integral && (id == null || id.strategy() == STRATEGY_AUTO_INCREMENT);
    }

    public boolean isAutoIncrement() {
        return autoIncrement;
    }

    /** Whether the entity has no key yet: an auto-increment key that is null or not above 0. */
    public boolean isUnset(Object entity) {
        Object value = getValue(entity);
        if (value == null) {
            return true;
        }
        return autoIncrement && ((Number) value).longValue() <= 0;
    }
}
