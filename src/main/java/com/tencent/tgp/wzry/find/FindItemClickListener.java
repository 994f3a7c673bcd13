/*
 * Passes ListView item clicks to the fragment's onItemClick, which finds the tapped row and calls
 * its onClick; the fragment creates one through create when it builds the list.
 */
package com.tencent.tgp.wzry.find;

import android.view.View;
import android.widget.AdapterView;

final class FindItemClickListener implements AdapterView.OnItemClickListener {
    private final FindFragment fragment;

    private FindItemClickListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    public static AdapterView.OnItemClickListener create(FindFragment fragment) {
        return new FindItemClickListener(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onItemClick(parent, view, position, id);
    }
}
