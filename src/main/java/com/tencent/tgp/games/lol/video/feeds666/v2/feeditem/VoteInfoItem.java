/*
 * Feed item whose title is shown with the vote icon drawn in front of it.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.feeditem;

import com.tencent.tgp.wzry.R;

public class VoteInfoItem extends SpannableTitleNews {
    @Override
    protected int getIconRes() {
        return R.drawable.ic_info_vote;
    }
}
