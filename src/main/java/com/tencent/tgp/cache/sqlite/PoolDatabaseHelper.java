/*
 * Opens the SQLite database behind the cache pool and defines its schema: a default_pool table of
 * serialized entries indexed by key, and a pool_stat table with key, query_count and last_query
 * columns. On any schema version change, up or down, both tables are dropped and rebuilt empty, so
 * cached rows are lost.
 */
package com.tencent.tgp.cache.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.util.DebugConfig;

public class PoolDatabaseHelper extends SQLiteOpenHelper {

    public PoolDatabaseHelper(Context context) {
        // Debug builds use a separate file name, so debug and release data never share a database;
        // SQLiteOpenHelper compares version 3 with the stored version to decide on onUpgrade or
        // onDowngrade.
        super(context, DebugConfig.DEBUG_MODE ? "pool_debug.db" : "pool.db", null, 3);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // A failing statement is logged, not rethrown, and the statements after it in this block
        // are skipped.
        try {
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS default_pool( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "name TEXT," +
                            "key TEXT," +
                            "raw_data BLOB," +
                            "raw_data_hash INTEGER," +
                            "size INTEGER," +
                            "ext1 TEXT," +
                            "ext2 TEXT," +
                            "ext3 INTEGER," +
                            "ext4 INTEGER," +
                            "last_modify TIMESTAMP," +
                            "delete_flag BOOLEAN)");
            // Indexing key lets lookups by key avoid a full table scan.
            db.execSQL("CREATE INDEX pool_key_index on default_pool (key)");
            db.execSQL(
                    "CREATE TABLE IF NOT EXISTS pool_stat( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
                            "_table TEXT," +
                            "key TEXT," +
                            "query_count INTEGER," +
                            "last_query TIMESTAMP," +
                            "ext1 TEXT," +
                            "ext2 TEXT," +
                            "ext3 INTEGER," +
                            "ext4 INTEGER)");
        } catch (Exception e) {
            com.tencent.common.log.Logger.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // If a table does not exist, DROP throws, the error is logged and onCreate is not
            // reached.
            db.execSQL("DROP TABLE default_pool");
            db.execSQL("DROP TABLE pool_stat");
            onCreate(db);
        } catch (Exception e) {
            com.tencent.common.log.Logger.error(e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Downgrades are handled like upgrades: drop both tables and rebuild.
        try {
            db.execSQL("DROP TABLE default_pool");
            db.execSQL("DROP TABLE pool_stat");
            onCreate(db);
        } catch (Exception e) {
            com.tencent.common.log.Logger.error(e);
        }
    }

}
