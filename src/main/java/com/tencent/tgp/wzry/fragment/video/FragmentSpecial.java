/*
 * Feed tab for one special topic. It reads the topic id from its fragment arguments and builds a
 * versioned URL request for that id.
 */
package com.tencent.tgp.wzry.fragment.video;

import android.os.Bundle;

import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.FeedRequest;
import com.tencent.tgp.games.lol.video.feeds666.v2.request.VersionedUrlRequest;

public class FragmentSpecial extends LOL666TabFragment {
    private int categoryId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void clearChildFragmentManager() {
        super.clearChildFragmentManager();
        // createDataSource reads this field, which stays 0 until this override has run; a missing
        // "id" key also gives 0.
        categoryId = getArguments().getInt("id");
    }

    @Override
    public FeedRequest createDataSource() {
        return new VersionedUrlRequest(categoryId,-1);
    }

}
