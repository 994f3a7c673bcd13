/*
 * Base receiver that apps subclass to get push callbacks. Every broadcast is dropped unless its
 * message_app_id extra equals ConnectorService's appId. A PUSH_TEXT_MESSAGE whose messageType is
 * command goes to onCustomMessage. A PUSH_NOTIFY_MESSAGE of type 1 or 2 goes to
 * onNotificationShowed or onNotificationClicked. An APP_IFNO_FEEDBACK notifies the static feedback
 * listener and calls onAppOnline for ONLINE and ADD_TAG, or calls onAppTagsRemoved for REMOVE_TAG.
 */
package com.tencent.gpcd.pushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.common.log.Logger;
import com.tencent.gpcd.pushlib.login.ConnectorService;
import com.tencent.gpcd.pushlib.message.PCustomMesssageEntity;
import com.tencent.gpcd.pushlib.message.PMessage;

import java.util.List;

public abstract class DSBasePushBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "PushBroadcastReceiver";
    /**
     * The listener is static, so it is shared by every instance and subclass in the process. The
     * last value set wins, and null turns the feedback off.
     */
    private static AppFeedbackListener feedbackListener;

    public static void setFeedbackListener(AppFeedbackListener feedbackListener) {
        DSBasePushBroadcastReceiver.feedbackListener = feedbackListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(TAG, "onReceive action = " + intent.getAction());
        // A missing extra reads as -1, which matches only if ConnectorService's appId is also -1.
        int messageAppId = intent.getIntExtra("message_app_id", -1);

        int currentAppId = ConnectorService.getInstance(context).getAppId();
        if (messageAppId == currentAppId) {
            if ("com.tencent.gpcd.pushlib.action.PUSH_TEXT_MESSAGE".equals(intent.getAction())) {
                PMessage message = intent.getParcelableExtra("message_value_key");
                // Only command messages are dispatched; other message types, or a missing message,
                // cause no callback.
                if (message != null && message.messageType != null) {
                    switch (message.messageType) {
                        case command: {
                            onCustomMessage(context, message.customEntity);
                        }
                        break;

                    }
                }
            } else if ("com.tencent.gpcd.pushlib.action.PUSH_NOTIFY_MESSAGE".equals(intent.getAction())) {
                // A missing push_notify_type reads as 0, which matches no case, so no callback is
                // made.
                int notifyType = intent.getIntExtra("push_notify_type", 0);
                // 1: notification shown, 2: notification clicked
                switch (notifyType) {
                    case 1:
                    case 2: {
                        // The message is passed on as read, so a callback receives null if the
                        // extra is missing.
                        PMessage message = intent.getParcelableExtra("message_value_key");
                        if (notifyType == 1) {
                            onNotificationShowed(context, message);
                        } else {
                            onNotificationClicked(context, message);
                        }
                    }
                    break;
                }
            } else if ("com.tencent.gpcd.pushlib.action.APP_IFNO_FEEDBACK".equals(intent.getAction())) {

                AppOnlineRegisterParams onlineRegisterParams = (AppOnlineRegisterParams) intent.getSerializableExtra("online_register_params_key");
                // UNLINE has no case here, so feedback for a status of UNLINE reaches this
                // receiver but triggers no callback.
                switch (onlineRegisterParams.changeType) {
                    case ONLINE:
                    case ADD_TAG:
                        // The feedback listener runs before the subclass's onAppOnline.
                        if (feedbackListener != null) {
                            feedbackListener.onFeedback(context, onlineRegisterParams.appId);
                        }
                        onAppOnline(context, onlineRegisterParams.appId, onlineRegisterParams.tags);
                        break;
                    case REMOVE_TAG:
                        onAppTagsRemoved(context, onlineRegisterParams.appId, onlineRegisterParams.tags);
                        break;
                }
            }
        }
    }

    /**
     * 点击通知回调
     */
    public abstract void onNotificationClicked(Context context, PMessage message);

    /**
     * 自定义消息回调
     */
    public abstract void onCustomMessage(Context context, PCustomMesssageEntity entity);

    /**
     * 显示通知回调
     */
    public abstract void onNotificationShowed(Context context, PMessage message);


    /**
     * 移除tags回调
     */
    public abstract void onAppTagsRemoved(Context context, int appId, List<String> tags);

    /**
     * 增加推送appId和tags回调
     */
    public abstract void onAppOnline(Context context, int appId, List<String> tags);

    /**
     * Process-wide hook, installed with setFeedbackListener, that is told the appId of each ONLINE
     * or ADD_TAG feedback.
     */
    public interface AppFeedbackListener {
        void onFeedback(Context context, int appId);
    }

}
