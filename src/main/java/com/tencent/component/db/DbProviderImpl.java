/*
 * Keeps one provider per name in a static map and opens a SQLite database lazily through an
 * SQLiteOpenHelper subclass. init creates the helper, and getDatabase asks that helper for a
 * writable connection and wraps it in DatabaseWrapper. On a version change the helper hands the
 * database to the upgrade listener if there is one; otherwise it drops every table. A failed open
 * is followed by one delete-and-retry before the error is reported.
 */
package com.tencent.component.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dalderel.nuwa.Hack;

import com.tencent.component.db.table.TableInfoCache;
import com.tencent.component.db.exception.DbCacheExceptionHandler;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.common.log.Logger;

import java.util.concurrent.ConcurrentHashMap;

public class DbProviderImpl implements DbProvider {

	public static class DbOpenHelper extends SQLiteOpenHelper {

		public DbOpenHelper(final Context context, final String dbName, final SQLiteDatabase.CursorFactory factory, final int version, final DbCacheManager.DbUpgradeListener callback) 
		{
			super(context, dbName, factory, version);

			this.dbName = dbName;
			this.context = context;
			this.callback = callback;
			// keeps a reference to the Nuwa Hack class
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			// With a listener, migration is left entirely to it; without one, the old schema is
			// dropped rather than migrated, so stored rows are lost.
			if (null != callback) 
			{
				final DatabaseWrapper database = new DatabaseWrapper(db);
				callback.onUpgrade(database, oldVersion, newVersion);
			} 
			else 
			{
				dropAllTables(db);
			}
		}

		@Override
		public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			if (null != callback) 
			{
				final DatabaseWrapper database = new DatabaseWrapper(db);
				callback.onDowngrade(database, oldVersion, newVersion);
			} 
			else 
			{
				dropAllTables(db);
			}
		}

		private static void dropAllTables(SQLiteDatabase db) {
			if (null == db) {
				return;
			}

			Cursor cursor = null;
			try {
				// Each DROP has its own try, so a failing table is logged and the rest are still
				// dropped; TableInfoCache.remove stops cached metadata from outliving its table.
				cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table'", null);
				if (null != cursor) {
					while (cursor.moveToNext()) {
						try {
							final String tableName = cursor.getString(0);
							db.execSQL("DROP TABLE IF EXISTS " + tableName);
							TableInfoCache.remove(tableName);
						} catch (Throwable e) {
							Logger.error("DBHelper", e.getMessage(), e);
						}
					}
				}
			} finally {
				IoUtil.closeQuietly(cursor);
			}
		}

		@Override
		public SQLiteDatabase getWritableDatabase() {
			// Serializes open attempts so two threads cannot both delete and reopen the file at
			// the same time.
			synchronized (this) {
				SQLiteDatabase db = null;
				try {
					db = super.getWritableDatabase();
				} catch (Throwable e) {
					// the database file may be corrupt: delete it and retry once
					deleteDatabase();
					try {
						db = super.getWritableDatabase();
					} catch (Throwable e2) {
						// If the retry also fails, null is returned, and DatabaseWrapper rejects
						// it with IllegalArgumentException in getDatabase.
						reportError(e2);
					}
				}
				return db;
			}
		}

		public void deleteDatabase() {
			context.deleteDatabase(dbName);
		}

		private static void reportError(Throwable e) {
			// Exceptions from the handler are swallowed so that reporting cannot make the open
			// path throw.
			try {
				DbCacheExceptionHandler.getInstance().handleException(e);
			} catch (Throwable t) {
			}
		}

		/* member field */
		private final String dbName;
		private final Context context;
		private DbCacheManager.DbUpgradeListener callback;
	}

	/**
	 * The double-checked lock in getInstance keeps this to one provider per key, even when first
	 * calls run concurrently.
	 */
	private static ConcurrentHashMap<String, DbProviderImpl> instances = new ConcurrentHashMap<String, DbProviderImpl>();

	// must call init first
	private DbOpenHelper helper;

	private DbProviderImpl() {
		// keeps a reference to the Nuwa Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public static DbProviderImpl getInstance(String name) {
		DbProviderImpl instance = instances.get(name);
		if (instance == null) {
			synchronized (DbProviderImpl.class) {
				instance = instances.get(name);
				if (instance == null) {
					instance = new DbProviderImpl();
					instances.put(name, instance);
				}
			}
		}

		return instance;
	}

	@Override
	public void init(Context context, String dbName, int dbVersion, DbCacheManager.DbUpgradeListener upgrage) {
		// Only the first init on an instance takes effect; later calls with another name or
		// version are ignored.
		if (helper == null) {
			helper = new DbOpenHelper(context, dbName, null, dbVersion, upgrage);
		}
	}

	@Override
	public SqlDatabase getDatabase() {
		return new DatabaseWrapper(helper.getWritableDatabase());
	}

}
