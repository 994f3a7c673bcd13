/*
 * Binds a host activity and a screenshot panel so that each click calls reportEventTime on that
 * activity with the panel and the clicked view.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

import com.tencent.tgp.wzry.pluginmanager.screenshot.ScreenshotPanel;

final class ActivityScreenshotClickListener implements View.OnClickListener {
    private final GamePluginHostMainActivity activity;
    private final ScreenshotPanel screenshotPanel;
    private ActivityScreenshotClickListener(GamePluginHostMainActivity activity, ScreenshotPanel screenshotPanel) {
        this.activity = activity;
        this.screenshotPanel = screenshotPanel;
    }

    /**
     * Both references are kept for the listener's lifetime, so every later click reports against
     * this same panel.
     */
    public static View.OnClickListener create(GamePluginHostMainActivity activity, ScreenshotPanel screenshotPanel) {
        return new ActivityScreenshotClickListener(activity,screenshotPanel);
    }

    @Override
    public void onClick(View v) {
        activity.reportEventTime(screenshotPanel,v);
    }
}
