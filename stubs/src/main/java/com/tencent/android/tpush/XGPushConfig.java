// Stand-in for the XG push SDK's settings (com.tencent.android.tpush) as called: the debug switch
// and this device's push token (made once, kept in the "xg_stand_in" preferences).
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    static boolean debug;

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("xg_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
