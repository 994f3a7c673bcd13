/*
 * Tests the share picker end to end. pickPlatform asks ShareManager to share a cached PNG, builds
 * the ShareActivity it starts, and clicks the grid entry whose label matches. QQShare.SHARED and
 * com.tencent.mm.sdk.g.d.SENT are static lists the tests read to see what was handed to each
 * platform, so setUp empties them and resets WXApiHolder before each test. Whether a platform
 * counts as installed depends on install registering its package with the shadow package manager.
 */
package com.tencent.oneshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.tencent.connect.share.QQShare;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.share.ShareCallback;
import com.tencent.share.platform.QQShareProvider;
import com.tencent.share.platform.WXApiHolder;
import com.tencent.tauth.IUiListener;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareActivityTest {
    private Activity host;
    private String imagePath;

    @Before
    public void setUp() throws Exception {
        // These lists are static and outlive a test, so they are emptied before each one.
        QQShare.SHARED.clear();
        com.tencent.mm.sdk.g.d.SENT.clear();
        // The WeChat API object is process-wide and each test has a new application: one made
        // with an earlier test's application would answer through that application.
        ReflectionHelpers.setStaticField(WXApiHolder.class, "instance", null);
        ReflectionHelpers.setStaticField(WXApiHolder.class, "api", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(host.getCacheDir(), "battle.png");
        // A small 40 by 30 bitmap written as PNG into the cache gives the share a real file path.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        imagePath = image.getAbsolutePath();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Only the package name is set, which is enough for the package manager to report the app
        // as installed.
        shadowOf(host.getPackageManager()).installPackage(info);
    }

    /** Opens the picker the way the app does and taps the platform with the given label. */
    private ShareActivity pickPlatform(String label) {
        // shareImagePath must return true and start the picker from the host, whose next started
        // activity is read back.
        assertTrue(ShareManager.getInstance(host).shareImagePath(host, "我的战绩", imagePath));
        Intent started = shadowOf(host).getNextStartedActivity();
        ShareActivity picker = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.platform_grid);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(((Platform) adapter.getItem(i)).label)) {
                // The adapter's view for the matching entry is created here and its icon clicked,
                // as a tap in the grid would do.
                adapter.getView(i, null, grid).findViewById(R.id.platform_icon).performClick();
                return picker;
            }
        }
        // No entry has the label, so the test fails here instead of passing without a click.
        throw new AssertionError("no platform " + label);
    }

    @Test
    public void imageShareToQqReachesTheStandIn() {
        install("com.tencent.mobileqq");
        ShareActivity picker = pickPlatform("手机QQ");

        // Exactly one QQ share is recorded, carrying the local image path and the image share
        // type.
        assertEquals(1, QQShare.SHARED.size());
        QQShare.Shared shared = QQShare.SHARED.get(0);
        assertEquals(imagePath, shared.params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        assertEquals(QQShare.SHARE_TO_QQ_TYPE_IMAGE, shared.params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE));
        // The share goes to QQ rather than QZone, and the picker closes afterwards.
        assertFalse(shared.toQZone());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aQqShareTheUserCancelsEndsAsAnError() {
        install("com.tencent.mobileqq");
        final List<String> heard = new ArrayList<>();
        ShareActivity.setShareCallback(new ShareCallback() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onError(int errorCode, String message, String url) {
                heard.add("error " + errorCode + " " + message);
            }

            @Override
            public void onComplete(Object value) {
                heard.add("complete");
            }
        });
        pickPlatform("手机QQ");
        // Events from opening and picking are dropped so only what the cancel causes is compared.
        heard.clear();

        // The user backs out of QQ instead of sending.
        IUiListener qq = ReflectionHelpers.getField(QQShareProvider.getInstance(host), "listener");
        qq.onCancel();
        // The picker is not destroyed here, so its static callback is cleared for the next tests.
        ShareActivity.setShareCallback(null);
        // A cancel reaches the callback as onError with code -2 and the provider's cancel message,
        // not as onComplete.
        assertEquals(Arrays.asList("error -2 分享取消"), heard);
    }

    @Test
    public void imageShareToWeChatIsAnsweredThroughTheEntryActivity() {
        install("com.tencent.mm");
        ShareActivity picker = pickPlatform("微信好友");

        // One request is sent to WeChat; it is cast to a_2 to read the fields below.
        assertEquals(1, com.tencent.mm.sdk.g.d.SENT.size());
        com.tencent.mm.sdk.modelmsg.d.a_2 req =
                (com.tencent.mm.sdk.modelmsg.d.a_2) com.tencent.mm.sdk.g.d.SENT.get(0).req;
        // Both the image path and a thumbnail are carried in the request.
        assertEquals(0, req.d);
        assertEquals(imagePath, ((WXImageObject) req.c.mediaObject).imagePath);
        assertNotNull(req.c.thumbData);

        // WeChat answers by starting the app's entry activity, which shows the result.
        Intent answer = shadowOf(picker.getApplication()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Only create is run, which is enough for the entry activity to show its toast and finish.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).create().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void weChatShareWithoutWeChatIsRefused() {
        // No WeChat package is installed, so the picker refuses: nothing is sent, a toast is shown
        // and the picker closes.
        ShareActivity picker = pickPlatform("朋友圈");

        assertTrue(com.tencent.mm.sdk.g.d.SENT.isEmpty());
        assertEquals("请安装最新版本微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
