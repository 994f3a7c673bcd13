/*
 * Player view holder whose only change is reporting VIDEO_TYPE_VOD as its video type.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import com.tencent.video.player.PlayerManager;

public class VodVideoDetailPlayer extends VideoDetailPlayerViewHolder {

    @Override
    public PlayerManager.VideoType videoType() {
        return PlayerManager.VideoType.VIDEO_TYPE_VOD;
    }
}
