/*
 * Runnable that, when run, calls refreshView on the CommentFragment.CommentAdapter captured by
 * create().
 */
package com.tencent.tgp.web;

final class CommentReloadRunnable implements Runnable {
    private final CommentFragment.CommentAdapter owner;

    private CommentReloadRunnable(CommentFragment.CommentAdapter owner) {
        this.owner = owner;
    }

    public static Runnable create(CommentFragment.CommentAdapter owner) {
        return new CommentReloadRunnable(owner);
    }

    @Override
    public void run() {
        owner.refreshView();
    }
}
