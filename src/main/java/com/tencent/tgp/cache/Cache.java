package com.tencent.tgp.cache;

import android.content.Context;

import com.tencent.tgp.cache.sqlite.SqlitePool;

import java.io.Serializable;
import java.util.Collection;

public interface Cache<Type> {

    <T extends Type> T get(String key, Class<T> clazz);

    void put(String key, Type object);

    boolean contains(String key);

    Type fetch(String key);

    int removeAll(Collection<String> keysToRemove);

    abstract class CacheManager {

        private static KeyedCache<Serializable> pool;

        // 初始化pool
        public static void init(Context context) {
            // SqlitePool must be initialised with the context before any pool is constructed on
            // it.
            SqlitePool.init(context);
            pool = new SqlitePool("default_pool");
        }

        /**
         * init(Context) plus the file cache {@link Local} in cacheDir.
         */
        public static void init(Context context, String cacheDir) {
            init(context);
            Local.cache = new FileCache<Serializable>(new java.io.File(cacheDir));
        }

        /**
         * Returns null until init has run.
         */
        public static KeyedCache<Serializable> getPool() {
            return pool;
        }

        /** Objects kept as files in the cache directory given to init. */
        public static class Local {
            private static FileCache<Serializable> cache;

            /** Returns null until init(Context, String) has run. */
            public static FileCache<Serializable> getCache() {
                return cache;
            }
        }

    }

}
