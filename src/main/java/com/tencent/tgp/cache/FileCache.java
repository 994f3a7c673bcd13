package com.tencent.tgp.cache;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.IoUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps each object Java-serialized in its own file, named by the key, in one directory.
 */
public class FileCache<T extends Serializable> {
    private final File dir;

    public FileCache(File dir) {
        this.dir = dir;
    }

    /** The object stored under key, or null when there is none or it cannot be read. */
    @SuppressWarnings("unchecked")
    public synchronized T get(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return (T) in.readObject();
        } catch (Exception e) {
            Logger.logException("FileCache", "read " + key, e);
            return null;
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    /** Stores the object under key, replacing what was there; returns false if writing fails. */
    public synchronized boolean put(String key, T object) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, key);
        File tmp = new File(dir, key + ".tmp");
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(tmp));
            out.writeObject(object);
            out.close();
            out = null;
            return tmp.renameTo(file);
        } catch (Exception e) {
            Logger.logException("FileCache", "write " + key, e);
            tmp.delete();
            return false;
        } finally {
            IoUtil.closeQuietly(out);
        }
    }
}
