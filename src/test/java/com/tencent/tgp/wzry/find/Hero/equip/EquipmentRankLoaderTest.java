/*
 * Checks that EquipmentRankLoader, asked for the weekly period over the network only, returns the
 * game stub's ranking rows sorted by use_rate from highest to lowest. It also checks that when
 * total exceeds the first page, the loader fetches one more page and sorts all rows together. Each
 * test registers the rank answer on a fresh HeroServers before calling load, and load blocks in
 * HeroServers.await until the callback delivers a result.
 */
package com.tencent.tgp.wzry.find.Hero.equip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.protocol.honordataproxy.EquipRankDataItem;
import com.tencent.protocol.honordataproxy.EquipRankRsp;
import com.tencent.tgp.wzry.find.Hero.HeroServers;
import com.tencent.tgp.wzry.find.Hero.rank.HeroTypeTime;
import com.tencent.tgp.wzry.task.CompositLoader;

import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The equipment ranking comes back ordered by use rate, highest first. */
@RunWith(RobolectricTestRunner.class)
public class EquipmentRankLoaderTest {
    /**
     * Started before and stopped after each test, so an answer registered in one test cannot carry
     * over into the next.
     */
    private HeroServers servers;

    @Before
    public void start() throws Exception {
        servers = HeroServers.start();
    }

    @After
    public void stop() {
        servers.stop();
    }

    /**
     * Only id and use_rate vary between rows; win_rate and equip_type are the same in every row,
     * so any difference in order can only come from use_rate.
     */
    private static EquipRankDataItem item(int id, int useRate) {
        return new EquipRankDataItem.Builder().equip_id(id).use_rate(useRate).win_rate(500).equip_type(1).build();
    }

    private EquipmentRankLoader.Result load() throws Exception {
        // Holds the delivered result; a second callback would overwrite it, so the test reads
        // whichever result came last.
        final AtomicReference<EquipmentRankLoader.Result> got = new AtomicReference<EquipmentRankLoader.Result>();
        // ONLY_NETWORK keeps the outcome tied to the stub's answer, which each test registers
        // before calling load.
        new EquipmentRankLoader().load(CompositLoader.SendType.ONLY_NETWORK,
                new EquipmentRankLoader.TimeTypeParams(HeroTypeTime.WEEK),
                new CompositLoader.Callback<EquipmentRankLoader.Result>() {
                    @Override
                    public void onResult(boolean fromCache, EquipmentRankLoader.Result result) {
                        got.set(result);
                    }
                });
        // Fails the test if no result arrives within await's 8 s.
        assertTrue(HeroServers.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got.get() != null;
            }
        }));
        return got.get();
    }

    @Test
    public void singlePageIsOrderedByUseRate() throws Exception {
        // Rows are served with use rates 120, 480 and 300, so the expected order is 480, 300, 120,
        // which is ids 1126, 1102, 1101.
        servers.game.answer(20548, 48, new EquipRankRsp.Builder().result(0).total(3)
                .rank_list(Arrays.asList(item(1101, 120), item(1126, 480), item(1102, 300))).build());
        EquipmentRankLoader.Result r = load();
        assertTrue(r.succeed);
        assertEquals(3, r.list.size());
        assertEquals(Integer.valueOf(1126), r.list.get(0).equip_id);
        assertEquals(Integer.valueOf(1102), r.list.get(1).equip_id);
        assertEquals(Integer.valueOf(1101), r.list.get(2).equip_id);
    }

    @Test
    public void allPagesAreJoinedBeforeOrdering() throws Exception {
        // total 12: the first page and one more page of 10, both answered with the same rows.
        servers.game.answer(20548, 48, new EquipRankRsp.Builder().result(0).total(12)
                .rank_list(Arrays.asList(item(1101, 120), item(1126, 480))).build());
        // Two identical pages of two rows each give four rows, with each use_rate appearing twice.
        EquipmentRankLoader.Result r = load();
        assertEquals(4, r.list.size());
        // Exactly two rank requests are expected: with total 12 and a page of 10, the first page
        // plus one more covers it.
        assertEquals(2, servers.game.received().stream().filter(m -> m.command == 20548 && m.subcmd == 48).count());
        // Sorted across both pages, the list runs 480, 480, 120, 120, so index 1 is still 480 and
        // index 2 is the first 120; pages sorted one at a time and then appended would put 120 at
        // index 1.
        assertEquals(Integer.valueOf(480), r.list.get(1).use_rate);
        assertEquals(Integer.valueOf(120), r.list.get(2).use_rate);
    }
}
