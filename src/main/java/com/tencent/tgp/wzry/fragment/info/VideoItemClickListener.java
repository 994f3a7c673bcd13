/*
 * AdapterView item-click listener that passes the parent, clicked row view, adapter position and
 * row id unchanged to FragmentVideo.onItemClicked, so the fragment does all handling of taps on
 * video list items.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.view.View;
import android.widget.AdapterView;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    private final FragmentVideo video;

    private VideoItemClickListener(FragmentVideo video) {
        this.video = video;
    }

    public static AdapterView.OnItemClickListener create(FragmentVideo video) {
        return new VideoItemClickListener(video);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        video.onItemClicked(parent, view, position, id);
    }
}
