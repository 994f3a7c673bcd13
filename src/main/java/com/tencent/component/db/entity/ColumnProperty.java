package com.tencent.component.db.entity;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.component.db.annotation.Column;
import com.tencent.component.db.annotation.Id;
import com.tencent.component.db.converter.ColumnConverterFactory;

import java.lang.reflect.Field;

/**
 * One persisted field of an entity class T: its column name (the @Column name, else the field
 * name) and how its value moves between the entity, ContentValues and a Cursor.
 */
public class ColumnProperty<T> {

    protected final Class<T> entityClass;
    protected final Field field;
    protected final String columnName;
    protected final ColumnConverterFactory.ColumnConverter converter;

    public ColumnProperty(Class<T> entityClass, Field field) {
        this.entityClass = entityClass;
        this.field = field;
        field.setAccessible(true);
        Column column = field.getAnnotation(Column.class);
        this.columnName = column != null && !TextUtils.isEmpty(column.name()) ? column.name() : field.getName();
        this.converter = ColumnConverterFactory.getConverter(field.getType());
    }

    /** A field is a column when it carries @Column or @Id. */
    public static boolean isColumnField(Field field) {
        return field.getAnnotation(Column.class) != null || field.getAnnotation(Id.class) != null;
    }

    public String getColumnName() {
        return columnName;
    }

    public Field getField() {
        return field;
    }

    public String getSqlType() {
        return converter.getSqlType();
    }

    public ColumnConverterFactory.ColumnConverter getConverter() {
        return converter;
    }

    public Object getValue(Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts this field's value into values; a null value is stored as NULL. */
    public void putValue(ContentValues values, Object entity) {
        Object value = getValue(entity);
        if (value == null) {
            values.putNull(columnName);
        } else {
            converter.put(values, columnName, value);
        }
    }

    /** Sets the field from column index of the cursor; NULL leaves a primitive field unchanged. */
    public void readValue(Object entity, Cursor cursor, int index) {
        Object value = converter.read(cursor, index);
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        setValue(entity, value);
    }

    public void setValue(Object entity, Object value) {
        try {
            field.set(entity, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
