/*
 * Lets the viewer pick a video definition from a popup list. The constructor reads the stream list
 * of the shared VideoInfo, shows a button for each definition it finds and marks the current one
 * as pressed, then builds an inner PopupWindow holding that layout. show() and dismiss() act on
 * that inner popup. A button click writes the chosen definition back into VideoInfo, closes the
 * popup and passes the matching stream URL to the listener.
 */
package com.tencent.qt.media.widget;

import com.tencent.tgp.wzry.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.tencent.qt.media.utils.DensityUtil;
import com.tencent.qt.media.utils.VideoInfo;

/**
 * Show definition set dialog
 */
public class DefinitionWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private Button sdButton;
    private Button msdButton;
    private Button hdButton;
    private Button shdButton;
    private ImageView hdLine;
    private ImageView msdLine;
    private ImageView sdLine;

    /**
     * Receives the URL of the chosen stream after each button click.
     */
    private DefinitionSelectListener listener;
    /**
     * Held by reference and shared with the caller; onClick changes its current definition, so the
     * caller sees the new value once the callback runs.
     */
    private VideoInfo videoInfo;
    /**
     * The window that show() displays; the outer PopupWindow this class extends is not shown by
     * any method here.
     */
    private PopupWindow popup;

    public DefinitionWindow(Context context, final DefinitionSelectListener listener, View parent, VideoInfo videoInfo) {
        super(parent);
        this.context = context;
        this.videoInfo = videoInfo;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.contentView = inflater.inflate(R.layout.definition_window, null);
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.sdButton = (Button) contentView.findViewById(R.id.btn_sd);
        this.msdButton = (Button) contentView.findViewById(R.id.btn_msd);
        this.hdButton = (Button) contentView.findViewById(R.id.btn_hd);
        this.shdButton = (Button) contentView.findViewById(R.id.btn_shd);
        this.hdLine = (ImageView) contentView.findViewById(R.id.line_hd);
        this.msdLine = (ImageView) contentView.findViewById(R.id.line_msd);
        this.sdLine = (ImageView) contentView.findViewById(R.id.line_sd);
        this.sdButton.setOnClickListener(this);
        this.msdButton.setOnClickListener(this);
        this.hdButton.setOnClickListener(this);
        this.shdButton.setOnClickListener(this);

        // show a button for each available definition and press the current one
        // (0 = sd, 1 = msd, 2 = hd, 3 = shd)
        for (int i = 0; i < this.videoInfo.getStreamCount(); i++) {
            // Each stream index maps to one definition code, and a code that appears twice just
            // sets the same button again. Example: streams with codes 0 and 2 and current
            // definition 2 make the sd and hd buttons and their lines visible and press hd. Codes
            // outside 0 to 3 are skipped.
            switch (this.videoInfo.getStreamDefinition(i)) {
                case 0:
                    sdButton.setVisibility(View.VISIBLE);
                    sdLine.setVisibility(View.VISIBLE);
                    if (this.videoInfo.getDefinition() == 0) {
                        sdButton.setPressed(true);
                    }
                    break;
                case 1:
                    msdButton.setVisibility(View.VISIBLE);
                    msdLine.setVisibility(View.VISIBLE);
                    if (this.videoInfo.getDefinition() == 1) {
                        msdButton.setPressed(true);
                    }
                    break;
                case 2:
                    hdButton.setVisibility(View.VISIBLE);
                    hdLine.setVisibility(View.VISIBLE);
                    if (this.videoInfo.getDefinition() == 2) {
                        hdButton.setPressed(true);
                    }
                    break;
                case 3:
                    // The shd button has no divider line of its own.
                    shdButton.setVisibility(View.VISIBLE);
                    if (this.videoInfo.getDefinition() == 3) {
                        shdButton.setPressed(true);
                    }
                    break;
                default:
                    break;
            }
        }
        //if just one stream is available, hide the dividers
        if (this.videoInfo.getStreamCount() == 1) {
            // Runs after the loop so it overrides the lines the loop made visible; with two or
            // more streams the lines stay as the loop left them.
            hdLine.setVisibility(View.GONE);
            msdLine.setVisibility(View.GONE);
            sdLine.setVisibility(View.GONE);
        }
        createPopup();
    }

    private void createPopup() {
        // 216 dp is converted to pixels for the current screen density; the height fills the
        // parent.
        int width = DensityUtil.dpToPx(context, 216f);
        popup = new PopupWindow(contentView, width, ViewGroup.LayoutParams.MATCH_PARENT);

        ColorDrawable background = new ColorDrawable(Color.TRANSPARENT);
        popup.setBackgroundDrawable(background);
        popup.update();
        popup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popup.setTouchable(true);
        // Outside touches must be enabled for the interceptor below to receive ACTION_OUTSIDE
        // events.
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.player_popwindow_anim_style);
        popup.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and is consumed; every other event returns
                // false and reaches the content as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
        popup.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Closes the inner popup rather than this outer window.
     */
    @Override
    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Places the inner popup at the top-right corner of the window with no offset.
     */
    public void show() {
        popup.showAtLocation(getContentView(), Gravity.TOP | Gravity.RIGHT, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Stays null if the clicked view is none of the four buttons, and the listener then
        // receives null.
        String url = null;
        if (v.getId() == R.id.btn_sd) {
            url = videoInfo.getUrlByDefinition(0);
            videoInfo.setDefinition(0);
        } else if (v.getId() == R.id.btn_msd) {
            url = videoInfo.getUrlByDefinition(1);
            videoInfo.setDefinition(1);
        } else if (v.getId() == R.id.btn_hd) {
            url = videoInfo.getUrlByDefinition(2);
            videoInfo.setDefinition(2);
        } else if (v.getId() == R.id.btn_shd) {
            url = videoInfo.getUrlByDefinition(3);
            videoInfo.setDefinition(3);
        }
        // The definition is stored and the popup closed before the callback, so the listener runs
        // with VideoInfo already updated and the menu gone.
        popup.dismiss();

        listener.onDefinitionSelected(url);
    }
}
