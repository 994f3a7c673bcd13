/*
 * A ViewPager whose swiping can be switched off at runtime through setPagingEnabled.
 * VideoDetailActivity turns paging off in landscape and back on in portrait.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.tencent.uicomponent.FixCrashViewPager;

public class MyViewPager extends FixCrashViewPager {

    /**
     * Defaults to true, so the pager behaves normally until told otherwise.
     */
    private boolean pagingEnabled = true;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When paging is off, this returns false before the parent runs, so the pager neither
        // consumes nor drags on touches.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // With paging off, the pager never intercepts, so child views receive the full gesture.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

}
