// Stand-in for the pull-to-refresh library's internal interface a_2 (renamed in the modified copy
// the tree calls): a list view that hands its empty view to the enclosing pull-to-refresh view.
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface a_2 {

    /** The view's own setEmptyView, redirected to the enclosing pull-to-refresh view. */
    void setEmptyView(View emptyView);

    /** Sets the empty view on the list itself, bypassing the redirect. */
    void setEmptyViewInternal(View emptyView);
}
