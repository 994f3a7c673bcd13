/*
 * Walks the app from its launch screen to the main tabs as a user would, printing the visible
 * texts of each screen. The test serves a news list over HTTP and writes a hosts file routing the
 * app's hosts and its auth-server entry to the local servers. It then loops at most six times:
 * print the screen, wait for the next started activity, and build it from its intent. The login
 * screen is filled in and submitted, and the quick-login screen is left by tapping its
 * password-login entry. Reaching MainTabActivity ends the walk after three more seconds of
 * pumping.
 */
package com.tencent.tgp.wzry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.tgp.net.NetworkHelper2;
import com.tencent.tgp.stub.server.GameServerStub;
import com.tencent.tgp.stub.server.HttpServerStub;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.login.LaunchActivity;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start in its host, Robolectric: the runner starts the stand-in game server on
 * 127.0.0.1 and points the app's auth-server setting at it before Robolectric creates TApplication
 * from the manifest; the run starts the stand-in HTTP server, maps the app's hosts to it through
 * the app's debug hosts file, starts LaunchActivity and follows the app through sign-in (account
 * 10001 of the sign-in stand-in) to MainTabActivity, printing what each screen shows.
 *
 * Run: mvn -q test -Dtest=AppStart (surefire's default run leaves this class out).
 */
@RunWith(AppStart.StandInServers.class)
public class AppStart {

    /** Starts the game server stand-in before the app exists, so its start-up reads the setting. */
    public static class StandInServers extends RobolectricTestRunner {
        static {
            // A failure here surfaces as an IllegalStateException while the runner class
            // initializes, so no test runs.
            try {
                GameServerStub game = new GameServerStub(0).start();
                System.setProperty(NetworkHelper2.PROPERTY_AUTH_SERVER, "127.0.0.1:" + game.getPort());
                System.out.println("game server stand-in on 127.0.0.1:" + game.getPort());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }

        public StandInServers(Class<?> testClass) throws org.junit.runners.model.InitializationError {
            super(testClass);
        }
    }

    /**
     * Path of the news-list request that the HTTP stub answers with JSON.
     */
    private static final String NEWS = "/php_cgi/pvp_news/php/varcache_getnews.php";

    /**
     * Builds one news item as JSON by plain concatenation, so id and title must not contain quotes
     * or backslashes.
     */
    private static String news(String id, String title, int date) {
        return "{\"type\":\"news\",\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"publication_date\":" + date + "}";
    }

    @Test
    public void run() throws Exception {
        // Accounts the sign-in layer accepts, as account:password; the login screen below enters
        // the same pair.
        System.setProperty("wtlogin.accounts", "10001:123456");
        HttpServerStub http = new HttpServerStub(0).start();
        http.json(NEWS, "{\"next_page\":false,\"list\":[" + news("1", "版本更新公告", 1600000200)
                + "," + news("2", "新英雄爆料", 1600000100) + "]}");
        // Besides mapping the app's hosts to the HTTP stub, the file gives the auth-server config
        // key the game server address the runner put in the system property.
        http.writeHostsFile(new File(StoragePaths.getConfigDir(), "hosts"),
                Collections.singletonMap(NetworkHelper2.CONFIG_AUTH_SERVER, System.getProperty(NetworkHelper2.PROPERTY_AUTH_SERVER)));
        DebugConfig.loadHosts();
        // The two %s slots are filled with the vid and defn values.
        System.setProperty("tvk.info_url", "http://127.0.0.1:" + http.getPort() + "/getinfo?vid=%s&defn=%s");
        System.out.println("HTTP stand-in on 127.0.0.1:" + http.getPort());

        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // At most six hops, so a screen loop cannot run forever; the walk also stops when no new
        // activity starts within the wait.
        for (int step = 0; step < 6 && screen != null; step++) {
            print(screen);
            // Waits 15 s for the next screen here and 20 s after pressing login, to give the
            // network round trips time.
            Intent next = awaitNextActivity(15000);
            if (next == null) {
                break;
            }
            Activity following = startFrom(next);
            // Login is handled inline: fill in, submit, and take whatever starts next as the
            // following screen, or null if nothing starts in 20 s, which ends the loop.
            if (following.getClass().getSimpleName().equals("LoginActivity")) {
                ((EditText) following.findViewById(R.id.username)).setText("10001");
                ((EditText) following.findViewById(R.id.password)).setText("123456");
                print(following);
                following.findViewById(R.id.btn_login).performClick();
                next = awaitNextActivity(20000);
                following = next == null ? null : startFrom(next);
            } else if (following.getClass().getSimpleName().equals("QuickLoginActivity")) {
                print(following);
                // continue skips updating screen, so the next round prints the earlier screen
                // again and then waits for the activity the tap starts; the round still counts
                // toward the six.
                clickText(following.getWindow().getDecorView(), "QQ账号密码登录");
                continue;
            }
            screen = following;
            if (screen != null && screen.getClass().getSimpleName().equals("MainTabActivity")) {
                // Three seconds of pumping lets the main screen's first loads land before its
                // texts are printed.
                pump(3000);
                print(screen);
                break;
            }
        }
        // Summarises where the walk got to: the connector's session state and how many HTTP
        // requests the stub served.
        System.out.println("backend session: " + com.tencent.tgp.wzry.loginservice.ConnectorService
                .obtainInstance(RuntimeEnvironment.getApplication()).getState()
                + ", HTTP requests served: " + http.received().size());
        http.stop();
    }

    /**
     * Builds and runs the activity named by the intent's component, passing the intent so its
     * extras arrive; throws ClassNotFoundException if that class is not on the classpath.
     */
    private static Activity startFrom(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Advances the looper 100 ms per round and takes the next intent from the application's
     * started-activity queue, returning the first one that names a component. Intents without a
     * component are taken off the queue and skipped. Returns null once the real-time deadline
     * passes.
     */
    private static Intent awaitNextActivity(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null) {
                return started;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /**
     * Each round moves the looper clock 100 ms but sleeps only 20 ms, so looper time runs ahead of
     * the wall clock for the given span.
     */
    private static void pump(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    private static boolean clickText(View view, String text) {
        // The text must match exactly; the click goes to the first clickable ancestor, or to the
        // topmost view if none is clickable.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.performClick();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Stops at the first match in depth-first order, so only one view is tapped.
                if (clickText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The screen's name and the visible texts on it, in layout order. */
    private static void print(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + sb);
    }

    private static void collect(View view, StringBuilder sb) {
        // Skips invisible and gone views together with their whole subtree, so hidden texts are
        // left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }
}
