package com.tencent.tgp.net;

/**
 * Outcome of one protocol request: onSuccess with the parsed result (result code 0), or onError
 * with the result code (the server's, or one of ProtocolResult's local RESULT_CODE_* values) and
 * its message. Protocols call it on the main thread.
 */
public interface ResultCallback<Result> {

    void onSuccess(Result result);

    void onError(int errorCode, String errorMsg);
}
