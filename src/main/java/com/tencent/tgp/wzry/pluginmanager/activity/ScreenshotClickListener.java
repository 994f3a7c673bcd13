/*
 * Holds one screenshot panel and, on each click, hands it and the clicked view to the activity's
 * static startCapture; instances come only from create.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

import com.tencent.tgp.wzry.pluginmanager.screenshot.ScreenshotPanel;

final class ScreenshotClickListener implements View.OnClickListener {
    private final ScreenshotPanel screenshotPanel;
    private ScreenshotClickListener(ScreenshotPanel screenshotPanel) {
        this.screenshotPanel = screenshotPanel;
    }

    public static View.OnClickListener create(ScreenshotPanel screenshotPanel) {
        return new ScreenshotClickListener(screenshotPanel);
    }

    @Override
    public void onClick(View v) {
        GamePluginHostMainActivity.startCapture(screenshotPanel,v);
    }
}
