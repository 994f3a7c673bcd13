/*
 * Holds one screenshot panel and, on every click, passes it and the clicked view to the activity's
 * static stopCapture; construction goes only through create.
 */
package com.tencent.tgp.wzry.pluginmanager.activity;

import android.view.View;

import com.tencent.tgp.wzry.pluginmanager.screenshot.ScreenshotPanel;

final class StaticScreenshotClickListener implements View.OnClickListener {
    private final ScreenshotPanel screenshotPanel;
    private StaticScreenshotClickListener(ScreenshotPanel screenshotPanel) {
        this.screenshotPanel = screenshotPanel;
    }

    public static View.OnClickListener create(ScreenshotPanel screenshotPanel) {
        return new StaticScreenshotClickListener(screenshotPanel);
    }

    @Override
    public void onClick(View v) {
        GamePluginHostMainActivity.stopCapture(screenshotPanel,v);
    }
}
