/*
 * Lists the kinds of video the player can play. PlayerActivity puts their ordinals in launch URIs,
 * and PlayerCompat maps them to report codes.
 */
package com.tencent.video.player;

import cn.dalderel.nuwa.Hack;

public interface PlayerManager {

	enum VideoType {
		VIDEO_TYPE_VOD,
        VIDEO_TYPE_LIVE,
        VIDEO_TYPE_URL,
        VIDEO_TYPE_LOCAL,
        VIDEO_TYPE_OFFLINE;

        VideoType() {
            // never runs; only references Hack
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }
    }
}
