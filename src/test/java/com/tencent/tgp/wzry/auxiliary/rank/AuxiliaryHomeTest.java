package com.tencent.tgp.wzry.auxiliary.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.tencent.protocol.mpvprank.GetAssistInfoRsp;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.net.AbsProtocol;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.net.RequestSender;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.wzry.R;
import com.tencent.uicomponent.WrapContentGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AuxiliaryHomeTest {

    /**
     * Created fresh in every setUp and stopped in every tearDown.
     */
    private GameServerStub game;

    @After
    public void tearDown() {
        NetworkEngine.shareEngine().onLogout();
        game.stop();
    }

    @Before
    public void setUp() throws Exception {
        game = new GameServerStub(0).start();
        // The values 9, 5 and 7 appear in this reply only as honor_snapshot, shield_call and
        // shield_notify, which is how the test ties grid items 0, 2 and 4 to those fields.
        game.answer(20537, 11, new GetAssistInfoRsp.Builder().result(0).honor_snapshot(9).wifi_upload(4)
                .shield_call(5).shield_message(2).shield_notify(7).today_count_desc("3").today_unit_desc("次")
                .today_percent(60).total_count_desc("次").build());
        // Slot 4 is the same slot the sender below passes to sendRequest.
        NetworkEngine.shareEngine().setHosts(4, new String[]{"127.0.0.1"}, new int[]{game.getPort()});
        RequestDispatcher.getInstance().setSender(new RequestSender() {
            @Override
            public boolean send(AbsProtocol request, byte[] payload, MessageHandler handler) {
                // Reports success only when sendRequest returns a positive value.
                return NetworkEngine.shareEngine().sendRequest(4, request.getCmd(), request.getSubCmd(),
                        payload, handler) > 0;
            }
        });
    }

    private static AuxiliaryFragmentV2 showHome() {
        // commitNow attaches the fragment synchronously, so getView is non-null when showHome
        // returns.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AuxiliaryFragmentV2 home = new AuxiliaryFragmentV2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        return home;
    }

    @Test
    public void homeShowsTheServedAssistCounts() throws Exception {
        AuxiliaryFragmentV2 home = showHome();

        WrapContentGridView grid = (WrapContentGridView) home.getView().findViewById(R.id.function_grid);
        assertNotNull(grid);
        ListAdapter adapter = grid.getAdapter();
        // Polls for at most 200 rounds of 50 ms of looper time and 20 ms of real sleep, stopping
        // once the adapter has any items.
        for (int i = 0; i < 200 && adapter.getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The reply must yield exactly five grid items.
        assertEquals(5, adapter.getCount());
        int[] kinds = new int[5];
        int[] counts = new int[5];
        for (int i = 0; i < 5; i++) {
            AuxiliaryItem item = (AuxiliaryItem) adapter.getItem(i);
            kinds[i] = item.kind;
            counts[i] = item.count;
        }
        assertEquals(2, kinds[2]);
        assertEquals(5, counts[2]);
        assertEquals(9, counts[0]);
        assertEquals(7, counts[4]);
    }

    /** Refusing the screen-capture prompt (request 100, handed on by MainTabActivity) tells the user to allow it. */
    @Test
    public void refusedScreenCaptureShowsTheHint() {
        AuxiliaryFragmentV2 home = showHome();
        // The result is cancelled and carries null data. The toast text is read from toast_text
        // inside the toast's custom view.
        home.onActivityResult(100, Activity.RESULT_CANCELED, null);
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("请按照提示给游戏截图授权",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString());
    }
}
