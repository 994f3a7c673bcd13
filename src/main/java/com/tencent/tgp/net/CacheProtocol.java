package com.tencent.tgp.net;

import com.tencent.common.log.Logger;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.KeyedCache;

import java.io.Serializable;

/**
 * A Wire request whose good answers are kept in the cache pool under getCacheKey(param) (null
 * keeps nothing), so loadCached can give the last answer again without the network.
 */
public abstract class CacheProtocol<Param, Result extends ProtocolResult> extends AbsProtocol<Param, Result> {

    protected abstract String getCacheKey(Param param);

    /**
     * The result parsed from the answer kept for this parameter, or null when none is kept.
     */
    public Result loadCached(Param param) {
        try {
            String key = getCacheKey(param);
            KeyedCache<Serializable> pool = Cache.CacheManager.getPool();
            if (key == null || pool == null) {
                return null;
            }
            Serializable kept = pool.fetch(key);
            if (!(kept instanceof Message)) {
                return null;
            }
            Result result = parseResponse(param, (Message) kept);
            return result != null && result.result == ProtocolResult.RESULT_CODE_SUCCESS ? result : null;
        } catch (RuntimeException e) {
            Logger.error(getTag(), "loadCached failed", e);
            return null;
        }
    }

    @Override
    public boolean sendAsync(Param param, ResultCallback<Result> callback, boolean useCache) {
        if (useCache && callback != null) {
            Result cached = loadCached(param);
            if (cached != null) {
                callback.onSuccess(cached);
            }
        }
        return super.sendAsync(param, callback, useCache);
    }

    @Override
    void onAnswer(Param param, Message message, Result result) {
        try {
            String key = getCacheKey(param);
            KeyedCache<Serializable> pool = Cache.CacheManager.getPool();
            if (key == null || pool == null) {
                return;
            }
            Message kept = Message.createMessage(message.command, message.subcmd, message.clientType,
                    message.sequenceNumber, message.payload, message.reserved, message.extra, message.result);
            pool.put(key, kept);
        } catch (RuntimeException e) {
            Logger.error(getTag(), "keeping the answer failed", e);
        }
    }
}
