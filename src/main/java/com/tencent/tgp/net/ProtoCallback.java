package com.tencent.tgp.net;

/**
 * Callback of the activity services (gift, role query): the parsed answer, or a failure code and
 * message.
 */
public interface ProtoCallback<T> {

    void onSuccess(T result);

    void onFail(int errorCode, String errorMsg);
}
