/*
 * Robolectric tests drive MainTabActivity through its tab bar, a deep link and two configurations
 * served over HTTP. Each test builds a fresh activity with setup(), clicks tab views and idles the
 * main looper so posted work runs before it checks the pager, selected states and red-point
 * visibility. The server-backed tests start a local HTTP server on a free port, write its address
 * into the hosts file under the config directory and reload hosts. They then poll the looper in
 * short steps until the asynchronous reply lands, and stop the server in finally. tabDot searches
 * the window's view tree for the red point of a second-level tab by its label.
 */
package com.tencent.tgp.wzry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666FragmentEx;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    /**
     * Runs before every test, so each one starts with the flag set whatever order the tests run
     * in.
     */
    @Before
    public void started() {
        // The app has been through LaunchActivity, which lets its other screens open.
        QTActivity.setLauncher(true);
    }

    @Test
    public void opensWithNamedTabsAndSwitchesPages() {
        // setup() drives the activity through create, start and resume, so the tab bar and pager
        // exist before the lookups below.
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // The tab bar is reached as the parent of the info tab, so the labels are read in the
        // layout order of its children.
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.info_tab).getParent();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Each tab is taken to be a ViewGroup whose first child is its label TextView; any
            // other first child would make this cast throw.
            names.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        // The four labels must appear in exactly this order, and the first one, the info tab,
        // starts out selected.
        assertEquals(Arrays.asList("资讯", "发现", "战绩", "助手"), names);
        assertTrue(a.findViewById(R.id.info_tab).isSelected());

        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // The pager is checked right after the click with no looper idle, so the assertion relies
        // on the click switching the page directly.
        a.findViewById(R.id.battle_tab).performClick();
        assertEquals(MainTabActivity.IDX_BATTLE, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.battle_tab).isSelected());
        // Selecting the battle tab must also clear the selection of the tab that was selected
        // before.
        assertFalse(a.findViewById(R.id.info_tab).isSelected());
    }

    @Test
    public void everyTabOpensItsPage() {
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        // tabs and pages are parallel arrays: index i pairs a tab view with the pager item it must
        // open. Info comes last, so the loop also checks a return to the start page from another
        // tab.
        int[] tabs = {R.id.find_tab, R.id.battle_tab, R.id.auxiliary_tab, R.id.info_tab};
        int[] pages = {MainTabActivity.IDX_FIND, MainTabActivity.IDX_BATTLE, MainTabActivity.IDX_AUXILIARY,
                MainTabActivity.IDX_INFO};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            // Idling runs the page change and any lazy inflation the pager posted before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(a.findViewById(tabs[i]).isSelected());
            // The shown page's lazy content is in: its stub has been replaced.
            for (Fragment page : a.getSupportFragmentManager().getFragments()) {
                // Only fragments marked user-visible and holding a view are checked, because pages
                // off screen may still hold their stub.
                if (page.getUserVisibleHint() && page.getView() != null) {
                    assertNull(page.getView().findViewById(R.id.lazy_view_stub));
                }
            }
        }
    }

    @Test
    public void deepLinkSecondTabOpensInfoVideoPage() {
        // The link names info as the first-level tab and video as the second-level tab.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mwzry://main?1st_class_tab=info&2nd_class_tab=video"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("pending_intent", link);
        // The link travels in the pending_intent extra of the start intent, not as the intent's
        // own data.
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        // Idling lets the deep-link handling posted during start-up run before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();

        LOL666FragmentEx info = null;
        // Every fragment is scanned, and if more than one LOL666FragmentEx exists the last one
        // found is kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LOL666FragmentEx) {
                info = (LOL666FragmentEx) f;
            }
        }
        assertNotNull(info);
        ViewPager infoPager = (ViewPager) info.getView().findViewById(R.id.viewpager);
        // The string form of what clearChildFragmentManager returns must mention the 视频 label.
        assertTrue(info.clearChildFragmentManager().toString().contains("视频"));
        // The inner pager sitting on TAB_VIDEO_INDEX shows that the second-level part of the link
        // was applied.
        assertEquals(MainTabActivity.TAB_VIDEO_INDEX, infoPager.getCurrentItem());
    }

    @Test
    public void servedRedPointsShowOnTheirTabsAndGoWhenOpened() throws Exception {
        // Port 0 lets the server pick a free port.
        HttpServerStub http = new HttpServerStub(0).start();
        // The entry's version is the running build's version code. 1st_tab names find and battle,
        // and 2nd_tab names info_official and info_video, which are the tabs expected to show dots
        // below.
        http.json("/wzry/global_config/red_point", "{\"red_point\":[{\"version\":" + AppVersion.getVersionCode()
                + ",\"push_bid\":2,\"1st_tab\":\"find,battle\",\"2nd_tab\":\"info_official,info_video\"}]}");
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
        DebugConfig.loadHosts();
        // Screens left by earlier tests still listen and would clear the red point of their tab.
        Field byKey = NotificationCenter.class.getDeclaredField("byKey");
        byKey.setAccessible(true);
        ((Map<?, ?>) byKey.get(NotificationCenter.getInstance())).remove("module_red_point");
        try {
            MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            View find = a.findViewById(R.id.find_red_point);
            // Polls for at most 100 rounds. Each round advances the looper clock 50 ms and sleeps
            // 20 ms of real time so the network reply can arrive, which is about 2 s of sleeping
            // in all. The loop stops as soon as the find dot shows.
            for (int i = 0; i < 100 && find.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            assertEquals(View.VISIBLE, find.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.battle_red_point).getVisibility());
            // Info is not listed in 1st_tab, so its dot stays gone even though two of its inner
            // tabs carry dots.
            assertEquals(View.GONE, a.findViewById(R.id.info_red_point).getVisibility());
            View root = a.getWindow().getDecorView();
            // 官方 and 视频 correspond to the two entries in 2nd_tab, while 攻略 is not listed and has
            // no dot.
            assertEquals(View.VISIBLE, tabDot(root, "官方").getVisibility());
            assertEquals(View.VISIBLE, tabDot(root, "视频").getVisibility());
            assertEquals(View.GONE, tabDot(root, "攻略").getVisibility());

            // The find tab is opened first, then the 官方 inner tab is clicked through its label's
            // parent view.
            a.findViewById(R.id.find_tab).performClick();
            ((View) tabDot(root, "官方").getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // After the clicks, only the opened tabs lose their dots, while battle and 视频 keep
            // theirs.
            assertEquals(View.GONE, find.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.battle_red_point).getVisibility());
            assertEquals(View.GONE, tabDot(root, "官方").getVisibility());
            assertEquals(View.VISIBLE, tabDot(root, "视频").getVisibility());
        } finally {
            // Stopping in finally frees the port even when an assertion above fails.
            http.stop();
        }
    }

    @Test
    public void servedSdkConfigShowsThePluginGuideOnTheAssistantTab() throws Exception {
        HttpServerStub http = new HttpServerStub(0).start();
        // The served config carries enable set to false.
        http.json("/lua/tgp_app/get_sdk_config", "{\"enable\":false}");
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"), null);
        DebugConfig.loadHosts();
        try {
            MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
            // The preference defaults to true, so the loop waits, for at most 100 rounds, until
            // the served false has been stored. If it times out, the test carries on and fails at
            // the visibility check.
            SharedPreferences prefs = a.getSharedPreferences("tgp_game_plugin", 0);
            for (int i = 0; i < 100 && prefs.getBoolean("enable", true); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(20);
            }
            a.findViewById(R.id.auxiliary_tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // With enable stored as false, opening the assistant tab must show hint_layout.
            assertEquals(View.VISIBLE, a.findViewById(R.id.hint_layout).getVisibility());
        } finally {
            http.stop();
        }
    }

    /** The red point of the info tab showing this name. */
    private static View tabDot(View view, String name) {
        // Searches depth-first in child order. A view matches when it is a TextView whose text
        // equals name and whose parent contains a red_point view, and that parent's red_point is
        // returned. The first match in tree order wins, and null is returned when no view matches.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())
                && ((View) view.getParent()).findViewById(R.id.red_point) != null) {
            return ((View) view.getParent()).findViewById(R.id.red_point);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View dot = tabDot(((ViewGroup) view).getChildAt(i), name);
                if (dot != null) {
                    return dot;
                }
            }
        }
        return null;
    }
}
