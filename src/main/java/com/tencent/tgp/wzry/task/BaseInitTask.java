package com.tencent.tgp.wzry.task;

/**
 * One step of the app's start. TaskExecutor runs the steps in the order they were added.
 */
public abstract class BaseInitTask {

    protected abstract void execute();

    /**
     * The name used when the executor logs this step.
     */
    public String getName() {
        return getClass().getSimpleName();
    }
}
