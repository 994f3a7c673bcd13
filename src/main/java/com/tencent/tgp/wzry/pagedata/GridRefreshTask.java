/*
 * Runnable that makes the captured CommonGridView reapply its pull mode from hasMore when run;
 * onLoaded queues it.
 */
package com.tencent.tgp.wzry.pagedata;

final class GridRefreshTask
        implements Runnable {
    private final CommonGridView view;

    private GridRefreshTask(CommonGridView view) {
        this.view = view;
    }

    public static Runnable create(CommonGridView view) {
        return new GridRefreshTask(view);
    }

    @Override
    public void run() {
        this.view.refreshPullMode();
    }
}
