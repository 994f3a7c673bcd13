/*
 * Copies bytes into files for the patch code, either from an asset packed in the APK or from
 * another file path. Both public methods open the source stream, hand it to write, and close it in
 * finally. Any IOException is logged and turned into a null or false result instead of being
 * thrown to the caller.
 */
package cn.dalderel.nuwa.ex.util;

import android.content.Context;

import cn.dalderel.nuwa.ex.PatchLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AssetUtils {
    private static final String TAG = "patch.AssetUtils";

    /** Copies the asset into dir under its own name; returns the copy's path, or null on failure. */
    public static String copyAsset(Context context, String asset, File dir) {
        // The asset name becomes a path under dir, so a name with subfolders needs those folders
        // to exist before the output file can be opened.
        File target = new File(dir, asset);
        InputStream in = null;
        try {
            in = context.getAssets().open(asset);
            write(in, target);
            return target.getAbsolutePath();
        } catch (IOException e) {
            PatchLogger.e(TAG, "copy asset " + asset + " failed", e);
            return null;
        } finally {
            close(in);
        }
    }

    /** Copies the file at from to to (replacing it); false on failure. */
    public static boolean copy(String from, String to) {
        InputStream in = null;
        try {
            in = new FileInputStream(from);
            write(in, new File(to));
            return true;
        } catch (IOException e) {
            PatchLogger.e(TAG, "copy " + from + " to " + to + " failed", e);
            return false;
        } finally {
            close(in);
        }
    }

    private static void write(InputStream in, File target) throws IOException {
        // Opening the output truncates any existing target, so a failure partway through leaves it
        // holding only the bytes written so far.
        OutputStream out = new FileOutputStream(target);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 only at end of stream; len can be less than the buffer size, so only
            // that many bytes are written each pass.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            out.close();
        }
    }

    private static void close(InputStream in) {
        if (in != null) {
            try {
                in.close();
            } catch (IOException e) {
                // nothing to do
            }
        }
    }
}
