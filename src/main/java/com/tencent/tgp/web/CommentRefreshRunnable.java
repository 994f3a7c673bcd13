/*
 * Runnable that, when run, calls showEmptyState on the CommentFragment captured by create().
 */
package com.tencent.tgp.web;

final class CommentRefreshRunnable implements Runnable {
    private final CommentFragment fragment;

    private CommentRefreshRunnable(CommentFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(CommentFragment fragment) {
        return new CommentRefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showEmptyState();
    }
}
