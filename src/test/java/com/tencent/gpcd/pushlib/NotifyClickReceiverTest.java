package com.tencent.gpcd.pushlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.tencent.gpcd.pushlib.message.PMessage;
import com.tencent.gpcd.pushlib.receiver.NotifyClickReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotifyClickReceiverTest {

    @Test
    public void clickedMessageGoesOnlyToThisApp() {
        Application app = RuntimeEnvironment.getApplication();
        Intent tap = new Intent(app, NotifyClickReceiver.class);
        tap.putExtra("message_value_key", new PMessage(1, 9, "{\"messageType\":1,\"title\":\"t\",\"content\":\"hello\"}"));
        new NotifyClickReceiver().onReceive(app, tap);
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.tencent.gpcd.pushlib.action.PUSH_NOTIFY_MESSAGE", sent.getAction());
        assertEquals(app.getPackageName(), sent.getPackage());
    }
}
