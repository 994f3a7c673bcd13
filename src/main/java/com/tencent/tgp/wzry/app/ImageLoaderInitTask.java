/*
 * Configures the global ImageLoader singleton at startup. It gets a memory cache scaled to the
 * device's per-app memory class and a fixed-size disk cache in the image directory. It also gets
 * default display options that apply to any load that supplies none.
 */
package com.tencent.tgp.wzry.app;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.common.log.Logger;
import com.tencent.imageloader.cache.disk.impl.SizeLimitedDiskCache;
import com.tencent.imageloader.cache.memory.impl.SizeLimitedMemoryCache;
import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.ImageLoaderConfiguration;
import com.tencent.imageloader.core.assist.ImageScaleType;
import com.tencent.imageloader.core.assist.QueueProcessingType;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.task.BaseInitTask;

import java.io.File;

class ImageLoaderInitTask extends BaseInitTask {

    private Context mContext;

    public ImageLoaderInitTask(Context context) {
        mContext = context;
    }

    @Override
    protected void execute() {
        int memoryMb = getMemoryClassMb(mContext);
        long maxMemoryMb = Runtime.getRuntime().maxMemory();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(
                mContext);
        builder.denyCacheImageMultipleSizesInMemory();

        // A tenth of the memory class, in bytes: a 128 MB class gives 128*1024*1024/10 = 13421772
        // bytes, which the log below shows as 12 after integer division.
        int maxSize = memoryMb * 1024 * 1024 / 10;
        builder.memoryCache(new SizeLimitedMemoryCache(maxSize));
        // The disk cache limit is 50 * 1024 * 1024 = 52428800 bytes.
        builder.diskCache(new SizeLimitedDiskCache(new File(
                StoragePaths.getImageDir()), 50 * 1024 * 1024));
        // LIFO makes the most recently requested images load first.
        builder.tasksProcessingOrder(QueueProcessingType.LIFO);

        Logger.info(
                "ImageLoaderInitializeTask",
                String.format("memory:%d,max:%d,img_load_max:%d", memoryMb,
                        maxMemoryMb, maxSize / (1024 * 1024)));
        {
            DisplayImageOptions.Builder b = new DisplayImageOptions.Builder();
            b.cacheInMemory(true);
            b.cacheOnDisk(true);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888, which halves
            // bitmap memory; dithering softens its reduced colour depth.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inDither = true;
            options.inPurgeable = true;// 同时设置才会有效
            options.inInputShareable = true;
            b.decodingOptions(options);
            b.imageScaleType(ImageScaleType.EXACTLY);
            builder.defaultDisplayImageOptions(b.build());
        }

        if (DebugConfig.DEBUG_MODE) {
            builder.writeDebugLogs();
        }

        ImageLoader.getInstance().init(builder.build());
    }

    /**
     * Returns the per-application heap limit the system reports, in megabytes.
     */
    private static int getMemoryClassMb(Context context) {
        ActivityManager service = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return service.getMemoryClass();
    }
}
