/*
 * Base ListView adapter for a single item layout: getView obtains a ViewHolder for layoutId,
 * passing the recycled view, and hands it with the item to the subclass's bindView. The item list
 * is the one the caller supplies; setItemList swaps it and refreshes the list.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.util.ViewHolder;

import java.util.List;

public abstract class LayoutListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    protected final int layoutId;

    public LayoutListAdapter(Context context, List<T> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        // A null list makes this throw, so the constructor and setItemList need a non-null list.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        // The holder is obtained before binding so bindView always receives a holder built for
        // layoutId.
        ViewHolder helper = createHolder(position, itemView, parent);
        T item = getItem(position);
        bindView(helper, item, position);
        return helper.getItemView();
    }

    /**
     * 创建holer
     */
    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.obtain(context, convertView, parent, layoutId, position);
    }

    /**
     * 数据绑定
     */
    public abstract void bindView(ViewHolder helper, T item, int position);

    public void setItemList(List<T> items) {
        this.items = items;
        // Tells the attached list to re-query the count and redraw its rows from the new list.
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return items;
    }

}
