/*
 * Shows a confirm dialog listing two picture sources and routes the tapped row to
 * HeadSourceSelectedListener. The first label calls onAlbumSelected and the second calls
 * onCameraSelected. Matching is by label text, so reordering the array keeps the mapping. An
 * out-of-range position or a null listener produces no callback.
 */
package com.tencent.tgp.user.userprofileeditor;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.common.dialog.ConfirmDialogHelper;

public class HeadSourceDialog {

    public interface HeadSourceSelectedListener {
        void onCameraSelected();
        void onAlbumSelected();
    }

    public static void showHeadSourceDialog(Activity activity, final HeadSourceSelectedListener listener) {
        final String[] options = new String[] { "照片选取", "拍照" };
        ConfirmDialogHelper.show(activity, "请选择", options, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                        if (position >= 0 && position < options.length) {
                            if (listener != null) {
                                // A label matching neither string would call no listener method at
                                // all.
                                if ("照片选取".equals(options[position])) {
                                    listener.onAlbumSelected();
                                } else if ("拍照".equals(options[position])) {
                                    listener.onCameraSelected();
                                }
                            }
                        }
                    }
                });
    }
}
