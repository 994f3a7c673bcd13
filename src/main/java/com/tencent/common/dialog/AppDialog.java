/*
 * Dialog that, in onCreate, copies its private layout fields (gravity, offsets, size, dim amount
 * and three focus and touch switches) into the window's LayoutParams. Its setTitle overrides write
 * straight into the content's TextView with id android.R.id.title instead of the default title
 * handling.
 */
package com.tencent.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

/**
 * 创建时按字段配置窗口属性的 Dialog
 */
public class AppDialog extends Dialog {

    public AppDialog(Context context, int theme) {
        super(context, theme);
    }

    public AppDialog(Context context) {
        this(context, R.style.CfDialogTheme);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Requires the current content to hold a TextView with this id, as the lookup result is
        // cast and used directly.
        TextView titleView = (TextView) findViewById(android.R.id.title);
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        TextView titleView = (TextView) findViewById(android.R.id.title);
        titleView.setText(titleId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the window is ready; within this class the fields reach the
        // window only at this point.
        applyAttributes();
    }

    private void applyAttributes() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = gravity;
        params.x = offsetX;
        params.y = offsetY;
        params.width = width;
        params.height = height;
        params.dimAmount = dimAmount;
        // With the defaults, focusable and touchable are true so NOT_FOCUSABLE and NOT_TOUCHABLE
        // are cleared, and watchOutsideTouch false clears NOT_TOUCH_MODAL.
        params.flags = applyFlag(params.flags, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, !focusable);
        params.flags = applyFlag(params.flags, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, !touchable);
        params.flags = applyFlag(params.flags, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, watchOutsideTouch);
        // setAttributes makes the window apply the changed params.
        getWindow().setAttributes(params);
    }

    private int applyFlag(int flags, int flag, boolean enable) {
        // Sets or clears one bit and leaves the others as found; example: flags 0b0110 with flag
        // 0b0010 and enable false gives 0b0100.
        return enable ? (flags | flag) : (flags & ~flag);
    }

    /**
     *  背景的黑暗程度，默认为0.8
     */
    private float dimAmount = 0.8f;

    /**
     * 对齐本页面，默认是居中对齐（Gravity.CENTER）
     * 具体参考 Gravity 类
     */
    private int gravity = Gravity.CENTER;

    /**
     * X 轴方向的偏移，默认是0
     */
    private int offsetX;

    /**
     * Y 轴方向的偏移，默认是0
     */
    private int offsetY;

    /**
     * 是否可以获取焦点
     */
    private boolean focusable = true;

    /**
     * 是否传递触摸事件
     */
    private boolean touchable = true;

    /**
     * 窗口外的触摸事件是否交给后面的窗口处理（FLAG_NOT_TOUCH_MODAL）
     */
    private boolean watchOutsideTouch = false;

    /**
     * 页面宽度，默认是 WRAP_CONTENT
     */
    private int width = WindowManager.LayoutParams.WRAP_CONTENT;

    /**
     * 页面高度，默认是 WRAP_CONTENT
     */
    private int height = WindowManager.LayoutParams.WRAP_CONTENT;
}
