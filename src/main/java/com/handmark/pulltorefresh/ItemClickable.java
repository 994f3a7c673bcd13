package com.handmark.pulltorefresh;

import android.view.View;

/**
 * A view whose items can be clicked; the listener receives the clicked position and its item.
 */
public interface ItemClickable {

    void setItemClickListener(ItemClickListener listener);

    interface ItemClickListener {
        void onItemClick(View view, int position, Object item);
    }
}
