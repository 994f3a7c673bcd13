package com.tencent.gpcd.pushlib;

import android.content.Context;
import android.content.Intent;

import com.tencent.common.log.Logger;
import com.tencent.gpcd.pushlib.login.ConnectorService;

/**
 * Entry of the push receivers: starts the push service (DSPushService), and on a wake-up also
 * asks its connection to log in again if push is wanted and the connection was lost.
 */
public class PushManager {

    private static final String TAG = "DSPushManager";

    private static PushManager instance;

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    public void start(Context context) {
        Logger.info(TAG, "start push service");
        context.startService(new Intent(context, DSPushService.class));
    }

    public void wakeUp(Context context) {
        start(context);
        ConnectorService connector = ConnectorService.getInstance(context);
        if (connector.getState() != ConnectorService.ConnectorState.proxy_success) {
            connector.preparePushConnect();
        }
    }
}
