/*
 * Forwards a wake-up broadcast to the PushManager singleton, passing along the receiving context,
 * after logging the event.
 */
package com.tencent.gpcd.pushlib.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.gpcd.pushlib.PushManager;
import com.tencent.common.log.Logger;

public class DSPushWakeUpReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(this.getClass().getSimpleName(),"DSPushWakeUpReceiver.............");
        PushManager.getInstance().wakeUp(context);
    }
}
