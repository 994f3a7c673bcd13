package com.tencent.common.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default SharedPreferences opened so that several processes can share them:
 * {@link #reload()} picks up what another process wrote.
 */
public class PreferenceStore {
    private static PreferenceStore instance;

    private final Context context;
    private final String name;
    private SharedPreferences prefs;

    private PreferenceStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = this.context.getPackageName() + "_preferences";
        reload();
    }

    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public synchronized void reload() {
        prefs = context.getSharedPreferences(name, Context.MODE_MULTI_PROCESS);
    }

    public synchronized boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public synchronized int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public synchronized long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    /**
     * Stores a Boolean, Integer, Long, Float or String (null removes the key); any other value
     * is stored as its toString().
     */
    public synchronized void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.commit();
    }
}
