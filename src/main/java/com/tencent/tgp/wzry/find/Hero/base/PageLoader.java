/*
 * Loads a paged list through a socket protocol and tells one listener whether each step worked.
 * load and refresh fetch the first page and replace items; refresh first shows the cached page.
 * loadMore appends the next page, using lastResult and the item count for paging. Each send keeps
 * the requestId current when it began, and a callback whose id no longer matches is dropped, so a
 * new request silences older ones. A successful first page is cached under a key built from the
 * protocol class, session id and keyword.
 */
package com.tencent.tgp.wzry.find.Hero.base;

import com.tencent.common.log.Logger;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.wzry.app.TApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageLoader<T, Param extends PageParams, Result extends PageProtocolResult<T>, Proto extends SocketProtocol> {

    public interface PageLoadListener {
        void onLoaded();

        void onFailed();
    }

    private final String tag = getClass().getSimpleName();

    private Class<Param> paramClass;
    private Class<Proto> protoClass;

    /**
     * Wraps to 0 past 0xffff: 65535 becomes 65536, which is over the limit, so it resets to 0.
     */
    private long requestId = 0;

    private ArrayList<T> items = new ArrayList<>();
    private boolean moreAvailable = false;

    private String keyword = "";

    PageLoadListener listener;

    //用户携带的参数
    Map<String, Object> params;

    private boolean loading = false;

    private Result lastResult = null;

    public PageLoader(Class<Param> paramClass, Class<Proto> protoClass) {
        this.paramClass = paramClass;
        this.protoClass = protoClass;
    }

    private void nextRequestId() {
        ++requestId;
        if (requestId > 0xffff)
            requestId = 0;
    }

    private Param newParam() {
        try {
            // Param and Proto need a no-argument constructor. Any failure to build one is rethrown
            // unchecked.
            Param param = paramClass.newInstance();
            //给param注册一个app层携带的params
            param.setParams(params);
            return param;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private Proto newProto() {
        try {
            return protoClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    public ArrayList<T> getItems3() {
        return new ArrayList<T>(items);
    }

    public boolean hasMore() {
        return moreAvailable;
    }

    public void load(Map<String, Object> params) {
        request(params, false);
    }

    public void refresh(Map<String, Object> params) {
        request(params, true);
    }

    private void request(Map<String, Object> params, final boolean loadCache) {
        //若正在loading，则取消上一次的请求，进行下一次
        if (loading) {
            nextRequestId();
            loading = false;
        }

        this.params = params;

        final long id = requestId;
        // Clearing lastResult blocks loadMore until this first page succeeds.
        lastResult = null;
        loading = true;

        //先从缓存中读取已加载的数据
        if (loadCache) {
            loadFromCache();
        }

        Param param = newParam();
        param.prepare();

        Proto proto = newProto();
        boolean ret = proto.send(param, new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                //防止请求id不一致，出现重复加载的情况
                if (id != requestId) {
                    return;
                }
                loading = false;
                if (result != null && result.result == 0) {
                    items.clear();
                    List<T> skinsTmp = result.getItems();
                    if (skinsTmp != null) {
                        items.addAll(skinsTmp);
                    }
                    moreAvailable = result.hasMore();
                    // The listener runs before lastResult is set, so a loadMore called from inside
                    // onLoaded still sees null and returns false.
                    notifyListener(true);
                    lastResult = result;
                    saveToCache(result);
                } else {
                    // A failed first page leaves the list empty.
                    items.clear();
                    notifyListener(false);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (id != requestId) {
                    return;
                }
                loading = false;
                notifyListener(false);
            }
        });
        // When send returns false, no callback will come, so failure is reported and loading is
        // cleared here.
        if (!ret) {
            notifyListener(false);
            loading = false;
        }
    }

    /**
     * Every path returns false; the outcome reaches the caller only through the listener.
     */
    public boolean loadMore() {
        if (loading || lastResult == null) {
            return false;
        }
        // With no further pages, onLoaded is reported without sending anything.
        if (!moreAvailable) {
            notifyListener(true);
            return false;
        }

        final long id = requestId;
        loading = true;
        Param param = newParam();
        // The count is the number of items already held, for example 20 after one page of 20.
        param.setPaging(lastResult, items.size());

        Proto proto = newProto();
        boolean ret = proto.send(param, new ResultCallback<Result>() {
            @Override
            public void onSuccess(Result result) {
                if (id != requestId) {
                    return;
                }
                loading = false;
                // A failed next page keeps the pages already loaded.
                if (result != null && result.result == 0) {
                    List<T> skinsTmp = result.getItems();
                    if (skinsTmp != null) {
                        items.addAll(skinsTmp);
                    }
                    moreAvailable = result.hasMore();
                    lastResult = result;
                    notifyListener(true);
                } else {
                    notifyListener(false);
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (id != requestId) {
                    return;
                }
                loading = false;
                notifyListener(false);
            }
        });
        if (!ret) {
            notifyListener(false);
            loading = false;
        }
        return false;
    }

    public void loadFromCache() {
        final String key = cacheKey();
        Cache<Serializable> pool = Cache.CacheManager.getPool();
        Serializable s = pool.fetch(key);
        if (s != null) {
            try {
                // A cached object of another type throws here, and the error is logged. Cached
                // items replace the list only when present.
                Result r = (Result) s;
                List<T> items2 = r.getItems();
                if (items2 != null) {
                    items.clear();
                    items.addAll(items2);
                    notifyListener(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.verbose(tag, "decode from cache", e);
            }
        }
    }

    public void saveToCache(Result result) {
        // Only results with code 0 are cached, so a failure never replaces a good cached page.
        if (result == null || result.result != 0) {
            return;
        }
        final String key = cacheKey();
        Cache<Serializable> pool = Cache.CacheManager.getPool();
        pool.put(key, result);
    }

    /**
     * Keywords are compared without case, so "Abc" after "abc" changes nothing. A real change
     * empties the list and reports onLoaded, but no request is sent.
     */
    public void setKeyword(String keyword) {
        if ((keyword != null || this.keyword != null)
                && ((keyword == null && this.keyword != null)
                || (keyword != null && this.keyword == null)
                || (!keyword.equalsIgnoreCase(this.keyword)))) {
            this.keyword = keyword;
            items.clear();
            notifyListener(true);
        }
    }

    private String cacheKey() {
        String userId = TApplication.getInstance().getSession().getSessionId();
        // The keyword is appended to the key, so each keyword has its own cache entry per session.
        return protoClass.getSimpleName() + ":page:" + userId + keyword;
    }

    private void notifyListener(boolean b) {
        if (listener != null) {
            if (b) {
                listener.onLoaded();
            } else {
                listener.onFailed();
            }
        }
    }


}
