/*
 * Shows a fixed list of report reasons through ConfirmDialogHelper and reports the tapped entry to
 * a listener as a 1-based reason code.
 */
package com.tencent.tgp.web;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.common.dialog.ConfirmDialogHelper;

public class ReportReasonDialog {

    /**
     * Order is significant: the code sent to the listener is the array index plus one.
     */
    public static final String[] REASONS =
            new String[]{"广告", "色情", "辱骂", "骚扰", "反动", "其他"};

    public static void show(Context context, final ReasonSelectListener listener) {
        AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // The first entry yields 1 and the sixth yields 6; a null listener makes the
                    // tap do nothing.
                    listener.onReasonSelected(position + 1);
                }
            }
        };

        ConfirmDialogHelper.show(context, "请选择举报理由", REASONS, itemClickListener);
    }


    public interface ReasonSelectListener {

        void onReasonSelected(int reason);
    }
}
