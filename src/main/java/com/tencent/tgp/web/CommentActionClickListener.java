/*
 * Turns a view click into a call on CommentFragment.CommentAdapter, holding the row's PageInfo and
 * two strings from creation time so the handler gets them together with the clicked view.
 */
package com.tencent.tgp.web;

import android.view.View;

final class CommentActionClickListener implements View.OnClickListener {
    private final CommentFragment.CommentAdapter owner;
    private final PageInfo listItem;
    private final String firstArg;
    private final String secondArg;

    private CommentActionClickListener(CommentFragment.CommentAdapter owner, PageInfo listItem, String firstArg, String secondArg) {
        this.owner = owner;
        this.listItem = listItem;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static View.OnClickListener create(CommentFragment.CommentAdapter owner, PageInfo listItem, String firstArg, String secondArg) {
        return new CommentActionClickListener(owner, listItem, firstArg, secondArg);
    }

    @Override
    public void onClick(View view) {
        // Passes the captured values and then the clicked view, in that order.
        CommentFragment.CommentAdapter.access$4600(owner, listItem, firstArg, secondArg, view);
    }
}
