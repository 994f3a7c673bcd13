/*
 * Exercises the keyed Serializable pool from Cache.CacheManager, first initialised with the
 * Robolectric application. A second put under the same key replaces the first, a typed get with a
 * mismatched class gives null, and removeAll returns how many keys it deleted, after which
 * contains and fetch no longer find the key.
 */
package com.tencent.tgp.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SqlitePoolTest {
    @Test
    public void storesReplacesAndRemovesObjectsByKey() {
        Cache.CacheManager.init(RuntimeEnvironment.getApplication());
        KeyedCache<Serializable> pool = Cache.CacheManager.getPool();

        ArrayList<String> ips = new ArrayList<String>(Collections.singletonList("127.0.0.1:8000"));
        pool.put("login_ip_list", ips);
        // The same key is used again, so the later list must replace the earlier one rather than
        // sit beside it.
        pool.put("login_ip_list", new ArrayList<String>(Collections.singletonList("127.0.0.1:9000")));

        assertEquals(Collections.singletonList("127.0.0.1:9000"), pool.fetch("login_ip_list"));
        // The stored value is a list, so asking for a String gives null instead of a cast failure.
        assertNull(pool.get("login_ip_list", String.class));
        assertTrue(pool.contains("login_ip_list"));
        assertTrue(pool.size("login_ip_list") > 0);

        // removeAll returns the number of keys removed: 1 here, for the single key.
        assertEquals(1, pool.removeAll(Collections.singletonList("login_ip_list")));
        assertFalse(pool.contains("login_ip_list"));
        assertNull(pool.fetch("login_ip_list"));
    }
}
