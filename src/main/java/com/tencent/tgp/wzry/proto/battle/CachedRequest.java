/*
 * Runs a request on a pool thread, first passing any cached result to the caller on the main
 * thread, then sending it over the network when the device reports a connection. If nothing was
 * sent, it posts a no-network error to the main thread. Subclasses supply encoding, cache keys and
 * parsing through the CacheProtocol base, and request ties loadCached, sendAsync and the Callback
 * together. One call can produce two callbacks: a cached onResult followed by a network onResult
 * or onError.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.tencent.common.thread.MainHandler;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.net.CacheProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;

public abstract class CachedRequest<Param, Result extends ProtocolResult> extends CacheProtocol<Param,Result> {


	/**
	 * fromCache is true only for the delivery that comes from loadCached. A single request can
	 * therefore call onResult twice, or call onResult(true, ...) and then onError.
	 */
	public static interface Callback<T>{
		void onResult(boolean fromCache,T result);
		void onError(int errCode, String errMsg);
	}


	@Override
    public Result loadCached(Param param){
		return super.loadCached(param);
    }

	// Delivers the cached result first (if any), then the network result or a no-network error.
	public void request(final Param param, final Callback<Result> callback) {
        ThreadPool.getInstance();
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The cache read runs on the pool thread, so it happens off the thread that called
                // request.
                final Result cached =loadCached(param);
                if(cached != null){

                        MainHandler.getInstance();
                        // The cached result is posted to the main handler, so onResult(true, ...)
                        // runs there no matter which thread loaded it.
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResult(true,cached);
                            }
                        });

                }

                boolean sent = false;
                // A send is tried only when the status is anything other than NetworkNotReachable.
                // Otherwise sent stays false and the error branch below fires.
                if(NetworkHelper.sharedHelper().getNetworkStatus() != NetworkHelper.NetworkStatus.NetworkNotReachable){
                    // Network results are forwarded straight to the caller's callback without
                    // going through MainHandler, unlike the cached and no-network paths.
                    ResultCallback<Result> resultCallback = new ResultCallback<Result>() {
                        @Override
                        public void onError(int i, String s) {
                            callback.onError(i,s);
                        }

                        @Override
                        public void onSuccess(Result result) {
                            callback.onResult(false,result);
                        }
                    };
                    // The boolean returned by sendAsync is taken as whether the request actually
                    // went out.
                    sent = sendAsync(param,resultCallback,false);
                }

                // This branch covers both an unreachable network and sendAsync returning false. It
                // fires even after a cached result was delivered.
                if(!sent){
                        MainHandler.getInstance();
                        MainHandler.getInstance().post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(-5,"没有网络");
                            }
                        });
                }
            }

            ;

        });
    }
}
