package com.tencent.share;

/**
 * 分享结果回调接口
 *
 */
public interface ShareCallback {
    /**
     * 分享开始
     */
    void onStart();

    /**
     * 分享失败
     */
    void onError(int errorCode, String message, String url);

    /**
     * 分享完成
     */
    void onComplete(Object value);
}
