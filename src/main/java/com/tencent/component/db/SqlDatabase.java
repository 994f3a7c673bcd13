/*
 * Minimal database surface that upgrade listeners and callers use to run SQL and transactions
 * without holding an SQLiteDatabase directly.
 */
package com.tencent.component.db;

import android.content.ContentValues;
import android.database.Cursor;

public interface SqlDatabase {
	void beginTransaction();

	void endTransaction();

	void setTransactionSuccessful();

	Cursor rawQuery(String sql, String[] selectionArgs);

	long insert(String table, String nullColumnHack, ContentValues values);

	void execSql(String sql);

	void execSqlWithArgs(String sql, Object[] bindArgs);

	boolean isOpen();
}
