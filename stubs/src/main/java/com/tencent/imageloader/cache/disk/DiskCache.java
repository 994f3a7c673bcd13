// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.cache.disk;

import java.io.File;

/** The loader's cache of downloaded image files, by URI. */
public interface DiskCache {
    /** The cached file of this URI, or null when it is not cached. */
    File getFile(String imageUri);
}
