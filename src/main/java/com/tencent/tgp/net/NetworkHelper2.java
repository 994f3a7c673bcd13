package com.tencent.tgp.net;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.loginservice.NetworkAddress;

import java.util.ArrayList;
import java.util.List;

/**
 * The RequestSender the application installs: protocol requests go over the service proxy
 * channel (4) of NetworkEngine. Also holds the auth server addresses (channel 2) and the default
 * key of channels 2 and 3.
 */
public class NetworkHelper2 implements RequestSender {

    private static final String TAG = "NetworkHelper2";

    /**
     * Channel key used before sign-in (channels 2 and 3).
     */
    public static final byte[] KEY_BYTES = "YOUR_DEFAULT_KEY".getBytes();

    /**
     * Debug config key (the "##config#" part of the debug hosts file) and Java system property
     * naming the auth server, as "host:port", several separated by commas.
     */
    public static final String CONFIG_AUTH_SERVER = "auth_server";
    public static final String PROPERTY_AUTH_SERVER = "tgp.auth_server";

    private static final String DEFAULT_AUTH_SERVER = "127.0.0.1:8000";

    private static final NetworkHelper2 instance = new NetworkHelper2();

    public static NetworkHelper2 getInstance() {
        return instance;
    }

    private NetworkHelper2() {
    }

    @Override
    public boolean send(AbsProtocol request, byte[] requestPayload, MessageHandler handler) {
        int seq = NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                requestPayload, handler);
        return seq > 0;
    }

    /**
     * Auth server addresses, from the debug config key auth_server, else the system property
     * tgp.auth_server, else 127.0.0.1:8000. An entry without a port gets 8000.
     */
    public static List<NetworkAddress> getServerAddresses() {
        String setting = DebugConfig.getConfig(CONFIG_AUTH_SERVER);
        if (TextUtils.isEmpty(setting)) {
            setting = System.getProperty(PROPERTY_AUTH_SERVER);
        }
        if (TextUtils.isEmpty(setting)) {
            setting = DEFAULT_AUTH_SERVER;
        }
        List<NetworkAddress> addresses = new ArrayList<NetworkAddress>();
        for (String entry : setting.split(",")) {
            entry = entry.trim();
            if (entry.length() == 0) {
                continue;
            }
            int colon = entry.lastIndexOf(':');
            String host = colon > 0 ? entry.substring(0, colon) : entry;
            int port = 8000;
            if (colon > 0) {
                try {
                    port = Integer.parseInt(entry.substring(colon + 1));
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "bad auth server port in " + entry);
                    continue;
                }
            }
            addresses.add(new NetworkAddress(host, port));
        }
        return addresses;
    }
}
