// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.cache.disk.impl;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

import java.io.File;
import java.io.IOException;

/** Disk cache in cacheDir holding at most maxSize bytes; the least recently used go first. */
public class SizeLimitedDiskCache {
    private final DiskCache delegate;

    public SizeLimitedDiskCache(File cacheDir, long maxSize) {
        DiskCache cache;
        try {
            cache = new LruDiskCache(cacheDir, new HashCodeFileNameGenerator(), maxSize);
        } catch (IOException e) {
            // the journal could not be opened: keep files without a size limit
            cache = new UnlimitedDiskCache(cacheDir);
        }
        delegate = cache;
    }

    /** The delegate's cache. */
    public DiskCache toUil() {
        return delegate;
    }
}
