/*
 * Maps each supported field type, primitive and boxed alike, to a converter built once in the
 * static initializer. ColumnProperty looks up its converter by the field's declared type. It then
 * uses that converter for the column type in CREATE TABLE, for values put into ContentValues, for
 * query arguments made into text and for values read back from a cursor. A type with no entry gets
 * null.
 */
package com.tencent.component.db.converter;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * The field types an entity column may have, and how each one is stored: whole numbers and
 * booleans as INTEGER, fractions as REAL, strings as TEXT, byte arrays as BLOB.
 */
public class ColumnConverterFactory {

    /** Moves one field type between Java and SQLite. */
    public interface ColumnConverter {
        /** The SQLite column type. */
        String getSqlType();

        /** Puts a non-null value into values under key. */
        void put(ContentValues values, String key, Object value);

        /** The value for a query argument (bound as text, which SQLite converts by column type). */
        String toArg(Object value);

        /** Reads column index of the cursor's current row; null when the column holds NULL. */
        Object read(Cursor cursor, int index);
    }

    /**
     * Written only in the static initializer and only read afterwards; class initialization makes
     * the filled map visible to every thread.
     */
    private static final Map<Class<?>, ColumnConverter> converters = new HashMap<Class<?>, ColumnConverter>();

    static {
        ColumnConverter intConverter = new NumberConverter("INTEGER") {
            @Override
            public Object read(Cursor cursor, int index) {
                // Every read checks isNull first, because a Cursor getter does not return null for
                // a NULL column; a null result lets a boxed field keep the NULL.
                return cursor.isNull(index) ? null : Integer.valueOf(cursor.getInt(index));
            }
        };
        ColumnConverter longConverter = new NumberConverter("INTEGER") {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : Long.valueOf(cursor.getLong(index));
            }
        };
        ColumnConverter shortConverter = new NumberConverter("INTEGER") {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : Short.valueOf(cursor.getShort(index));
            }
        };
        ColumnConverter byteConverter = new NumberConverter("INTEGER") {
            @Override
            public Object read(Cursor cursor, int index) {
                // Cursor has no byte getter, so the int is cast: a stored 200 comes back as -56.
                return cursor.isNull(index) ? null : Byte.valueOf((byte) cursor.getInt(index));
            }
        };
        ColumnConverter floatConverter = new NumberConverter("REAL") {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : Float.valueOf(cursor.getFloat(index));
            }
        };
        ColumnConverter doubleConverter = new NumberConverter("REAL") {
            @Override
            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : Double.valueOf(cursor.getDouble(index));
            }
        };
        ColumnConverter booleanConverter = new ColumnConverter() {
            public String getSqlType() {
                return "INTEGER";
            }

            public void put(ContentValues values, String key, Object value) {
                // value is never null here, because ColumnProperty.putValue stores NULL itself.
                values.put(key, ((Boolean) value).booleanValue() ? 1 : 0);
            }

            public String toArg(Object value) {
                // Matches the 1 and 0 that put stores, so a query on true finds rows stored as
                // true.
                return ((Boolean) value).booleanValue() ? "1" : "0";
            }

            public Object read(Cursor cursor, int index) {
                // Any nonzero integer reads as true, e.g. 2.
                return cursor.isNull(index) ? null : Boolean.valueOf(cursor.getInt(index) != 0);
            }
        };
        ColumnConverter stringConverter = new ColumnConverter() {
            public String getSqlType() {
                return "TEXT";
            }

            public void put(ContentValues values, String key, Object value) {
                values.put(key, value.toString());
            }

            public String toArg(Object value) {
                return value.toString();
            }

            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getString(index);
            }
        };
        ColumnConverter blobConverter = new ColumnConverter() {
            public String getSqlType() {
                return "BLOB";
            }

            public void put(ContentValues values, String key, Object value) {
                values.put(key, (byte[]) value);
            }

            public String toArg(Object value) {
                // EntityManager.findAll calls this for a condition on a BLOB column, outside its
                // try, so the exception reaches the caller.
                throw new IllegalArgumentException("a BLOB column cannot be compared in a query");
            }

            public Object read(Cursor cursor, int index) {
                return cursor.isNull(index) ? null : cursor.getBlob(index);
            }
        };
        // Primitive and boxed types share one converter, since the lookup goes by the field's
        // declared type: int.class for an int field and Integer.class for an Integer field.
        converters.put(int.class, intConverter);
        converters.put(Integer.class, intConverter);
        converters.put(long.class, longConverter);
        converters.put(Long.class, longConverter);
        converters.put(short.class, shortConverter);
        converters.put(Short.class, shortConverter);
        converters.put(byte.class, byteConverter);
        converters.put(Byte.class, byteConverter);
        converters.put(float.class, floatConverter);
        converters.put(Float.class, floatConverter);
        converters.put(double.class, doubleConverter);
        converters.put(Double.class, doubleConverter);
        converters.put(boolean.class, booleanConverter);
        converters.put(Boolean.class, booleanConverter);
        converters.put(String.class, stringConverter);
        converters.put(byte[].class, blobConverter);
    }

    public static boolean isSupportedType(Class<?> type) {
        // An exact class match: a type not registered here, such as char, is not supported.
        return converters.containsKey(type);
    }

    /** The converter for type; null for a type that cannot be a column. */
    public static ColumnConverter getConverter(Class<?> type) {
        return converters.get(type);
    }

    /**
     * Shares put and toArg among the numeric types; each instance carries its SQL type and
     * supplies read.
     */
    private abstract static class NumberConverter implements ColumnConverter {
        private final String sqlType;

        NumberConverter(String sqlType) {
            this.sqlType = sqlType;
        }

        public String getSqlType() {
            return sqlType;
        }

        public void put(ContentValues values, String key, Object value) {
            // ContentValues has one put overload per type, so the runtime class picks the call. A
            // Double, the one registered numeric type not matched above, goes through doubleValue
            // in the last branch.
            if (value instanceof Integer) {
                values.put(key, (Integer) value);
            } else if (value instanceof Long) {
                values.put(key, (Long) value);
            } else if (value instanceof Short) {
                values.put(key, (Short) value);
            } else if (value instanceof Byte) {
                values.put(key, (Byte) value);
            } else if (value instanceof Float) {
                values.put(key, (Float) value);
            } else {
                values.put(key, ((Number) value).doubleValue());
            }
        }

        public String toArg(Object value) {
            // e.g. a Float 1.5 becomes 1.5 and a Long 7 becomes 7.
            return value.toString();
        }
    }
}
