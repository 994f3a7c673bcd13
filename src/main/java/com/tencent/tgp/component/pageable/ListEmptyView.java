/*
 * Placeholder view for list screens, switching between two modes: mode 0 shows an animated
 * progress icon with a loading hint, and mode 1 shows a warning icon with a message and, when a
 * listener is set, a retry button. Clicking the button forwards to the current listener.
 * setContent, setLoadingHint and setViewMode all write the same title view, so the text shown is
 * whichever call ran last.
 */
package com.tencent.tgp.component.pageable;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.tgp.wzry.R;

public class ListEmptyView extends FrameLayout implements EmptyView {

    /**
     * Icon per mode, indexed by viewMode; its length, 2, is the bound checked in setViewMode.
     */
    private int[] frameDrawables = new int[] {
            R.drawable.common_progress_blue,
            R.drawable.common_empty_view_ic_warning,
    };

    /**
     * Current mode; setContent reads it to decide whether new text is shown at once.
     */
    private int viewMode;

    private View contentView;

    protected ImageView iconView;

    protected TextView titleView;

    protected TextView actionButton;
    protected String loadingHint;
    protected String content;
    protected EmptyView.EmptyViewListener listener;

    public ListEmptyView(Context context) {
        this(context, null);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ListEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The one- and two-argument constructors end here, so each instance runs initViews before
     * setViewMode(0); setViewMode needs iconView and titleView, which initViews binds.
     */
    public ListEmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
        viewMode = 0;
        setViewMode(viewMode);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    
    /**
     * Pins the content to the bottom with the given height. contentView is this view, since
     * inflate with a root returns that root, so these are the params set by the parent; only
     * FrameLayout and RelativeLayout params are handled, and with any other type or no params the
     * call does nothing.
     */
    public void setEmptyHeight(int height) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (params instanceof LayoutParams) {
        	LayoutParams layoutParams = (LayoutParams) params;
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.height = height;
            contentView.setLayoutParams(layoutParams);
        } else if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.height = height;
            contentView.setLayoutParams(layoutParams);
        }
    }

    private void initViews(Context context) {
        // Inflating with this as root attaches the layout's views to this FrameLayout, which is
        // why the findViewById calls below work on this.
        contentView = LayoutInflater.from(context).inflate(R.layout.common_empty_view, this);

        iconView = (ImageView) findViewById(R.id.empty_icon);
        titleView = (TextView) findViewById(R.id.empty_title);
        actionButton = (TextView) findViewById(R.id.button);
        actionButton.setVisibility(GONE);

        loadingHint = "努力加载中...";
        content = "暂无内容~";

        // The listener field is read at click time, so a later setListener takes effect without
        // re-registering.
        actionButton.setOnClickListener(new DebouncedClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

			@Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });
    }

    /**
     * Null or empty text keeps the previous content, by default "暂无内容~". The title changes only in
     * mode 1; in mode 0 the text is stored and shown on the next switch to mode 1.
     */
    @Override
    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            this.content = content;
        }
        if (viewMode == 1) {
            titleView.setText(this.content);
            titleView.setVisibility(VISIBLE);
        }
    }

    /**
     * Same empty-text rule as setContent, but the title is written in any mode, so a call in mode
     * 1 replaces the message shown.
     */
    public void setLoadingHint(String text) {
        if (!TextUtils.isEmpty(text)) {
            this.loadingHint = text;
        }
        titleView.setText(this.loadingHint);
        titleView.setVisibility(VISIBLE);
    }

    /**
     * Non-null shows the button with its red background even in mode 0; null hides it.
     */
    @Override
    public void setListener(EmptyView.EmptyViewListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            actionButton.setVisibility(VISIBLE);
            actionButton.setBackgroundResource(R.drawable.common_red_dark_bg);
        } else {
            actionButton.setVisibility(GONE);
        }
    }

    @Override
    public void setViewMode(int mode) {
        // Only the upper bound is checked: 2 or more throws, while a negative mode passes, takes
        // the mode-1 branch, and then setContent leaves the title unchanged because viewMode is
        // not 1.
        if (mode >= frameDrawables.length) {
            throw new IllegalArgumentException("illegal view mode:" + mode);
        }

        viewMode = mode;
        Drawable currentIcon = iconView.getDrawable();

        // Mode 0 requires common_progress_blue to load as an AnimationDrawable, or the cast on the
        // next line throws.
        if (viewMode == 0) {
        	iconView.setImageResource(frameDrawables[viewMode]);
            ((AnimationDrawable) iconView.getDrawable()).start();
            setLoadingHint(loadingHint);
            actionButton.setVisibility(GONE);
        } else {
            // The icon read before the new image was set is stopped so the progress animation does
            // not keep running once replaced.
            if (currentIcon instanceof AnimationDrawable) {
                ((AnimationDrawable) currentIcon).stop();
            }
        	iconView.setImageResource(frameDrawables[1]);
            if (listener != null) {
                actionButton.setVisibility(VISIBLE);
            }
            setContent(content);
        }
    }

}
