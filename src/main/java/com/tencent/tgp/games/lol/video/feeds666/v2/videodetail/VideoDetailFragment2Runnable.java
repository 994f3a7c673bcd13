/*
 * Wraps a deferred call to owner.handleResult with two strings captured at creation, so that call
 * can be handed to anything accepting a Runnable. Instances come only from create, since the
 * constructor is private.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

final class VideoDetailFragment2Runnable implements Runnable {
    private final WZRYVideoDetailFragment$2 owner;
    private final String first;
    private final String second;

    private VideoDetailFragment2Runnable(WZRYVideoDetailFragment$2 owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public static Runnable create(WZRYVideoDetailFragment$2 owner, String first, String second) {
        return new VideoDetailFragment2Runnable(owner, first, second);
    }

    @Override
    public void run() {
        this.owner.handleResult(this.first, this.second);
    }
}
