/*
 * A placeholder init task: its constructor ignores the application and its execute does nothing.
 */
package com.tencent.tgp.wzry.app;

import android.app.Application;

import com.tencent.tgp.wzry.task.BaseInitTask;

class NoopInitTask extends BaseInitTask {

    public NoopInitTask(Application app) {
    }

    @Override
    protected void execute() {
    }

}
