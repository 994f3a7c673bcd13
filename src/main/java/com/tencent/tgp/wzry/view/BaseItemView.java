package com.tencent.tgp.wzry.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.tgp.util.ViewHolder;

/**
 * A section view built from one layout. The view is inflated (not attached) against the parent
 * handed in, then bound through onBindView; the caller adds it to its parent. Setters of the
 * subclasses call refresh(), which binds again once the view exists.
 */
public abstract class BaseItemView {

    protected Activity activity;
    private final int layoutRes;
    private ViewHolder holder;

    public BaseItemView(Activity activity, int layoutRes) {
        this.activity = activity;
        this.layoutRes = layoutRes;
    }

    /**
     * Binds the data held by this object into the holder's views. isReuse is true when the view
     * was bound before.
     */
    protected abstract void onBindView(ViewHolder holder, boolean isReuse);

    /**
     * Binds again if the view has been made; before that it does nothing.
     */
    public void refresh() {
        if (holder != null) {
            onBindView(holder, true);
        }
    }

    /**
     * Always inflates a new view and binds it.
     */
    public View createView(ViewGroup parent) {
        holder = ViewHolder.obtain(activity, null, parent, layoutRes, 0);
        onBindView(holder, false);
        return holder.getItemView();
    }

    public View getView(ViewGroup parent) {
        return getView(parent, false);
    }

    /**
     * With reuse true, a view made before is bound again and handed back; otherwise a new view is
     * made.
     */
    public View getView(ViewGroup parent, boolean reuse) {
        if (reuse && holder != null) {
            onBindView(holder, true);
            return holder.getItemView();
        }
        return createView(parent);
    }

    public View inflateView(LinearLayout parent, boolean reuse) {
        return getView(parent, reuse);
    }
}
