/*
 * Builds the header and footer loading views for the pull-to-refresh widgets in this package,
 * choosing the class from the pull direction and giving both the same grey background.
 */
package com.tencent.tgp.common;

import android.content.Context;
import android.content.res.TypedArray;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class RefreshLayoutFactory {

    public static LoadingLayout createLayout(Context context, PullToRefreshBase.Mode mode, TypedArray attrs) {
        TGPLoadingLayout layout;
        // Only PULL_FROM_START gets the refreshing layout; PULL_FROM_END, BOTH and any other mode
        // get the loading layout, and orientation is always vertical.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_START) {
            layout = new SimpleRefreshingLayout(context, mode, PullToRefreshBase.Orientation.VERTICAL, attrs);
        } else {
            layout = new SimpleLoadingLayout(context, mode, PullToRefreshBase.Orientation.VERTICAL, attrs);
        }
        layout.setBackgroundColor(0xffe8e8e8);
        return layout;
    }
}
