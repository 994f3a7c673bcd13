/*
 * Sets up crash reporting: init registers Java crash handling with a crash listener, an upload
 * listener and a fixed strategy, then native crash handling against a private tomb directory. On a
 * Java crash the listener logs device details, supplies the last lines of up to three log files
 * under logDir as extra data, and ends the process. Subclasses can override the protected factory
 * and message methods to change any of these pieces.
 */
package com.tencent.common.beacon;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.feedback.eup.CrashStrategyBean;
import com.tencent.feedback.upload.UploadHandleListener;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;

public class CrashReporter {

    private final String logDir;
    /**
     * Name of the per-app log file inside logDir; empty or null selects root instead.
     */
    private String subDir;

    public CrashReporter(String logDir, String subDir) {
        this.logDir = logDir;
        this.subDir = subDir;
    }

    public void init(Context ctx, boolean isDebugMode) {

        CrashReport.initCrashReport(ctx, createCrashListener(), createUploadListener(), true, createStrategy());

        // Context.getDir creates the directory when absent, so the existence check normally
        // passes; a throw from native setup is only logged.
        File cacheFile = ctx.getDir("tomb", Context.MODE_PRIVATE);
        String path = cacheFile.getAbsolutePath();
        if (new File(path).exists()) {
            try {
                CrashReport.initNativeCrashReport(ctx, path, isDebugMode);
            } catch (Throwable t) {
                Logger.printStackTrace(t);
            }
        }
    }

    protected CrashHandleListener createCrashListener() {
        CrashHandleListener listener = new CrashHandleListener() {
            @Override
            public void onCrashHappen(Thread thread, Throwable ex) {
                Logger.info("eup", getDeviceInfo());
                Logger.error("eup", "crash happen " + ex.toString());
            }

            @Override
            public boolean onCrashFinished(Thread thread, Throwable ex) {
                Logger.printStackTrace(ex);
                // Ends the process itself once the stack trace is logged.
                android.os.Process.killProcess(android.os.Process.myPid());
                return true;
            }

            @Override
            public byte[] getCrashExtraData() {
                // appendTailLines prepends to the same builder, so the result starts with the
                // video lines, then qt_network.log, then the subDir log; missing, unreadable or
                // directory paths add nothing.
                StringBuilder sb = new StringBuilder();
                File dir = new File(logDir, TextUtils.isEmpty(subDir) ? "root" : subDir);
                appendTailLines(dir, 100, sb);
                appendTailLines(new File(logDir, "qt_network.log"), 100, sb);
                File videoFile = new File(logDir, "video");
                appendTailLines(videoFile, 100, sb);
                byte[] bytes = null;
                try {
                    bytes = sb.toString().getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // Falls back to an empty array so the crash SDK always gets non-null data.
                    bytes = new byte[0];
                }
                return bytes;
            }

            @Override
            public String getCrashExtraMessage() {
                return CrashReporter.this.getExtraMessage();
            }

            @Override
            public void onNativeCrash(int signal, int code, String addr) {
                Logger.error("eup", "Native crash happen! pid:" + signal + " tid:" + code + " stack:" + addr);
            }
        };

        return listener;
    }

    /**
     * 获取额外信息
     */
    protected String getExtraMessage() {
        // Hook for subclasses; null here means no extra message is supplied.
        return null;
    }

    protected String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("MODEL: ").append(Build.MODEL).append("\n");
        sb.append("BOARD: ").append(Build.BOARD).append("\n");
        sb.append("BRAND: ").append(Build.BRAND).append("\n");
        sb.append("DEVICE: ").append(Build.DEVICE).append("\n");
        sb.append("PRODUCT: ").append(Build.PRODUCT).append("\n");
        sb.append("DISPLAY: ").append(Build.DISPLAY).append("\n");
        sb.append("HOST: ").append(Build.HOST).append("\n");
        sb.append("ID: ").append(Build.ID).append("\n");
        sb.append("USER: ").append(Build.USER).append("\n");
        sb.append("CPU_ABI: ").append(Build.CPU_ABI).append("\n");
        sb.append("CPU_ABI2: ").append(Build.CPU_ABI2).append("\n");
        return sb.toString();
    }

    protected UploadHandleListener createUploadListener() {
        UploadHandleListener listener = new UploadHandleListener() {
            @Override
            public void onUploadStart(int type) {
                // Only upload type 206 is logged; other types are ignored.
                if (type == 206) {
                    Logger.info("eup", "upload start");
                }
            }

            @Override
            public void onUploadEnd(int type, int affectRowCount,
                                    long sizeOfBytes, long dbCost, boolean success, String errCode) {
                if (type == 206) {
                    String sb = "send result: \nupload:" + sizeOfBytes + "\ndownload:" +
                            	dbCost + "\nresult:" + success + "\nextra:" + errCode;
                    Logger.info("eup", sb);
                }
            }
        };
        return listener;
    }

    protected CrashStrategyBean createStrategy() {
        CrashStrategyBean strategy = new CrashStrategyBean();

        strategy.setMerged(false);
        strategy.setStoreCrashSdcard(true);
        // 5 * 1000 is 5000; the other settings keep crashes unmerged and stored on the SD card,
        // with 10 log rows limited to the eup tag.
        strategy.setCrashSdcardMaxSize(5 * 1000);
        strategy.setMaxLogRow(10);
        strategy.setOnlyLogTag("eup");

        return strategy;
    }

    /**
     * Prepends the last numberOfLines lines of f to sb by scanning backwards byte by byte for
     * newlines and reading the line after each. Scanning starts before the final byte, so a
     * trailing newline yields no empty line. For a\nb\nc\n it finds newlines at offsets 3 and 1,
     * adding c then b, reaches 0 and reads a, giving a\nb\nc\n. Missing, empty, unreadable files
     * or directories add nothing; errors are printed and the file is always closed.
     */
    public static void appendTailLines(File f, long numberOfLines, StringBuilder sb) {
        if (!f.exists() || f.isDirectory() || !f.canRead()) {
            return;
        }

        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile(f, "r");
            long fileLength = file.length();
            if (fileLength == 0) {
                return;
            }

            long filePointer = fileLength - 1;
            long noNumberOfLines = 0;
            while (filePointer > 0) {
                filePointer--;
                file.seek(filePointer);
                int readByte = file.readByte();
                if (readByte == 0xA) {
                    sb.insert(0, file.readLine()+"\n");
                    noNumberOfLines++;
                    if (noNumberOfLines == numberOfLines) {
                        break;
                    }
                }
            }
            // Reaching offset 0 means the scan ran off the start, so the first line, which has no
            // newline before it, is read from offset 0; a one-byte file skips the loop and lands
            // here directly.
            if (filePointer == 0) {  //读出文件第一行
                file.seek(0);
                sb.insert(0, file.readLine()+"\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
