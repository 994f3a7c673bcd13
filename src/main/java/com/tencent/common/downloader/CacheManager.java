package com.tencent.common.downloader;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * The downloader's text cache: one file per cache key under the cache root, and in memory what
 * each file was served with (Last-Modified, ETag) for revalidation. clear(root) empties the root
 * and makes it the cache; until it has been called there is no cache (getInstance is null).
 */
class CacheManager {

    /** A cached download: its file and the validators it came with (null when absent). */
    static class ExpireData {
        final String filePath;
        final String lastModified;
        final String etag;

        ExpireData(String filePath, String lastModified, String etag) {
            this.filePath = filePath;
            this.lastModified = lastModified;
            this.etag = etag;
        }
    }

    private static volatile CacheManager instance;

    private final File root;
    private final Map<String, ExpireData> entries = new HashMap<String, ExpireData>();

    private CacheManager(File root) {
        this.root = root;
    }

    static CacheManager getInstance() {
        return instance;
    }

    /** Deletes everything under root and makes root the (empty) cache. */
    static synchronized void clear(File root) {
        deleteContents(root);
        root.mkdirs();
        instance = new CacheManager(root);
    }

    synchronized ExpireData get(String key) {
        return entries.get(key);
    }

    synchronized void remove(String key) {
        ExpireData data = entries.remove(key);
        if (data != null) {
            new File(data.filePath).delete();
        }
    }

    /**
     * Stores text under key, in outFile when given (else in a file of the cache root), with the
     * response's Last-Modified and ETag.
     */
    void put(String key, HttpResponse response, String text, File outFile) throws IOException {
        File file = outFile != null ? outFile : new File(root, fileName(key));
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // read back as utf8 by DefaultDownloader
            out.write(text.getBytes("UTF-8"));
        } finally {
            Utils.close(out);
        }
        ExpireData data = new ExpireData(file.getAbsolutePath(), headerValue(response, "Last-Modified"),
                headerValue(response, "ETag"));
        synchronized (this) {
            entries.put(key, data);
        }
    }

    private static String headerValue(HttpResponse response, String name) {
        Header header = response.getFirstHeader(name);
        return header != null ? header.getValue() : null;
    }

    private static String fileName(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
