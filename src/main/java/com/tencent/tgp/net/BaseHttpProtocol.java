package com.tencent.tgp.net;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.tgp.cookie.SsoCookieHelper;
import com.tencent.tgp.util.DebugConfig;

/**
 * Base of the HTTP requests: a subclass builds the URL from its parameter (buildUrl) and parses
 * the body (parseBody). The body is fetched with the app's Downloader, with the sign-in cookie of
 * getBaseUrl()'s domain; hosts go through the debug host mapping. Outcome on the downloader's
 * thread:
 * <ul>
 * <li>parsed result with code 0: onSuccess; with another code: onError(code, errMsg);</li>
 * <li>no answer in time: onError(RESULT_CODE_TIMEOUT); no network: onError(RESULT_CODE_NO_NETWORK);</li>
 * <li>any other failure (HTTP status, connection): onError(RESULT_CODE_SERVERFAIL);</li>
 * <li>a body that does not parse: onError(RESULT_CODE_PROTO_UNPACK).</li>
 * </ul>
 */
public abstract class BaseHttpProtocol<Param, Result extends ProtocolResult> {

    protected abstract String buildUrl(Param param);

    protected abstract Result parseBody(String body);

    /**
     * Host whose sign-in cookie goes with the request; null sends only the session id.
     */
    protected String getBaseUrl() {
        return null;
    }

    /**
     * Key under which the body is kept by the downloader's cache; null keys it by URL.
     */
    protected String getCacheKey(Param param) {
        return null;
    }

    protected String extractHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    public boolean request(Param param, ResultCallback<Result> callback) {
        return request(false, param, true, callback);
    }

    public boolean request(boolean useUserCache, Param param, ResultCallback<Result> callback) {
        return request(useUserCache, param, true, callback);
    }

    /**
     * @param useUserCache whether a body kept from before is handed to onSuccess at once, and
     *                     then checked against the server (which may answer "not modified")
     * @param enableCache  whether the fetched body is kept
     * @return false when there was no URL to fetch
     */
    public boolean request(final boolean useUserCache, Param param, boolean enableCache,
                           ResultCallback<Result> resultCallback) {
        final ResultCallback<Result> callback = AbsProtocol.onMainThread(resultCallback);
        String url = DebugConfig.rewriteUrl(buildUrl(param));
        if (TextUtils.isEmpty(url)) {
            Logger.error(getTag(), "no url for " + param);
            if (callback != null) {
                callback.onError(ProtocolResult.RESULT_CODE_SENDFAIL, ProtocolResult.ERROR_MSG__SENDFAIL);
            }
            return false;
        }
        Downloader downloader = Downloader.DownloaderFactory.create(url, useUserCache, enableCache);
        String cacheKey = getCacheKey(param);
        if (cacheKey != null) {
            downloader.setCacheKey(cacheKey);
        }
        downloader.setCookie(SsoCookieHelper.buildCookieString(getBaseUrl(), true));
        final boolean[] localDelivered = new boolean[1];
        String local = downloader.download(new Downloader.DownloadCallback<String>() {
            @Override
            public void onStart(String url) {
            }

            @Override
            public void onFinish(String url, Downloader.ResultCode resultCode, String content) {
                if (callback == null) {
                    return;
                }
                switch (resultCode) {
                    case SUCCESS:
                    case FROM_LOCAL:
                        if (resultCode == Downloader.ResultCode.FROM_LOCAL && localDelivered[0]) {
                            return;
                        }
                        deliver(content, callback);
                        break;
                    case TIMEOUT:
                        callback.onError(ProtocolResult.RESULT_CODE_TIMEOUT, ProtocolResult.ERROR_MSG__TIMEOUT);
                        break;
                    case NO_NET:
                        callback.onError(ProtocolResult.RESULT_CODE_NO_NETWORK, ProtocolResult.ERROR_MSG__NO_NETWORK);
                        break;
                    case CANCEL:
                        break;
                    default:
                        callback.onError(ProtocolResult.RESULT_CODE_SERVERFAIL, ProtocolResult.ERROR_MSG__SERVERFAIL);
                        break;
                }
            }
        });
        if (useUserCache && local != null && callback != null) {
            localDelivered[0] = true;
            deliver(local, callback);
        }
        return true;
    }

    private void deliver(String body, ResultCallback<Result> callback) {
        Result result = null;
        if (body != null) {
            try {
                result = parseBody(body);
            } catch (RuntimeException e) {
                Logger.error(getTag(), "parseBody failed", e);
            }
        }
        if (result == null) {
            callback.onError(ProtocolResult.RESULT_CODE_PROTO_UNPACK, ProtocolResult.ERROR_MSG__PROTO_UNPACK);
        } else if (result.result == ProtocolResult.RESULT_CODE_SUCCESS) {
            callback.onSuccess(result);
        } else {
            callback.onError(result.result, result.errMsg);
        }
    }

    protected String getTag() {
        return getClass().getSimpleName();
    }
}
