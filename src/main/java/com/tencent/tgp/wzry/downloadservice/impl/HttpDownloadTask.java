/*
 * Downloads a URL into a file with HttpURLConnection and reports progress in whole percents to a
 * listener. execute stores the listener and runs download on the calling thread. cancel may come
 * from another thread: it sets a volatile flag and closes both streams so the copy loop stops. The
 * task id is the URL itself.
 */
package com.tencent.tgp.wzry.downloadservice.impl;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.tgp.wzry.downloadservice.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 使用java.net.HttpURLConnection实现的下载
 */
public class HttpDownloadTask implements DownloadTask {
    private String url;
    private File file;
    private ProgressListener listener;
    private OutputStream outputStream;
    private InputStream inputStream;
    /**
     * volatile because cancel sets it from a different thread than the one running download.
     */
    private volatile boolean cancelled;
    private boolean resumable;

    public HttpDownloadTask(String url, File target, boolean resumable) {
        this.url = url;
        this.file = target;
        this.resumable = resumable;
    }

    @Override
    public String getId() {
        // Two tasks for the same URL share an id.
        return this.url;
    }



    @Override
    public boolean execute(ProgressListener listener) {
        return download(this.url, this.file, this.listener = listener);
    }

    @Override
    public boolean isCancelable() {
        // Whether the task can be cancelled follows the resumable flag given to the constructor.
        return resumable;
    }

    @Override
    public void cancel() {
        // Repeated calls do nothing after the first.
        if (!cancelled) {
            cancelled = true;
            Logger.log("HttpDownloadTask", "Cancel !");
            // Closing the stream can unblock a read in download, and the resulting exception is
            // caught there, so download returns false.
            IoUtil.closeQuietly(inputStream);
            inputStream = null;
            IoUtil.closeQuietly(outputStream);
            outputStream = null;
            Logger.log("HttpDownloadTask", "Canceled !");
        }
    }

    @Override
    public boolean isCancelled() {
        return this.cancelled;
    }


    private boolean download(String url, File target, ProgressListener listener) {
        int per = 0, perOld = 0;

        try {
            //目标文件所在目录
            File parent = target.getParentFile();
            //创建目录
            if (null != parent && !parent.exists()) {
                if (!parent.mkdirs()) {
                    return false;
                }
            }
            //删除已下载的数据
            if (target.exists() && !target.delete()) {
                // Every run starts from an empty file, and it fails if an old file cannot be
                // removed.
                return false;
            }
            URL sourceUrl = new URL(url);
            HttpURLConnection connect = (HttpURLConnection) sourceUrl.openConnection();
            connect.connect();
            // getContentLength gives -1 when the server sends no length, so per stays negative and
            // only the final 100 is reported.
            float total = connect.getContentLength();
            float current = 0;
            inputStream = connect.getInputStream();
            outputStream = new FileOutputStream(target);

            byte data[] = new byte[1024];
            int i = 0;
            while (true) {
                // The flag is checked both before and after each read, so a cancel during a
                // blocking read is noticed before the next write.
                if (isCancelled()) {
                    return false;
                }
                i = inputStream.read(data);

                if (i > 0) {
                    outputStream.write(data, 0, i);
                }

                if (isCancelled()) {
                    return false;
                }

                current += i;
                //使渐近值大于等于1后再提交进度
                per = (int) (current * 100 / total);
                if (per - perOld >= 1) {
                    listener.onProgress(per);
                    perOld = per;
                }

                // read returns -1 at the end of the stream. This is the only path that returns
                // true, and it always sends 100 as the last progress.
                if (i <= 0) {
                    listener.onProgress(100);
                    return true;
                }
            }

        } catch (Exception e) {
            Logger.logException(e);
        } finally {

            // Runs on every exit, including the cancel returns and exceptions.
            IoUtil.closeQuietly( inputStream);
            inputStream = null;
            IoUtil.closeQuietly(outputStream);
            outputStream = null;
        }
        return false;
    }

    @Override
    public String toString() {
        return "HttpDownloadTask" + hashCode()+" Url:" +url;
    }
}
