/*
 * Checks that a listener added to the ActivityLifecycleDispatcher singleton hears onCreate,
 * onStart and onResume in that order when a QTActivity is taken through setup().
 */
package com.tencent.common.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleDispatcherTest {

    @Test
    public void anAddedListenerHearsAnActivityOpen() {
        final List<String> heard = new ArrayList<String>();
        // A dynamic proxy records the name of every listener method called. equals is answered by
        // identity instead of being recorded, so an equality check does not appear among the
        // lifecycle calls.
        ActivityLifecycleDispatcher.ActivityLifecycleListener listener = (ActivityLifecycleDispatcher.ActivityLifecycleListener)
                Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ActivityLifecycleDispatcher.ActivityLifecycleListener.class},
                        (proxy, method, args) -> "equals".equals(method.getName()) ? proxy == args[0] : heard.add(method.getName()));
        // The launcher flag is saved here and restored in finally, so other tests see their own
        // value whether or not the activity build throws.
        boolean launcher = QTActivity.getLauncher();
        QTActivity.setLauncher(true);
        ActivityLifecycleDispatcher.getInstance().addListener(listener);
        try {
            Robolectric.buildActivity(QTActivity.class).setup();
        } finally {
            ActivityLifecycleDispatcher.getInstance().removeListener(listener);
            QTActivity.setLauncher(launcher);
        }
        assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), heard);
    }
}
