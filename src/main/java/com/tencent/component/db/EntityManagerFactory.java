package com.tencent.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.component.db.table.TableInfoCache;
import com.tencent.component.db.table.TableUtils;
import com.tencent.qt.alg.io.IoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * One database file per name, opened through DbProviderImpl.DbOpenHelper at the version given.
 * A change of that version reaches the UpgradeListener as a database upgrade or downgrade (no
 * listener: every table is dropped). Each table's @Table version is kept in a table of its own;
 * when it differs on first use, a table with dropOnUpgrade is dropped, otherwise the listener's
 * onTableUpgrade/onTableDowngrade decides (no listener: the table is dropped).
 */
public class EntityManagerFactory {

    /** where each entity table's version is recorded */
    static final String VERSION_TABLE = "entity_table_version";

    private static final Map<String, EntityManagerFactory> instances = new HashMap<String, EntityManagerFactory>();

    private final String name;
    private final DbProviderImpl.DbOpenHelper helper;
    private final EntityManager.UpgradeListener listener;
    private final Map<String, EntityManager<?>> managers = new HashMap<String, EntityManager<?>>();

    /**
     * The first call for a name opens it; later calls for the same name return that factory and
     * ignore their other arguments.
     */
    public static synchronized EntityManagerFactory getInstance(Context context, int dbVersion, String name,
                                                                SQLiteDatabase.CursorFactory factory,
                                                                EntityManager.UpgradeListener listener) {
        EntityManagerFactory instance = instances.get(name);
        if (instance == null) {
            instance = new EntityManagerFactory(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, dbVersion, name, factory, listener);
            instances.put(name, instance);
        }
        return instance;
    }

    private EntityManagerFactory(Context context, int dbVersion, String name,
                                 SQLiteDatabase.CursorFactory factory, final EntityManager.UpgradeListener listener) {
        this.name = name;
        this.listener = listener;
        DbCacheManager.DbUpgradeListener dbListener = listener == null ? null : new DbCacheManager.DbUpgradeListener() {
            @Override
            public void onUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
                listener.onDatabaseUpgrade(db, oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
                listener.onDatabaseDowngrade(db, oldVersion, newVersion);
            }
        };
        this.helper = new DbProviderImpl.DbOpenHelper(context, name, factory, dbVersion, dbListener);
    }

    public String getName() {
        return name;
    }

    /** The open database; throws IllegalArgumentException when it cannot be opened. */
    public SqlDatabase getDatabase() {
        return new DatabaseWrapper(helper.getWritableDatabase());
    }

    /**
     * The manager of entityClass in tableName (null or empty: the @Table name, else the class
     * name in lower case with dots as underscores). The table is created and its version checked
     * on first use.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> EntityManager<T> getEntityManager(Class<T> entityClass, String tableName) {
        String table = TableUtils.getTableName(entityClass, tableName);
        EntityManager<T> manager = (EntityManager<T>) managers.get(table);
        if (manager == null) {
            manager = new EntityManager<T>(this, entityClass, table);
            managers.put(table, manager);
        }
        if (!TableInfoCache.contains(name, table)) {
            checkTable(manager, entityClass, table);
            TableInfoCache.put(name, table);
        }
        return manager;
    }

    private void checkTable(EntityManager<?> manager, Class<?> entityClass, String table) {
        SqlDatabase db = getDatabase();
        db.execSql("CREATE TABLE IF NOT EXISTS " + VERSION_TABLE + " (name TEXT PRIMARY KEY, version INTEGER)");
        int version = TableUtils.getVersion(entityClass);
        int oldVersion = readVersion(db, table);
        db.beginTransaction();
        try {
            if (oldVersion != -1 && oldVersion != version) {
                if (TableUtils.isDropOnUpgrade(entityClass) || listener == null) {
                    db.execSql("DROP TABLE IF EXISTS " + table);
                } else if (version > oldVersion) {
                    listener.onTableUpgrade(db, table, oldVersion, version);
                } else {
                    listener.onTableDowngrade(db, table, oldVersion, version);
                }
            }
            db.execSql(manager.buildCreateSql());
            db.execSqlWithArgs("INSERT OR REPLACE INTO " + VERSION_TABLE + " (name, version) VALUES (?, ?)",
                    new Object[]{table, version});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The recorded version of table, -1 when none is recorded. */
    private static int readVersion(SqlDatabase db, String table) {
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT version FROM " + VERSION_TABLE + " WHERE name = ?", new String[]{table});
            return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : -1;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }
}
