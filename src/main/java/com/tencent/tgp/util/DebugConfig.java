/*
 * Debug overrides read from a "hosts" file in the config directory. Lines before a "##config#"
 * marker map one URL host to another, and lines after it become key/value settings. loadHosts
 * fills both static maps and then sets jumpHost. rewriteUrl uses the host map to redirect URLs.
 * copyDebugHosts and deleteHostsFile only change the file, so the maps reflect it only after the
 * next loadHosts; clearConfig empties them.
 */
package com.tencent.tgp.util;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DebugConfig {

    /**
     * Maps an exact URL host to its replacement; filled by loadHosts and used by rewriteUrl.
     */
    private static Map<String, String> hostMap = new HashMap();
    /**
     * Settings from the part of the file after the config marker, read through getConfig.
     */
    private static Map<String, String> configMap = new HashMap();

    /**
     * A runtime switch kept separate from the debug file; only the setter changes it.
     */
    private static boolean debugEnabled = false;

    /**
     * Computed once when the class initializes, so later loadHosts or clearConfig calls do not
     * change it.
     */
    public static final boolean DEBUG_MODE = readDebugMode();

    public static String jumpHost = null;

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    private static boolean readDebugMode() {
        String debug = configMap.get("debug_mode");
        Logger.debug("DebugConfig", "debug:" + debug);
        if (TextUtils.isEmpty(debug))
            return false;
        return ParseUtil.parseBoolean(debug);
    }

    /**
     * Entries are added on top of any already loaded, and a repeated key keeps the last value
     * read. Call clearConfig first for a fresh load.
     */
    public static void loadHosts() {
        File file = new File(StoragePaths.getConfigDir(), "hosts");
        BufferedReader reader = null;
        try {
            // When the file is missing this returns early from inside the try, so applyJumpHost is
            // skipped and jumpHost keeps its value.
            if (!file.exists())
                return;
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "utf-8"));

            String line = null;
            // lines from the "##config#" marker on go to the config map, earlier ones to the host map
            boolean configSection = false;
            while ((line = reader.readLine()) != null) {
                // Once the marker line is seen, the flag stays set for every remaining line.
                if (!configSection)
                    configSection = line.startsWith("##config#");
                // Lines starting with '#', including the marker itself, are skipped. For example,
                // "alpha=beta" before the marker goes to hostMap, and "jump=x" after it goes to
                // configMap.
                if (!line.startsWith("#") && line.contains("=")) {
                    String[] split = line.trim().split("=");
                    if (configSection) {
                        configMap.put(split[0], split[1]);
                    } else {
                        hostMap.put(split[0], split[1]);
                    }
                }
            }

            Logger.info("DebugConfig", "hosts:" + hostMap + ", config:" + configMap);
        } catch (Exception e) {
            Logger.printStackTrace(e);
            Logger.logException("DebugConfig", "", e);
        } finally {
            IoUtil.closeQuietly(reader);
            IoUtil.closeQuietly((Closeable) null);
        }
        // Reached after a successful read or a caught exception, so a partly parsed file still
        // updates jumpHost.
        applyJumpHost();
    }

    public static void clearConfig() {
        configMap.clear();
        hostMap.clear();
    }

    /**
     * Overwrites config/hosts with the bundled "debug_hosts" asset, copying in 4 KB chunks. An
     * IOException partway through can leave a truncated file. Call loadHosts afterwards for the
     * new file to take effect.
     */
    public static void copyDebugHosts() {
        InputStream in = null;
        FileOutputStream out = null;
        byte[] buffer = new byte[1024 * 4];
        try {
            in = TApplication.getInstance().getResources().getAssets().open("debug_hosts");
            File configFile = new File(StoragePaths.getConfigDir(), "hosts");
            out = new FileOutputStream(configFile);
            int count = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e1) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e1) {
                }
            }
        }
    }

    /**
     * Only removes the file; loaded entries stay in memory until clearConfig.
     */
    public static void deleteHostsFile() {
        File file = new File(StoragePaths.getConfigDir(), "hosts");
        if (file.exists())
            file.delete();
    }

    /**
     * Overwrites jumpHost only when a "jump" setting exists, so a reload without that key keeps
     * the previous value.
     */
    private static void applyJumpHost() {
        String config = getConfig("jump");
        if (config != null)
            jumpHost = config;
    }

    public static String getConfig(String key) {
        return configMap.get(key);
    }

    public static String getHost2(String key) {
        return hostMap.get(key);
    }

    public static String rewriteUrl(String url) {
        if (hostMap == null)
            return url;

        if (url == null)
            return url;

        Uri parse = Uri.parse(url);
        String host = parse.getHost();
        if (host != null) {
            Set<Map.Entry<String, String>> entries = hostMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (host.equals(entry.getKey())) {
                    url = url.replaceFirst(entry.getKey(), entry.getValue());
                    break;
                }
            }
        }

        return url;
    }
}
