package com.tencent.tgp.wzry.util;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a plain list whose rows the subclass builds in getView. A null list counts as
 * empty. setData keeps the caller's list itself and does not notify: the caller calls
 * notifyDataSetChanged.
 */
public abstract class ListAdapterBase<T> extends BaseAdapter {

    protected List<T> data;

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
