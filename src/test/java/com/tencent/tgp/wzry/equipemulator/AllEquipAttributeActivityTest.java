/*
 * Opens the attribute summary for a two-item build and checks that each attribute row shows the
 * sum over the chosen items, plus the passive text. setUp starts the hero servers and waits until
 * EquipInfoManager reports its item data ready, so that data is loaded before any activity is
 * built.
 */
package com.tencent.tgp.wzry.equipemulator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.find.Hero.HeroServers;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The build's attribute totals are the per-attribute sums of the chosen items' data. */
@RunWith(RobolectricTestRunner.class)
public class AllEquipAttributeActivityTest {
    private HeroServers servers;

    @Before
    public void start() throws Exception {
        servers = HeroServers.start();
        final AtomicBoolean ready = new AtomicBoolean();
        // onFailure does nothing, so a failed load leaves ready false and the await below fails
        // the setup.
        EquipInfoManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                ready.set(true);
            }

            @Override
            public void onFailure() {
            }
        });
        assertTrue(HeroServers.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ready.get();
            }
        }));
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void totalsAreSumsOfTheTwoItems() {
        // 铁剑: 物理攻击 20; 无尽战刃: 物理攻击 110, 暴击几率 2000 (hundredths of a percent).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllEquipAttributeActivity.class)
                .putIntegerArrayListExtra("equipIds", new ArrayList<Integer>(Arrays.asList(1101, 1126)));
        AllEquipAttributeActivity a = Robolectric.buildActivity(AllEquipAttributeActivity.class, intent).setup().get();
        GridView grid = (GridView) a.findViewById(R.id.gridview);
        Map<String, String> shown = new HashMap<String, String>();
        // Each grid row is built and read by its name and value text; the map is keyed by name, so
        // the size check below also needs the two names to differ.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View row = grid.getAdapter().getView(i, null, grid);
            shown.put(((TextView) row.findViewById(R.id.attribute_name)).getText().toString(),
                    ((TextView) row.findViewById(R.id.attribute_value)).getText().toString());
        }
        assertEquals(2, shown.size());
        // For 物理攻击, 20 + 110 gives +130; for 暴击几率, 2000 hundredths of a percent gives +20%.
        assertEquals("+130", shown.get("物理攻击"));
        assertEquals("+20%", shown.get("暴击几率"));
        assertEquals("唯一被动：暴击伤害提高", ((TextView) a.findViewById(R.id.other_attr)).getText().toString());
    }
}
