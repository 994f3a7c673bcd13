/*
 * Adapts an Android SQLiteDatabase to the SqlDatabase interface by forwarding each call unchanged
 * to the one wrapped instance, so transactions, queries, inserts and exec calls all act on that
 * database.
 */
package com.tencent.component.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dalderel.nuwa.Hack;

public class DatabaseWrapper implements SqlDatabase {

	public DatabaseWrapper(SQLiteDatabase database) {
		// Rejecting null here lets every forwarding method use the field without its own check.
		if (database == null) {
			throw new IllegalArgumentException("SQLiteDatabase cannot be null!");
		}
		this.database = database;
		// keeps a reference to the Nuwa Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void beginTransaction() {
		this.database.beginTransaction();
	}

	@Override
	public void endTransaction() {
		this.database.endTransaction();
	}

	@Override
	public void setTransactionSuccessful() {
		// Only marks the transaction opened by beginTransaction; the commit itself happens at the
		// following endTransaction call.
		this.database.setTransactionSuccessful();
	}

	@Override
	public Cursor rawQuery(String sql, String[] selectionArgs) {
		return this.database.rawQuery(sql, selectionArgs);
	}

	@Override
	public long insert(String table, String nullColumnHack, ContentValues values) {
		return this.database.insert(table, nullColumnHack, values);
	}

	@Override
	public void execSql(String sql) {
		this.database.execSQL(sql);
	}

	@Override
	public void execSqlWithArgs(String sql, Object[] bindArgs) {
		this.database.execSQL(sql, bindArgs);
	}

	@Override
	public boolean isOpen() {
		return this.database.isOpen();
	}

	/* member field */
	private SQLiteDatabase database;
}
