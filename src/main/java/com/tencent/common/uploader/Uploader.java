package com.tencent.common.uploader;

import android.content.Context;

import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.tgp.multipart.MultipartUtility;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One multipart/form-data POST: form fields and files are collected, then upload sends them on a
 * background thread (through MultipartUtility) and tells the listener, on that thread, how it
 * ended: onSuccess with the response headers and body text, or onFailure.
 */
public class Uploader {

    /** Why an upload failed. */
    public enum ErroCode {
        /** a file to send is missing */
        FILE_NOT_FOUND,
        /** the request could not be sent, or the server did not answer 200 */
        NETWORK_ERROR
    }

    public interface ResultListener {
        void onStart();

        /** percent sent, 0 to 100 */
        void onProgress(float progress);

        void onSuccess(Map<String, String> headers, String body);

        void onFailure(ErroCode error, int httpStatus);
    }

    public static final class Factory {
        private Factory() {
        }

        public static Uploader create(Context context) {
            return new Uploader();
        }
    }

    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final List<String> fileFields = new ArrayList<String>();
    private final List<File> files = new ArrayList<File>();

    protected Uploader() {
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addFile(String field, File file) {
        fileFields.add(field);
        files.add(file);
    }

    public void upload(final String url, final ResultListener listener) {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                send(url, listener);
            }
        });
    }

    private void send(String url, ResultListener listener) {
        for (File file : files) {
            if (!file.isFile()) {
                listener.onFailure(ErroCode.FILE_NOT_FOUND, -1);
                return;
            }
        }
        listener.onStart();
        MultipartUtility.Response response;
        try {
            MultipartUtility multipart = new MultipartUtility(url, "UTF-8");
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormField(param.getKey(), param.getValue());
            }
            for (int i = 0; i < files.size(); i++) {
                multipart.addFilePart(fileFields.get(i), files.get(i));
            }
            response = multipart.finish();
        } catch (IOException e) {
            listener.onFailure(ErroCode.NETWORK_ERROR, -1);
            return;
        }
        listener.onProgress(100f);
        try {
            listener.onSuccess(response.headers, new String(response.body, "UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
