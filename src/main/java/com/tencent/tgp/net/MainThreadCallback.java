/*
 * Lets network-thread callbacks run onResult or onError3 on the thread that owns the given
 * Handler, by posting each call as a Runnable.
 */
package com.tencent.tgp.net;

import android.os.Handler;

/**
 * 网络返回的ResultCallback是在网络线程里调用的，本类会通过Handler切换到其所在线程（默认为创建本对象的线程）调用其回调函数。
 */
public abstract class MainThreadCallback<Result> implements ResultCallback<Result> {

    private final Handler handler;

    protected MainThreadCallback(Handler handler) {
        this.handler = handler;
    }

    /**
     * new Handler() binds to the constructing thread's Looper, so this constructor must be called
     * on a thread that has one, such as the main thread.
     */
    protected MainThreadCallback() {
        this(new Handler());
    }

    @Override
    public void onSuccess(final Result result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    @Override
    public void onError(final int errorCode, final String errorMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onError3(errorCode, errorMsg);
            }
        });
    }

    public abstract void onResult(Result result);

    public abstract void onError3(int errorHeader, String error);
}
