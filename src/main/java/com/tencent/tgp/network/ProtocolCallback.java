package com.tencent.tgp.network;

/**
 * Callback of the video label requests: the parsed answer, a failure code and message, or no
 * answer in time.
 */
public interface ProtocolCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode, String errorMsg);

    void onTimeout();
}
