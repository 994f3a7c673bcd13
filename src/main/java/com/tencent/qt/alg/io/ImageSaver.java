/*
 * Writes a bitmap or a range of bytes to a file, copies files and streams, and computes a file's
 * MD5. The saving and copying methods create missing parent directories first, report any
 * IOException as false instead of throwing, and close the streams they use through
 * IoUtil.closeQuietly. getMd5 throws its IOException to the caller.
 */
package com.tencent.qt.alg.io;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Writes bitmaps and bytes to files; each call answers whether the file was written. */
public class ImageSaver {

    public static boolean save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the directory still does not exist, the
            // FileOutputStream constructor throws, and the call returns false.
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // compress's own answer is passed straight back, so false here means the bitmap could
            // not be encoded.
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    public static boolean save(String path, byte[] data, int offset, int length) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            // FileOutputStream opens without append, so any existing file is replaced. With offset
            // 4 and length 10, bytes data[4] to data[13] are written.
            out = new FileOutputStream(file);
            out.write(data, offset, length);
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    public static boolean copyFile(File from, File to) {
        try {
            File parent = to.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // Both new streams are handed over to copyStream, which closes them itself.
            return copyStream(new FileInputStream(from), new FileOutputStream(to));
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies all of in to out and closes both. */
    public static boolean copyStream(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            int n;
            // read returns -1 only at end of stream. Each chunk of n bytes, at most 8192, is
            // written as it arrives.
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Flushing pushes buffered bytes out before the finally block closes the streams.
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            IoUtil.closeQuietly(in);
            IoUtil.closeQuietly(out);
        }
    }

    /** The MD5 digest (16 bytes) of the file's contents. */
    public static byte[] getMd5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5, so this branch is not expected. Wrapping the exception
            // unchecked leaves callers handling only IOException.
            throw new IllegalStateException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            IoUtil.closeQuietly(in);
        }
        return digest.digest();
    }
}
