/*
 * Maps objects of one entity class to rows of one table by reflection. The constructor gathers the
 * key and column properties once, keys first, and every insert, update, query and row read walks
 * that same map. Each operation takes a fresh database wrapper from the factory. saveOrUpdate
 * picks update or save by checking that every key is set and that a row with those keys exists.
 * save writes the new row id back into an unset auto-increment key, and query rows become new
 * instances made through the no-argument constructor.
 */
package com.tencent.component.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.tencent.common.log.Logger;
import com.tencent.component.db.entity.ColumnProperty;
import com.tencent.component.db.entity.IdProperty;
import com.tencent.component.db.query.QueryBuilder;
import com.tencent.component.db.table.TableUtils;
import com.tencent.qt.alg.io.IoUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stores and reads entities of one class in one table. Columns come from the class's @Column and
 * @Id fields (TableUtils); every value goes into the SQL as an argument. Get one from
 * EntityManagerFactory.getEntityManager, which creates the table first.
 */
public class EntityManager<T> {

    /** Told of version changes: of the whole database while it opens, of one table on first use. */
    public interface UpgradeListener {
        void onDatabaseUpgrade(SqlDatabase db, int oldVersion, int newVersion);

        void onDatabaseDowngrade(SqlDatabase db, int oldVersion, int newVersion);

        void onTableUpgrade(SqlDatabase db, String tableName, int oldVersion, int newVersion);

        void onTableDowngrade(SqlDatabase db, String tableName, int oldVersion, int newVersion);
    }

    private static final String TAG = "EntityManager";

    private final EntityManagerFactory factory;
    private final Class<T> entityClass;
    private final String tableName;
    /** every column by name, keys first */
    private final Map<String, ColumnProperty> columns = new LinkedHashMap<String, ColumnProperty>();
    /**
     * Keys in the order TableUtils gives them; that order is the order of a composite PRIMARY KEY
     * and of the placeholders keyClause adds.
     */
    private final List<IdProperty> ids = new ArrayList<IdProperty>();

    EntityManager(EntityManagerFactory factory, Class<T> entityClass, String tableName) {
        this.factory = factory;
        this.entityClass = entityClass;
        this.tableName = tableName;
        List<IdProperty> idList = TableUtils.getColumnInfos(entityClass);
        if (idList != null) {
            for (IdProperty id : idList) {
                ids.add(id);
                columns.put(id.getColumnName(), id);
            }
        }
        // Keys went in first, so a key field that getColumnMap also returns keeps its IdProperty,
        // which save and update recognise with instanceof.
        for (ColumnProperty column : TableUtils.getColumnMap(entityClass, null).values()) {
            if (!columns.containsKey(column.getColumnName())) {
                columns.put(column.getColumnName(), column);
            }
        }
    }

    public String getTableName() {
        return tableName;
    }

    /** CREATE TABLE IF NOT EXISTS for this class. */
    String buildCreateSql() {
        // IF NOT EXISTS leaves an existing table and its columns untouched; column changes depend
        // on the version handling in EntityManagerFactory.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (");
        IdProperty autoId = null;
        for (IdProperty id : ids) {
            if (id.isAutoIncrement()) {
                autoId = id;
            }
        }
        boolean first = true;
        for (ColumnProperty column : columns.values()) {
            if (!first) {
                sql.append(", ");
            }
            first = false;
            sql.append(column.getColumnName()).append(' ').append(column.getSqlType());
            if (column == autoId) {
                sql.append(" PRIMARY KEY AUTOINCREMENT");
            }
        }
        // Only an auto-increment key is marked inline; otherwise all keys form one composite key.
        // Example: non-auto whole-number keys a and b and a String column c give CREATE TABLE IF
        // NOT EXISTS t (a INTEGER, b INTEGER, c TEXT, PRIMARY KEY (a, b)).
        if (autoId == null && !ids.isEmpty()) {
            sql.append(", PRIMARY KEY (");
            for (int i = 0; i < ids.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append(ids.get(i).getColumnName());
            }
            sql.append(')');
        }
        return sql.append(')').toString();
    }

    private SqlDatabase db() {
        return factory.getDatabase();
    }

    /** Inserts the entity; an auto-increment key left unset is filled with the new row id. */
    public boolean save(T entity) {
        if (entity == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        for (ColumnProperty column : columns.values()) {
            // An unset auto-increment key is left out of the insert so SQLite assigns the key;
            // putting its 0 would store a row with key 0.
            if (column instanceof IdProperty && ((IdProperty) column).isAutoIncrement()
                    && ((IdProperty) column).isUnset(entity)) {
                continue;
            }
            column.putValue(values, entity);
        }
        long rowId = db().insert(tableName, null, values);
        if (rowId == -1) {
            return false;
        }
        for (IdProperty id : ids) {
            if (id.isAutoIncrement() && id.isUnset(entity)) {
                // The row id is narrowed for an int key: a row id of 2147483648 would be written
                // as -2147483648.
                if (id.getField().getType() == int.class || id.getField().getType() == Integer.class) {
                    id.setValue(entity, Integer.valueOf((int) rowId));
                } else {
                    id.setValue(entity, Long.valueOf(rowId));
                }
            }
        }
        return true;
    }

    /** Updates the row with the entity's key, or inserts the entity when there is no such row. */
    public boolean saveOrUpdate(T entity) {
        if (entity == null) {
            return false;
        }
        // An unset key means a new entity, so no lookup runs; otherwise a COUNT query by key
        // decides between update and insert.
        if (hasKey(entity) && exists(entity)) {
            return update(entity);
        }
        return save(entity);
    }

    /** Updates the row with the entity's key; false when the class has no key or the key is unset. */
    public boolean update(T entity) {
        if (entity == null || !hasKey(entity)) {
            return false;
        }
        List<Object> args = new ArrayList<Object>();
        StringBuilder sql = new StringBuilder("UPDATE ").append(tableName).append(" SET ");
        boolean first = true;
        for (ColumnProperty column : columns.values()) {
            if (column instanceof IdProperty) {
                continue;
            }
            sql.append(first ? "" : ", ").append(column.getColumnName()).append(" = ?");
            first = false;
            args.add(sqlValue(column, column.getValue(entity)));
        }
        // A class whose only columns are keys has nothing to set; true is returned without a
        // statement, whether or not the row exists.
        if (first) {
            return true; // nothing but keys
        }
        // The key arguments follow the SET arguments in args, matching the order of the
        // placeholders; the result is true whether or not any row matched.
        sql.append(keyClause(entity, args));
        db().execSqlWithArgs(sql.toString(), args.toArray());
        return true;
    }

    /** Updates every entity of the list in one transaction. */
    public void updateAll(List<T> entities) {
        if (entities == null || entities.isEmpty()) {
            return;
        }
        SqlDatabase db = db();
        // Each update fetches its own wrapper and an entity without a key is skipped; an exception
        // from any update ends the transaction without setTransactionSuccessful.
        db.beginTransaction();
        try {
            for (T entity : entities) {
                update(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The rows that match the query, in its order; an empty list when none match or the query fails. */
    public List<T> findAll(QueryBuilder query) {
        List<String> args = new ArrayList<String>();
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(tableName);
        if (query != null) {
            boolean first = true;
            for (QueryBuilder.Condition condition : query.getConditions()) {
                // Conditions name columns by column name, not field name; an unknown name throws
                // here, outside the try below, so it reaches the caller.
                ColumnProperty column = column(condition.column);
                sql.append(first ? " WHERE " : " AND ").append(column.getColumnName()).append(' ');
                first = false;
                // A null value cannot match through = ?, so it becomes IS NULL, or IS NOT NULL for
                // !=, <> and IS NOT. Any other operator with null also becomes IS NULL, e.g. (age,
                // <, null) gives WHERE age IS NULL.
                if (condition.value == null) {
                    boolean negated = condition.operator.equals("!=") || condition.operator.equals("<>")
                            || condition.operator.equals("IS NOT");
                    sql.append(negated ? "IS NOT NULL" : "IS NULL");
                } else {
                    sql.append(condition.operator).append(" ?");
                    // A BLOB column's toArg throws, also outside the try.
                    args.add(column.getConverter().toArg(condition.value));
                }
            }
            first = true;
            for (QueryBuilder.Order order : query.getOrders()) {
                sql.append(first ? " ORDER BY " : ", ").append(column(order.column).getColumnName())
                        .append(order.desc ? " DESC" : " ASC");
                first = false;
            }
            // A negative limit means no LIMIT clause.
            if (query.getLimit() >= 0) {
                sql.append(" LIMIT ").append(query.getLimit());
            }
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = null;
        try {
            // Only RuntimeExceptions from the query and the row reads are caught and logged; rows
            // read before a failure stay in the result.
            cursor = db().rawQuery(sql.toString(), args.toArray(new String[args.size()]));
            while (cursor != null && cursor.moveToNext()) {
                result.add(read(cursor));
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "query of " + tableName + " failed: " + e, e);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return result;
    }

    /** The number of rows in the table. */
    public int count() {
        Cursor cursor = null;
        try {
            cursor = db().rawQuery("SELECT COUNT(*) FROM " + tableName, null);
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /** Deletes the row whose (single) key equals id. */
    public void deleteById(Object id) {
        // A composite or missing key cannot be matched by one value.
        if (ids.size() != 1) {
            throw new IllegalStateException(entityClass.getName() + " has no single key");
        }
        IdProperty key = ids.get(0);
        db().execSqlWithArgs("DELETE FROM " + tableName + " WHERE " + key.getColumnName() + " = ?",
                new Object[]{sqlValue(key, id)});
    }

    public void deleteAll() {
        // Removes rows only; the table and its recorded version stay.
        db().execSql("DELETE FROM " + tableName);
    }

    private ColumnProperty column(String name) {
        ColumnProperty column = columns.get(name);
        if (column == null) {
            throw new IllegalArgumentException(tableName + " has no column " + name);
        }
        return column;
    }

    private boolean hasKey(T entity) {
        if (ids.isEmpty()) {
            return false;
        }
        for (IdProperty id : ids) {
            // For a key that is not auto-increment, only null counts as unset, so an int key of 0
            // is set.
            if (id.isUnset(entity)) {
                return false;
            }
        }
        return true;
    }

    private boolean exists(T entity) {
        List<Object> args = new ArrayList<Object>();
        String sql = "SELECT COUNT(*) FROM " + tableName + keyClause(entity, args);
        String[] textArgs = new String[args.size()];
        // rawQuery takes text arguments, and sqlValue has already turned booleans into 1 and 0.
        // Callers run hasKey first, so no argument is the text null. Example: key id 5 gives
        // SELECT COUNT(*) FROM t WHERE id = ? with the argument 5.
        for (int i = 0; i < textArgs.length; i++) {
            textArgs[i] = String.valueOf(args.get(i));
        }
        Cursor cursor = null;
        try {
            cursor = db().rawQuery(sql, textArgs);
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    private String keyClause(T entity, List<Object> args) {
        // Callers reach this only after hasKey, so ids is not empty; two keys a and b give WHERE a
        // = ? AND b = ?.
        StringBuilder where = new StringBuilder(" WHERE ");
        for (int i = 0; i < ids.size(); i++) {
            IdProperty id = ids.get(i);
            where.append(i == 0 ? "" : " AND ").append(id.getColumnName()).append(" = ?");
            args.add(sqlValue(id, id.getValue(entity)));
        }
        return where.toString();
    }

    /** The value as SQLite stores it (booleans as 1 and 0). */
    private static Object sqlValue(ColumnProperty column, Object value) {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        return value;
    }

    private T read(Cursor cursor) {
        T entity = newEntity();
        for (ColumnProperty column : columns.values()) {
            int index = cursor.getColumnIndex(column.getColumnName());
            // A column of the class that the row lacks is skipped, leaving the value the
            // constructor gave.
            if (index >= 0) {
                column.readValue(entity, cursor, index);
            }
        }
        return entity;
    }

    private T newEntity() {
        try {
            Constructor<T> constructor = entityClass.getDeclaredConstructor();
            // setAccessible lets a private constructor be used; the IllegalStateException below is
            // a RuntimeException, so in findAll it is logged and ends the read.
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(entityClass.getName() + " needs a constructor without arguments", e);
        }
    }
}
