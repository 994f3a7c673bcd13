/*
 * Source of pages for both views: fetches a page, reports whether more exist, and supplies message
 * text.
 */
package com.tencent.tgp.wzry.pagedata;

public interface PageController {
    void requestPage(boolean isRefresh, boolean isLoadMore);

    boolean hasMore();

    String getErrorMessage(int errorCode);
}
