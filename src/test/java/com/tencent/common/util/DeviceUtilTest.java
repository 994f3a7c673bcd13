/*
 * Tests DeviceUtil's conversions between dp and pixels at xhdpi density, and its lookup of the
 * running process's info.
 */
package com.tencent.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceUtilTest {

    @Test
    @Config(qualifiers = "xhdpi")
    public void convertsDpAndPixelsAtTheScreenDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // The xhdpi qualifier gives a density of 2.0.
        assertEquals(2.0f, DeviceUtil.getDensity(context), 0.001f);
        // 10.3dp is 20.6px, rounded half up to 21.
        assertEquals(21, DeviceUtil.dip2px(context, 10.3f));
        // 10.2dp is 20.4px, which rounds down to 20.
        assertEquals(20, DeviceUtil.dip2px(context, 10.2f));
        // pxToDp is not rounded: 31px / 2.0 gives 15.5dp.
        assertEquals(15.5f, DeviceUtil.pxToDp(context, 31f), 0.001f);
    }

    @Test
    public void findsTheCallingProcess() {
        ActivityManager.RunningAppProcessInfo info =
                DeviceUtil.getCurrentProcessInfo(RuntimeEnvironment.getApplication());
        assertNotNull(info);
        // The returned entry is the one whose pid is this process's.
        assertEquals(Process.myPid(), info.pid);
    }
}
