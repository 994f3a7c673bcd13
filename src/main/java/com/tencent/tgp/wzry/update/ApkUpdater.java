/*
 * Downloads an app package from a given URL to one fixed file on external storage and, if the
 * download succeeds, opens the system package installer on it. A single shared instance holds the
 * context and the download service, and a flag keeps a second download from being queued while one
 * is running. installApk can also be called by itself for any package path.
 */
package com.tencent.tgp.wzry.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.tencent.tgp.wzry.downloadservice.DefaultDownloadStrings;
import com.tencent.tgp.wzry.downloadservice.DownloadService;
import com.tencent.tgp.wzry.downloadservice.DownloadTask;
import com.tencent.tgp.wzry.downloadservice.EmptyDownloadListener;

import java.io.File;

public class ApkUpdater {
    /**
     * The shared instance, created on the first getInstance call, so the context passed on that
     * call is the one kept.
     */
    private static ApkUpdater getInstance;

    private Context context;
    private DownloadService downloader;
    private boolean downloading;
    /**
     * Every download writes to this same path, and the install step reads the file back from it.
     */
    private static String apkPath = Environment.getExternalStorageDirectory().getPath() + "/download/mwzry.apk";

    public static ApkUpdater getInstance(Context context) {
        if (getInstance == null) {
            getInstance = new ApkUpdater(context);
        }

        return getInstance;
    }

    private ApkUpdater(Context context) {
        this.context = context;
        downloader = DownloadService.ServiceFactory.create(this.context, new DefaultDownloadStrings());
    }

    /**
     * Calls made while a download is running are ignored, whatever their URL.
     */
    public void download(String url) {
        if (!downloading) {
            downloader.enqueue(DownloadTask.DownloadTaskFactory.create(url, new File(apkPath), false),
                    new EmptyDownloadListener() {
                        @Override
                        public void onFinish(DownloadTask task, boolean succ, boolean local) {
                            // Cleared on success and on failure alike, so a later call can try
                            // again.
                            downloading = false;
                            if (succ) {
                                installApk(context, apkPath);
                            }
                        }
                    });
            downloading = true;
        }
    }


    public static void installApk(Context context, String apkPath) {
        File f = new File(apkPath);
        // Does nothing when the file does not exist.
        if (f.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // Needed because the context may not be an activity, and starting an activity from a
            // non-activity context requires a new task.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package-archive MIME type makes the system offer its installer for the file.
            i.setDataAndType(Uri.parse("file://" + f.toString()), "application/vnd.android.package-archive");
            context.startActivity(i);
        }
    }
}
