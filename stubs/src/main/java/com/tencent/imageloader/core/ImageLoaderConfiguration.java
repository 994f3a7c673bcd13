// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.core;

import android.content.Context;

import com.tencent.imageloader.cache.disk.impl.SizeLimitedDiskCache;
import com.tencent.imageloader.cache.memory.impl.SizeLimitedMemoryCache;
import com.tencent.imageloader.core.assist.QueueProcessingType;

/** Settings the loader is started with. */
public final class ImageLoaderConfiguration {
    private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration delegate;

    private ImageLoaderConfiguration(com.nostra13.universalimageloader.core.ImageLoaderConfiguration delegate) {
        this.delegate = delegate;
    }

    /** The delegate's configuration. */
    public com.nostra13.universalimageloader.core.ImageLoaderConfiguration toUil() {
        return delegate;
    }

    public static class Builder {
        private final com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder delegate;

        public Builder(Context context) {
            delegate = new com.nostra13.universalimageloader.core.ImageLoaderConfiguration.Builder(context);
        }

        public Builder denyCacheImageMultipleSizesInMemory() {
            delegate.denyCacheImageMultipleSizesInMemory();
            return this;
        }

        public Builder memoryCache(SizeLimitedMemoryCache memoryCache) {
            delegate.memoryCache(memoryCache);
            return this;
        }

        public Builder diskCache(SizeLimitedDiskCache diskCache) {
            delegate.diskCache(diskCache.toUil());
            return this;
        }

        public Builder tasksProcessingOrder(QueueProcessingType type) {
            delegate.tasksProcessingOrder(type.toUil());
            return this;
        }

        public Builder defaultDisplayImageOptions(DisplayImageOptions options) {
            delegate.defaultDisplayImageOptions(options.toUil());
            return this;
        }

        public Builder writeDebugLogs() {
            delegate.writeDebugLogs();
            return this;
        }

        public ImageLoaderConfiguration build() {
            return new ImageLoaderConfiguration(delegate.build());
        }
    }
}
