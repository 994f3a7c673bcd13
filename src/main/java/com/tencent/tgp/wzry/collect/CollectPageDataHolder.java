/*
 * Pages the user's collection list in from the server through a CollectListRequestProto and
 * accumulates every page into one list. refresh restarts at offset 0 and loadMore continues from
 * the offset the server last returned. Both are ignored while a request is in flight, so only one
 * page loads at a time. The response callback updates hasMore and nextOffset, then handleResponse
 * merges the page into items and hands the whole list to the most recently supplied listener.
 */
package com.tencent.tgp.wzry.collect;

import com.tencent.common.base.AppSession;
import com.tencent.common.log.Logger;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pagedata.ResponseListener;
import com.tencent.tgp.wzry.proto.collect.CollectListRequestProto;

import java.util.ArrayList;
import java.util.List;

public class CollectPageDataHolder {
	/**
	 * Starts true so the first loadMore fires. It is set from is_finish on each reply, cleared by
	 * any error and reset only by refresh.
	 */
	private boolean hasMore = true;
	/**
	 * Set before each request and cleared in handleResponse; while true, both refresh and loadMore
	 * return without doing anything.
	 */
	private boolean loading = false;
	private int offset = 0;
	/**
	 * Offset of the next page as reported by the server. Only loadMore reads it; refresh always
	 * goes back to 0.
	 */
	private int nextOffset = 0;
	private ResponseListener pageCallback = null;
	CollectListRequestProto request = new CollectListRequestProto();

	private List items = new ArrayList<>();//收藏数据集

	public boolean hasMore(){
		Logger.debug("CollectPageDataHolder","hasMore:" + hasMore);
		return hasMore;
	}

	public void loadMore(ResponseListener listener) {
		if (hasMore && !loading) {
			loading = true;
			pageCallback = listener ;

			offset = nextOffset;
			loadPage(offset);
		}

	}



	public void refresh(ResponseListener listener) {
		Logger.debug("CollectPageDataHolder", "getData" );
		if (!loading) {
			hasMore = true;
			items.clear();

			offset = 0;
			pageCallback = listener;
			loading = true;
			loadPage(offset);
		}
	}

	private void loadPage(final int pageOffset) {
		Logger.debug("CollectPageDataHolder", "getData offset:" + pageOffset);
		AppSession session = TApplication.getInstance().getSession();
		request.request(
				true, new CollectListRequestProto.ListParam(session.getSessionId(), pageOffset),pageOffset == 0,
				new ResultCallback<CollectListRequestProto.ListResult>() {
					@Override
					public void onSuccess(CollectListRequestProto.ListResult data) {
						if (data != null) {
							// Example: a reply with is_finish 0 and offset 20 leaves hasMore true
							// and nextOffset 20, so the next loadMore asks for offset 20. With
							// is_finish 1, loadMore becomes a no-op until refresh.
							hasMore = data.is_finish == 0;
							nextOffset = data.offset;
							handleResponse(false, pageOffset, data.errno, data.list);
						} else {
							// A null reply becomes error code -1 and leaves hasMore and nextOffset
							// unchanged.
							handleResponse(false, pageOffset, -1, null);
						}
						Logger.debug("CollectPageDataHolder", "onSuccess hasMore:" + hasMore);
					}

					@Override
					public void onError(int errorCode, String errMsg) {
						Logger.debug("CollectPageDataHolder", "onFail errorCode:" + errorCode + " errMsg:" + errMsg);
						hasMore = false;
						handleResponse(false, pageOffset, errorCode, null);
					}
				});
	}



	private void handleResponse(boolean isCache, int pageOffset, int errcode, List list) {
		Logger.debug("CollectPageDataHolder", "onDataResponse errorCode:" + errcode + " offset:" + pageOffset);
		loading = false;
		// A first page only replaces the list when it succeeds. On a failed refresh the list stays
		// empty, because refresh already cleared it.
		if (errcode == 0 && pageOffset == 0){
			items.clear();
		}

		if (list != null && list.size() > 0) {
			items.addAll(list);
		}

		if (pageCallback != null) {
			// The listener receives the holder's own list object, so later pages change the list
			// it already holds.
			pageCallback.onDataResponse(isCache, errcode, items,null) ;
		}
	}
}
