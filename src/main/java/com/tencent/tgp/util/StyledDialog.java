package com.tencent.tgp.util;

import android.content.Context;

import com.tencent.tgp.res.ResourceIds;

public class StyledDialog extends com.tencent.common.ui.LoadingDialog {

    public StyledDialog(Context context) {
        super(context);

        applyStyle();
    }

    private void applyStyle() {
        setDrawable(ResourceIds.DrawableIds.loadingDrawable);
    }

}
