/*
 * Base ListView adapter whose rows may use different layouts: for each position getView asks the
 * subclass for a layout id through getItemLayoutId, obtains a ViewHolder for it and passes it with
 * the item to bindView. The item list starts null and is treated as empty until setItems supplies
 * one.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.util.ViewHolder;

import java.util.List;

public abstract class MultiLayoutListAdapter<T> extends BaseAdapter {

    protected Context context;

    protected List<T> items;

    public MultiLayoutListAdapter(Context context) {
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        // items is null until setItems is called, since the constructor takes no list; the count
        // is then 0.
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public T getItem(int position) {
        // Returns null while no list is set; with a list, an out-of-range position throws from the
        // list.
        return items == null ? null : items.get(position);
    }

    @Override
    public View getView(int position, View itemView, ViewGroup parent) {
        ViewHolder helper = createHolder(position, itemView, parent);
        T item = getItem(position);
        bindView(helper, item, position);
        return helper.getItemView();
    }

    /**
     * 创建holer
     */
    private ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        // The layout is chosen per position, so getItemLayoutId must return a valid layout id for
        // every index below getCount.
        return ViewHolder.obtain(context, convertView, parent, getItemLayoutId(position), position);
    }

    /***
     * 获取每种条目的布局ID
     */
    public abstract int getItemLayoutId(int position);

    /**
     * 数据绑定
     */
    public abstract void bindView(ViewHolder helper, T item, int position);

    public void setItems(List<T> items) {
        this.items = items;
        // Makes the attached list re-query the count and rebuild its rows.
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

}
