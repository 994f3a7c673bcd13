/*
 * Sample DSBasePushBroadcastReceiver subclass that logs shown and clicked notifications and custom
 * messages, and does nothing on tag removal or when an app comes online.
 */
package com.tencent.gpcd.pushlib.receiver;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.gpcd.pushlib.message.PCustomMesssageEntity;
import com.tencent.gpcd.pushlib.message.PMessage;

import java.util.List;

public class TestAppBroacastReceiver extends DSBasePushBroadcastReceiver {
    private static String TAG = "TestAppBroacastReceiver";

    @Override
    public void onNotificationClicked(Context context, PMessage message) {
        // Reads message.content, so this relies on the base class passing a non-null message.
        Logger.log(TAG, "onNotifactionClicked message=" + message.content);

    }

    @Override
    public void onCustomMessage(Context context, PCustomMesssageEntity entity) {
        Logger.log(TAG, "onTextMessage message=" + entity);
    }

    @Override
    public void onNotificationShowed(Context context, PMessage message) {

        Logger.log(TAG, "onNotifactionShowed message=" + message.content);
    }

    /**
     * Left empty, so tag removals and online feedback have no effect in this receiver.
     */
    @Override
    public void onAppTagsRemoved(Context context, int appId, List<String> tags) {

    }

    @Override
    public void onAppOnline(Context context, int appId, List<String> tags) {

    }
}
