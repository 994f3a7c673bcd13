/*
 * List adapter that creates a LayoutViewHolder subclass by reflection for each new row and passes
 * the row's data to the subclass's bindView. The holder class comes from the first generic
 * argument of the concrete subclass, so the adapter must be subclassed with concrete type
 * arguments. getView builds a holder for each new row, stores it as the row view's tag, and reads
 * that tag back for recycled rows. setItems replaces the backing list and refreshes the list view.
 */
package com.tencent.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * 适配器基类, 使用了LayoutViewHolder
 *
 * @param <Data>数据实体
 * @param <ViewHolder>数据渲染容器
 */
public abstract class ViewHolderAdapter<ViewHolder extends LayoutViewHolder, Data> extends BaseAdapter {
    protected List<Data> items;
    protected Context context;
    private Class<ViewHolder> viewHolderClass;

    @SuppressWarnings("unchecked")
    public ViewHolderAdapter() {
        super();
        // getGenericSuperclass yields a ParameterizedType only when the direct subclass names the
        // type arguments, as in class A extends ViewHolderAdapter<MyHolder, Item>. A raw subclass,
        // or one further down the hierarchy, fails this cast.
        Type superClass = getClass().getGenericSuperclass();
        Type[] types = ((ParameterizedType) superClass).getActualTypeArguments();
        viewHolderClass = (Class<ViewHolder>) types[0];
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public ViewHolderAdapter(Context context) {
        this();
        this.context = context;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give 0 rows.
        return items == null || items.size() <= 0 ? 0 : items.size();
    }

    public List<Data> getItems() {
        return items;
    }

    @Override
    public Data getItem(int position) {
        // Gives null for an out-of-range position or a missing list, and bindView then receives
        // that null.
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Needs a public no-argument constructor. On failure the stack trace is printed and null is
     * returned.
     */
    protected ViewHolder createViewHolder() {
        ViewHolder viewHolder = null;
        try {
            viewHolder = viewHolderClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    /**
     * Prefers a public constructor taking a ViewGroup, so the holder inflates against the parent.
     * With no such constructor or no parent, it uses the no-argument constructor. Failures are
     * logged and give null.
     */
    protected ViewHolder createViewHolderWithParent(ViewGroup parent) {
        ViewHolder viewHolder = null;
        try {
            if (parent != null) {
                Constructor<?> constructor = findConstructor(viewHolderClass, ViewGroup.class);
                if (constructor != null) {
                    viewHolder = (ViewHolder) constructor.newInstance(parent);
                } else {
                    viewHolder = viewHolderClass.newInstance();
                }
            } else {
                viewHolder = viewHolderClass.newInstance();
            }
        } catch (Exception ex) {
            Logger.error("ListAdapterEx", "clazzOfViewHolder:" + viewHolderClass, ex);
        }

        return viewHolder;
    }

    private <T> Constructor<T> findConstructor(Class<T> clazz, Class<?>... parameterTypes) {
        Constructor<T> result = null;
        try {
            result = clazz.getConstructor(parameterTypes);
        } catch (NoSuchMethodException e) {
            // Do nothing
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Data data = getItem(position);
        ViewHolder viewHolder;
        // A new row takes the holder's view and keeps the holder as its tag, so recycled rows skip
        // reflection and are only rebound.
        if (convertView == null) {
            if (shouldCreateWithParent()) {
                viewHolder = createViewHolderWithParent(parent);
            } else {
                viewHolder = createViewHolder();
            }
            convertView = viewHolder.takeView();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (viewHolder != null) {
            bindView(viewHolder, data, position);
        }
        return convertView;
    }

    protected boolean shouldCreateWithParent() {
        return false;
    }

    /**
     * Keeps the caller's list by reference, so the caller's later edits to that list show after
     * the next notifyDataSetChanged.
     */
    public void setItems(List<Data> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    // 外部绑定渲染数据, 由ViewHolder解析Container,由Data承载数据
    public abstract void bindView(ViewHolder viewHolder, Data data, int position);
}
