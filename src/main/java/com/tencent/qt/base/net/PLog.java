package com.tencent.qt.base.net;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trace log of the network engine: one line per connect, request, answer, push and timeout,
 * written to qt_network.log in the directory given to NetworkEngine.traceLogging (the crash
 * reporter attaches that file).
 */
public class PLog {

    /**
     * What is traced: nothing, or every event.
     */
    public enum TraceMode {
        none, all
    }

    /**
     * Where the trace goes: nowhere, or one file of fixed name that starts over once it passes
     * MAX_FILE_SIZE.
     */
    public enum StoreMode {
        none, fixed
    }

    public static final String FILE_NAME = "qt_network.log";

    static final long MAX_FILE_SIZE = 512 * 1024;

    private static TraceMode traceMode = TraceMode.none;
    private static StoreMode storeMode = StoreMode.none;
    private static File logFile;

    static synchronized void configure(TraceMode trace, StoreMode store, String logDir) {
        traceMode = trace == null ? TraceMode.none : trace;
        storeMode = store == null ? StoreMode.none : store;
        logFile = logDir == null ? null : new File(logDir, FILE_NAME);
    }

    static synchronized void trace(String line) {
        if (traceMode != TraceMode.all || storeMode != StoreMode.fixed || logFile == null) {
            return;
        }
        OutputStream out = null;
        try {
            File dir = logFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            boolean append = logFile.length() < MAX_FILE_SIZE;
            out = new FileOutputStream(logFile, append);
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            out.write((time + " " + line + "\n").getBytes("UTF-8"));
        } catch (IOException e) {
            // The trace is best effort; a full or missing disk only loses lines.
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
