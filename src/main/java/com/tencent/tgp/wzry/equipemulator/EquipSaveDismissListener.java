/*
 * Stateless dismiss listener shared as one instance; it forwards every dismissal, with the
 * dismissed dialog, to the static EquipSaveActivity.onPreviewDismissed.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.content.DialogInterface;

final class EquipSaveDismissListener implements DialogInterface.OnDismissListener {
    private static final EquipSaveDismissListener INSTANCE = new EquipSaveDismissListener();

    private EquipSaveDismissListener() {
    }

    public static DialogInterface.OnDismissListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        EquipSaveActivity.onPreviewDismissed(dialog);
    }
}
