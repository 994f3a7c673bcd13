/*
 * Turns a row click into a call on CommentFragment.CommentAdapter.access$4500, holding the
 * PageInfo, the row's ViewHolder and its list position from creation time. The held position is
 * the one from when the listener was made, not one looked up at click time.
 */
package com.tencent.tgp.web;

import android.view.View;

final class CommentItemClickListener implements View.OnClickListener {
    private final CommentFragment.CommentAdapter owner;
    private final PageInfo listItem;
    private final CommentFragment.ViewHolder commentItem;
    private final int position;

    private CommentItemClickListener(CommentFragment.CommentAdapter owner, PageInfo listItem, CommentFragment.ViewHolder commentItem, int position) {
        this.owner = owner;
        this.listItem = listItem;
        this.commentItem = commentItem;
        this.position = position;
    }

    public static View.OnClickListener create(CommentFragment.CommentAdapter owner, PageInfo listItem, CommentFragment.ViewHolder commentItem, int position) {
        return new CommentItemClickListener(owner, listItem, commentItem, position);
    }

    @Override
    public void onClick(View view) {
        CommentFragment.CommentAdapter.access$4500(owner, listItem, commentItem, position, view);
    }
}
