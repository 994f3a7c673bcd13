package com.tencent.tgp.wzry.find.Hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.sqlite.FreshPool;
import com.tencent.tgp.common.TGPPullToRefreshGridView;
import com.tencent.tgp.wzry.R;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The hero encyclopedia: the weekly-free page and the filter tabs of 全部 and 我的. */
@RunWith(RobolectricTestRunner.class)
public class HeroInfoActivityTest {
    private HeroServers servers;

    @Before
    public void start() throws Exception {
        QTActivity.setLauncher(true);
        // As in a fresh start, no hero data has been loaded yet (the load time is shared).
        HeroDataLoader.lastLoadTime = -1;
        // Nor any answer cached by an earlier test: the cache pool's database is process-wide.
        FreshPool.reset();
        Cache.CacheManager.init(RuntimeEnvironment.getApplication());
        servers = HeroServers.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void weekPageListsServedFreeHeroes() throws Exception {
        HeroInfoActivity a = Robolectric.buildActivity(HeroInfoActivity.class).setup().get();
        final GridView grid = ((TGPPullToRefreshGridView) a.findViewById(R.id.gv_hero_items)).getRefreshableView();
        assertTrue(HeroServers.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() == 2;
            }
        }));
        ListAdapter adapter = grid.getAdapter();
        assertEquals("廉颇", ((HeroSummary) adapter.getItem(0)).name);
        assertEquals("小乔", ((HeroSummary) adapter.getItem(1)).name);
        assertEquals(1, servers.game.received().stream().filter(m -> m.command == 20518 && m.subcmd == 81).count());
    }

    /** Tapping a filter tab's title on 全部 and on 我的 selects that tab (全部 then shows only its heroes). */
    @Test
    public void tappingAFilterTitleSelectsTheTab() throws Exception {
        HeroInfoActivity a = Robolectric.buildActivity(HeroInfoActivity.class).setup().get();
        a.findViewById(R.id.tag_radio3).performClick();
        final View all = a.findViewById(R.id.pager);
        assertTrue(HeroServers.await(() -> tabTitled(all, AllHeroIndicator.class, "法师") != null));
        Button title = tabTitled(all, AllHeroIndicator.class, "法师");
        tap(a, title);
        assertTrue(((View) title.getParent().getParent()).isSelected());
        View page = title;
        while (page.findViewById(R.id.gv_hero_items) == null) {
            page = (View) page.getParent();
        }
        final GridView grid = ((TGPPullToRefreshGridView) page.findViewById(R.id.gv_hero_items)).getRefreshableView();
        assertTrue(HeroServers.await(() -> grid.getAdapter().getCount() == 1));
        assertEquals("小乔", ((HeroSummary) grid.getAdapter().getItem(0)).name);

        a.findViewById(R.id.tag_radio2).performClick();
        assertTrue(HeroServers.await(() -> tabTitled(all, MineHeroIndicator.class, "射手") != null));
        title = tabTitled(all, MineHeroIndicator.class, "射手");
        tap(a, title);
        assertTrue(((View) title.getParent().getParent()).isSelected());
    }

    /** The title Button of the laid-out tab with that text under an indicator of the given type. */
    private static Button tabTitled(View v, Class<?> indicator, String text) {
        if (v instanceof Button && text.contentEquals(((Button) v).getText()) && v.getWidth() > 0) {
            for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
                if (indicator.isInstance(p)) {
                    return (Button) v;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = tabTitled(((ViewGroup) v).getChildAt(i), indicator, text);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    /** A finger down and up on the view's centre, through the activity as the screen delivers it. */
    private static void tap(HeroInfoActivity a, View v) throws Exception {
        // A second passes and a frame is drawn, which ends the strip's scroll to its selected tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = a.getWindow().getDecorView();
        screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
