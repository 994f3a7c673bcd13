/*
 * Fetches a URL with a blocking HTTP GET and returns the whole body as bytes. The URL first goes
 * through DebugConfig.rewriteUrl and gets a 30-second read timeout. Any status other than 200 or
 * 304, or any exception, is logged and makes the method return null.
 */
package com.tencent.tgp.wzry.config2;

import android.content.Context;
import android.util.Log;

import com.tencent.tgp.util.DebugConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpDownloader {
    /**
     * Blocks the calling thread until the body is fully read. A 304 response is treated as
     * success, so its body, which is usually empty, comes back as a zero-length array.
     */
    public static byte[] download(Context context, String url) {
        HttpURLConnection connection = null;
        ByteArrayOutputStream buffer = null;
        byte[] result = null;
        try {
            connection = openConnection2(context, url);
            int status = connection.getResponseCode();
            Log.w("HttpUtil", "status code :" + connection.getResponseCode());
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_NOT_MODIFIED) {
            	SdkLog.error("HttpUtil", "download error, status:" + status + ", url:" + url);
                return result;
            }
            BufferedInputStream inputReader = new BufferedInputStream(connection.getInputStream());
            byte[] temp = new byte[4096];
            buffer = new ByteArrayOutputStream(4096);
            int len = -1;
            // The body is copied in 4 KB chunks until read returns -1, so it can be of any length,
            // limited only by memory.
            while ((len = inputReader.read(temp, 0, temp.length)) != -1) {
                buffer.write(temp, 0, len);
            }
            buffer.flush();
            result = buffer.toByteArray();
        }
        catch (Throwable e) {
        	SdkLog.error("HttpUtil", "", e);
        }
        finally {
            // The finally block runs after both the early return and an exception, so the
            // connection is always released.
            if (connection != null)
                connection.disconnect();
            if (buffer != null) {
                try {
                    buffer.close();
                }
                catch (IOException ignored) {
                }
            }
        }
        
        return result;
    }
    private static HttpURLConnection openConnection2(Context context, String path) throws IOException{
        URL url = new URL(DebugConfig.rewriteUrl(path));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(30000);
        return conn;
    }
    
}
