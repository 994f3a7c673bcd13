/*
 * Fixed directory layout for the app under external storage, with every path computed once as a
 * string when the class loads. Each getter creates its directory with mkdirs on first use and
 * returns the path even if creation fails. createAllDirs creates a set list of directories ahead
 * of time.
 */
package com.tencent.tgp.util;

import android.os.Environment;

import java.io.File;

public class StoragePaths {
    public static final String externalRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Ends with a separator, so the child paths below append names directly.
     */
    public static final String appRoot = externalRoot + File.separator + "vendor" + File.separator + "mwzry" + File.separator;

    private static final String logDir = appRoot + "log";
    private static final String configDir = appRoot + "config";
    private static final String imageDir = appRoot + "image";
    private static final String cacheDir = appRoot + "cache";

    private static final String gamesDir = appRoot + "games";
    private static final String downloaderDir = cacheDir + File.separator + "downloader";
    private static final String picturesDir = cacheDir + File.separator + "pictures";

    private static final String lolDir = gamesDir + File.separator + "lol";
    private static final String heroDir = lolDir + File.separator + "hero";

    private static final String audioDir = appRoot + File.separator + "imaudio";


    /**
     * Covers the top-level and game directories only. The downloader and pictures cache
     * subdirectories are created only through their getters.
     */
    private static final File[] allDirs = new File[]{new File(appRoot), new File(logDir), new File(configDir),
            new File(imageDir), new File(cacheDir), new File(gamesDir), new File(lolDir), new File(heroDir), new File(audioDir)};

    public static String getConfigDir() {
        return ensureDir(configDir);
    }

    public static String getLogDir() {
        return ensureDir(logDir);
    }

    public static String getImageDir() {
        return ensureDir(imageDir);
    }

    public static String getCacheDir() {
        return ensureDir(cacheDir);
    }

    public static String getDownloaderDir() {
        return ensureDir(downloaderDir);
    }

    /**
     * The return value of mkdirs is ignored, so callers get the path back even on unwritable
     * storage and must handle failures on file access.
     */
    private static String ensureDir(String dir) {
        File file = new File(dir);
        if (!file.exists())
            file.mkdirs();
        return dir;
    }

    /**
     * Stops at the first directory that cannot be created, leaving later entries in the list
     * uncreated.
     */
    public static void createAllDirs() {
        for (File allDir : allDirs) {
            if (!allDir.exists() && !allDir.mkdirs())
                break;
        }
    }
}
