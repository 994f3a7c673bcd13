/*
 * Watches the external images MediaStore collection and reports newly added images that look like
 * screenshots. start registers a ContentObserver, and on each change it queries the newest row for
 * the changed URI and checks that row's path and add time. A match is recorded and the listener
 * call is posted to the main thread. stop unregisters the observer. The Context passed in serves
 * every content resolver call.
 */
package com.tencent.tgp.wzry.share.v2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;

public class ScreenShotDetector {

    private Context context;
    /**
     * Lets start skip a second registration; stop clears it and unregisters without checking it.
     */
    private boolean observing = false;
    private OnScreenshotListener listener;
    private String lastScreenshotPath;

    /**
     * Built with a null Handler, so onChange runs on a binder thread rather than the main thread,
     * which is why the listener is reached through MainHandler.
     */
    private ContentObserver observer = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            if (uri == null) {
                Logger.error("ScreenShotDetector", "ContentObserver.onChange error:uri=null");
                return;
            }

            // The trailing slash lets only single-image URIs through, not the bare collection URI.
            if (uri.toString().contains(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString() + "/")) {
                Cursor cursor = null;
                try {
                    // Sorted newest first, so moveToFirst lands on the most recent row.
                    cursor = context.getContentResolver().query(uri, new String[]{
                                    MediaStore.Images.ImageColumns.DISPLAY_NAME,
                                    MediaStore.Images.ImageColumns.DATA,
                                    MediaStore.Images.ImageColumns.DATE_ADDED,
                            }, null, null,
                            MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");

                    if (cursor != null && cursor.moveToFirst()) {
                        final String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
                        long currentTime = (System.currentTimeMillis()) / 1000;
                        Logger.debug("ScreenShotDetector", "path: " + path + ", dateAdded: " + dateAdded + ", currentTime: " + currentTime);
                        // Only images named like screenshots and added within the last few seconds count
                        if (path.toLowerCase().contains("screenshot") && Math.abs(currentTime - dateAdded) <= 4) {
                            lastScreenshotPath = path;
                            MainHandler.getInstance();
                            MainHandler.getInstance().post(new Runnable() {

                                @Override
                                public void run() {
                                    // The listener is read when the Runnable runs, so whichever
                                    // listener is set at that moment gets the call.
                                    if (listener != null) {
                                        listener.onScreenshot(path);
                                    }
                                }
                            });
                        }
                    }
                } finally {
                    // Closed in finally so that the cursor is released even if reading a column
                    // throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    };

    public ScreenShotDetector(Context context) {
        this.context = context;
    }

    public void setListener(OnScreenshotListener listener) {
        this.listener = listener;
    }

    public String getLastScreenshotPath() {
        return lastScreenshotPath;
    }

    public void start() {
        if (!observing) {
            Logger.verbose("ScreenShotDetector", "start()");
            register();
        }
    }

    public void stop() {
        Logger.verbose("ScreenShotDetector", "stop()");
        unregister();
    }

    private void register() {
        observing = true;
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true,
                observer);
    }

    private void unregister() {
        observing = false;
        context.getContentResolver().unregisterContentObserver(observer);
    }

    public interface OnScreenshotListener {
        void onScreenshot(String path);
    }
}
