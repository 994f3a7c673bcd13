package com.tencent.tgp.cache.sqlite;

import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

/**
 * Tests share one JVM, and SqlitePool's process-wide database helper keeps the database of the
 * application it was made with, so the session, the proxy list and cached answers one test saves
 * are read by the next. Dropping it lets the next application's Cache.CacheManager.init open a
 * database of its own.
 */
public final class FreshPool {

    private FreshPool() {
    }

    public static void reset() throws Exception {
        Field helper = SqlitePool.class.getDeclaredField("helper");
        helper.setAccessible(true);
        SQLiteOpenHelper old = (SQLiteOpenHelper) helper.get(null);
        helper.set(null, null);
        if (old != null) {
            old.close();
        }
    }
}
