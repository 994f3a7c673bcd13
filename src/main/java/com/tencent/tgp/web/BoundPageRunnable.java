/*
 * Runnable that captures a target, an int index, a Boolean flag and a PageInfo, and passes all
 * three values to the target's handleItem when run.
 */
package com.tencent.tgp.web;

final class BoundPageRunnable implements Runnable {
    private final CommentFragment$CommentAdapter$3$1 target;
    private final int index;
    private final Boolean flag;
    private final PageInfo info;

    private BoundPageRunnable(CommentFragment$CommentAdapter$3$1 target, int index, Boolean flag, PageInfo info) {
        this.target = target;
        this.index = index;
        this.flag = flag;
        this.info = info;
    }

    /**
     * The PageInfo reference is held, not copied, so any changes to its fields before run executes
     * are seen by handleItem.
     */
    public static Runnable create(CommentFragment$CommentAdapter$3$1 target, int index, Boolean flag, PageInfo info) {
        return new BoundPageRunnable(target, index, flag, info);
    }

    @Override
    public void run() {
        // The index and flag are the values fixed at creation.
        target.handleItem(index, flag, info);
    }
}
