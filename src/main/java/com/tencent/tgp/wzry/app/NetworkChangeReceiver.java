/*
 * Keeps one process-wide broadcast receiver that reapplies AppConfig's traffic settings whenever
 * Android reports a connectivity change. register creates and registers a new receiver, and
 * unregister releases it and clears the field. Each register call should be matched by an
 * unregister on the same context, because a second register overwrites the field and leaves the
 * earlier receiver registered.
 */
package com.tencent.tgp.wzry.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tgp.setting.traffic.TrafficSettingHelper;

public class NetworkChangeReceiver {
    private static NetworkChangeReceiver INSTANCE = new NetworkChangeReceiver();
    public static NetworkChangeReceiver getInstance()
    {
        return INSTANCE;
    }

    private NetworkChangeReceiver()
    {

    }

    BroadcastReceiver receiver;
    public void register(Context context)
    {
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The filter admits only this action, so this check matches every broadcast
                // delivered here.
                if(intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE"))
                {
                    TrafficSettingHelper.applyTrafficSetting(AppConfig.trafficConfig);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, intentFilter);
    }

    public void unregister(Context context)
    {
        // Guards against unregistering twice or before register, which Context.unregisterReceiver
        // rejects with an exception.
        if(receiver != null)
        {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
