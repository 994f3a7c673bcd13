/*
 * A LoadingDialog that applies the blue progress drawable in its constructor, right after the
 * parent dialog is built.
 */
package com.tencent.tgp.util;

import android.content.Context;

import com.tencent.tgp.wzry.R;

public class StyledDialog extends com.tencent.common.ui.LoadingDialog {

    public StyledDialog(Context context) {
        super(context);

        applyStyle();
    }

    private void applyStyle() {
        setDrawable(R.drawable.common_progress_blue);
    }

}
