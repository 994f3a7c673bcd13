package com.tencent.tgp.wzry.find.Hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ListAdapter;

import com.tencent.tgp.common.TGPPullToRefreshGridView;
import com.tencent.tgp.wzry.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hero encyclopedia's weekly-free page lists the heroes the servers hand out. */
@RunWith(RobolectricTestRunner.class)
public class HeroInfoActivityTest {
    private HeroServers servers;

    @Before
    public void start() throws Exception {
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
}
