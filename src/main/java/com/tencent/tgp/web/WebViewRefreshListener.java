/*
 * Listener that passes an EmptyView button click on to the fragment, where it calls stopMtaStat.
 */
package com.tencent.tgp.web;

import com.tencent.tgp.component.pageable.EmptyView;

final class WebViewRefreshListener implements EmptyView.EmptyViewListener {
    private final WebViewFragment fragment;

    private WebViewRefreshListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so this factory is the only way to build one.
     */
    public static EmptyView.EmptyViewListener create(WebViewFragment fragment) {
        return new WebViewRefreshListener(fragment);
    }

    @Override
    public void onButtonClick() {
        fragment.stopMtaStat();
    }
}
