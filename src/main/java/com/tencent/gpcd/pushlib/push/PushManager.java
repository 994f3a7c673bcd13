/*
 * Holds an application context, the last account and token set, and one broadcast handler that
 * init adds to the shared network engine. register needs init and a non-empty token; it reports
 * its result only to the log. Pushed frames pass through onPush, which parses them and picks a
 * path by message type. For a notification, showNotification builds the click PendingIntent and
 * resultIntent chooses what the click opens.
 */
package com.tencent.gpcd.pushlib.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.gpcd.pushlib.login.ConnectorService;
import com.tencent.gpcd.pushlib.message.PMessage;
import com.tencent.gpcd.pushlib.message.PMessageNotifyInfoEntity;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.gpcd.pushlib.receiver.NotifyClickReceiver;
import com.tencent.protocol.push_access.PushAccessMsgReq;
import com.tencent.protocol.push_service.SetTokenReq;
import com.tencent.protocol.push_service.SetTokenRsp;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;

/**
 * Push side of a logged-in push connection: registers this device's token with the push server
 * (SetTokenReq) and turns each message the server pushes (PushAccessMsgReq) into a PMessage. A
 * command message goes to this app's push receivers as PUSH_TEXT_MESSAGE; a notification message
 * is shown, its click goes through NotifyClickReceiver, and the receivers get PUSH_NOTIFY_MESSAGE
 * with push_notify_type 1 (shown).
 */
public class PushManager {

    private static final String TAG = "push.PushManager";
    private static final String ACTION_PREFIX = "com.tencent.gpcd.pushlib.action.";

    private static PushManager instance;

    /**
     * Null until init; register and onPush depend on it being set.
     */
    private Context context;
    /**
     * Read only in the log line of the register answer.
     */
    private String account;
    private String token;

    private final BroadcastHandler messageHandler = new BroadcastHandler() {
        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            // Pushed messages are not answers to a request, so any sequence number matches.
            return cmd == PushConnectionManager.CMD_PUSH_ACCESS && subcmd == PushConnectionManager.SUBCMD_MSG;
        }

        @Override
        public void onBroadcast(Message message) {
            onPush(message);
        }
    };

    public static synchronized PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    /**
     * Only the first call stores the context and adds the handler, so repeated init never adds the
     * handler twice, and each pushed message is handled once. The application context is kept, so
     * the singleton never holds an Activity.
     */
    public synchronized void init(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
            NetworkEngine.shareEngine().addBroadcastHandler(messageHandler);
        }
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Tells the push server which app and device the token belongs to.
     */
    public void register() {
        // Without init or a token nothing is sent and the caller gets no sign of it beyond the
        // log.
        if (context == null || TextUtils.isEmpty(token)) {
            Logger.error(TAG, "register without init or token");
            return;
        }
        // Stays null when the package lookup fails, and then goes out as app_ver null.
        String appVersion = null;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.logException(e);
        }
        byte[] payload = new SetTokenReq.Builder()
                .access_id(ConnectorService.getInstance(context).getAppId())
                .token(token)
                .model(Build.MODEL)
                .system_ver(Build.VERSION.RELEASE)
                .app_ver(appVersion)
                .build().toByteArray();
        NetworkEngine.shareEngine().sendRequest(PushConnectionManager.CHANNEL, PushConnectionManager.CMD_PUSH_SERVICE,
                PushConnectionManager.SUBCMD_SET_TOKEN, payload, new MessageHandler() {
                    @Override
                    public boolean match(int cmd, int subcmd, int seq) {
                        // Accepts every answer routed to this per-request handler, without
                        // checking cmd or subcmd.
                        return true;
                    }

                    @Override
                    public void onMessage(Request request, Message response) {
                        try {
                            SetTokenRsp rsp = WireProvider.getWire().parseFrom(response.payload, SetTokenRsp.class);
                            // The server's result is only logged; register gives its caller no
                            // outcome.
                            Logger.info(TAG, "register account=" + account + " result=" + rsp.result);
                        } catch (Exception e) {
                            Logger.logException(TAG, "bad SetTokenRsp", e);
                        }
                    }

                    @Override
                    public void onTimeout(Request request) {
                        Logger.error(TAG, "register timeout");
                    }
                });
    }

    private void onPush(Message frame) {
        PushAccessMsgReq msg;
        try {
            // A frame that fails to parse is logged and dropped.
            msg = WireProvider.getWire().parseFrom(frame.payload, PushAccessMsgReq.class);
        } catch (Exception e) {
            Logger.logException(TAG, "bad push message", e);
            return;
        }
        // A missing appid or msgid becomes 0, and missing text becomes empty content.
        int appId = msg.appid == null ? 0 : msg.appid;
        int msgId = msg.msgid == null ? 0 : msg.msgid;
        PMessage message = new PMessage(appId, msgId, msg.msg == null ? "" : msg.msg.utf8());
        message.msgId = msgId;
        // Wall-clock milliseconds at receipt on this device, not a time sent by the server.
        message.receiveTime = System.currentTimeMillis();
        Logger.info(TAG, "push appId=" + appId + " msgId=" + msgId + " type=" + message.messageType);

        // Messages of any other type are logged above and otherwise dropped.
        if (message.messageType == PMessage.MessageType.notifycation) {
            showNotification(message);
            Intent shown = new Intent(ACTION_PREFIX + "PUSH_NOTIFY_MESSAGE");
            shown.putExtra("push_notify_type", 1);
            shown.putExtra("message_value_key", message);
            shown.putExtra("message_app_id", appId);
            // setPackage limits the broadcast to receivers in this app's own package.
            shown.setPackage(context.getPackageName());
            context.sendBroadcast(shown);
        } else if (message.messageType == PMessage.MessageType.command) {
            Intent text = new Intent(ACTION_PREFIX + "PUSH_TEXT_MESSAGE");
            text.putExtra("message_value_key", message);
            text.putExtra("message_app_id", appId);
            text.setPackage(context.getPackageName());
            context.sendBroadcast(text);
        }
    }

    private void showNotification(PMessage message) {
        // Without a custom entity the title is empty and the raw message text is shown.
        String title = message.customEntity == null ? "" : message.customEntity.title;
        String content = message.customEntity == null ? message.content : message.customEntity.content;
        // Uses notifyId when non-zero, else msgId cut to int. Example: notifyId 0 and msgId 42
        // give id 42. The same id is the PendingIntent request code, so with FLAG_UPDATE_CURRENT a
        // later message with an equal id replaces the extras of the earlier pending intent.
        int id = message.notifyInfo != null && message.notifyInfo.notifyId != 0
                ? message.notifyInfo.notifyId : (int) message.msgId;

        Intent click = new Intent(context, NotifyClickReceiver.class);
        // May be null when the app has no launch intent.
        click.putExtra("resultIntent", resultIntent(message.notifyInfo));
        click.putExtra("message_value_key", message);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, click, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtil.showNotification(context, id, title, content, title, null, pendingIntent);
    }

    /**
     * What a click opens: the activity, web page or intent URI the message names, else the app.
     */
    private Intent resultIntent(PMessageNotifyInfoEntity notifyInfo) {
        PMessageNotifyInfoEntity.ActionInfo action = notifyInfo == null ? null : notifyInfo.action;
        // With no notifyInfo or no action, the click falls through to the app's launch intent.
        if (action != null) {
            try {
                switch (action.actionType) {
                    case PMessageNotifyInfoEntity.ACTIVITY_TYPE:
                        // An empty target breaks out of the switch and also falls through to the
                        // launch intent.
                        if (!TextUtils.isEmpty(action.activity)) {
                            return new Intent().setClassName(context, action.activity)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        break;
                    case PMessageNotifyInfoEntity.BROWSER_TYPE:
                        if (!TextUtils.isEmpty(action.url)) {
                            return new Intent(Intent.ACTION_VIEW, Uri.parse(action.url))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        break;
                    case PMessageNotifyInfoEntity.INTENT_TYPE:
                        if (!TextUtils.isEmpty(action.intent)) {
                            // parseUri can throw on a malformed URI; the catch below logs it and
                            // the launch intent is used.
                            return Intent.parseUri(action.intent, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                Logger.logException(TAG, "bad notification action", e);
            }
        }
        // Null when the package declares no launcher activity, and then null is returned.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
            // context, which is why every intent returned here carries it.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return launch;
    }
}
