package com.tencent.qt.alg.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtil {
    /** Closes the stream, cursor or reader if not null, ignoring any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
