/*
 * Picks a cache directory for the downloader at startup and hands it to the downloader's cache
 * cleaner.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;
import android.os.Environment;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.task.BaseInitTask;

import java.io.File;

class DownloaderInitTask extends BaseInitTask {

    private Context mContext;

    public DownloaderInitTask(Context context) {
        mContext = context;
    }

    @Override
    protected void execute() {
        try {
            File cacheDir = null;
            if (Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState())) {
                cacheDir = new File(StoragePaths.getDownloaderDir());
            }
            // Falls back to the app's internal cache directory when external storage is not
            // mounted, or when the downloader folder is missing and cannot be created.
            if (null == cacheDir || (!cacheDir.exists() && !cacheDir.mkdirs())) {
                cacheDir = mContext.getCacheDir();
            }
            Downloader.CacheCleaner.clearCache(mContext, cacheDir);
        } catch (Exception e) {
            // Only a fixed message is logged; the exception itself is not recorded.
            Logger.error("DownloaderInitTask", "Downloader init Error");
        }
    }

}
