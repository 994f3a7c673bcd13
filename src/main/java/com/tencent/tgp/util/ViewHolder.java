/*
 * Ties a list item view to a holder that is stored as the view's tag, either plain or under a tag
 * key, and caches the child views it finds by id. obtain inflates and tags a new item when no
 * recycled view is given. Otherwise it reads the holder back from the recycled view and updates
 * its position.
 */
package com.tencent.tgp.util;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Android的ListView，BaseAdapter中的List如果表项比较多，使用频繁，
 * 应用场景包括但不限于ListView的Header Footer，则可能造成不流畅的现象，
 * 推荐使用ViewHolder优化代码，使滑动更加流畅.
 */
public class ViewHolder {
    /**
     * The Item view.
     */
    private View itemView;

    /**
     * The Views.
     */
    private final SparseArray<View> views = new SparseArray<View>();

    /**
     * The Position.
     */
    private int position;

    private ViewHolder(View itemView, int pos, int tagKey) {
        position = pos;
        this.itemView = itemView;

        setHolderTag(this.itemView, tagKey, this);
    }

    private static void setHolderTag(View view, int tagkey, Object holder) {
        if (view != null) {
            // Key 0 means the plain tag slot. Any other key uses View.setTag(int, Object), which
            // Android accepts only for keys that are resource ids.
            if (tagkey == 0) {
                view.setTag(holder);
            } else {
                view.setTag(tagkey, holder);
            }
        }
    }

    private static Object getHolderTag(View viewItem, int tagKey) {
        if (viewItem == null) {
            return null;
        }

        if (tagKey == 0) {
            return viewItem.getTag();
        } else {
            return viewItem.getTag(tagKey);
        }
    }

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position, int tagKey) {
        // Inflating with attachToRoot set to false takes layout params from the parent without
        // adding the view to it.
        this(LayoutInflater.from(context).inflate(layoutId, parent, false), position, tagKey);
    }

    public static ViewHolder obtain(Context context, View itemView, ViewGroup parent, int layoutId, int position, int tagKey) {
        ViewHolder holder;
        if (itemView == null) {
            holder = new ViewHolder(context, parent, layoutId, position, tagKey);
        } else {
            // A recycled view must carry a ViewHolder under the same tag key, because the tag is
            // cast directly. Its cached child views are kept and only the position changes.
            holder = (ViewHolder) getHolderTag(itemView, tagKey);
            holder.position = position;
        }
        return holder;
    }

    public static ViewHolder obtain(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        holder = obtain(context, itemView, parent, layoutId, position, 0);
        return holder;
    }

    public static boolean hasHolder(View itemView, int tagKey) {
        return itemView != null && getHolderTag(itemView, tagKey) instanceof ViewHolder;
    }

    public static ViewHolder attach(View itemView, int position, int tagKey) {
        // Replaces any tag the view held under this key with the new holder, and a null view gives
        // null.
        return itemView == null ? null : new ViewHolder(itemView, position, tagKey);
    }

    public static ViewHolder getHolder(View view, int tagKey) {
        // Returns null for a null view, or when the tag under this key is absent or is not a
        // ViewHolder.
        if (!hasHolder(view, tagKey)) {
            return null;
        }
        ViewHolder holder = (ViewHolder) getHolderTag(view, tagKey);
        return holder;
    }

    /**
     * Gets item view.
     *
     * @return the item view
     */
    public View getItemView() {
        return itemView;
    }

    /**
     * Finds a child view of the item view, caching it by id.
     *
     * @param <T>    the view type
     * @param viewId the view id
     * @return the view, or null if not found
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id stores null, which reads back as a miss, so the lookup is repeated on the
        // next call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
