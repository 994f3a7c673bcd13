/*
 * Pages through replay descriptors for one query. loadReplays resets the state, stores the filters
 * and listener, and requests the first page at offset 0. requestNextPage then requests from
 * nextOffset, which each successful response sets to its minIndexId. The loading flag allows only
 * one request at a time; both entry points do nothing while it is set. Pages from the network pile
 * up in replays and the whole list goes to the listener, while cached pages are passed on alone.
 */
package com.tencent.tgp.wzry.godviewer;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.protocol.godviewer.HeroType;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.tgp.wzry.pagedata.ResponseListener;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.replay.GetReplayDescListProto;

import java.util.ArrayList;
import java.util.List;

public class ReplayPageDataHolder {

    boolean hasMore = true;
    boolean loading = false;
    private int offset = 0;
    private int pageSize = 10;
    private int nextOffset = 10;
    private String keyword = null;
    private HeroType heroType = null;
    private String filterA = null;
    private String filterB = null;
    private int subType;
    ResponseListener dataCallback = null;
    List<ReplayDesc> replays = new ArrayList();
    GetReplayDescListProto replayRequest = new GetReplayDescListProto();

    CachedRequest.Callback responseCallback = new CachedRequest.Callback<GetReplayDescListProto.GetReplayDescListResult>() {
        {
            // Never runs; only references the Hack class.
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onResult(boolean isFromCache, GetReplayDescListProto.GetReplayDescListResult response) {
            Logger.log("ReplayPageDataHolder", "onSuccess isFromCache:" + isFromCache);
            // loading is cleared before any dispatch, so a listener that calls requestNextPage is
            // not blocked. A null response or a non-zero result returns without notifying the
            // listener and leaves hasMore unchanged.
            loading = false;
            if (response == null || response.result != 0) {
                return;
            }
            nextOffset = response.minIndexId;
            // A page shorter than pageSize, or no page, ends paging, and so does a minIndexId of
            // zero or less. For example, 10 items with minIndexId 57 keep hasMore true and the
            // next request uses offset 57; 7 items stop paging.
            if (response.replayList != null && response.replayList.size() == pageSize) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            if (nextOffset <= 0) {
                hasMore = false;
            }
            // Cached results are passed alone and are not merged into replays. Non-empty network
            // results are appended, and the whole accumulated list is sent. An empty network page
            // sends the accumulated list with isAll set to true.
            if (isFromCache) {
                Logger.log("ReplayPageDataHolder", "onSuccess onDataResponse isFromCache");
                dispatchResult(isFromCache, false, response.result, response.replayList);
            } else if (response.replayList != null && response.replayList.size() > 0) {
                replays.addAll(response.replayList);
                Logger.log("ReplayPageDataHolder", "onSuccess addAll:" + response.replayList.size());
                dispatchResult(isFromCache, false, response.result, replays);
            } else {
                Logger.log("ReplayPageDataHolder", "onSuccess all:" + replays.size());
                dispatchResult(isFromCache, true, response.result, replays);
            }
        }

        @Override
        public void onError(int errCode, String errMsg) {
            Logger.log("ReplayPageDataHolder", "onFail errorCode:" + errCode);
            // An error stops paging and passes the error code with a null list and isAll set to
            // true.
            loading = false;
            hasMore = false;
            dispatchResult(false, true, errCode, null);
        }

    };


    public ReplayPageDataHolder() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void requestNextPage() {
        // Ignored while a request is pending or once paging has ended.
        if (hasMore && !loading) {
            loading = true;
            offset = nextOffset;
            replayRequest.request(new GetReplayDescListProto.GetReplayDescListParam(1, offset, pageSize, keyword,
                    heroType, subType, filterA, filterB), responseCallback);
        }

    }

    public void loadReplays(String keyword, HeroType heroType, int subType, String filterA, String filterB, ResponseListener
            callback) {
        Logger.log("ReplayPageDataHolder", "getData heroType:" + heroType);
        // A call made while a request is running is dropped entirely, including its new filters
        // and listener.
        if (!loading) {
            hasMore = true;
            replays.clear();
            // nextOffset is not reset here; the first successful response replaces it.
            offset = 0;
            this.keyword = keyword;
            this.heroType = heroType;
            this.subType = subType;
            this.filterA = filterA;
            this.filterB = filterB;
            dataCallback = callback;
            loading = true;
            replayRequest.request(new GetReplayDescListProto.GetReplayDescListParam(1, offset, pageSize, keyword,
                    heroType, subType, filterA, filterB), responseCallback);
        }
    }

    private void dispatchResult(boolean isFromCache, boolean isAll, int errCode, List<ReplayDesc> replayList) {
        if (dataCallback != null) {
            dataCallback.onDataResponse(isFromCache, errCode, replayList, isAll);
        }
    }

}
