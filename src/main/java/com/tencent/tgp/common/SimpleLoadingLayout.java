/*
 * Footer loading layout that plays the shared loading drawable as a frame animation while loading
 * and restores the idle state on reset. b() starts the animation when the image holds an
 * AnimationDrawable, hides c_3 and shows d_3. d() stops the animation, rewinds it to frame 0,
 * removes d_3 from layout and shows c_3 again. The other hooks have empty bodies, so pulling and
 * scaling change nothing here.
 */
package com.tencent.tgp.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.tgp.wzry.R;

@SuppressLint("ViewConstructor")
public class SimpleLoadingLayout extends TGPLoadingLayout {
    public SimpleLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);
    }

    @Override
    protected int getDefaultDrawableResId() {
        return R.drawable.tgp_common_loading;
    }

    @Override
    protected void a(Drawable imageDrawable) {
    }

    @Override
    protected void a(float scaleOfLayout) {
    }

    @Override
    protected void a() {
    }

    @Override
    protected void b() {
        final Drawable drawable = c_3.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.start();
        }
        // INVISIBLE keeps c_3's space in the layout while d_3 is shown.
        c_3.setVisibility(View.INVISIBLE);
        d_3.setVisibility(View.VISIBLE);
    }

    @Override
    protected void c() {
    }

    @Override
    protected void d() {
        final Drawable drawable = c_3.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
            // Rewinding makes the next start begin from the first frame instead of where it
            // stopped.
            anim.selectDrawable(0);
        }
        d_3.setVisibility(View.GONE);
        c_3.setVisibility(View.VISIBLE);
    }

    @Override
    protected int a(PullToRefreshBase.Mode mode, TypedArray attrs) {
        // Always inflates the vertical footer layout, whatever the mode or attributes.
        return R.layout.tgp_pull_to_refresh_footer_vertical;
    }
}
