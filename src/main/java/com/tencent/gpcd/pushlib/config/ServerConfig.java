package com.tencent.gpcd.pushlib.config;

import android.text.TextUtils;

import com.tencent.tgp.util.DebugConfig;

/**
 * Where the push access server is: "host:port" entries separated by commas, from the debug config
 * key push_server, else the system property tgp.push_server, else 127.0.0.1:8000 (the same
 * default as the app's auth server).
 */
public class ServerConfig {

    public static final String CONFIG_PUSH_SERVER = "push_server";
    public static final String PROPERTY_PUSH_SERVER = "tgp.push_server";

    private static final String DEFAULT_PUSH_SERVER = "127.0.0.1:8000";

    public static String getDns() {
        String dns = DebugConfig.getConfig(CONFIG_PUSH_SERVER);
        if (TextUtils.isEmpty(dns)) {
            dns = System.getProperty(PROPERTY_PUSH_SERVER);
        }
        return TextUtils.isEmpty(dns) ? DEFAULT_PUSH_SERVER : dns;
    }
}
