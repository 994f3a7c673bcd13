/*
 * Launches the system camera so that it saves a photo into a caller-given directory on external
 * storage, then routes the result back to a callback. startCapture builds a CaptureRequest, which
 * picks a timestamped JPEG file and the intent, and keeps it as the single pending request. The
 * host activity must forward its onActivityResult here so that a request with a matching code can
 * report the file path or the cancel.
 */
package com.tencent.tgp.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class ImageCaptureHelper {

    private static class CaptureRequest {
        public int requestCode;
        public Activity activity;
        public Uri imageUri;
        public CaptureCallback callback;
        public String filePath;

        public CaptureRequest(final Activity activity, int requestCode, String targetImagePath,
                              CaptureCallback callback) {
            this.activity = activity;
            this.requestCode = requestCode;
            this.filePath = targetImagePath;
            this.callback = callback;
        }

        private boolean isInExternalStorage(final String path) {
            String storageState = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(storageState)) {
                return false;
            }
            // Only non-empty paths under the external storage root count, and only while media is
            // mounted; an unmounted card or a null path gives false.
            return !TextUtils.isEmpty(path) && path.startsWith(Environment.getExternalStorageDirectory().getPath());
        }

        private Uri createImageUri(final String path) {
            Uri uri = null;
            if (isInExternalStorage(path)) {
                // The target path is treated as a directory and is created with its parents if
                // missing; the file inside it is named by the current time in milliseconds plus
                // .jpg.
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                if (dir.exists()) {
                    File imageFile = new File(dir, String.format("%s.jpg", System.currentTimeMillis()));
                    uri = Uri.fromFile(imageFile);
                }
            }
            return uri;
        }

        public Intent buildCaptureIntent() {
            // The URI is kept on the request so that handleResult can later scan and report the
            // same file. A null URI means the storage or directory checks failed, so no intent is
            // built.
            imageUri = createImageUri(filePath);
            if (imageUri == null) {
                return null;
            }
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", imageUri);
            intent.putExtra("return-data", true);
            return intent;
        }

        public void handleResult(int resultCode) {
            // Only RESULT_OK and RESULT_CANCELED reach the callback, and any other code is
            // ignored. On success the file is broadcast for media scanning before the callback
            // gets its path.
            if (resultCode == Activity.RESULT_OK) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", imageUri);
                activity.sendBroadcast(intent);

                if (callback != null) {
                    callback.onCaptured(imageUri.getPath());
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        }

    }
    private CaptureRequest pendingRequest;

    public boolean startCapture(Activity activity, int requestCode, String targetImagePath, CaptureCallback callback) {
        boolean launched = false;
        CaptureRequest request = new CaptureRequest(activity, requestCode, targetImagePath, callback);
        Intent intent = request.buildCaptureIntent();
        if (intent != null) {
            // The request is stored only when an intent exists, and it replaces any earlier
            // pending request, so only the latest one is answered.
            pendingRequest = request;
            activity.startActivityForResult(intent, requestCode);
            launched = true;
        }
        return launched;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (pendingRequest != null && pendingRequest.requestCode == requestCode) {
            CaptureRequest clone = pendingRequest;
            // The pending request is cleared before handling, so the callback can start another
            // capture without that new request being wiped afterwards.
            pendingRequest = null;
            clone.handleResult(resultCode);
        }
    }

    public interface CaptureCallback {
        public void onCaptured(final String filePath);
        public void onCancel();
    }

}
