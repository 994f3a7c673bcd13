// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.tencent.imageloader.cache.memory.MemoryCache;

/** Memory cache holding at most maxSize bytes of bitmaps; the least recently used go first. */
public class SizeLimitedMemoryCache extends LruMemoryCache implements MemoryCache<String, Bitmap> {
    public SizeLimitedMemoryCache(int maxSize) {
        super(maxSize);
    }
}
