/*
 * Builds a sample preference screen under Robolectric and checks that the list adapter inflates
 * one row per added preference, that clicking a check-box row flips its state, and that a
 * head-image row with no image hides the image view. SampleSettings adds a category, a check box
 * and a head-image preference in onCreate, and the test reads the rows back through the ListView's
 * adapter.
 */
package com.tencent.tgp.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.tgp.wzry.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreferenceActivityTest {

    public static class SampleSettings extends PreferenceActivity {
        CheckBoxPreference pushSwitch;

        @Override
        public void onCreate() {
            super.onCreate();
            PreferenceCategory category = new PreferenceCategory(this);
            category.setTitle("消息");
            // itemPosition is set to 6, 0 and 3, yet the assertions expect the rows at adapter
            // positions 0, 1 and 2 in the order they are added.
            category.itemPosition = 6;
            getPreferenceManager().addPreference(category);
            pushSwitch = new CheckBoxPreference(this, null);
            pushSwitch.setTitle("接收推送");
            pushSwitch.itemPosition = 0;
            getPreferenceManager().addPreference(pushSwitch);
            HeadImagePreference head = new HeadImagePreference(this);
            head.setTitle("头像");
            head.itemPosition = 3;
            getPreferenceManager().addPreference(head);
        }
    }

    @After
    public void resetLauncher() {
        // The launcher flag is static on QTActivity, so it is put back after the test.
        QTActivity.setLauncher(false);
    }

    @Test
    public void rowsInflateAndACheckBoxRowTogglesOnClick() {
        QTActivity.setLauncher(true);
        SampleSettings activity = Robolectric.buildActivity(SampleSettings.class).setup().get();
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getCount());

        View category = list.getAdapter().getView(0, null, list);
        assertEquals("消息", ((TextView) category.findViewById(android.R.id.title)).getText().toString());

        View row = list.getAdapter().getView(1, null, list);
        assertEquals("接收推送", ((TextView) row.findViewById(android.R.id.title)).getText().toString());
        CheckBox box = (CheckBox) row.findViewById(android.R.id.checkbox);
        assertFalse(box.isChecked());

        list.performItemClick(row, 1, 0);
        // The row is fetched again with a null convertView, so the check box is bound afresh from
        // the preference's state, not read from the clicked view.
        View rebound = list.getAdapter().getView(1, null, list);
        assertTrue(((CheckBox) rebound.findViewById(android.R.id.checkbox)).isChecked());

        View head = list.getAdapter().getView(2, null, list);
        // The head preference is given only a title, and its image view is expected to be GONE.
        assertEquals(View.GONE, head.findViewById(R.id.image_headimg).getVisibility());
    }
}
