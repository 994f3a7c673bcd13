// Stand-in for the XG push SDK's own wake-up receiver (com.tencent.android.tpush) that the app's
// job scheduler pings: with no push service to wake it only receives.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class XGPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
