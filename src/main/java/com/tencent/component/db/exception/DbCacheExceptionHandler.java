package com.tencent.component.db.exception;

import com.tencent.common.log.Logger;

/**
 * Where database failures that cannot be passed to a caller (a database file that would not
 * open even after being deleted) are reported: they are logged.
 */
public class DbCacheExceptionHandler {

    private static final DbCacheExceptionHandler instance = new DbCacheExceptionHandler();

    public static DbCacheExceptionHandler getInstance() {
        return instance;
    }

    public void handleException(Throwable e) {
        Logger.error("DbCache", "database failure: " + e, e);
    }
}
