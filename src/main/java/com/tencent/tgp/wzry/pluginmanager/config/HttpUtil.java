/*
 * Performs blocking HTTP GET and form-encoded POST requests with HttpURLConnection and returns the
 * status and the whole response body in an HttpResult. Both requests open their connection through
 * openConnection3, which passes the URL through DebugConfig.rewriteUrl and sets a 30 second read
 * timeout. Both then read the answer through readResponseBody, which buffers the body into a byte
 * array. Exceptions are caught here rather than passed to callers, who see them only as a status
 * code and null bytes.
 */
package com.tencent.tgp.wzry.pluginmanager.config;

import android.net.Uri;
import android.util.Log;

import com.tencent.tgp.util.DebugConfig;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil {

    /**
     * An exception from opening the connection, such as a malformed URL, yields a fresh HttpResult
     * with the default -4 status and null bytes.
     */
    public static HttpResult get(String url){
        HttpResult httpResult = null;
        HttpURLConnection connection = null;
        try {
            connection = openConnection3(url);
            httpResult = readResponse(connection);
        }catch(Exception e){
            e.printStackTrace();
            httpResult = new HttpResult();
        }finally {
            if(connection != null){
                connection.disconnect();
            }
        }
        return httpResult;
    }

    public static HttpResult readResponse(HttpURLConnection connection){
        HttpResult result = readResponseBody(connection);
        return result;
    }

    /**
     * Produces 0 for a 200 or 304 response, with bytes holding the body, possibly empty. Any other
     * status, such as 404, is stored as is with null bytes. If an IOException is thrown, the
     * result is -2 with null bytes.
     */
    private static HttpResult readResponseBody(HttpURLConnection connection){
        HttpResult httpResult = new HttpResult();

        ByteArrayOutputStream byteArrayOutputStream = null;
        try{
            int statusCode = connection.getResponseCode();
            Log.w("HttpUtil","status code :"+connection.getResponseCode());
            if(statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_NOT_MODIFIED){
                Log.e("HttpUtil","download error, status:" + statusCode);
                httpResult.statusCode = statusCode;
                return httpResult;
            }

            // 0, not the HTTP code, marks success for both 200 and 304.
            httpResult.statusCode = 0;
            InputStream in = new BufferedInputStream(connection.getInputStream());

            // Copies the stream in chunks of up to 4096 bytes until read returns -1. For example,
            // a 10000-byte body read in full chunks arrives as 4096, 4096 and 1808.
            byte[] buffer = new byte[4096];
            byteArrayOutputStream = new ByteArrayOutputStream(4096);
            int hasReadLen = 0;
            while ((hasReadLen = in.read(buffer,0,buffer.length)) != -1){
                byteArrayOutputStream.write(buffer,0,hasReadLen);
            }

            byteArrayOutputStream.flush();
            httpResult.bytes = byteArrayOutputStream.toByteArray();
            return httpResult;
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
            if(byteArrayOutputStream != null){
                try {
                    byteArrayOutputStream.close();
                } catch (IOException e) {

                }
            }
        }

        // Reached only after a caught IOException, since the other two paths return inside the
        // try.
        httpResult.statusCode = -2;
        return httpResult;
    }

    /**
     * Builds the body with Uri.Builder, so keys and values are percent-encoded and joined as
     * k1=v1&k2=v2. Any throwable, including from a null params map, leaves statusCode -2.
     */
    public static HttpResult post(String url,Map<String,String> params){
        HttpResult result = new HttpResult();
        HttpURLConnection connection = null;
        try{
            connection = openConnection3(url);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type","application/x-www-form-urlencoded");

            Uri.Builder builder = new Uri.Builder();
            Iterator<Map.Entry<String,String>> iterator = params.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry<String,String> entry = iterator.next();
                builder.appendQueryParameter(entry.getKey(),entry.getValue());
            }

            String query = builder.build().getEncodedQuery();

            OutputStream opStream = connection.getOutputStream();
            BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(opStream,"UTF-8"));
            bufferedWriter.write(query);
            bufferedWriter.flush();
            // Closing the writer ends the request body before readResponseBody asks for the
            // response code.
            bufferedWriter.close();

            result = readResponseBody(connection);
        }catch (Throwable e){
            result.statusCode = -2;
        }finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        return result;
    }

    /**
     * setDefaultUseCaches sets the URLConnection-wide default, so it also applies to connections
     * opened later in the process, not just this one.
     */
    public static HttpURLConnection openConnection3(String apiUrl) throws IOException{
        HttpURLConnection conn = (HttpURLConnection) new URL(DebugConfig.rewriteUrl(apiUrl)).openConnection();
        conn.setReadTimeout(1000 * 30);
        conn.setDefaultUseCaches(true);
        return conn;
    }

    /**
     * statusCode keeps -4 only when no response was read at all; readResponseBody sets 0, -2 or
     * the server's code.
     */
    public static class HttpResult{
        public int statusCode = -4;
        public byte[] bytes;
    }
}
