package com.tencent.tgp.wzry.app;

/**
 * Wraps the launch receiver so its runInitialize can go wherever a Runnable is expected.
 */
final class TApplicationTaskRunnable implements Runnable {
    private final LaunchEventReceiver owner;

    private TApplicationTaskRunnable(LaunchEventReceiver owner) {
        this.owner = owner;
    }

    public static Runnable create(LaunchEventReceiver owner) {
        return new TApplicationTaskRunnable(owner);
    }

    @Override
    public void run() {
        owner.runInitialize();
    }
}
