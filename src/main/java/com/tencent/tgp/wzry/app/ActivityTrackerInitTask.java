/*
 * Turns activity performance tracking on in debug builds and off otherwise, following
 * DebugConfig.DEBUG_MODE when the task runs.
 */
package com.tencent.tgp.wzry.app;

import com.tencent.common.base.ActivityPerformanceTracker;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.task.BaseInitTask;

class ActivityTrackerInitTask extends BaseInitTask {
    @Override
    protected void execute() {
        ActivityPerformanceTracker.setEnabled(DebugConfig.DEBUG_MODE);
    }

}
