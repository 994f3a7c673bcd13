/*
 * Keeps one database manager per name and hands out entity managers for its tables. Each manager
 * opens its database through EntityManagerFactory with a listener that decides what happens when
 * stored versions differ. A database upgrade or downgrade drops every non-system table. A table
 * upgrade or downgrade drops that table, except for one session table moving from version 5 to 6,
 * which gains an isShow column instead. Dropped tables lose their rows.
 */
package com.tencent.tgp.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.tencent.component.db.EntityManager;
import com.tencent.component.db.EntityManagerFactory;
import com.tencent.component.db.SqlDatabase;
import com.tencent.component.db.table.TableInfoCache;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.common.log.Logger;

import java.util.ArrayList;
import java.util.Hashtable;

public class DatabaseManager {

    /**
     * Keyed by database name; Hashtable together with the synchronized getInstance gives each name
     * one manager.
     */
    private static Hashtable<String, DatabaseManager> instances =
        new Hashtable<String, DatabaseManager>();

    /**
     * SQLite's internal tables, which dropAllTables must never drop.
     */
    private static final ArrayList<String> systemTables = new ArrayList<String>();

    static {
        systemTables.add("sqlite_master");
        systemTables.add("sqlite_sequence");
        systemTables.add("sqlite_temp_master");
    }

    private EntityManagerFactory dbHelper;

    private String name;

    private EntityManager.UpgradeListener upgradeListener = new EntityManager.UpgradeListener() {

        @Override
        public void onDatabaseUpgrade(SqlDatabase db, int oldVersion, int newVersion) {
            Logger.info("DBEntityManagerFactory",
                "onDatabaseUpgrade(" + oldVersion + " --> " + newVersion + ")");
            dropAllTables(db);
        }

        @Override
        public void onDatabaseDowngrade(SqlDatabase db, int oldVersion, int newVersion) {
            Logger.info("DBEntityManagerFactory",
                "onDatabaseDowngrade(" + oldVersion + " --> " + newVersion + ")");
            dropAllTables(db);
        }

        @Override
        public void onTableUpgrade(SqlDatabase db, String tableName, int oldVersion, int newVersion) {
            Logger.info("DBEntityManagerFactory",
                "onTableUpgrade(" + oldVersion + " --> " + newVersion + ",tableName:" + tableName
                    + ")");
            // Only this exact table and this exact step keep their rows, by adding a column that
            // defaults to 1; a jump from 5 to 7, for example, drops the table.
            if ("com_tencent_tgp_im_session_imsessionentity".equals(tableName) && oldVersion == 5 && newVersion == 6) {
                db.execSql(
                    "ALTER TABLE " + tableName + " ADD COLUMN isShow INTEGER default '1'");
            } else {
                dropTable(db, tableName);
            }
        }

        @Override
        public void onTableDowngrade(SqlDatabase db, String tableName, int oldVersion, int newVersion) {
            Logger.info("DBEntityManagerFactory",
                "onTableDowngrade(" + oldVersion + " --> " + newVersion + ",tableName:" + tableName
                    + ")");
            dropTable(db, tableName);
        }

    };

    public static synchronized DatabaseManager getInstance(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            // Null and empty names both map to user_default, so getInstance(ctx, null) and
            // getInstance(ctx, "") return the same manager.
            name = "user_default";
        }
        DatabaseManager instance = instances.get(name);
        if (instance == null) {
            // The context from the first call for a name opens the database; contexts passed in
            // later calls are ignored.
            instance = new DatabaseManager(context, name);
            instances.put(name, instance);
        }
        return instance;
    }

    public <T> EntityManager<T> getEntityManager(Class<T> tableClass, String tableName) {
        return dbHelper.getEntityManager(tableClass, tableName);
    }

    private DatabaseManager(Context context, String name) {
        this.name = name;
        openDatabase(context, name);
    }

    private static void dropTable(SqlDatabase db, String tableName) {
        // A null database or an empty name makes this a no-op.
        if (db != null && !TextUtils.isEmpty(tableName)) {
            String sql = "DROP TABLE IF EXISTS " + tableName;
            db.execSql(sql);
        }
    }

    // Drops every non-system table of the database.
    private static void dropAllTables(SqlDatabase db) {
        if (db != null) {
            Cursor cursor = null;
            try {
                String sql = "SELECT name FROM sqlite_master WHERE type ='table'";
                cursor = db.rawQuery(sql, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Each drop is caught on its own, so one failing table does not stop the
                        // rest.
                        try {
                            String tableName = cursor.getString(0);
                            if (!TextUtils.isEmpty(tableName) && !systemTables
                                .contains(tableName)) {
                                sql = "DROP TABLE IF EXISTS " + tableName;
                                db.execSql(sql);
                                // Also removes the table's cached metadata, so it is not reused
                                // for the dropped table.
                                TableInfoCache.remove(tableName);
                            }
                        } catch (Throwable tr) {
                            Logger.error("DBEntityManagerFactory", tr.getMessage(), tr);
                        }
                    }
                }
            } finally {
                // The cursor is closed even if the query or a drop throws.
                IoUtil.closeQuietly(cursor);
            }
        }
    }

    private void openDatabase(Context context, String name) {
        dbHelper = EntityManagerFactory.getInstance(context, 9, name, null, upgradeListener);
    }
}
