package com.tencent.tgp.multipart;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This utility class provides an abstraction layer for sending multipart HTTP
 * POST requests to a web server.
 *
 */
public class MultipartUtility {
    private final String boundary;
    private HttpURLConnection connection;
    private PrintWriter writer;
    private OutputStream outputStream;

    private String charset;
    private ProgressListener progressListener;

    /**
     * This constructor initializes a new HTTP POST request with content type
     * is set to multipart/form-data
     */
    public MultipartUtility(String requestURL, String charset)
            throws IOException {
        this.charset = charset;

        // creates a unique boundary based on time stamp
        boundary = "---" + Long.toHexString(System.currentTimeMillis());

        // The connection and its output stream open in the constructor. The body is therefore
        // streamed as parts are added, in call order, and finish() must be called last.
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type",
                "multipart/form-data; boundary=" + boundary);
        outputStream = connection.getOutputStream();
        writer = new PrintWriter(new OutputStreamWriter(outputStream,
                this.charset), true);
    }

    /**
     * Adds a form field to the request
     *
     * @param name
     *            field name
     * @param value
     *            field value
     */
    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"" + name + "\"")
                .append("\r\n")
                .append("Content-Type: text/plain; charset=").append(charset)
                .append("\r\n")
                .append("Content-Transfer-Encoding: 8bit").append("\r\n")
                .append("\r\n")
                .append(value).append("\r\n");
        // This flush matters because addFilePart writes file bytes straight to outputStream. Text
        // left unflushed in the writer would otherwise land after those bytes.
        writer.flush();
    }

    /**
     * Adds a upload file section to the request
     *
     * @param fieldName
     *            name attribute in <input type="file" name="..." />
     * @param uploadFile
     *            a File to be uploaded
     */
    public void addFilePart(String fieldName, File uploadFile)
            throws IOException {
        final long step = 10L;
        long lastNotifyProgressSize = 0L;
        long totalSize = 0L;
        long uploadedSize = 0L;

        String fileName = uploadFile.getName();
        writer.append("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; name=\"")
                .append(fieldName).append("\"; filename=\"")
                .append(fileName).append("\"").append("\r\n")
                .append("Content-Type: ")
                .append(URLConnection.guessContentTypeFromName(fileName))
                .append("\r\n")
                .append("Content-Transfer-Encoding: binary").append("\r\n")
                .append("\r\n");
        // The part headers must reach the stream before the raw file bytes that are written below,
        // bypassing the writer.
        writer.flush();

        FileInputStream inputStream = new FileInputStream(uploadFile);
        byte[] buffer = new byte[4096];
        int bytesRead = -1;
        totalSize = uploadFile.length();
        try {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
                uploadedSize += bytesRead;
                // Progress is reported each time about a tenth of the file has been sent since the
                // last report. For a 102400-byte file the threshold is 10240, so with 4096-byte
                // reads a report follows every third read (12288 bytes).
                if (uploadedSize - lastNotifyProgressSize >= totalSize / step) {
                    notifyProgress(uploadedSize, totalSize);
                    lastNotifyProgressSize = uploadedSize;
                }
            }
            // Ensures a final report of exactly 1.0 unless the last in-loop report already reached
            // the total. An empty file produces no report at all.
            if (lastNotifyProgressSize != totalSize) {
                notifyProgress(totalSize, totalSize);
            }
        } finally {
            // The file is closed even when a write throws. The output stream stays open for later
            // parts.
            outputStream.flush();
            inputStream.close();
            writer.append("\r\n");
            writer.flush();
        }

    }

    private String firstValue(List<String> values){
        if(values != null && !values.isEmpty()){
            return values.get(0);
        }
        return null;
    }

    /**
     * Completes the request and receives response from the server.
     *
     * @return the response in case the server returned status OK,
     * otherwise an exception is thrown.
     */
    public Response finish() throws IOException {
        // Every part already ends its content with a CRLF before the closing delimiter.
        writer.flush();

        // Closing the writer also closes outputStream, so no part can be added after this.
        writer.append("--").append(boundary).append("--").append("\r\n")
                .close();

        // checks server's status code first
        return readResponse();
    }

    private Response readResponse() throws IOException {
        Response response = new Response();
        response.statusCode = connection.getResponseCode();
        for (Map.Entry<String, List<String>> e : connection.getHeaderFields()
                .entrySet()){
            // HttpURLConnection reports the status line under a null key, and skipping it keeps
            // only named headers. For a repeated header, only its first value is kept.
            if(e.getKey() != null){
                response.headers.put(e.getKey(), firstValue(e.getValue()));
            }
        }
        // Any status other than 200 throws. A returned Response therefore always has statusCode
        // 200 and a non-null body.
        if (response.statusCode == HttpURLConnection.HTTP_OK) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    connection.getInputStream(), charset));
            byte[] buffer = new byte[4096];
            int len = 0;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            while((len = connection.getInputStream().read(buffer)) != -1 ){
                baos.write(buffer, 0, len);
            }
            response.body = baos.toByteArray();
            reader.close();
            connection.disconnect();
        } else {
            throw new IOException("server returned no ok status");
        }
        Log.i("MultipartUtility", "response body size:" + (response.body == null ? 0 : response.body.length));
        return response;
    }

    private void notifyProgress(long uploadedSize, long totalSize) {
        if (progressListener != null) {
            // Sends a fraction between 0 and 1, e.g. 2048 of 8192 bytes gives 0.25.
            progressListener.onProgress(uploadedSize * 1.0 / totalSize);
        }
    }

    public static class Response{
        public int statusCode;
        public Map<String, String> headers = new HashMap<>();
        public byte[] body;
    }

    public interface ProgressListener {
        /**
         * @param progress
         *            the progress, between 0 and 1
         */
        void onProgress(double progress);
    }

}
