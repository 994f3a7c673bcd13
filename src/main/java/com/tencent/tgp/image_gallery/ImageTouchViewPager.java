/*
 * Puts its own page-change listener on the pager and forwards only the page selection to one
 * settable listener. Setting another listener replaces the old one, and null stops forwarding.
 */
package com.tencent.tgp.image_gallery;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.tencent.common.ui.HackyViewPager;

/**
 * Pager of the image viewer. It tells one listener which page became current.
 */
public class ImageTouchViewPager extends HackyViewPager {

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    private OnPageSelectedListener pageSelectedListener;

    public ImageTouchViewPager(Context context) {
        this(context, null);
    }

    public ImageTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added in the constructor, so it works from creation. The field is read at each event, so
        // a later setter call takes effect at once.
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageSelectedListener != null) {
                    pageSelectedListener.onPageSelected(position);
                }
            }
        });
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }
}
