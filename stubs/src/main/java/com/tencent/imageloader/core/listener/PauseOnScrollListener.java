// Stand-in for the image loader under com.tencent.imageloader (a repackaged Universal-Image-Loader);
// written from the callers in this tree, it hands the work on to
// com.nostra13.universalimageloader 1.9.5.
package com.tencent.imageloader.core.listener;

import android.widget.AbsListView;

import com.tencent.imageloader.core.ImageLoader;

/** Pauses loading while a list scrolls (and, if asked, while it flings). */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {
    private final com.nostra13.universalimageloader.core.listener.PauseOnScrollListener delegate;

    public PauseOnScrollListener(ImageLoader imageLoader, boolean pauseOnScroll, boolean pauseOnFling) {
        delegate = new com.nostra13.universalimageloader.core.listener.PauseOnScrollListener(
                imageLoader.toUil(), pauseOnScroll, pauseOnFling);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        delegate.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}
