/*
 * Confirmation dialog whose layout and confirm-button background are picked at construction from
 * the chosen OkBtnStyle and from which of the cancel and ok texts are non-null. On create it
 * inflates that layout, makes the dialog non-cancelable, fills the title and any buttons present,
 * and routes clicks to the callback set by setCallback. The buttons do not dismiss the dialog;
 * that is left to the callback. For the layout with no buttons, a touch outside the decor view's
 * bounds dismisses it via dispatchTouchEvent.
 */
package com.tencent.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

public class ConfirmDialog extends AlertDialog {

    public static enum OkBtnStyle {
        STYLE_LIGHT,
        STYLE_RED, // 红底
        STYLE_BLUE; // 蓝底
    }


    public static interface ClickCallback {
        void onCancel();

        void onConfirm();
    }

    public static class NoOpClickCallback implements ClickCallback {

        @Override
        public void onCancel() {

        }

        @Override
        public void onConfirm() {

        }

    }

    protected int layoutRes;

    protected String title;
    protected String cancelText;
    protected String okText;

    /**
     * 0 means keep the layout's own background; only the red and blue styles set it.
     */
    protected int okBtnBackground = 0;

    /**
     * Null until setCallback runs, and clicks are ignored while it is null.
     */
    protected ClickCallback callback;
    protected ClickCallback defaultCallback = new NoOpClickCallback();

    protected TextView cancelButton;
    protected TextView okButton;

    protected TextView titleView;

    /**
     * 创建一个确认框
     *
     * @param context           上下文
     * @param title             标题
     * @param cancelButtonText  取消按钮
     * @param okButtonText      确定按钮
     * @param okBtnStyle        确定按钮的style, 可选 {@link OkBtnStyle}, 为 null 时使用 {@link OkBtnStyle#STYLE_LIGHT}
     */
    public ConfirmDialog(Context context, String title, String cancelButtonText,
                              String okButtonText, OkBtnStyle okBtnStyle) {
        super(context, R.style.CheckInDialogTheme);
        this.title = title;
        this.cancelText = cancelButtonText;
        this.okText = okButtonText;

        // Must run after the texts are stored, since the chosen layout depends on which of them
        // are null.
        applyStyle(okBtnStyle == null ? OkBtnStyle.STYLE_LIGHT : okBtnStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        setContentView(layoutRes);
        // Overrides the true set by applyStyle for the zero-button layout, so outside touches
        // there are handled by dispatchTouchEvent rather than cancel-on-outside.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        titleView = (TextView) findViewById(R.id.confirm_dialog_title);
        // Each chosen layout is expected to contain confirm_dialog_title; unlike the buttons, this
        // lookup has no null check.
        titleView.setText(title);

        cancelButton = (TextView) findViewById(R.id.confirm_dialog_cancel_button);
        // Button views are optional, so one- and zero-button layouts work with the same code.
        if (cancelButton != null) {
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }

        okButton = (TextView) findViewById(R.id.confirm_dialog_ok_button);
        if (okButton != null) {
            okButton.setText(okText);
            if (okBtnBackground != 0) {
                okButton.setBackgroundResource(okBtnBackground);
            }
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onConfirm();
                    }
                }
            });
        }
    }

    public ConfirmDialog setCallback(ClickCallback callback) {
        // Passing null installs the no-op callback, so later clicks still have a target.
        this.callback = defaultCallback;
        if (callback != null) {
            this.callback = callback;
        }
        return this;
    }

    private void applyStyle( OkBtnStyle style)
    {
        if(style == OkBtnStyle.STYLE_BLUE || style == OkBtnStyle.STYLE_RED)
        {
            // Layout by texts: both set gives two buttons, only ok gives one, and a null ok gives
            // the zero layout whatever the cancel text. Example: ok "OK", cancel null and
            // STYLE_BLUE give layout_confirm_dialog_one with the blue background.
            if (cancelText != null && okText != null) {
                layoutRes = R.layout.layout_confirm_dialog;
            } else {
                if (okText != null && cancelText == null) {
                    layoutRes = R.layout.layout_confirm_dialog_one;
                } else {
                    layoutRes = R.layout.layout_confirm_dialog_zero;
                    setCanceledOnTouchOutside(true);
                }
            }
            // Red is the fallback for both non-light styles; only STYLE_BLUE switches it.
            int okBtnBackground = R.drawable.selector_dialog_ok_btn_bkg_red;
            if (style != null) {
                switch (style) {

                    case STYLE_BLUE:
                        okBtnBackground = R.drawable.selector_dialog_ok_btn_bkg_blue;
                        break;
                    default:
                        break;
                }
            }
            this.okBtnBackground = okBtnBackground;
        }
        else if (style == OkBtnStyle.STYLE_LIGHT)
        {
            // The light branch uses light layouts and leaves okBtnBackground at 0, keeping the
            // layout's own button background.
            if (cancelText != null && okText != null) {
                layoutRes = R.layout.layout_confirm_dialog_light;
            } else {
                if (okText != null && cancelText == null) {
                    layoutRes = R.layout.layout_confirm_dialog_one_light;
                } else {
                    layoutRes = R.layout.layout_confirm_dialog_zero;
                    setCanceledOnTouchOutside(true);
                }
            }
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Rect dialogBounds = new Rect();
        getWindow().getDecorView().getHitRect(dialogBounds);
        // Only the zero-button layout reacts; the event is still passed to super after dismissing.
        if (layoutRes == R.layout.layout_confirm_dialog_zero
                && !dialogBounds.contains((int) event.getX(), (int) event.getY())) {
            dismiss(); // dismiss when touching outside Dialog
        }

        return super.dispatchTouchEvent(event);
    }
}
