/*
 * Shows a two-item confirm dialog and turns the tapped row into an mtgp_user_gender code passed to
 * GenderSelectedListener. The row's label text is matched rather than its position, so "男" maps to
 * GENDER_MALE, "女" to GENDER_FEMALE, and any other label would fall back to GENDER_OTHER. A null
 * listener means the tap is ignored.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.protocol.mtgp_common.mtgp_user_gender;

public class GenderDialog {

    public interface GenderSelectedListener {
        void onGenderSelected(int sex);
    }

    public static void showGenderDialog(Activity activity, final GenderSelectedListener listener) {
        final String[] options = new String[] { "男", "女" };
        ConfirmDialogHelper.show(activity, "请选择性别", options, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions outside the options array are dropped, so options[position] is never
                // read out of range and no callback fires.
                if (position >= 0 && position < options.length) {
                    int gender = mtgp_user_gender.GENDER_OTHER.getValue();
                    if ("男".equals(options[position])) {
                        gender = mtgp_user_gender.GENDER_MALE.getValue();
                    } else if ("女".equals(options[position])) {
                        gender = mtgp_user_gender.GENDER_FEMALE.getValue();
                    }

                    if (listener != null) {
                        listener.onGenderSelected(gender);
                    }
                }
            }
        });
    }
}
