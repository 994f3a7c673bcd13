package com.tencent.gpcd.pushlib.network;

import android.os.SystemClock;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.gpcd.pushlib.storage.PushPreferences;
import com.tencent.protocol.push_online.PushOnlineHeartbeatReq;
import com.tencent.protocol.push_online.PushOnlineHeartbeatRsp;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.Request;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import okio.ByteString;

/**
 * Heartbeat of the push connection: it carries this device's push token and the app ids that
 * receive push through it. Each heartbeat sent is stamped (elapsed realtime, key
 * last_send_hello_time) so the push service can tell a connection that went quiet.
 */
public class HelloHelper implements com.tencent.qt.base.net.HelloHelper {

    private static final String TAG = "PushHelloHelper";

    private final Set<Integer> appIds = new LinkedHashSet<Integer>();
    private volatile byte[] token = new byte[0];
    private volatile int interval;

    public synchronized void addAppId(int appId) {
        appIds.add(appId);
    }

    public synchronized void removeAppId(int appId) {
        appIds.remove(appId);
    }

    public void setToken(byte[] token) {
        this.token = token == null ? new byte[0] : token;
    }

    @Override
    public Request getHello() {
        PushOnlineHeartbeatReq.Builder builder = new PushOnlineHeartbeatReq.Builder();
        builder.token(ByteString.of(token));
        synchronized (this) {
            builder.appid(new ArrayList<Integer>(appIds));
        }
        PushPreferences.putString("last_send_hello_time", String.valueOf(SystemClock.elapsedRealtime()));
        return Request.createEncryptRequest(PushConnectionManager.CMD_PUSH_ACCESS,
                PushConnectionManager.SUBCMD_HELLO, builder.build().toByteArray(), null, null, null);
    }

    /**
     * The interval the server asked for in its last answer; 0 (the engine's default) before that.
     */
    @Override
    public int getHelloInterval() {
        return interval;
    }

    @Override
    public boolean isHelloOK(Message response) {
        try {
            PushOnlineHeartbeatRsp rsp = WireProvider.getWire().parseFrom(response.payload, PushOnlineHeartbeatRsp.class);
            if (rsp.interval != null && rsp.interval > 0) {
                interval = rsp.interval;
            }
            return rsp.result != null && rsp.result == 0;
        } catch (Exception e) {
            Logger.error(TAG, "bad heartbeat answer", e);
            return false;
        }
    }

    @Override
    public int getConnectType() {
        return PushConnectionManager.CHANNEL;
    }
}
