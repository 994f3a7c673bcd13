/*
 * Preference row with a head image and a title, built on x_preference with a submenu widget.
 * inflateLayout replaces the content area with the head-image layout. bindView then looks up the
 * image and the title and applies the stored drawable, resource and title. Each setter stores its
 * value and, if a view is already bound, shows it at once.
 */
package com.tencent.tgp.preference;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.R;

/**
 * 自定义Preference
 * 含有一个头像+文字
 */
public final class HeadImagePreference extends Preference {
    private TextView titleView;
    private ImageView headImageView;
    private Drawable headDrawable;
    private String headTitle = null;
    /**
     * Zero means no image resource; if no drawable is set either, the image is hidden.
     */
    private int headImageRes = 0;
    /**
     * -1 means the layout's own minimum height is kept.
     */
    private int minHeight = -1;

    public HeadImagePreference(Context context) {
        this(context, null, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HeadImagePreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public HeadImagePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setLayoutResource(R.layout.x_preference);
        setWidgetLayoutResource(R.layout.x_preference_submenu);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 设置preference的头像
     */
    final public void setHeadDrawable(final Drawable drawable) {
        // A drawable set here takes priority over headImageRes in bindView, even when the resource
        // is set later.
        headDrawable = drawable;
        if (null != headImageView) {
            headImageView.setVisibility(View.VISIBLE);
            headImageView.setImageDrawable(drawable);
        }
    }

    final public void setHeadImageRes(final int resId) {
        headImageRes = resId;
        if (null != headImageView) {
            headImageView.setVisibility(View.VISIBLE);
            headImageView.setImageResource(resId);
        }
    }

    final public void setHeadTitle(final String txt) {
        headTitle = txt;
        if (null != titleView) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(headTitle);
        }
    }

    @Override
    protected final void bindView(View view) {
        super.bindView(view);

        LinearLayout llTop = (LinearLayout) view.findViewById(R.id.mm_preference_ll_id);

        if (minHeight != -1) {
            llTop.setMinimumHeight(minHeight);
        }

        headImageView = (ImageView) view.findViewById(R.id.image_headimg);
        if (null != headImageView) {
            // Priority rule: a drawable wins over a resource id. With neither (drawable null,
            // resource 0) the image is GONE and takes no space.
            if (null == headDrawable) {
                if (0 != headImageRes) {
                    headImageView.setVisibility(View.VISIBLE);
                    headImageView.setImageResource(headImageRes);
                } else {
                    headImageView.setVisibility(View.GONE);
                }

            } else {
                headImageView.setVisibility(View.VISIBLE);
                headImageView.setImageDrawable(headDrawable);
            }
        }

        titleView = (TextView) view.findViewById(android.R.id.title);
        // A null headTitle leaves the title view untouched.
        if (titleView != null && headTitle != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(headTitle);
        }
    }

    @Override
    protected final View inflateLayout(ViewGroup parent) {
        View ll = super.inflateLayout(parent);

        // The inflated row must have a ViewGroup with id content; its old children are removed so
        // that it holds only the x_preference_content_headimg layout.
        ViewGroup containView = (ViewGroup) ll.findViewById(R.id.content);
        containView.removeAllViews();
        View.inflate(getContext2(), R.layout.x_preference_content_headimg, containView);

        return ll;
    }
}
