// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.cache.memory;

/** The loader's in-memory cache of decoded images, by key. */
public interface MemoryCache<K, V> {
    V get(K key);

    V remove(K key);
}
