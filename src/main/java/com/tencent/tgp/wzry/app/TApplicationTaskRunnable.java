package com.tencent.tgp.wzry.app;

/**
 * Wraps a LaunchListener so its runTask can go wherever a Runnable is expected.
 */
final class TApplicationTaskRunnable implements Runnable {
    private final TApplication.LaunchListener owner;

    private TApplicationTaskRunnable(TApplication.LaunchListener owner) {
        this.owner = owner;
    }

    public static Runnable create(TApplication.LaunchListener owner) {
        return new TApplicationTaskRunnable(owner);
    }

    @Override
    public void run() {
        owner.runTask();
    }
}
