/*
 * A generic ListView adapter in which each item supplies its own layout, view type and binding
 * logic. getView gets a ViewHolder for the item's layout resource, then asks the item to bind
 * itself with its position and the total count. The list passed in is held by reference, so
 * callers change it and then call notifyDataSetChanged.
 */
package com.tencent.tgp.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class BaseListAdapter<T extends BaseListAdapter.ListItem> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    /**
     * Fixed at construction, so it must cover every value that items' getViewType can return.
     */
    protected int viewTypeCount;

    public BaseListAdapter(Context context, List<T> items, int viewTypeCount) {
        this.context = context;
        this.items = items;
        this.viewTypeCount = viewTypeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // BaseAdapter requires this to be in the range 0 to getViewTypeCount()-1, so item view
        // types must stay below viewTypeCount.
        return getItemAt(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return viewTypeCount;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public T getItemAt(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when items are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = createViewHolder(position, convertView, parent);
        T item = getItemAt(position);
        bindViewHolder(holder, item, position);
        return holder.getItemView();
    }

    public void bindViewHolder(ViewHolder holder, T item, int position) {
        // Passing getCount lets an item style itself by its place in the list, for example as the
        // first or last row.
        item.bind(holder, position, getCount());
    }

    private ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        // The layout comes from the item at this position, so rows with different layouts need
        // distinct view types for recycled views to match.
        return ViewHolder.obtain(context, convertView, parent, getItemAt(position).getLayoutRes(), position);
    }

    public List<T> getItems() {
        return items;
    }

    protected void onDataChanged() {

    }

    @Override
    public void notifyDataSetChanged() {
        // Runs the subclass hook before observers are told, so derived state is already updated
        // when the list redraws.
        onDataChanged();
        super.notifyDataSetChanged();
    }

    public interface ListItem {
        public void bind(ViewHolder holder, int position, int count);

        public int getViewType();

        public int getLayoutRes();
    }
}
