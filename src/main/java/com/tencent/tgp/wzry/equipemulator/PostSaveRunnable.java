/*
 * Runnable that calls runSavePreview on the activity it was created for, so the call can be queued
 * wherever a Runnable is accepted.
 */
package com.tencent.tgp.wzry.equipemulator;

final class PostSaveRunnable implements Runnable {
    private final EquipSaveActivity activity;

    private PostSaveRunnable(final EquipSaveActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final EquipSaveActivity activity) {
        return new PostSaveRunnable(activity);
    }

    @Override
    public void run() {
        activity.runSavePreview();
    }
}
