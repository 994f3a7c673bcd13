/*
 * Sends an explicit broadcast with a fixed job-schedule action to XGPushReceiver inside this app's
 * own package, which is the wake-up signal sent by both the job service and the keep-alive
 * service.
 */
package com.tencent.tgp.push;

import android.content.Intent;

import com.tencent.android.tpush.XGPushReceiver;
import com.tencent.common.base.BaseApp;

public class JobScheduleBroadcaster {

    public static void sendJobScheduleBroadcast() {
        Intent intent = new Intent(BaseApp.getInstance(), XGPushReceiver.class);
        intent.setAction("com.tencent.tgp.wzry.job_schedule");
        intent.setPackage(BaseApp.getInstance().getPackageName());
        BaseApp.getInstance().sendBroadcast(intent);
    }

}
