/*
 * Reason-select listener bound to a CommentFragment$CommentAdapter$3 target and one PageInfo,
 * which passes each chosen reason code together with that page info to the target's selectItem.
 */
package com.tencent.tgp.web;

final class BoundIntCallback implements ReportReasonDialog.ReasonSelectListener {
    private final CommentFragment$CommentAdapter$3 target;
    private final PageInfo info;

    private BoundIntCallback(CommentFragment$CommentAdapter$3 target, PageInfo info) {
        this.target = target;
        this.info = info;
    }

    /**
     * The PageInfo fixed here is the one reported with every later selection made through this
     * listener.
     */
    public static ReportReasonDialog.ReasonSelectListener create(CommentFragment$CommentAdapter$3 target, PageInfo info) {
        return new BoundIntCallback(target, info);
    }

    @Override
    public void onReasonSelected(int reason) {
        target.selectItem(info, reason);
    }
}
