/*
 * Extends Cache with a per-key size query returning an int.
 */
package com.tencent.tgp.cache;

public interface KeyedCache<Type> extends Cache<Type> {
    int size(String key);
}
