package com.tencent.tgp.net;

/**
 * A Wire request over the service proxy (NetworkEngine channel 4): see AbsProtocol.
 */
public abstract class SocketProtocol<Param, Result extends ProtocolResult> extends AbsProtocol<Param, Result> {

    /**
     * For the services that answer through ProtoCallback: a result of code 0 goes to onSuccess,
     * any other code or failure to onFail.
     */
    public boolean send(Param param, final ProtoCallback<Result> callback) {
        return send(param, new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                callback.onSuccess(result);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                callback.onFail(errorCode, errorMsg);
            }
        });
    }
}
