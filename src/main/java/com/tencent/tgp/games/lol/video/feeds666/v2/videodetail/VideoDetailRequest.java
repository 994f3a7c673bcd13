/*
 * Declares how video detail is fetched for a header and reported through a ResultCallback, and
 * adds shared logging helpers and a factory. create always returns a VideoDetailRequestImpl.
 * Result wraps the header that the implementation filled in.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import com.tencent.common.log.Logger;
import com.tencent.tgp.net.ResultCallback;

public abstract class VideoDetailRequest {

    /**
     * Simple name of the concrete subclass, which logTag puts into every log tag.
     */
    protected String tag = getClass().getSimpleName();

    protected String logTag() {
        return String.format("lanternfox|%s", tag);
    }

    protected void logInfo(String msg) {
        Logger.info(logTag(), msg);
    }

    protected void logError(String msg) {
        Logger.error(logTag(), msg);
    }


    public static VideoDetailRequest create() {
        return new VideoDetailRequestImpl();
    }

    public abstract void requestVideoDetail(VideoDetailHeader header,
                                            int gameId,
                                            ResultCallback<Result> callback);

    public static class Result {
        public VideoDetailHeader header;

        public Result(VideoDetailHeader header) {
            this.header = header;
        }

        @Override
        public String toString() {
            return "Result{" +
                    "videoDetailHeader=" + header +
                    '}';
        }
    }

}
