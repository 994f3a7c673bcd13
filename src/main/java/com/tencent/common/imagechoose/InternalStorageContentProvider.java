/*
 * Serves one fixed file for every URI. onCreate makes sure the temp photo file exists in the files
 * directory, and openFile opens that same file read-write, creating it if needed, whatever URI or
 * mode is asked for. getType always answers image/jpeg, and query, insert, delete and update do
 * nothing.
 */
package com.tencent.common.imagechoose;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Lets the camera app write a photo into this app's internal storage when no external storage
 * is mounted: CONTENT_URI opens BaseImageChooseActivity.TEMP_PHOTO_FILE_NAME in the files
 * directory for reading and writing.
 */
public class InternalStorageContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.tencent.tgp.wzry.imagechoose";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/");

    @Override
    public boolean onCreate() {
        try {
            // Creating the empty file up front means openFile finds it in place; if creation
            // fails, onCreate reports false.
            File photo = new File(getContext().getFilesDir(), BaseImageChooseActivity.TEMP_PHOTO_FILE_NAME);
            if (!photo.exists()) {
                photo.createNewFile();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File photo = new File(getContext().getFilesDir(), BaseImageChooseActivity.TEMP_PHOTO_FILE_NAME);
        // The requested mode is ignored: the descriptor is always read-write, with create.
        return ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_WRITE
                | ParcelFileDescriptor.MODE_CREATE);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
