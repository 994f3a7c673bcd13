/*
 * Runnable that calls runCheckAndSaveEquips on the activity it was created for, so the call can be
 * queued wherever a Runnable is accepted.
 */
package com.tencent.tgp.wzry.equipemulator;

final class PostLoadRunnable implements Runnable {
    private final EquipSaveActivity activity;

    private PostLoadRunnable(final EquipSaveActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(final EquipSaveActivity activity) {
        return new PostLoadRunnable(activity);
    }

    @Override
    public void run() {
        activity.runCheckAndSaveEquips();
    }
}
