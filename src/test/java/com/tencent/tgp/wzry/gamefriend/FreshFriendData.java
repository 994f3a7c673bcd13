package com.tencent.tgp.wzry.gamefriend;

import java.lang.reflect.Field;

/**
 * Tests share one JVM, and FriendDataHelper's process-wide instance keeps its "loading" flag for
 * up to 10 s: a screen of an earlier test (ReplayActivity asks GameFriendHelper for friend states)
 * can start a friend load whose answer never comes once its stand-in server stops, and the next
 * test's friend list then waits for that load instead of asking its own server. Dropping both
 * singletons gives each test a helper of its own.
 */
public final class FreshFriendData {

    private FreshFriendData() {
    }

    public static void reset() throws Exception {
        clear(FriendDataHelper.class, "instance");
        clear(GameFriendHelper.class, "instance");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }
}
