/*
 * Stores each key's object as a row in the table this pool was built with, inside the database
 * held by a static helper that every pool shares. put swaps the key's rows for a new one. fetch,
 * size and contains read the newest row for the key, and get filters fetch by class. Every
 * operation catches its exceptions, logs them, and returns null, false or 0 instead.
 */
package com.tencent.tgp.cache.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.tgp.cache.KeyedCache;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Collection;

/**
 * A KeyedCache of Serializable objects in one table of the pool database (PoolDatabaseHelper),
 * one row per key, written by RecordValues.
 */
public class SqlitePool implements KeyedCache<Serializable> {
    /**
     * Shared by every pool. Before init it is null, and each operation fails inside its own try
     * block and returns its failure value.
     */
    private static PoolDatabaseHelper helper;

    /**
     * Name of the table this pool uses, so pools on different tables share one database.
     */
    private final String table;

    /** Must run before any pool is used. */
    public static synchronized void init(Context context) {
        // Only the first context is kept; later calls have no effect.
        if (helper == null) {
            helper = new PoolDatabaseHelper(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context);
        }
    }

    public SqlitePool(String table) {
        this.table = table;
    }

    @Override
    public <T extends Serializable> T get(String key, Class<T> clazz) {
        Serializable object = fetch(key);
        // A null, unreadable or wrongly typed object gives null. For example, a stored String
        // requested as Integer.class returns null.
        return clazz.isInstance(object) ? clazz.cast(object) : null;
    }

    @Override
    public void put(String key, Serializable object) {
        try {
            ContentValues values = RecordValues.toContentValues(key, object, 0);
            SQLiteDatabase db = helper.getWritableDatabase();
            // Delete and insert run in one transaction. If an exception is thrown before
            // setTransactionSuccessful, endTransaction rolls back and the old rows stay.
            db.beginTransaction();
            try {
                db.delete(table, "key=?", new String[]{key});
                db.insert(table, null, values);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } catch (Exception e) {
            Logger.logException("SqlitePool", "put " + key, e);
        }
    }

    @Override
    public boolean contains(String key) {
        Cursor cursor = null;
        try {
            // Limit 1 is enough, since only whether some row exists matters.
            cursor = helper.getReadableDatabase().query(table, new String[]{"_id"}, "key=?",
                    new String[]{key}, null, null, null, "1");
            return cursor.moveToFirst();
        } catch (Exception e) {
            Logger.logException("SqlitePool", "contains " + key, e);
            return false;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /** The object stored under key; null when there is none, it was null, or it cannot be read. */
    @Override
    public Serializable fetch(String key) {
        Cursor cursor = null;
        try {
            // Sorted by _id descending, so if a key has several rows the most recently inserted
            // one is read.
            cursor = helper.getReadableDatabase().query(table, new String[]{"raw_data"}, "key=?",
                    new String[]{key}, null, null, "_id DESC", "1");
            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                return null;
            }
            // The blob is read back with Java serialization. Unknown classes or a failed cast are
            // caught below and give null.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(cursor.getBlob(0)));
            try {
                return (Serializable) in.readObject();
            } finally {
                // The stream is closed even when readObject throws.
                in.close();
            }
        } catch (Exception e) {
            Logger.logException("SqlitePool", "fetch " + key, e);
            return null;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }

    /** Removes the keys' rows; returns the number of rows removed. */
    @Override
    public int removeAll(Collection<String> keysToRemove) {
        // If a delete throws partway, the rows removed so far are still returned. For example,
        // with three keys where the second throws, only the first key's count comes back.
        int removed = 0;
        try {
            SQLiteDatabase db = helper.getWritableDatabase();
            for (String key : keysToRemove) {
                removed += db.delete(table, "key=?", new String[]{key});
            }
        } catch (Exception e) {
            Logger.logException("SqlitePool", "removeAll", e);
        }
        return removed;
    }

    /** Serialized size in bytes of the object under key, 0 when there is none. */
    @Override
    public int size(String key) {
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(table, new String[]{"size"}, "key=?",
                    new String[]{key}, null, null, "_id DESC", "1");
            // Returns the size column stored with the row; the blob itself is not measured.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } catch (Exception e) {
            Logger.logException("SqlitePool", "size " + key, e);
            return 0;
        } finally {
            IoUtil.closeQuietly(cursor);
        }
    }
}
