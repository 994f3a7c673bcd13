/*
 * A borderless dialog that shows one tip message with a confirm button, which only dismisses the
 * dialog. The layout is inflated in the constructor, so callers can set the text through setTips
 * at any time.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

public class ContestTipsDialog extends Dialog {
    private TextView confirmButton;
    private TextView tipsText;

    public ContestTipsDialog(Activity context) {
        this(context, R.style.WZFYNoBorderDialogTheme, R.layout.dialog_contest_tips);
    }

    public ContestTipsDialog(Activity context, int theme, int layoutResId) {
        this(context, theme, layoutResId, false);
    }

    /**
     * The layout is inflated inside the constructor, so tipsText and confirmButton are already
     * bound when the caller gets the instance.
     */
    public ContestTipsDialog(Activity context, int theme, int layoutResId, boolean sizeByHeight) {
        super(context, theme);
        initViews(context, layoutResId);

    }

    private void initViews(Activity context, int layoutResId) {
        this.setContentView(layoutResId);
        confirmButton = (TextView) findViewById(R.id.tv_confirm);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Writes directly into the view bound in initViews, so it works whether or not the dialog is
     * currently showing.
     */
    public void setTips(String text) {
        tipsText.setText(text);
    }
}
