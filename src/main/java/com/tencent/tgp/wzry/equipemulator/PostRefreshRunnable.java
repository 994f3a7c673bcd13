/*
 * Runnable that calls runRefreshGallery on the activity it was created for, so the call can be
 * queued wherever a Runnable is accepted.
 */
package com.tencent.tgp.wzry.equipemulator;

final class PostRefreshRunnable implements Runnable {
    private final EquipSaveActivity activity;

    private PostRefreshRunnable(final EquipSaveActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final EquipSaveActivity activity) {
        return new PostRefreshRunnable(activity);
    }

    @Override
    public void run() {
        activity.runRefreshGallery();
    }
}
