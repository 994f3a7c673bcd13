/*
 * Wraps a deferred call to owner.applyResult with two strings captured at creation, so that call
 * can be handed to anything accepting a Runnable. Instances come only from create, since the
 * constructor is private.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

final class VideoDetailFragment5Runnable implements Runnable {
    private final WZRYVideoDetailFragment$5 owner;
    private final String first;
    private final String second;

    private VideoDetailFragment5Runnable(WZRYVideoDetailFragment$5 owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public static Runnable create(WZRYVideoDetailFragment$5 owner, String first, String second) {
        return new VideoDetailFragment5Runnable(owner, first, second);
    }

    @Override
    public void run() {
        this.owner.applyResult(this.first, this.second);
    }
}
