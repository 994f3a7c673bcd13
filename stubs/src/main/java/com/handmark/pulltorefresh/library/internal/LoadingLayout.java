// Stand-in for com.handmark.pulltorefresh.library.internal.LoadingLayout of the pull-to-refresh
// library (modified copy, renamed members as the callers in this tree use them). Written from the
// callers: the subclass names its layout through a(Mode, TypedArray); that layout holds a
// FrameLayout "ptr_inner", an ImageView "ptr_image" and a ProgressBar "ptr_progress"
// (ids the app defines, as the library's own resources would be merged into the app).
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * The header or footer shown while pulling. Subclasses give the layout and react to the stages
 * of a pull through the hooks a(Drawable), a(float), a(), b(), c() and d().
 */
@SuppressLint("ViewConstructor")
public abstract class LoadingLayout extends FrameLayout {

    /** Inner frame of the layout, holding the image, the progress bar and any hint text. */
    protected FrameLayout b_3;
    /** Image shown while pulling. */
    protected ImageView c_3;
    /** Progress shown while refreshing. */
    protected ProgressBar d_3;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);

        int layoutId = a(mode, attrs);
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
            b_3 = (FrameLayout) findViewById(idNamed("ptr_inner"));
            c_3 = (ImageView) findViewById(idNamed("ptr_image"));
            d_3 = (ProgressBar) findViewById(idNamed("ptr_progress"));
        }
        if (b_3 == null) {
            b_3 = new FrameLayout(context);
            addView(b_3, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        if (c_3 == null) {
            c_3 = new ImageView(context);
            b_3.addView(c_3, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            b_3.setPadding(0, padding, 0, padding);
        }
        if (d_3 == null) {
            d_3 = new ProgressBar(context);
            d_3.setVisibility(View.GONE);
            b_3.addView(d_3, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }

        int drawableId = getDefaultDrawableResId();
        if (drawableId != 0) {
            Drawable drawable = getResources().getDrawable(drawableId);
            c_3.setImageDrawable(drawable);
            a(drawable);
        }
        reset();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** The layout resource for this mode. */
    protected abstract int a(PullToRefreshBase.Mode mode, TypedArray attrs);

    protected abstract int getDefaultDrawableResId();

    /** The loading drawable has been set on c_3. */
    protected abstract void a(Drawable imageDrawable);

    /** The pull has reached this share of the layout's height. */
    protected abstract void a(float scaleOfLayout);

    /** Pulling, not yet far enough. */
    protected abstract void a();

    /** Refreshing. */
    protected abstract void b();

    /** Pulled far enough: releasing refreshes. */
    protected abstract void c();

    /** Back to rest. */
    protected abstract void d();

    // Called by PullToRefreshBase at each stage of a pull.

    public final int getContentSize() {
        if (getHeight() > 0) {
            return getHeight();
        }
        return getMeasuredHeight();
    }

    public final void onPull(float scaleOfLayout) {
        a(scaleOfLayout);
    }

    public final void pullToRefresh() {
        a();
    }

    public final void refreshing() {
        b();
    }

    public final void releaseToRefresh() {
        c();
    }

    public final void reset() {
        d();
    }

    /** A plain layout built in code, for views whose subclass names no layout of its own. */
    public static LoadingLayout createPlain(Context context, PullToRefreshBase.Mode mode,
            PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        return new LoadingLayout(context, mode, scrollDirection, attrs) {
            @Override
            protected int a(PullToRefreshBase.Mode mode, TypedArray attrs) {
                return 0;
            }

            @Override
            protected int getDefaultDrawableResId() {
                return 0;
            }

            @Override
            protected void a(Drawable imageDrawable) {
            }

            @Override
            protected void a(float scaleOfLayout) {
            }

            @Override
            protected void a() {
                c_3.setVisibility(View.VISIBLE);
            }

            @Override
            protected void b() {
                c_3.setVisibility(View.INVISIBLE);
                d_3.setVisibility(View.VISIBLE);
            }

            @Override
            protected void c() {
            }

            @Override
            protected void d() {
                d_3.setVisibility(View.GONE);
                c_3.setVisibility(View.VISIBLE);
            }
        };
    }
}
