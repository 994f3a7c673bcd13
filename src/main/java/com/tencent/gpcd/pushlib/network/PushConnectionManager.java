package com.tencent.gpcd.pushlib.network;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.gpcd.pushlib.config.ServerConfig;
import com.tencent.qt.base.net.NetworkEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * Points the network engine's push channel at the push access server (ServerConfig) and holds
 * the command numbers the push library speaks there. The push server's own numbers are not in
 * this project; these are the project's, and a stand-in server must use the same.
 */
public class PushConnectionManager {

    private static final String TAG = "PushConnectionManager";

    /** The push library runs in a process of its own, so it has the proxy channel to itself. */
    public static final int CHANNEL = 4;

    /** push_access: PushAccessLoginReq/Rsp, PushOnlineHeartbeatReq/Rsp, pushed PushAccessMsgReq. */
    public static final int CMD_PUSH_ACCESS = 0x5500;
    public static final int SUBCMD_LOGIN = 1;
    public static final int SUBCMD_HELLO = 2;
    public static final int SUBCMD_MSG = 3;

    /** push_service: AllocTokenReq/Rsp, SetTokenReq/Rsp, SetAccountReq/Rsp. */
    public static final int CMD_PUSH_SERVICE = 0x5501;
    public static final int SUBCMD_ALLOC_TOKEN = 1;
    public static final int SUBCMD_SET_TOKEN = 2;
    public static final int SUBCMD_SET_ACCOUNT = 3;

    private static final int DEFAULT_PORT = 8000;

    private static PushConnectionManager instance;

    public static synchronized PushConnectionManager getInstance() {
        if (instance == null) {
            instance = new PushConnectionManager();
        }
        return instance;
    }

    public synchronized void init(Context context) {
        applyHosts();
    }

    /**
     * Reads the server setting again before a new login, so a changed address takes effect.
     */
    public synchronized void reset() {
        applyHosts();
    }

    private void applyHosts() {
        List<NetworkAddress> addresses = parse(ServerConfig.getDns());
        String[] ips = new String[addresses.size()];
        int[] ports = new int[addresses.size()];
        NetworkAddress.split(addresses, ips, ports);
        NetworkEngine.shareEngine().setHosts(CHANNEL, ips, ports);
        Logger.info(TAG, "push server:" + addresses);
    }

    /**
     * "host:port" entries separated by commas; an entry without a port gets 8000.
     */
    static List<NetworkAddress> parse(String dns) {
        List<NetworkAddress> addresses = new ArrayList<NetworkAddress>();
        for (String entry : dns.split(",")) {
            entry = entry.trim();
            if (entry.length() == 0) {
                continue;
            }
            int colon = entry.lastIndexOf(':');
            int port = DEFAULT_PORT;
            if (colon > 0) {
                try {
                    port = Integer.parseInt(entry.substring(colon + 1));
                } catch (NumberFormatException e) {
                    Logger.error(TAG, "bad port in " + entry);
                }
            }
            addresses.add(new NetworkAddress(colon > 0 ? entry.substring(0, colon) : entry, port));
        }
        return addresses;
    }
}
