package com.tencent.component.db;

/**
 * Holds the callback that DbProvider and DbProviderImpl.DbOpenHelper take for a change of the
 * database version.
 */
public final class DbCacheManager {

    private DbCacheManager() {
    }

    /** Called inside the open, with the database at the old version. */
    public interface DbUpgradeListener {
        void onUpgrade(SqlDatabase db, int oldVersion, int newVersion);

        void onDowngrade(SqlDatabase db, int oldVersion, int newVersion);
    }
}
