/*
 * Drives the profile editor under Robolectric against a local game server stub. The stub answers
 * the get-user-info request with one user and the set-user-info request with success. Setup
 * installs a signed-in ticket, points network host slot 4 at the stub and registers both replies.
 * Each test builds the activity and pumps the main looper until the asynchronous load shows. It
 * then edits, taps the save button found by walking the view tree, and decodes the request the
 * stub received to check what was sent. Teardown ends the shared engine's session before stopping
 * the stub.
 */
package com.tencent.tgp.user.userprofileeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.imagechoose.ImageChooseActivity;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.protocol.mtgpuserinfo.GetUserInfoRsp;
import com.tencent.protocol.mtgpuserinfo.SetUserInfoReq;
import com.tencent.protocol.mtgpuserinfo.SetUserInfoRsp;
import com.tencent.protocol.mtgpuserinfo.UserInfo;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_cmd_types;
import com.tencent.protocol.mtgpuserinfo.mtgp_user_info_subcmd_types;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.loginservice.ticket.MTicket;
import com.tencent.tgp.setting.SettingActivity;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.app.TApplication;

import com.squareup.wire.Wire;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Collections;

import javax.imageio.ImageIO;

import okio.ByteString;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {
    /**
     * Command and subcommand numbers are used both to register the canned replies and to look up
     * received requests, so they must match the numbers the activity sends.
     */
    private static final int CMD = mtgp_user_info_cmd_types.CMD_MTGP_USER_INFO.getValue();
    private static final int SET = mtgp_user_info_subcmd_types.SUBCMD_SET_USER_INFO.getValue();
    private GameServerStub game;

    @Before
    public void serve() throws Exception {
        // Lets the activity open as if the launch screen had already run.
        QTActivity.setLauncher(true);
        MTicket ticket = new MTicket();
        ticket.uuid = "uuid-42";
        ticket.setPlatOpenId("openid-42");
        // The ticket's uuid is what the save request must carry; the first test checks that
        // req.uuid equals uuid-42.
        TApplication.getSession(RuntimeEnvironment.getApplication()).setTgpTicket(ticket);
        // Port 0 lets the stub take any free port, which getPort reads back for the host table.
        game = new GameServerStub(0).start();
        // Points host slot 4 at the stub's port so the app's requests on that slot reach it.
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        // The tests wait for this nick to appear as the sign that loading finished; head_url is
        // empty, so there is no initial avatar address.
        UserInfo me = new UserInfo.Builder().uuid(ByteString.encodeUtf8("uuid-42"))
                .nick_name(ByteString.encodeUtf8("老玩家")).head_url(ByteString.EMPTY).gender(1).build();
        game.answer(CMD, mtgp_user_info_subcmd_types.SUBCMD_GET_USER_INFO.getValue(),
                new GetUserInfoRsp.Builder().result(0).users(Collections.singletonList(me)).build());
        game.answer(CMD, SET, new SetUserInfoRsp.Builder().result(0).build());
    }

    @After
    public void stop() {
        // The engine is a process-wide singleton, so its session is ended here, before the stub
        // stops, rather than left for the next test.
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    /**
     * Alternates advancing the paused main looper by 20 ms with 20 ms of real sleep, so both
     * posted UI work and background network threads make progress. It stops once done returns
     * true, or after 250 rounds (about 5 s of real wait) without failing, leaving the following
     * assert to report the timeout.
     */
    private static void pumpUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Depth-first search of the view tree for the first QTImageButton whose label text is exactly
     * 保存. It returns null if there is none, so a caller's performClick would then throw.
     */
    private static View saveButton(View view) {
        if (view instanceof QTImageButton && ((QTImageButton) view).label != null
                && "保存".contentEquals(((QTImageButton) view).label.getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = saveButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the latest toast through its layout's toast_text view; throws if no toast has been
     * shown yet.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
    }

    @Test
    public void refusesAnOverLongNickAndSavesAGoodOne() throws Exception {
        // setup() runs create, start and resume, which starts the profile load; the nick field is
        // filled only after the stub's reply is handled on the main looper.
        final UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        final EditText nick = (EditText) activity.findViewById(R.id.nick_edit_view);
        pumpUntil(() -> "老玩家".equals(nick.getText().toString()));
        assertEquals("老玩家", nick.getText().toString());
        View save = saveButton(activity.getWindow().getDecorView());

        // Twelve characters, over the ten-character limit the toast names, so save is refused and
        // the activity stays open.
        nick.setText("一二三四五六七八九十十一");
        save.performClick();
        assertEquals("昵称不应超过10个字", toastText());
        assertFalse(activity.isFinishing());

        // Five characters including an underscore is accepted, so the save goes out and the
        // activity finishes with RESULT_OK.
        nick.setText("新昵称_1");
        save.performClick();
        pumpUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Message sent = game.awaitRequest(CMD, SET, 0);
        assertNotNull(sent);
        // Decodes the raw payload with Wire to check that the new nick and the ticket's uuid both
        // arrived as UTF-8 bytes.
        SetUserInfoReq req = new Wire().parseFrom(sent.payload, SetUserInfoReq.class);
        assertEquals("新昵称_1", req.nick_name.utf8());
        assertEquals("uuid-42", req.uuid.utf8());
    }

    @Test
    public void anEmptyUserListShowsTheLoadErrorTip() throws Exception {
        // Re-answers the get command with result 0 but no users; a successful reply without a user
        // must still be reported as a load error.
        game.answer(CMD, mtgp_user_info_subcmd_types.SUBCMD_GET_USER_INFO.getValue(),
                new GetUserInfoRsp.Builder().result(0).users(Collections.<UserInfo>emptyList()).build());
        Robolectric.buildActivity(UserProfileActivity.class).setup();
        // Waits for any toast, since nothing else on screen signals the failed load.
        pumpUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("拉取用户数据异常,请稍后重试", toastText());
    }

    @Test
    public void uploadsANewAvatarAndSavesTheAddressTheServerGave() throws Exception {
        // The HTTP stub takes the picture upload; writing its hosts file into the config dir and
        // reloading it makes the app's HTTP hosts resolve to the stub.
        HttpServerStub http = new HttpServerStub(0).start();
        try {
            http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
            DebugConfig.loadHosts();
            final UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
            final EditText nick = (EditText) activity.findViewById(R.id.nick_edit_view);
            pumpUntil(() -> "老玩家".equals(nick.getText().toString()));

            // Opens the photo-source dialog; item 0 is the choose-a-picture entry, which starts
            // ImageChooseActivity for a result.
            activity.findViewById(R.id.take_photo_view).performClick();
            ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
            shadowOf(sources).performItemClick(0); // 照片选取
            ShadowActivity.IntentForResult choose = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(ImageChooseActivity.class.getName(), choose.intent.getComponent().getClassName());
            // A real 640x640 JPEG is written to the image dir and handed back as the chosen path,
            // so the upload has actual bytes to send.
            File picture = new File(StoragePaths.getImageDir(), "cropped.jpg");
            ImageIO.write(new BufferedImage(640, 640, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            shadowOf(activity).receiveResult(choose.intent, Activity.RESULT_OK,
                    new Intent().putExtra(ImageChooseActivity.CHOOSED_IMAGE, picture.getAbsolutePath()));

            // the main screen's pages show the user's head in their corner button
            MainLeftButtonView corner = new MainLeftButtonView(activity);
            // Registered before saving so it is listening when the head changes; it is
            // unregistered after its image is checked.
            corner.registerListener();
            saveButton(activity.getWindow().getDecorView()).performClick();
            pumpUntil(activity::isFinishing);
            assertTrue(activity.isFinishing());
            HttpServerStub.Received upload = http.received().stream()
                    .filter(r -> "/cgi-bin/chat_picupload".equals(r.path)).findFirst().get();
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(upload.parts.get("MIME"))));
            String address = "http://127.0.0.1:" + http.getPort() + "/" + md5 + "/120";
            SetUserInfoReq req = new Wire().parseFrom(game.awaitRequest(CMD, SET, 0).payload, SetUserInfoReq.class);
            assertEquals(address, req.head_url.utf8());
            // The image loader's memory cache holding the new address is how the test sees that
            // the editor loaded it.
            pumpUntil(() -> ImageLoader.getInstance().getMemoryCache().get(address) != null);
            assertNotNull(ImageLoader.getInstance().getMemoryCache().get(address)); // the editor shows it
            ImageView head = (ImageView) corner.findViewById(R.id.img_user_header);
            pumpUntil(() -> head.getDrawable() instanceof BitmapDrawable);
            assertTrue(head.getDrawable() instanceof BitmapDrawable);
            corner.unregisterListener();

            // A freshly built settings screen must also show the head as a bitmap, so the new
            // address is kept beyond the editor.
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            pumpUntil(() -> settings.findViewById(R.id.image_headimg) != null
                    && ((ImageView) settings.findViewById(R.id.image_headimg)).getDrawable() instanceof BitmapDrawable);
            assertTrue(((ImageView) settings.findViewById(R.id.image_headimg)).getDrawable() instanceof BitmapDrawable);
        } finally {
            // Stops the HTTP stub even when an assertion above fails.
            http.stop();
        }
    }
}
