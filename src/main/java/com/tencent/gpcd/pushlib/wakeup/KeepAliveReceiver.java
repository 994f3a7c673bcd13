/*
 * Broadcast receiver whose onReceive is empty, so received broadcasts cause no work.
 */
package com.tencent.gpcd.pushlib.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KeepAliveReceiver extends BroadcastReceiver{
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
