// Stand-in for the Beacon SDK's event entry point (com.tencent.beacon.event.a_2, obfuscated names
// as BeaconHelper calls them). Nothing leaves the device: init answers its listener at once, the
// device id (qimei) is a random id kept in the app's preferences, and user actions are logged.
package com.tencent.beacon.event;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class a_2 {
    private static final String TAG = "beacon";
    private static boolean logAble;
    private static String appKey;
    private static String userId;
    private static String qq;
    private static String qimei;

    /** Log and debug switches. */
    public static void a(boolean logAble, boolean debug) {
        a_2.logAble = logAble || debug;
    }

    /**
     * Starts the SDK: reads (or makes) this install's device id and tells the listener that the
     * strategy is fetched and init has ended. Returns whether it started.
     */
    public static boolean a(Context context, boolean isAppProcess, long delayMillis, com.tencent.beacon.f.a_2 listener) {
        if (context == null) {
            return false;
        }
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("beacon_stub", Context.MODE_PRIVATE);
        String id = prefs.getString("qimei", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("qimei", id).apply();
        }
        synchronized (a_2.class) {
            qimei = id;
        }
        if (listener != null) {
            listener.b();
            listener.a();
        }
        return true;
    }

    /** App key. */
    public static void c(String key) {
        appKey = key;
    }

    /** The device id; null before init. */
    public static synchronized String e() {
        return qimei;
    }

    /** Account id. */
    public static void b(String id) {
        userId = id;
    }

    /** QQ number or other account name. */
    public static void a(String id) {
        qq = id;
    }

    /** One user action (event name, success, elapsed ms, size, parameters); true when taken. */
    public static boolean a(String name, boolean success, long elapsed, long size, Map<String, String> params, boolean realTime) {
        if (name == null) {
            return false;
        }
        String event = name + " success=" + success + " elapsed=" + elapsed + " size=" + size + " user=" + userId
                + " params=" + params;
        if (logAble) {
            Log.d(TAG, event);
        }
        return true;
    }
}
