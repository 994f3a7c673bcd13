/*
 * Shows the system screen-capture consent prompt as soon as it is created and hands the outcome to
 * the ScreenCaptureManager singleton before finishing. onCreate gets the projection service and
 * calls startProjection, which launches the prompt with request code 100. onActivityResult
 * forwards the returned Intent for that code, or null for any other code.
 */
package com.tencent.tgp.wzry.pluginmanager.screenshot;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;

import java.util.Properties;

@TargetApi(21)
public class ScreenCaptureImageActivity extends Activity {
    private static final String TAG = ScreenCaptureImageActivity.class.getName();
    private MediaProjectionManager projectionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        projectionManager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startProjection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            ScreenCaptureManager.getInstance().onPermissionResult(data);
        } else {
            ScreenCaptureManager.getInstance().onPermissionResult((Intent) null);
            Logger.i(TAG, "user cancel request");
        }

        // Finishing after every result keeps this prompt-only activity from staying on screen,
        // whether or not access was granted.
        finish();
    }

    private void startProjection() {
        try {
            startActivityForResult(projectionManager.createScreenCaptureIntent(), 100);
        } catch (Throwable t) {
            // If the prompt cannot be launched, the device model and SDK level are reported as
            // unsupported. Null is still forwarded so the manager stops treating a request as
            // pending.
            Logger.v(TAG, "startProjection", t);
            Properties properties = new Properties();
            properties.setProperty("model", "" + Build.MODEL);
            properties.setProperty("os_ver", "" + Build.VERSION.SDK_INT);
            ReportUtil.reportMtaEvent("SYS_NOT_SUPPORT", properties);
            finish();
            ScreenCaptureManager.getInstance().onPermissionResult((Intent) null);
        }
    }
}
