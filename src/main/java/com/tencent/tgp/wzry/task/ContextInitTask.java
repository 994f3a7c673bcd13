package com.tencent.tgp.wzry.task;

import android.content.Context;

/**
 * A start step that works on the context it was built with.
 */
public abstract class ContextInitTask extends BaseInitTask {

    protected final Context context;

    public ContextInitTask(Context context) {
        this.context = context;
    }
}
