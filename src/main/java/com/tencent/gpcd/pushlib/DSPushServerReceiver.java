/*
 * Broadcast receiver that, for any intent it receives, logs a line and calls
 * PushManager.getInstance().start with the context; the intent itself is never read.
 */
package com.tencent.gpcd.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

/**
 * Description : hands every received broadcast on to the push manager
 */
public class DSPushServerReceiver extends BroadcastReceiver {
    public DSPushServerReceiver() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(getClass().getSimpleName(), "DSPushServerReceiver.............");
        PushManager.getInstance().start(context);
    }
}
