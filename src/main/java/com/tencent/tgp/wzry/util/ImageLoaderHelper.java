/*
 * Loads images into an ImageView through the ImageLoader singleton and reuses one
 * DisplayImageOptions per placeholder resource id. Options are built on demand and held by weak
 * references keyed by that id, so an unused entry can be garbage-collected and is rebuilt on the
 * next request. Both displayImage overloads go through getDisplayOptions, with id 0 meaning no
 * placeholder.
 */
package com.tencent.tgp.wzry.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;
import android.widget.ImageView;

import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.ImageScaleType;

import java.lang.ref.WeakReference;

public class ImageLoaderHelper {
    /**
     * Keyed by drawable resource id; values are weak references, so a hit can still yield null and
     * must be checked.
     */
    private static SparseArray<WeakReference<DisplayImageOptions>> optionsCache = new SparseArray<WeakReference<DisplayImageOptions>>();

    public static DisplayImageOptions getDisplayOptions(int defaultResId) {
        // SparseArray is not thread-safe, so every lookup and insert happens under this monitor.
        synchronized (optionsCache) {
            WeakReference<DisplayImageOptions> op = optionsCache.get(defaultResId);
            // Covers both a missing entry and an entry whose options were already collected;
            // either case builds new options.
            DisplayImageOptions ret = op == null ? null : op.get();
            if (ret == null) {
                ret = buildDisplayOptions(defaultResId).build();
                WeakReference<DisplayImageOptions> opNew = new WeakReference<DisplayImageOptions>(ret);
                optionsCache.put(defaultResId, opNew);
            }
            return ret;
        }
    }

    private static DisplayImageOptions.Builder buildDisplayOptions(int defaultResId) {
        // RGB_565 uses half the memory per pixel of ARGB_8888 and drops alpha; the purgeable and
        // input-shareable flags let older platforms reclaim decoded pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .decodingOptions(options)
                .imageScaleType(ImageScaleType.EXACTLY)
                .cacheInMemory(true).cacheOnDisk(true);
        // 0 is never a valid resource id, so it means no placeholder while loading, for an empty
        // URI or on failure.
        if (defaultResId != 0) {
            builder.showImageOnLoading(defaultResId).showImageForEmptyUri(defaultResId).showImageOnFail(defaultResId);
        }
        return builder;
    }


    /**
     * 加载图片到view
     * @param url
     * @param view
     * @param defaultResId 可以通过defaultResId设置图片加载的占位图及加载失败的失败图
     */
    public static void displayImage(String url, ImageView view, int defaultResId) {
        DisplayImageOptions imageOptions = getDisplayOptions(defaultResId);
        ImageLoader.getInstance().displayImage(url, view, imageOptions);
    }

    public static void displayImage(String url, ImageView view) {
        DisplayImageOptions imageOptions = getDisplayOptions(0);
        ImageLoader.getInstance().displayImage(url, view, imageOptions);
    }
}
