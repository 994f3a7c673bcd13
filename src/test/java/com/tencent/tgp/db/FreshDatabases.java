package com.tencent.tgp.db;

import com.tencent.component.db.EntityManagerFactory;
import com.tencent.component.db.table.TableInfoCache;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Tests share one JVM, and the entity databases are kept process-wide by name (DatabaseManager,
 * EntityManagerFactory, with TableInfoCache remembering which tables were checked), opened on the
 * application of the first test that used the name: a later test with the same name (the signed-in
 * uin, e.g. 10001) reads the rows an earlier test saved. Forgetting them lets the next use open
 * the database of the current application.
 */
public final class FreshDatabases {

    private FreshDatabases() {
    }

    public static void reset() throws Exception {
        clear(DatabaseManager.class, "instances");
        clear(EntityManagerFactory.class, "instances");
        clear(TableInfoCache.class, "checked");
    }

    private static void clear(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        Map<?, ?> map = (Map<?, ?>) field.get(null);
        synchronized (owner) {
            map.clear();
        }
    }
}
