/*
 * Reacts to push-status broadcasts coming from other apps, using the ConnectorService singleton.
 * Broadcasts whose params carry this app's own appId are ignored. For APP_STATUS_CHANGE, it acts
 * only when the connector is in the proxy_success state: it forwards the change to
 * ConnectorService according to changeType, then rebroadcasts the same params as
 * APP_IFNO_FEEDBACK. NOTIFY_PROXY_CONNECT makes ConnectorService resend the app status broadcast,
 * and NOTIFY_PROXY_DISCONNECT calls preparePushConnect.
 */
package com.tencent.gpcd.pushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.common.log.Logger;
import com.tencent.gpcd.pushlib.login.ConnectorService;

public class DSAppStatusChangeRecever extends BroadcastReceiver {
    private static final String TAG = "AppStatusChangeRecever";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(TAG, "onReceive action = " + intent.getAction());
        // For the proxy connect and disconnect actions this extra may be absent, leaving the
        // params null, which still reaches the action checks below.
        AppOnlineRegisterParams onlineRegisterParams = (AppOnlineRegisterParams) intent.getSerializableExtra("online_register_params_key");
        if (onlineRegisterParams != null) {
            Logger.log(TAG, "onReceive AppOnlineRegisterParams appId = " + onlineRegisterParams.appId);
        }

        int currentAppId = ConnectorService.getInstance(context).getAppId();
        // Skips broadcasts whose params name this app's own appId.
        if (onlineRegisterParams != null && onlineRegisterParams.appId == currentAppId) {
            Logger.log(TAG, "appId is self app ......");
        } else {
            // This branch reads changeType from the params, so senders of this action must include
            // the online_register_params_key extra.
            if ("com.tencent.gpcd.pushlib.action.APP_STATUS_CHANGE".equals(intent.getAction())) {
                // In any other connector state the change is dropped and no feedback broadcast is
                // sent.
                if (ConnectorService.getInstance(context).getState() == ConnectorService.ConnectorState.proxy_success) {
                    switch (onlineRegisterParams.changeType) {
                        case ONLINE:
                        case ADD_TAG:
                            ConnectorService.getInstance(context).onAccountRegistered(onlineRegisterParams.packageName, onlineRegisterParams.appId, onlineRegisterParams.account, onlineRegisterParams.tags);
                            break;
                        // UNLINE is reported to ConnectorService as a hello failure for that appId
                        // and account.
                        case UNLINE:
                            ConnectorService.getInstance(context).onHelloFailed(onlineRegisterParams.appId, onlineRegisterParams.account);
                            break;
                        // REMOVE_TAG hands the appId and its tags to onAccountList.
                        case REMOVE_TAG:
                            ConnectorService.getInstance(context).onAccountList(onlineRegisterParams.appId, onlineRegisterParams.tags);
                            break;
                    }

                    Logger.log(TAG, "send broadcast action = " + "com.tencent.gpcd.pushlib.action.APP_IFNO_FEEDBACK");
                    // DSBasePushBroadcastReceiver compares message_app_id with its own appId, so
                    // only the app named in the params handles this feedback.
                    // FLAG_INCLUDE_STOPPED_PACKAGES lets it reach apps in the stopped state.
                    Intent feedbackIntent = new Intent("com.tencent.gpcd.pushlib.action.APP_IFNO_FEEDBACK");
                    feedbackIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                    feedbackIntent.putExtra("message_app_id", onlineRegisterParams.appId);
                    feedbackIntent.putExtra("online_register_params_key", onlineRegisterParams);
                    context.sendBroadcast(feedbackIntent);
                }
            } else if ("com.tencent.gpcd.pushlib.action.NOTIFY_PROXY_CONNECT".equals(intent.getAction())) {
                // This makes ConnectorService send out this app's status change broadcast.
                ConnectorService.getInstance(context).sendAppStatusChangeBroadcast();
            } else if ("com.tencent.gpcd.pushlib.action.NOTIFY_PROXY_DISCONNECT".equals(intent.getAction())) {
                // After the proxy disconnects, ConnectorService prepares a new push connection.
                ConnectorService.getInstance(context).preparePushConnect();
            }
        }
    }

}
