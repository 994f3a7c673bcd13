/*
 * Builds the ContentValues row for one default_pool entry, Java-serializing the object into
 * raw_data along with its class name, content hash, byte size and keep time.
 */
package com.tencent.tgp.cache.sqlite;

import android.content.ContentValues;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;

public class RecordValues extends Record {

    public static ContentValues toContentValues(String key, Serializable object, int keepInMinutes)
            throws IOException {
        ContentValues values = new ContentValues();
        values.put("key", key);
        // A null object yields a row with only key, last_modify, raw_data_hash Integer.MIN_VALUE
        // and size 0, leaving name, raw_data and ext3 unset.
        if (object != null) {
            byte[] bytes;
            values.put("name", object.getClass().getName());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            (new ObjectOutputStream(baos)).writeObject(object);
            values.put("raw_data", bytes = baos.toByteArray());
            // Arrays.hashCode hashes the byte contents, so identical serialized bytes give
            // identical hashes.
            values.put("raw_data_hash", Arrays.hashCode(bytes));
            values.put("size", bytes.length);
            values.put("ext3", keepInMinutes);
        } else {
            values.put("raw_data_hash", Integer.MIN_VALUE);
            values.put("size", 0);
        }
        values.put("last_modify", System.currentTimeMillis());

        return values;
    }

}
