package com.tencent;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.tencent.common.thread.MainHandler;

/**
 * Placeholder provider; every query and write hook below is a no-op.
 */
public class TestProvider extends ContentProvider {

    public TestProvider() {
    }

    @Override
    public boolean onCreate() {
        Log.i("TestProvider", "onCreate:" + getContext().getApplicationContext());
        // Runs 5000 ms later on the MainHandler; getContext() is read again at that
        // time, not captured now.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.i("TestProvider", "delay:" + getContext().getApplicationContext());
            }
        }, 5000L);
        // By the ContentProvider contract, false reports that the provider did not load.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Implement this to handle requests to delete one or more rows.
        int count = 0;
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        // TODO: Implement this to handle requests to update one or more rows.
        int count = 0;
        return count;
    }
}
