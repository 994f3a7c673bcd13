/*
 * File helpers for the patch system: naming and pruning optimized patch dex files, recursive
 * deletion, reading the tail of a file and locating crash files. Patch dex files are named
 * patch_<version>_<reversion>.dex inside the directory from DexUtil.getDexOutDir. getOdexPath
 * builds that name, and cleanStaleOdex parses it back with a regex to find older patches.
 * deleteDir and safeDeleteFile call each other so that children are deleted before their
 * directory.
 */
package cn.dalderel.nuwa.ex.util;

import android.content.Context;
import android.util.Log;

import cn.dalderel.nuwa.ex.PatchInfo;
import cn.dalderel.nuwa.ex.PatchLogger;

import java.io.File;
import java.io.FileFilter;
import java.io.RandomAccessFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtil {

    private static final String TAG = "patch.FileUtil";

    public static final String PATCH_DEX = "patch_%d_%d.dex";

    /**
     * Must stay in step with PATCH_DEX: its two groups read back the two numbers that the format
     * writes.
     */
    private static final String PATCH_FILENAME_PATTERN = "patch_(\\d+)_(\\d+)\\.dex";

    public static void cleanStaleOdex(Context ctx, int appVersion, final PatchInfo patchInfo) {
        long begin = System.currentTimeMillis();
        File patchDex = getOdexPath(ctx, patchInfo);

        // When the patch was built for another app version, its own dex is removed first; the
        // directory scan below runs either way.
        if (patchInfo.version != appVersion) {
            PatchLogger.w(TAG, "cleanStaleOdex installed patch version not match current appversion, patch version " + patchInfo + ", appVersion:" + appVersion);
            if (patchDex.exists()) {
                boolean delete = patchDex.delete();
                PatchLogger.i(TAG, "patch version not match, patch version:" + patchInfo
                        + ", appVersion:" + appVersion
                        + ", delete patchDex:" + patchDex + (delete ? " success" : " failed"));
            } else {
                PatchLogger.i(TAG, "patch dex not exist:" + patchDex);
            }
        }

        File oDir = patchDex.getParentFile();
        if (oDir != null) {
            final Pattern pattern = Pattern.compile(PATCH_FILENAME_PATTERN);
            File[] staleFileArray = oDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    String name = pathname.getName();
                    Matcher matcher = pattern.matcher(name);
                    boolean isStale;
                    if (matcher.matches()) {
                        // 从文件名提取版本号
                        int version = NumUtil.parseInt(matcher.group(1));
                        // Example with patch version 5 and reversion 2: patch_4_9.dex and
                        // patch_5_1.dex are stale, while patch_5_2.dex and patch_6_0.dex are kept.
                        // Names that don't match the pattern are never deleted.
                        if (version < patchInfo.version || (version == patchInfo.version && NumUtil.parseInt(matcher.group(2)) < patchInfo.reversion)) {
                            isStale = true;
                        } else {
                            isStale = false;
                        }
                    } else {
                        isStale = false;
                    }
                    return isStale;
                }
            });
            // listFiles returns null when the directory cannot be read, and that case is handled
            // the same as finding no stale files.
            if (staleFileArray == null || staleFileArray.length == 0) {
                PatchLogger.i(TAG, "no match file, parent:" + oDir);
            } else {
                for (File file : staleFileArray) {
                    boolean clean = file.delete();
                    PatchLogger.i(TAG, "delete patch " + file.getAbsolutePath() + (clean ? " success" : " failed"));
                }
                PatchLogger.i(TAG, "clean stale dex takes:" + (System.currentTimeMillis() - begin));
            }
        }
    }

    public static File getOdexPath(Context context, PatchInfo patchInfo) {
        // For example, version 5 with reversion 2 gives patch_5_2.dex under the dex directory.
        return new File(DexUtil.getDexOutDir(context), String.format(PATCH_DEX, patchInfo.version, patchInfo.reversion));
    }

    public static final boolean deleteDir(String filePath) {
        if (filePath == null) {
            return false;
        }
        return deleteDir(new File(filePath));
    }

    /**
     * A null or missing path counts as success. When delete fails, the file is scheduled with
     * deleteOnExit and false is returned.
     */
    public static final boolean safeDeleteFile(File path) {
        boolean result = true;
        if (path != null) {
            Log.i(TAG, "safeDeleteFile, try to delete path: " + path.getPath());
            if (path.exists()) {
                result = path.delete();
                if (!result) {
                    Log.e(TAG, "Failed to delete file, try to delete when exit. path: " + path.getPath());
                    path.deleteOnExit();
                }
            }
        }
        return result;
    }

    public static final boolean safeDeleteFile(String pathFile) {
        File path = new File(pathFile);
        return safeDeleteFile(path);
    }

    /**
     * Returns true whenever the path existed, whatever the individual deletes did, and false for
     * null or missing paths. Children go first because a directory must be empty to be deleted; if
     * listing fails, the directory itself is left in place.
     */
    public static final boolean deleteDir(File path) {
        boolean result = false;
        if (path != null && path.exists()) {
            result = true;
            if (path.isFile()) {
                safeDeleteFile(path);
            } else if (path.isDirectory()) {
                File[] files = path.listFiles();
                if (files != null) {
                    for (File file : files) {
                        deleteDir(file);
                    }
                    safeDeleteFile(path);
                }
            }
        }
        return result;
    }

    /**
     * 读取文件的最后几行
     */
    public static String readLastNLine(File file, long linesCount) {
        // A missing, directory or unreadable file yields an empty string, and so does any
        // exception caught below.
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            return "";
        }

        RandomAccessFile raf = null;
        try {
            StringBuilder sb = new StringBuilder();
            raf = new RandomAccessFile(file, "r");

            long len = raf.length();
            if (len == 0L) {
                return "";
            } else {
                // Scanning starts before the last byte, so a trailing newline does not produce an
                // extra empty line.
                long pos = len - 1;
                long lineSize = 0;
                // 从文件末尾向前移动指针
                while (pos > 0) {
                    pos--;
                    raf.seek(pos);

                    // Each newline found marks the start of a line: readLine reads from just after
                    // it, and the line is prepended so the output stays in file order.
                    if (raf.readByte() == '\n') {
                        String line = raf.readLine();
                        sb.insert(0, line + "\n");
                        lineSize++;
                        if (lineSize == linesCount) {
                            break;
                        }
                        continue;
                    }
                }

                // pos 已到达文件开始位置, 再读取第一行
                if (pos == 0) {
                    raf.seek(0);
                    String line = raf.readLine();
                    sb.insert(0, line + "\n");
                }

                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    public static File getPatchCrashFilePath(Context context, String crash) {
        // A crash value of "42" gives crash_42.txt in the external cache directory.
        String name = "crash_" + crash + ".txt";
        return new File(context.getExternalCacheDir(), name);
    }
}
