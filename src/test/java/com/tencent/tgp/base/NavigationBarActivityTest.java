/*
 * Checks NavigationBarActivity through a minimal subclass. The title bar sits in content_container
 * ahead of the subclass's layout, setTitle writes title_text, and the back button finishes the
 * activity. When the app is not marked as launched and a launcher class is set, creating the
 * activity finishes it, starts that launcher and builds no title bar. resetLauncher clears this
 * static launcher state after each test so it doesn't carry into other tests.
 */
package com.tencent.tgp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;

import org.junit.After;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavigationBarActivityTest {

    /**
     * getContentLayoutId2 supplies the layout placed under the title bar. listview_header is used
     * because it holds header_hint_text, which the child check looks for.
     */
    public static class SampleActivity extends NavigationBarActivity {
        @Override
        protected int getContentLayoutId2() {
            return R.layout.listview_header;
        }
    }

    /**
     * An empty QTActivity that serves only as the redirect target whose class name is checked.
     */
    public static class OtherLauncher extends QTActivity {
    }

    @After
    public void resetLauncher() {
        QTActivity.setLauncherClass(null);
        QTActivity.setLauncher(false);
    }

    @Test
    public void titleBarSitsAboveContentAndBackFinishes() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();

        ViewGroup container = (ViewGroup) activity.findViewById(R.id.content_container);
        // Two children are expected: index 0 holds the title bar with title_text, and index 1
        // holds the inflated content.
        assertEquals(2, container.getChildCount());
        assertNotNull(container.getChildAt(0).findViewById(R.id.title_text));
        assertNotNull(container.getChildAt(1).findViewById(R.id.header_hint_text));

        activity.setTitle("英雄");
        TextView title = (TextView) activity.getTitleView().findViewById(R.id.title_text);
        assertEquals("英雄", title.getText().toString());

        // enableBackBarButton makes left_button visible, and clicking it must finish the activity.
        activity.enableBackBarButton();
        View back = activity.findViewById(R.id.left_button);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unlaunchedAppRedirectsToLauncher() {
        // With a launcher class set and the launched flag false, the activity should redirect
        // instead of showing itself.
        QTActivity.setLauncherClass(OtherLauncher.class);
        QTActivity.setLauncher(false);

        // Only create() runs, because the redirect is expected to happen during creation.
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).create().get();

        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherLauncher.class.getName(), next.getComponent().getClassName());
        // No title bar was built for the redirected screen.
        assertSame(null, activity.getTitleView());
    }
}
