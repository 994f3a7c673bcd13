package com.tencent.tgp.net;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.qt.base.net.Request;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Base of the binary (Wire) requests: a subclass names its command and subcommand, encodes its
 * parameter (encodeRequest) and parses the answer (parseResponse). send hands the bytes to
 * sendRaw, by default the RequestDispatcher (whose sender the application installs), and reports
 * the outcome to the ResultCallback on the main thread:
 * <ul>
 * <li>parsed result with code 0: onSuccess;</li>
 * <li>parsed result with another code: onError(code, errMsg);</li>
 * <li>no network: onError(RESULT_CODE_NO_NETWORK), nothing sent, send returns false;</li>
 * <li>nothing to send or the sender refused it: onError(RESULT_CODE_SENDFAIL), send returns false;</li>
 * <li>no answer in time: onError(RESULT_CODE_TIMEOUT);</li>
 * <li>answer with a non-zero transport result: onError(RESULT_CODE_SERVERFAIL);</li>
 * <li>answer that does not parse: onError(RESULT_CODE_PROTO_UNPACK).</li>
 * </ul>
 */
public abstract class AbsProtocol<Param, Result extends ProtocolResult> {

    /**
     * Longest requestSync waits; the engine reports a timeout well before.
     */
    private static final long SYNC_WAIT_MS = 60000;

    public abstract int getCmd();

    public abstract int getSubCmd();

    protected abstract byte[] encodeRequest(Param param);

    protected abstract Result parseResponse(Param param, Message message);

    public boolean send(Param param, ResultCallback<Result> callback) {
        return sendAsync(param, callback, false);
    }

    public boolean sendAsync(Param param, ResultCallback<Result> callback) {
        return sendAsync(param, callback, false);
    }

    /**
     * @param useCache whether a result kept from an earlier answer is handed to onSuccess first
     *                 (only protocols that keep answers, see CacheProtocol, have one)
     */
    public boolean sendAsync(Param param, ResultCallback<Result> resultCallback, boolean useCache) {
        final ResultCallback<Result> callback = onMainThread(resultCallback);
        return dispatchRequest(param, new Outcome<Result>() {
            @Override
            public void onParsed(Result result) {
                if (callback == null) {
                    return;
                }
                if (result.result == ProtocolResult.RESULT_CODE_SUCCESS) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result.result, result.errMsg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    callback.onError(code, msg);
                }
            }
        });
    }

    /**
     * Sends and waits for the outcome on the calling thread (never the main thread, where the answer is delivered).
     *
     * @return the parsed result, whatever its code; null when nothing was sent, no answer came
     * or the answer did not parse
     */
    public Result requestSync(Param param) {
        final CountDownLatch done = new CountDownLatch(1);
        final Object[] holder = new Object[1];
        boolean sent = dispatchRequest(param, new Outcome<Result>() {
            @Override
            public void onParsed(Result result) {
                holder[0] = result;
                done.countDown();
            }

            @Override
            public void onFailure(int code, String msg) {
                logError("requestSync failed: " + code + " " + msg);
                done.countDown();
            }
        });
        if (!sent) {
            return null;
        }
        try {
            done.await(SYNC_WAIT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        @SuppressWarnings("unchecked")
        Result result = (Result) holder[0];
        return result;
    }

    /**
     * The callback with each call moved to the main thread, where screens touch their views;
     * null stays null.
     */
    static <R> ResultCallback<R> onMainThread(final ResultCallback<R> callback) {
        if (callback == null) {
            return null;
        }
        return new ResultCallback<R>() {
            @Override
            public void onSuccess(final R result) {
                MainHandler.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                MainHandler.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorCode, errorMsg);
                    }
                });
            }
        };
    }

    /**
     * Hands the encoded request to the transport; true when it was accepted.
     */
    protected boolean sendRaw(AbsProtocol request, byte[] requestPayload, MessageHandler handler) {
        return RequestDispatcher.getInstance().dispatch(request, requestPayload, handler);
    }

    /**
     * Called with every answer that parsed to a result of code 0, before the callback.
     */
    void onAnswer(Param param, Message message, Result result) {
    }

    public String getTag() {
        return getClass().getSimpleName();
    }

    public void logInfo(String msg) {
        Logger.info(getTag(), msg);
    }

    public void logError(String msg) {
        Logger.error(getTag(), msg);
    }

    interface Outcome<Result> {
        void onParsed(Result result);

        void onFailure(int code, String msg);
    }

    private boolean dispatchRequest(final Param param, final Outcome<Result> outcome) {
        if (NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkNotReachable) {
            logError("no network, cmd=" + getCmd() + " subcmd=" + getSubCmd());
            outcome.onFailure(ProtocolResult.RESULT_CODE_NO_NETWORK, ProtocolResult.ERROR_MSG__NO_NETWORK);
            return false;
        }
        byte[] payload;
        try {
            payload = encodeRequest(param);
        } catch (RuntimeException e) {
            Logger.error(getTag(), "encodeRequest failed for " + param, e);
            payload = null;
        }
        if (payload == null) {
            logError("nothing to send for " + param);
            outcome.onFailure(ProtocolResult.RESULT_CODE_SENDFAIL, ProtocolResult.ERROR_MSG__SENDFAIL);
            return false;
        }
        MessageHandler handler = new MessageHandler() {
            @Override
            public boolean match(int command, int subcmd, int seq) {
                return command == getCmd() && subcmd == getSubCmd();
            }

            @Override
            public void onMessage(Request request, Message response) {
                if (response.result != 0) {
                    logError("server refused cmd=" + getCmd() + " subcmd=" + getSubCmd() + ": " + response.result);
                    outcome.onFailure(ProtocolResult.RESULT_CODE_SERVERFAIL,
                            ProtocolResult.ERROR_MSG__SERVERFAIL + "(" + response.result + ")");
                    return;
                }
                Result result;
                try {
                    result = parseResponse(param, response);
                } catch (RuntimeException e) {
                    Logger.error(getTag(), "parseResponse failed", e);
                    result = null;
                }
                if (result == null) {
                    outcome.onFailure(ProtocolResult.RESULT_CODE_PROTO_UNPACK, ProtocolResult.ERROR_MSG__PROTO_UNPACK);
                    return;
                }
                if (result.result == ProtocolResult.RESULT_CODE_SUCCESS) {
                    onAnswer(param, response, result);
                }
                outcome.onParsed(result);
            }

            @Override
            public void onTimeout(Request request) {
                logError("timeout cmd=" + getCmd() + " subcmd=" + getSubCmd());
                outcome.onFailure(ProtocolResult.RESULT_CODE_TIMEOUT, ProtocolResult.ERROR_MSG__TIMEOUT);
            }
        };
        boolean sent = sendRaw(this, payload, handler);
        if (!sent) {
            logError("send failed, cmd=" + getCmd() + " subcmd=" + getSubCmd());
            outcome.onFailure(ProtocolResult.RESULT_CODE_SENDFAIL, ProtocolResult.ERROR_MSG__SENDFAIL);
        }
        return sent;
    }
}
