/*
 * Checks that hero detail loads the hero named by the HERO_ID_KEY extra from a per-hero script on
 * the HTTP stub and shows its figures, and that it finishes when the extra is missing. setUp
 * serves hero105.js with survive 9, difficulty 3 and type 坦克.
 */
package com.tencent.tgp.wzry.find.Hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Hero detail opens for the hero named by HERO_ID_KEY and shows its script's figures. */
@RunWith(RobolectricTestRunner.class)
public class HeroDetailActivityTest {
    private HeroServers servers;

    @Before
    public void start() throws Exception {
        servers = HeroServers.start();
        // The path carries id 105, the same id the test puts in the extra.
        servers.http.json("/upload/gametalk/pvp_hero/hero105.js", "{\"id\":105,\"name\":\"廉颇\",\"tag1\":\"坦克\","
                + "\"survive\":\"9\",\"damage\":\"4\",\"skill\":\"5\",\"difficulty\":\"3\"}");
    }

    @After
    public void stop() {
        servers.stop();
    }

    @Test
    public void showsFiguresOfTheHeroNamedByTheExtra() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeroDetailActivity.class)
                .putExtra(HeroDetailActivity.HERO_ID_KEY, 105);
        HeroDetailActivity a = Robolectric.buildActivity(HeroDetailActivity.class, intent).setup().get();
        final TextView survive = (TextView) a.findViewById(R.id.hero_tag_num_01);
        // Figures arrive asynchronously; once survive shows 9, the type name and difficulty are
        // read straight away.
        assertTrue(HeroServers.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "9".contentEquals(survive.getText());
            }
        }));
        assertEquals("坦克", ((TextView) a.findViewById(R.id.hero_type_name)).getText().toString());
        assertEquals("3", ((TextView) a.findViewById(R.id.hero_tag_num_04)).getText().toString());
    }

    @Test
    public void withoutHeroIdItCloses() {
        HeroDetailActivity a = Robolectric.buildActivity(HeroDetailActivity.class).setup().get();
        // With no extra at all, the activity is already finishing once setup returns.
        assertTrue(a.isFinishing());
    }
}
