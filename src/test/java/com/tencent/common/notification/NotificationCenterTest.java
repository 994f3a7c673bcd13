/*
 * Tests the NotificationCenter singleton: delivery by event class, delivery by string key, and
 * posts from a background thread that are queued to the main looper and dropped if the receiver
 * unregisters before the looper runs.
 */
package com.tencent.common.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationCenterTest {
    static class LoginEvent {
        final String name;

        LoginEvent(String name) {
            this.name = name;
        }
    }

    /**
     * The singleton is shared by all tests, so each test unregisters its receiver to keep it from
     * hearing later posts.
     */
    private final NotificationCenter center = NotificationCenter.getInstance();

    @Test
    public void deliversByEventClassUntilUnregistered() {
        final List<String> got = new ArrayList<String>();
        Receiver<LoginEvent> receiver = new Receiver<LoginEvent>() {
            public void onEvent(LoginEvent e) {
                got.add(e.name);
            }
        };
        center.register(LoginEvent.class, receiver);
        center.post(new LoginEvent("a"));
        // A String event does not reach a LoginEvent receiver, because delivery is chosen by the
        // event's class.
        center.post("another event type");
        center.unregister(LoginEvent.class, receiver);
        center.post(new LoginEvent("b"));

        // Only "a" arrives; "b" was posted after unregister.
        assertEquals(1, got.size());
        assertEquals("a", got.get(0));
    }

    @Test
    public void deliversTopicsToKeyedReceivers() {
        final List<Object> got = new ArrayList<Object>();
        KeyedReceiver<Object> receiver = new KeyedReceiver<Object>() {
            public void onKeyedEvent(String key, Object data) {
                got.add(key + "=" + data);
            }
        };
        center.register("module_red_point", receiver);
        center.post("module_red_point", 7);
        // A post under another key with null data reaches no receiver registered for
        // "module_red_point".
        center.post("proxy_fail_event", null);
        center.unregister("module_red_point", receiver);

        assertEquals(1, got.size());
        assertEquals("module_red_point=7", got.get(0));
    }

    @Test
    public void postFromABackgroundThreadArrivesOnTheMainThreadUnlessUnregisteredFirst() throws Exception {
        final List<Thread> threads = new ArrayList<Thread>();
        Receiver<LoginEvent> receiver = new Receiver<LoginEvent>() {
            public void onEvent(LoginEvent e) {
                threads.add(Thread.currentThread());
            }
        };
        center.register(LoginEvent.class, receiver);
        Thread poster = new Thread(new Runnable() {
            public void run() {
                center.post(new LoginEvent("x"));
            }
        });
        poster.start();
        poster.join();
        // join guarantees the post has happened, yet nothing has arrived, so delivery waits on the
        // main looper rather than running on the posting thread.
        assertEquals(0, threads.size());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
        // Once the main looper is idled, the event is handled on the main looper's thread.
        assertEquals(Looper.getMainLooper().getThread(), threads.get(0));

        poster = new Thread(new Runnable() {
            public void run() {
                center.post(new LoginEvent("y"));
            }
        });
        poster.start();
        poster.join();
        // Unregistering while "y" is still queued means idling the looper delivers nothing more,
        // and the count stays 1.
        center.unregister(LoginEvent.class, receiver);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, threads.size());
    }
}
