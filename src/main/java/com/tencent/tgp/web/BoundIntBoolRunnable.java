/*
 * Runnable that captures a CommentInputActivity$1 target, an int index and a Boolean flag, and
 * passes both values to the target's setItemFlag when run.
 */
package com.tencent.tgp.web;

final class BoundIntBoolRunnable implements Runnable {
    private final CommentInputActivity$1 target;
    private final int index;
    private final Boolean flag;

    private BoundIntBoolRunnable(CommentInputActivity$1 target, int index, Boolean flag) {
        this.target = target;
        this.index = index;
        this.flag = flag;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static Runnable create(CommentInputActivity$1 target, int index, Boolean flag) {
        return new BoundIntBoolRunnable(target, index, flag);
    }

    @Override
    public void run() {
        // The boxed flag is passed exactly as captured, including null.
        target.setItemFlag(index, flag);
    }
}
