/*
 * Runnable that carries one result, meaning its items, code and cache flag, from onDataResponse to
 * the UI thread, where run passes the values unchanged to the captured CommonGridView's
 * handleResponse.
 */
package com.tencent.tgp.wzry.pagedata;

import java.util.List;

final class GridResponseTask
        implements Runnable {
    private final CommonGridView view;
    private final List items;
    private final int code;
    private final boolean fromCache;

    private GridResponseTask(CommonGridView view, List items, int code, boolean fromCache) {
        this.view = view;
        this.items = items;
        this.code = code;
        this.fromCache = fromCache;
    }

    public static Runnable create(CommonGridView view, List items, int code, boolean fromCache) {
        return new GridResponseTask(view, items, code, fromCache);
    }

    @Override
    public void run() {
        this.view.handleResponse(items, code, fromCache);
    }
}
