/*
 * Runnable that, when run, calls runDelayed on the CommentFragment$8 it was created with;
 * instances come only from create().
 */
package com.tencent.tgp.web;

final class CommentDelayedRunnable implements Runnable {
    private final CommentFragment$8 owner;

    private CommentDelayedRunnable(CommentFragment$8 owner) {
        this.owner = owner;
    }

    public static Runnable create(CommentFragment$8 owner) {
        return new CommentDelayedRunnable(owner);
    }

    @Override
    public void run() {
        owner.runDelayed();
    }
}
