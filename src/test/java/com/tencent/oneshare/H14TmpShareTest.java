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
import com.tencent.tgp.wzry.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class H14TmpShareTest {
    private Activity host;
    private String imagePath;

    @Before
    public void setUp() throws Exception {
        QQShare.SHARED.clear();
        com.tencent.mm.sdk.g.d.SENT.clear();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        File image = new File(host.getCacheDir(), "battle.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(image);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        imagePath = image.getAbsolutePath();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(host.getPackageManager()).installPackage(info);
    }

    /** Opens the picker the way the app does and taps the platform with the given label. */
    private ShareActivity pickPlatform(String label) {
        assertTrue(ShareManager.getInstance(host).shareImagePath(host, "我的战绩", imagePath));
        Intent started = shadowOf(host).getNextStartedActivity();
        ShareActivity picker = Robolectric.buildActivity(ShareActivity.class, started).setup().get();
        GridView grid = (GridView) picker.findViewById(R.id.platform_grid);
        ListAdapter adapter = grid.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (label.equals(((Platform) adapter.getItem(i)).label)) {
                adapter.getView(i, null, grid).findViewById(R.id.platform_icon).performClick();
                return picker;
            }
        }
        throw new AssertionError("no platform " + label);
    }

    @Test
    public void imageShareToQqReachesTheStandIn() {
        install("com.tencent.mobileqq");
        ShareActivity picker = pickPlatform("手机QQ");

        assertEquals(1, QQShare.SHARED.size());
        QQShare.Shared shared = QQShare.SHARED.get(0);
        assertEquals(imagePath, shared.params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
        assertEquals(QQShare.SHARE_TO_QQ_TYPE_IMAGE, shared.params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE));
        assertFalse(shared.toQZone());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void weChatShareWithoutWeChatIsRefused() {
        ShareActivity picker = pickPlatform("朋友圈");

        assertTrue(com.tencent.mm.sdk.g.d.SENT.isEmpty());
        assertEquals("请安装最新版本微信！", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isFinishing());
    }
}
