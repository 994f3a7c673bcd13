/*
 * Checks how the app launches the game package. installGame registers a launcher activity for that
 * package in Robolectric's package manager, and the tests read back the intent GameTransfer
 * starts, or confirm that nothing starts when no such activity is registered.
 */
package com.tencent.tgp.wzry.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTransferTest {

    private static final String GAME = "com.tencent.tmgp.sgame";

    /**
     * Adds a MAIN/LAUNCHER filter so a launch-intent lookup for GAME can resolve to SGameActivity.
     */
    private static Application installGame() {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName(GAME, GAME + ".SGameActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        return app;
    }

    @Test
    public void entranceStartsTheGameWithItsGameData() {
        Application app = installGame();
        // Earlier starts are cleared so getNextStartedActivity returns only what toEntrance
        // started.
        shadowOf(app).clearNextStartedActivities();

        GameTransfer.toEntrance(app, "12", "3", null);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(GAME, started.getComponent().getPackageName());
        assertEquals(GAME, started.getPackage());
        // The arguments "12" and "3" are joined as OpenForm_12_3; with a null last argument the
        // platform data is the empty string.
        assertEquals("OpenForm_12_3", started.getStringExtra("gamedata"));
        assertEquals("", started.getStringExtra("platformdata"));
    }

    @Test
    public void nothingStartsWhenTheGameIsMissing() {
        // installGame is not called here, so the package manager has no entry for GAME.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        GameTransfer.launchGame(app);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
