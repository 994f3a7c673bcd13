/*
 * Checks that StaticLayoutView invalidates itself when given a new layout built with the same
 * arguments except the text. A view reused for other text must redraw even though its size stays
 * the same.
 */
package com.tencent.tgp.wzry.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaticLayoutViewTest {

    @Test
    public void newTextOfTheSameSizeIsRedrawn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StaticLayoutView view = new StaticLayoutView(activity);
        StaticLayoutFactory factory = StaticLayoutFactory.getInstance();
        view.setLayout(factory.create(activity, "作者甲", 200, 24, Color.BLACK));
        // Clearing the flag after the first layout means only the second setLayout can set it
        // again.
        shadowOf(view).clearWasInvalidated();
        view.setLayout(factory.create(activity, "作者乙", 200, 24, Color.BLACK));
        assertTrue(shadowOf(view).wasInvalidated());
    }
}
