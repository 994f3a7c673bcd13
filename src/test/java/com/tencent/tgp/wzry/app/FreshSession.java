package com.tencent.tgp.wzry.app;

import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.sqlite.FreshPool;
import com.tencent.tgp.wzry.loginservice.FreshConnector;

import org.robolectric.RuntimeEnvironment;

/**
 * Tests share one JVM. The application is made before a test's @Before runs and has already read
 * its session from the cache pool's process-wide database, where an earlier test may have saved a
 * signed-in account; ConnectorService's process-wide instance may still hold an earlier test's
 * signed-in session too. As on a fresh install, this starts from an empty pool, a new session read
 * from it, and no connector (the next use makes one on this session).
 */
public final class FreshSession {

    private FreshSession() {
    }

    public static void reset() throws Exception {
        FreshConnector.reset();
        FreshPool.reset();
        TApplication app = (TApplication) RuntimeEnvironment.getApplication();
        Cache.CacheManager.init(app);
        app.setSession(new LoginSession());
    }
}
