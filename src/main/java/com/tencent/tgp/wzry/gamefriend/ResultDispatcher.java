/*
 * Base for loaders that deliver a friend list to a ResultListener held through a soft reference. A
 * null or cleared listener means the result is dropped silently.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;

import java.lang.ref.SoftReference;
import java.util.List;

/**
 * ResultDispatcher
 * 好友协议结果回调
 */
public abstract class ResultDispatcher {
    private static final String TAG = ResultDispatcher.class.getSimpleName();
    SoftReference<ResultListener> listenerRef;

    public ResultDispatcher(ResultListener resultListener){
        if(resultListener != null){
            this.listenerRef = new SoftReference<ResultListener>(resultListener);
        }
    }

    protected void reportError(boolean fromCache, int errorCode, List state){
        Logger.info(TAG, "result err:" + errorCode);
        if(listenerRef != null){
            ResultDispatcher.ResultListener listener = this.listenerRef.get();
            if(listener != null){
                listener.onResult(fromCache, errorCode, state);
            }
        }
    }

    protected void reportResult(boolean fromCache, int errorCode, boolean succ, List state) {
        Logger.info(TAG, "result succ:" + succ + " err:" + errorCode);
        // Error codes 0 and 2 pass the list through, and every other code passes null instead.
        // succ is only logged.
        if (errorCode != 2 && errorCode != 0) {
            reportError(fromCache, errorCode, null);
        } else {
            reportError(fromCache, errorCode, state);
        }
    }

    public static interface ResultListener {
        public void onResult(boolean fromCache, int errorCode, List state);
    }
}
