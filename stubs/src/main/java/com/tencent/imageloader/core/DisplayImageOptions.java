// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.imageloader.core.assist.ImageScaleType;

/** How one image is shown: caching, decoding, scaling and the placeholders. */
public final class DisplayImageOptions {
    private final com.nostra13.universalimageloader.core.DisplayImageOptions delegate;

    private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions delegate) {
        this.delegate = delegate;
    }

    /** The delegate's options. */
    public com.nostra13.universalimageloader.core.DisplayImageOptions toUil() {
        return delegate;
    }

    public static class Builder {
        private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder delegate =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

        public Builder cacheInMemory(boolean cacheInMemory) {
            delegate.cacheInMemory(cacheInMemory);
            return this;
        }

        public Builder cacheOnDisk(boolean cacheOnDisk) {
            delegate.cacheOnDisk(cacheOnDisk);
            return this;
        }

        public Builder considerExifParams(boolean considerExifParams) {
            delegate.considerExifParams(considerExifParams);
            return this;
        }

        public Builder bitmapConfig(Bitmap.Config bitmapConfig) {
            delegate.bitmapConfig(bitmapConfig);
            return this;
        }

        public Builder decodingOptions(BitmapFactory.Options decodingOptions) {
            delegate.decodingOptions(decodingOptions);
            return this;
        }

        public Builder imageScaleType(ImageScaleType imageScaleType) {
            delegate.imageScaleType(imageScaleType.toUil());
            return this;
        }

        public Builder showImageOnLoading(int imageRes) {
            delegate.showImageOnLoading(imageRes);
            return this;
        }

        public Builder showImageForEmptyUri(int imageRes) {
            delegate.showImageForEmptyUri(imageRes);
            return this;
        }

        public Builder showImageOnFail(int imageRes) {
            delegate.showImageOnFail(imageRes);
            return this;
        }

        public DisplayImageOptions build() {
            return new DisplayImageOptions(delegate.build());
        }
    }
}
