/*
 * Reads a whole file into a string and closes streams quietly. readText calls close in its finally
 * block, so the stream is released whether reading succeeds, fails with an IOException, or the
 * file cannot be opened.
 */
package com.tencent.common.downloader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers of the downloader.
 */
class Utils {

    /** The whole file as text in charset; null when it cannot be read. */
    static String readText(File file, String charset) {
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Starts the buffer at the file's length, or 16 bytes for an empty file, so most reads
            // need no regrowth.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(16, file.length()));
            byte[] buffer = new byte[8 * 1024];
            int size;
            while ((size = in.read(buffer)) != -1) {
                out.write(buffer, 0, size);
            }
            return new String(out.toByteArray(), charset);
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
        }
    }

    static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
