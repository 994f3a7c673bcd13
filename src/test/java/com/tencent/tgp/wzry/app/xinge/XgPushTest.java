/*
 * Robolectric tests send push broadcasts to the app and check the notifications it posts. push
 * builds an ACTION_PUSH_MESSAGE intent limited to the app's package, with a title, content and a
 * JSON custom_content, then sends it and idles the main looper so the receiver's work completes.
 * Notifications are looked up by the userid given in the JSON. The first test follows a
 * notification's click through LaunchActivity and MainTabActivity to the activity its link
 * resolves to. The second checks that a push with an old push_time posts nothing.
 */
package com.tencent.tgp.wzry.app.xinge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.FreshSession;
import com.tencent.tgp.wzry.gamefriend.FriendActivity;
import com.tencent.tgp.wzry.login.LaunchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class XgPushTest {

    @Before
    public void withoutSession() throws Exception {
        // With a session an earlier test saved, the launch screen would start the main screen
        // itself, from a background thread, racing the one this test starts.
        FreshSession.reset();
    }

    private static void push(String title, String content, String custom) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE);
        // Setting the package keeps the broadcast to receivers inside the app.
        intent.setPackage(app.getPackageName());
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("custom_content", custom);
        app.sendBroadcast(intent);
        // Idling runs the receiver and any work it posts before push returns, so callers can check
        // at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void friendPushShowsNotificationWhoseClickOpensGameFriends() {
        push("好友上线", "你的好友开始游戏了", "{\"push_bid\":3,\"userid\":77,\"areaid\":0}");

        // The notification is found under id 77, the userid sent in the payload.
        Notification n = shadowOf(notificationManager()).getNotification(77);
        assertNotNull(n);
        // The saved intent is the one wrapped inside the notification's PendingIntent.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), click.getComponent().getClassName());

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, click).setup().get();
        // LaunchActivity keeps the deep link under PENDING_INTENT, and here it must be the
        // game-friend link.
        Intent pending = launch.getIntent().getParcelableExtra(LaunchActivity.PENDING_INTENT);
        assertEquals(Uri.parse("mwzry://game_friend"), pending.getData());

        // Signed in, the launch screen hands its extras on to the main screen, which opens the link.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(MainTabActivity.class, new Intent(launch, MainTabActivity.class)
                .putExtras(launch.getIntent().getExtras())).setup();
        // Started activities were cleared just before MainTabActivity was built, so the next one
        // read here is the activity it started for the link.
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The link is resolved through the package manager, which names the activity that handles
        // the intent.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(FriendActivity.class.getName(), target.activityInfo.name);
    }

    @Test
    public void friendPushOlderThanHalfAnHourIsDropped() {
        // push_time is in seconds: current milliseconds divided by 1000, minus 3600, is one hour
        // ago.
        long oneHourAgo = System.currentTimeMillis() / 1000 - 3600;
        push("好友上线", "old", "{\"push_bid\":4,\"userid\":78,\"areaid\":0,\"push_time\":" + oneHourAgo + "}");
        // No notification is posted under id 78.
        assertNull(shadowOf(notificationManager()).getNotification(78));
    }
}
