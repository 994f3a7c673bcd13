package com.tencent.tgp.wzry.loginservice;

import java.lang.reflect.Field;

/**
 * Tests share one JVM, and ConnectorService's process-wide instance keeps the session of the
 * application it was made with; each test gets a new application, so it starts a new instance.
 */
public final class FreshConnector {

    private FreshConnector() {
    }

    public static void reset() throws Exception {
        Field instance = ConnectorService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
