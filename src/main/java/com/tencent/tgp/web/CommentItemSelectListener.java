/*
 * Adapts an AdapterView item click into a call to handleItemClick on the
 * CommentFragment$CommentAdapter$3 instance it holds. The comment's PageInfo, ViewHolder, three
 * strings and a flag are captured at creation. They are passed on first, in that fixed order,
 * followed by the four click arguments: view, clicked view, index and row id.
 */
package com.tencent.tgp.web;

import android.view.View;
import android.widget.AdapterView;

final class CommentItemSelectListener implements AdapterView.OnItemClickListener {
    private final CommentFragment$CommentAdapter$3 owner;
    private final PageInfo listItem;
    private final String firstArg;
    private final CommentFragment.ViewHolder commentItem;
    private final String secondArg;
    private final boolean flag;
    private final String thirdArg;

    private CommentItemSelectListener(CommentFragment$CommentAdapter$3 owner, PageInfo listItem, String firstArg, CommentFragment.ViewHolder commentItem, String secondArg, boolean flag, String thirdArg) {
        this.owner = owner;
        this.listItem = listItem;
        this.firstArg = firstArg;
        this.commentItem = commentItem;
        this.secondArg = secondArg;
        this.flag = flag;
        this.thirdArg = thirdArg;
    }

    public static AdapterView.OnItemClickListener create(CommentFragment$CommentAdapter$3 owner, PageInfo listItem, String firstArg, CommentFragment.ViewHolder commentItem, String secondArg, boolean flag, String thirdArg) {
        return new CommentItemSelectListener(owner, listItem, firstArg, commentItem, secondArg, flag, thirdArg);
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        // The argument order must match handleItemClick's parameters exactly, since three of the
        // captured values share the type String.
        owner.handleItemClick(listItem, firstArg, commentItem, secondArg, flag, thirdArg, adapterView, view, i, l);
    }
}
