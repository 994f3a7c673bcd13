/*
 * Runnable that captures a CommentInputActivity$2 target and a string, and hands the string to the
 * target's setText when run.
 */
package com.tencent.tgp.web;

final class BoundStringRunnable2 implements Runnable {
    private final CommentInputActivity$2 target;
    private final String text;

    private BoundStringRunnable2(CommentInputActivity$2 target, String text) {
        this.target = target;
        this.text = text;
    }

    public static Runnable create(CommentInputActivity$2 target, String text) {
        return new BoundStringRunnable2(target, text);
    }

    @Override
    public void run() {
        // The text is passed exactly as captured, including null.
        target.setText(text);
    }
}
