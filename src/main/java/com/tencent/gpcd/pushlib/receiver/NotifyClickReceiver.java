/*
 * Handles a notification click in two steps. First it starts the wrapped resultIntent, but only if
 * that intent resolves to an activity in this app's own package. Then it rebroadcasts the PMessage
 * as a PUSH_NOTIFY_MESSAGE of type 2 inside this package, so DSBasePushBroadcastReceiver can call
 * onNotificationClicked.
 */
package com.tencent.gpcd.pushlib.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.gpcd.pushlib.message.PMessage;

public class NotifyClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent resultIntent = intent.getParcelableExtra("resultIntent");
        if (resultIntent != null) {
            ComponentName target = resultIntent.resolveActivity(context.getPackageManager());
            if (target != null && context.getPackageName().equals(target.getPackageName())) {
                // Grant-URI flags are cleared before launch, so the started activity gets no URI
                // read or write access from flags set in the incoming intent.
                resultIntent.setFlags(resultIntent.getFlags()
                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
                // Pinning the component starts exactly the activity that passed the package check.
                resultIntent.setComponent(target);
                context.startActivity(resultIntent);
            }
        }
        PMessage message = intent.getParcelableExtra("message_value_key");
        if (message != null) {
            Intent messageIntent = new Intent("com.tencent.gpcd.pushlib.action.PUSH_NOTIFY_MESSAGE");
            // 2: notification clicked
            messageIntent.putExtra("push_notify_type", 2);
            messageIntent.putExtra("message_value_key", message);
            // DSBasePushBroadcastReceiver compares this extra with ConnectorService's appId, so
            // the click callback fires only when the message's sequenceId equals that appId.
            messageIntent.putExtra("message_app_id", message.sequenceId);
            // setPackage limits delivery to this app's own receivers.
            messageIntent.setPackage(context.getPackageName());
            context.sendBroadcast(messageIntent);
        }
    }
}
