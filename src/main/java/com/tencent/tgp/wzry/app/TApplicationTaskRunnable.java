package com.tencent.tgp.wzry.app;

/**
 * Wraps the launch receiver so its runInitialize can go wherever a Runnable is expected.
 */
final class TApplicationTaskRunnable implements Runnable {
    private final TApplication$5 owner;

    private TApplicationTaskRunnable(TApplication$5 owner) {
        this.owner = owner;
    }

    public static Runnable create(TApplication$5 owner) {
        return new TApplicationTaskRunnable(owner);
    }

    @Override
    public void run() {
        owner.runInitialize();
    }
}
