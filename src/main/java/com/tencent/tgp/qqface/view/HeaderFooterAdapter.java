/*
 * Presents fixed header views, sorted by their position field, followed by the wrapped adapter's
 * rows and then footer entries. Each list position is translated into the matching list and index
 * for isEnabled, getItem, getView and type queries. Observers register both with an own
 * DataSetObservable and with the wrapped adapter. notifyDataChanged goes through the wrapped
 * BaseAdapter when there is one, otherwise through the own observable. With showFixedWhenEmpty
 * true, its initial value, fixed views are still shown when the wrapped adapter is empty or null.
 */
package com.tencent.tgp.qqface.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import cn.dalderel.nuwa.Hack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * ListView添加HeaderView/FooterView的代理适配器
 *
 * @param <T> 要代理的ListAdapter的类型
 */
public class HeaderFooterAdapter<T extends ListAdapter> implements Filterable, WrapperListAdapter {

    /**
     * Starts false and is recomputed only in removeHeaderView, so areAllItemsEnabled reports false
     * until a header has been removed.
     */
    boolean allItemsEnabled;
    /**
     * Kept sorted by position, ascending, after every addFixedView.
     */
    ArrayList<FixedViewInfo> headerViews = new ArrayList<FixedViewInfo>();
    ArrayList<FixedViewInfo> footerViews = new ArrayList<FixedViewInfo>();
    /**
     * Notifies registered observers when the wrapped adapter is not a BaseAdapter.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    private final T wrappedAdapter;
    /**
     * Checked once at construction; getFilter relies on it.
     */
    private final boolean wrappedFilterable;
    private boolean showFixedWhenEmpty = true;
    /**
     * Collections.sort is stable, so headers with equal position, such as the 0 used by
     * addHeaderView, keep the order they were added.
     */
    private Comparator<FixedViewInfo> positionComparator = new Comparator<FixedViewInfo>() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public int compare(FixedViewInfo lhs, FixedViewInfo rhs) {
            return comparePosition(lhs, rhs);
        }

        public int comparePosition(FixedViewInfo lhs, FixedViewInfo rhs) {
            // Compares instead of subtracting, so extreme positions cannot overflow.
            return lhs.position > rhs.position ? 1 : (lhs.position < rhs.position ? -1 : 0);
        }
    };

    /**
     * 为传入的adapter添加HeaderView与FooterView功能
     * @param wrappedAdapter
     */
    public HeaderFooterAdapter(T wrappedAdapter) {
        // wrappedAdapter may be null; each method that uses it checks for that.
        this.wrappedAdapter = wrappedAdapter;
        this.wrappedFilterable = wrappedAdapter instanceof Filterable;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * With showFixedWhenEmpty, the adapter is empty only when the wrapped adapter is empty and
     * there are no fixed views; e.g. an empty wrapped adapter plus the loading header is not
     * empty.
     */
    public boolean isEmpty() {
        boolean empty = wrappedAdapter == null || wrappedAdapter.isEmpty();
        if (showFixedWhenEmpty) {
            return empty && (getHeaderCount() + getFooterCount() == 0);
        } else {
            return empty;
        }
    }


    /**
     * A null or empty list counts as all enabled.
     */
    private boolean allEnabled(ArrayList<FixedViewInfo> infos) {
        if (infos != null) {
            for (FixedViewInfo info : infos) {
                if (!info.enabled) return false;
            }
        }

        return true;
    }


    /**
     * Every fixed view goes into headerViews; the list is re-sorted and observers are notified.
     */
    public void addFixedView(View view, Object data, boolean enabled, boolean selectable, int position) {
        FixedViewInfo info = new FixedViewInfo();
        info.view = view;
        info.data = data;
        info.enabled = enabled;
        info.selectable = selectable;
        info.position = position;

        headerViews.add(info);
        Collections.sort(headerViews, positionComparator);
        notifyDataChanged();
    }

    public void addHeaderView(View view) {
        addFixedView(view, null, true, true, 0);
    }

    /**
     * Matches by reference, not by equals.
     */
    public boolean isHeaderView(View view) {
        boolean result = false;
        for (int i = 0; i < headerViews.size(); i++) {
            if (headerViews.get(i).view == view) {
                result = true;
                break;
            }
        }
        return result;
    }


    /**
     * Removes only the first entry holding this view, then refreshes allItemsEnabled and notifies;
     * returns false and notifies nothing when the view is absent.
     */
    public boolean removeHeaderView(View view) {
        for (int i = 0; i < headerViews.size(); i++) {
            if (headerViews.get(i).view == view) {
                headerViews.remove(i);
                allItemsEnabled = allEnabled(headerViews) && allEnabled(footerViews);
                notifyDataChanged();
                return true;
            }
        }
        return false;
    }

    /**
     * A wrapped BaseAdapter's notifyDataSetChanged reaches the same observers, since
     * registerDataSetObserver also registered them there.
     */
    public void notifyDataChanged() {
        if (wrappedAdapter != null && wrappedAdapter instanceof BaseAdapter) {
            ((BaseAdapter) wrappedAdapter).notifyDataSetChanged();
        } else {
            dataSetObservable.notifyChanged();
        }
    }


    @Override
    public int getCount() {
        // E.g. 1 header, 5 wrapped rows and no footers give 6; with the wrapped adapter empty, 1.
        boolean wrappedEmpty = wrappedAdapter == null || wrappedAdapter.isEmpty();
        if (wrappedEmpty) {
            return showFixedWhenEmpty ? getFooterCount() + getHeaderCount() : 0;
        } else {
            return getFooterCount() + getHeaderCount() + wrappedAdapter.getCount();
        }
    }

    @Override
    public boolean areAllItemsEnabled() {

        // A null wrapped adapter reports all enabled, whatever the fixed views say.
        return wrappedAdapter == null || (allItemsEnabled && wrappedAdapter.areAllItemsEnabled());
    }


    @Override
    public boolean isEnabled(int position) {
        // Positions run headers, wrapped rows, then footers; e.g. with 1 header and 5 rows, 0 is
        // the header, 3 is wrapped row 2 and 6 is footer 0.
        int headerCount = getHeaderCount();

        if (position < headerCount) {
            return headerViews.get(position).enabled;
        } else {
            int wrappedPosition = position - headerCount;
            int count = 0;
            if (wrappedAdapter != null) {
                count = wrappedAdapter.getCount();
                if (wrappedPosition < count) {
                    return wrappedAdapter.isEnabled(wrappedPosition);
                }
            }

            return footerViews.get(wrappedPosition - count).enabled;
        }
    }


    @Override
    public Object getItem(int position) {
        // Uses the same mapping as isEnabled; headers return their data, which is null for views
        // added through addHeaderView.
        int headerCount = getHeaderCount();

        if (position < headerCount) {

            return headerViews.get(position).data;
        } else {
            int wrappedPosition = position - headerCount;
            int count = 0;
            if (wrappedAdapter != null) {
                count = wrappedAdapter.getCount();
                if (wrappedPosition < count) {
                    return wrappedAdapter.getItem(wrappedPosition);
                }
            }

            return footerViews.get(wrappedPosition - count).data;
        }
    }


    @Override
    public long getItemId(int position) {
        int headerCount = getHeaderCount();
        // Fixed views get id -1.
        if (wrappedAdapter != null && position >= headerCount) {
            int adjPosition = position - headerCount;
            if (adjPosition < wrappedAdapter.getCount()) {
                return wrappedAdapter.getItemId(adjPosition);
            }
        }
        return -1;
    }


    @Override
    public boolean hasStableIds() {
        return wrappedAdapter != null && wrappedAdapter.hasStableIds();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Fixed views are returned as stored; convertView is passed only to the wrapped adapter.
        int headerCount = getHeaderCount();
        if (position < headerCount) {
            return headerViews.get(position).view;
        } else {
            int wrappedPosition = position - headerCount;
            int count = 0;
            if (wrappedAdapter != null) {
                count = wrappedAdapter.getCount();

                if (wrappedPosition < count) {
                    return wrappedAdapter.getView(wrappedPosition, convertView, parent);
                }
            }
            return footerViews.get(wrappedPosition - count).view;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderCount();
        if (wrappedAdapter != null && position >= headerCount) {
            int adjPosition = position - headerCount;
            if (adjPosition < wrappedAdapter.getCount()) {
                return wrappedAdapter.getItemViewType(adjPosition);
            }
        }

        // For fixed views, -2 matches AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER and -1 matches
        // ITEM_VIEW_TYPE_IGNORE, keeping them out of the wrapped adapter's type numbering;
        // selectable views and unmatched positions get -2, non-selectable ones -1.
        FixedViewInfo fixedViewInfo = null;
        if (position < headerCount) {
            fixedViewInfo = headerViews.get(position);
        } else {
            int adjPosition = position - headerCount
                    - (wrappedAdapter == null ? 0 : wrappedAdapter.getCount());
            if (adjPosition >= 0 && adjPosition < getFooterCount()) {
                fixedViewInfo = footerViews.get(adjPosition);
            }
        }
        return fixedViewInfo == null || fixedViewInfo.selectable ? -2
                : -1;
    }


    @Override
    public int getViewTypeCount() {
        // Negative types are not counted, so only the wrapped adapter's types matter; with no
        // wrapped adapter, 1.
        return wrappedAdapter != null ? wrappedAdapter.getViewTypeCount() : 1;
    }


    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering on both lets either notification path in notifyDataChanged reach the
        // observer.
        dataSetObservable.registerObserver(observer);
        if (wrappedAdapter != null) {
            wrappedAdapter.registerDataSetObserver(observer);
        }
    }


    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        dataSetObservable.unregisterObserver(observer);
        if (wrappedAdapter != null) {
            wrappedAdapter.unregisterDataSetObserver(observer);
        }
    }


    @Override
    public Filter getFilter() {
        // Null when the wrapped adapter is not Filterable.
        return wrappedFilterable ? ((Filterable) wrappedAdapter).getFilter() : null;
    }


    @Override
    public T getWrappedAdapter() {
        return wrappedAdapter;
    }

    /**
     * One fixed row: its view, the item data, the enabled and selectable flags, and position as
     * the sort key.
     */
    private class FixedViewInfo {
        public View view;
        public Object data;
        public boolean enabled;
        public boolean selectable;
        public int position;

        private FixedViewInfo() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }

}
