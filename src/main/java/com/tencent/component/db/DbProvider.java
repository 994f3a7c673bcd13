/*
 * Contract for opening a versioned database once, then handing out SqlDatabase handles to it.
 */
package com.tencent.component.db;

import android.content.Context;

public interface DbProvider {
	public void init(Context context, String dbName, int dbVersion, DbCacheManager.DbUpgradeListener upgrage);

	public SqlDatabase getDatabase();
}
