/*
 * One page of items with a has-more flag, serializable so PageLoader can cache it.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PageProtocolResult<T> extends ProtocolResult implements Serializable {

    private static final long serialVersionUID = -6048978131857214230L;

    private boolean mHasMore = false;

    private List<T> mItems = new ArrayList<T>();

    /**
     * Returns the live list, not a copy, so PageLoader copies its contents into its own list.
     */
    public List<T> getItems() {
        return mItems;
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    /**
     * A null collection is ignored.
     */
    public void addAll(Collection<? extends T> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public void setHasMore(boolean hasMore) {
        mHasMore = hasMore;
    }

    public boolean hasMore() {
        return mHasMore;
    }


}
