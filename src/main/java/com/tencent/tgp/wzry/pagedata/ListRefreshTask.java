/*
 * Runnable that makes the captured CommonListView reapply its pull mode from hasMore when run;
 * onLoaded queues it.
 */
package com.tencent.tgp.wzry.pagedata;

final class ListRefreshTask
        implements Runnable {
    private final CommonListView view;

    private ListRefreshTask(CommonListView view) {
        this.view = view;
    }

    public static Runnable create(CommonListView view) {
        return new ListRefreshTask(view);
    }

    @Override
    public void run() {
        this.view.refreshPullMode();
    }
}
