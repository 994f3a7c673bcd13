package com.tencent.tgp.wzry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666FragmentEx;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

    @Before
    public void started() {
        // The app has been through LaunchActivity, which lets its other screens open.
        QTActivity.setLauncher(true);
    }

    @Test
    public void opensWithNamedTabsAndSwitchesPages() {
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.info_tab).getParent();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        assertEquals(Arrays.asList("资讯", "发现", "战绩", "助手"), names);
        assertTrue(a.findViewById(R.id.info_tab).isSelected());

        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        a.findViewById(R.id.battle_tab).performClick();
        assertEquals(MainTabActivity.IDX_BATTLE, pager.getCurrentItem());
        assertTrue(a.findViewById(R.id.battle_tab).isSelected());
        assertFalse(a.findViewById(R.id.info_tab).isSelected());
    }

    @Test
    public void everyTabOpensItsPage() {
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        int[] tabs = {R.id.find_tab, R.id.battle_tab, R.id.auxiliary_tab, R.id.info_tab};
        int[] pages = {MainTabActivity.IDX_FIND, MainTabActivity.IDX_BATTLE, MainTabActivity.IDX_AUXILIARY,
                MainTabActivity.IDX_INFO};
        for (int i = 0; i < tabs.length; i++) {
            a.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(pages[i], pager.getCurrentItem());
            assertTrue(a.findViewById(tabs[i]).isSelected());
            // The shown page's lazy content is in: its stub has been replaced.
            for (Fragment page : a.getSupportFragmentManager().getFragments()) {
                if (page.getUserVisibleHint() && page.getView() != null) {
                    assertNull(page.getView().findViewById(R.id.lazy_view_stub));
                }
            }
        }
    }

    @Test
    public void deepLinkSecondTabOpensInfoVideoPage() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("mwzry://main?1st_class_tab=info&2nd_class_tab=video"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainTabActivity.class)
                .putExtra("pending_intent", link);
        MainTabActivity a = Robolectric.buildActivity(MainTabActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        LOL666FragmentEx info = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof LOL666FragmentEx) {
                info = (LOL666FragmentEx) f;
            }
        }
        assertNotNull(info);
        ViewPager infoPager = (ViewPager) info.getView().findViewById(R.id.viewpager);
        assertTrue(info.clearChildFragmentManager().toString().contains("视频"));
        assertEquals(MainTabActivity.TAB_VIDEO_INDEX, infoPager.getCurrentItem());
    }
}
