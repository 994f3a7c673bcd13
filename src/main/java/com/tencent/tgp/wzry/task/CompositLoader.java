package com.tencent.tgp.wzry.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.tgp.wzry.util.CacheHelper;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Loads one result from a local copy and/or from the loader's own source (network). A subclass
 * names the key its result is kept under (buildKey) and fetches a fresh result (loadData); every
 * succeeded fresh result is stored under that key, and the caller is told for each answer whether
 * it came from the local copy.
 */
public abstract class CompositLoader<Param, R extends CompositLoader.LoaderResult> {

    private static final String TAG = "CompositLoader";

    public enum SendType {
        ONLY_LOCAL,
        ONLY_NETWORK,
        LOCAL_AND_NETWORK
    }

    /**
     * succeed is false when the load failed; error then holds the code.
     */
    public static class LoaderResult implements Serializable {
        public boolean succeed;
        public int error;
    }

    public static abstract class Callback<R> {
        public abstract void onResult(boolean fromCache, R result);

        /**
         * A loader's fresh answer.
         */
        public void onResult(R result) {
            onResult(false, result);
        }

        /**
         * A loader's failed fresh answer.
         */
        public void onFailure(int code, String msg) {
        }
    }

    public abstract String buildKey(Param param);

    public abstract void loadData(Param param, Callback<R> callback);

    public void load(SendType type, final Param param, final Callback<R> callback) {
        final String key = buildKey(param);
        if (type != SendType.ONLY_NETWORK) {
            R cached = readLocal(key);
            if (cached == null) {
                cached = newResult();
                if (cached != null) {
                    cached.succeed = false;
                    cached.error = -1;
                }
            }
            if (cached != null) {
                callback.onResult(true, cached);
            }
            if (type == SendType.ONLY_LOCAL) {
                return;
            }
        }
        loadData(param, new Callback<R>() {
            @Override
            public void onResult(boolean fromCache, R result) {
                if (result != null && result.succeed && key != null) {
                    CacheHelper.putCache(key, result);
                }
                callback.onResult(fromCache, result);
            }

            @Override
            public void onFailure(final int code, String msg) {
                Log.w(TAG, key + " failed:" + code + " " + msg);
                final R result = newResult();
                if (result == null) {
                    return;
                }
                result.succeed = false;
                result.error = code;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(false, result);
                    }
                });
            }
        });
    }

    @SuppressWarnings("unchecked")
    private R readLocal(String key) {
        try {
            Object cached = CacheHelper.getCache(key);
            Class<R> type = resultType();
            if (cached != null && (type == null || type.isInstance(cached))) {
                return (R) cached;
            }
        } catch (Exception e) {
            Log.w(TAG, "read " + key, e);
        }
        return null;
    }

    /**
     * A failed answer of the subclass's own result type, built from the type argument R.
     */
    private R newResult() {
        try {
            Class<R> type = resultType();
            return type == null ? null : type.newInstance();
        } catch (Exception e) {
            Log.w(TAG, "no result type", e);
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    private Class<R> resultType() {
        Class<?> c = getClass();
        while (c != null && c.getSuperclass() != CompositLoader.class) {
            c = c.getSuperclass();
        }
        if (c == null) {
            return null;
        }
        Type sup = c.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) sup).getActualTypeArguments()[1];
            if (arg instanceof Class) {
                return (Class<R>) arg;
            }
        }
        return null;
    }
}
