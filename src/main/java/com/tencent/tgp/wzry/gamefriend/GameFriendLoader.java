/*
 * Loads a friend list in pages of 10 and reports it once to the listener. The first reply's
 * totalCount triggers requestMore, which issues all remaining pages at once. loadingCount tracks
 * outstanding requests, and each reply or error lowers it in onPageDone. When it reaches zero, the
 * gathered friends, the combined success flag and the finishing page's error code go out through
 * reportResult. fromCache picks fetchAsync or request, and replies from the other source are
 * ignored.
 */
package com.tencent.tgp.wzry.gamefriend;

import com.tencent.common.log.Logger;
import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.gamefriend.GetGameFriendProto;

import java.util.ArrayList;
import java.util.List;

/***
 * 游戏好友结果加载器
 */
public class GameFriendLoader extends ResultDispatcher {
	private final static String TAG2 = GameFriendLoader.class.getSimpleName();	


	private final int PAGE_SIZE = 10; //分页大小
	private int loadingCount = 0;
	/**
	 * Next page start. requestMore moves it past every page it issues, and loadMore starts from
	 * it.
	 */
	private int offset = 0; 
	private int areaId;
	private String uuid;
	private String openId;

	private List<GameFriendInfo> friends = new ArrayList<GameFriendInfo>(100);
	private boolean fromCache = false;
	/**
	 * Turns false on the first failed page and stays false for the rest of the load.
	 */
	private boolean allSucc = true;

	public GameFriendLoader(boolean bCache, String openId, int areaId, String uuid, ResultListener resultListener) {
		super(resultListener);
		Logger.info(TAG2, "fromCache:" + bCache + " openId:" + openId + " areaId:" + areaId + " uuId:" + uuid);

		this.fromCache = bCache;
		this.openId = openId;
		this.areaId = areaId;
		this.uuid = uuid;
	}

	public void loadMore() {
		loadPage(offset, PAGE_SIZE);
	}
	
	public void loadPage(int offset, int count) {
		loadingCount++;

		Logger.info(TAG2, "load offset:" + offset + " count:" + count + " loading:" + loadingCount);
		GetGameFriendProto.GameFriendParam param = new GetGameFriendProto.GameFriendParam(openId, areaId, uuid, offset, count);
		if (fromCache) {
			new GetGameFriendProto().fetchAsync(param, callback);
		} else {
			new GetGameFriendProto().request(param, callback);
		}
	}

	CachedRequest.Callback<GetGameFriendProto.GameFriendResult> callback = 
			new CachedRequest.Callback<GetGameFriendProto.GameFriendResult>(){
		@Override
		public void onError(int p1, String p2) {
			Logger.info(TAG2, "onFail errorCode:" + p1 + " errMsg:" + p2 + " fromCache:" + fromCache);
			onLoadFailed(p1);
		}

		@Override
		public void onResult(boolean fromCache, GetGameFriendProto.GameFriendResult result) {
			Logger.info(TAG2, "onSuccess fromCache:" + GameFriendLoader.this.fromCache);
			// only results whose source matches this loader's mode are handled
			if((fromCache && !GameFriendLoader.this.fromCache)
				|| (!fromCache && GameFriendLoader.this.fromCache)){
				return;
			}
			onLoaded(GameFriendLoader.this.fromCache, result);
		}
	};

	private void onLoaded(boolean fromCache, GetGameFriendProto.GameFriendResult result) {
		Logger.info(TAG2, "onSucc");
		
		if (result != null) {
			// Pages are fanned out only while nothing has been collected yet, which is the first
			// page. requestMore runs before onPageDone below, so the new requests are counted
			// before this page's decrement and the count cannot reach zero early.
			if (result.totalCount > 0 && friends.size() == 0) {
				requestMore(result.totalCount);
			}

			if (result.gameFriendInfos != null && result.gameFriendInfos.size() > 0) {
				// Friends are appended in reply order, which may differ from page order.
				friends.addAll(result.gameFriendInfos);
			}
		}
		
		onPageDone(0);
	}

	private void onLoadFailed(int errorCode) {
		Logger.info(TAG2, "onFailed err:" + errorCode);
		
		onPageDone(errorCode);
	}

	void onPageDone(int errorCode) {
		loadingCount--;
		allSucc = allSucc && errorCode == 0;
		Logger.info(TAG2, "checkResult loading:" + loadingCount + " allSucc:" + allSucc + " err:" + errorCode);
		// Only the last page to finish reports, and the error code passed on is that page's own.
		if (loadingCount == 0) {
			reportResult(fromCache, errorCode, allSucc, friends);
		}
	}

	void requestMore(int total) {
		Logger.info(TAG2, "reqMore total:" + total);

		// With total 25, rest becomes 15 and offset 10. The loop then requests 10 at offset 10 and
		// 5 at offset 20, ending with offset 25.
		int rest = total - PAGE_SIZE;
		offset += PAGE_SIZE;
		while (rest > 0) {
			int requestSize = Math.min(PAGE_SIZE, rest);

			loadPage(offset, requestSize);
			rest -= requestSize;
			offset += requestSize;
			Logger.info(TAG2, "reqMore page:" + requestSize + " total:" + rest + " offset:" + offset);
		}
	}
}
