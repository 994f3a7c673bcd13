/*
 * Runs a subclass's filter on a private copy of a list and reports one outcome to a callback. The
 * subclass's doFilter calls succeed or fail, or returns false, which reports a failure. Both
 * outcomes clear the callback and the working list afterwards.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import java.util.ArrayList;
import java.util.List;

public abstract class ListFilter<T> {
    protected List<T> items;
    private FilterCallback<T> callback;

    public void filter(List<T> items, FilterCallback<T> callback) {
        this.callback = callback;

        if (items == null) {
            fail("输入为空");
        } else {
            this.items = new ArrayList<T>(items);
            if (!doFilter()) {
                fail("过滤失败");
            }
        }
    }

    public interface FilterCallback<T> {
        void onSuccess(List<T> items);

        void onFailure(String reason);
    }

    protected void fail(String reason) {
        if (callback != null) {
            callback.onFailure(reason);
        }
        callback = null;
        if (items != null) {
            items.clear();
        }
    }

    /**
     * items is cleared after the callback, so passing this.items as result would empty the list
     * the callback received.
     */
    protected void succeed(List<T> result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
        items.clear();
        callback = null;
    }

    protected abstract boolean doFilter();
}
