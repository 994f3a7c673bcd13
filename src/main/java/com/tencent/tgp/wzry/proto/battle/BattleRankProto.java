/*
 * Fetches one page of a battle ranking and remembers each listed player's position, so that later
 * fetches can report how far they moved. The CachedRequest hooks encodeRequest, getCacheKey and
 * parseResponse cast their argument to RankRequest and forward to buildRankRequest,
 * buildRequestKey and parseRankResponse, which subclasses override. Per-player positions live in
 * the shared CacheManager pool under keys from buildCacheKey. parseRankResponse reads each
 * position before overwriting it, and writes only for requests that buildRankRequest has marked.
 * Static helpers format rank values and labels for display.
 */
package com.tencent.tgp.wzry.proto.battle;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.protocol.mpvprank.GetRankReq;
import com.tencent.protocol.mpvprank.GetRankRsp;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_retcode_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.net.ProtocolResult;

import java.io.Serializable;
import java.util.ArrayList;

public class BattleRankProto extends CachedRequest{

	public static class RankRequest{
		public int offset = 0;
		public UserId userId;
		public int count;
		/**
		 * Set by buildRankRequest; parseRankResponse writes rank positions to the cache only while
		 * it is true.
		 */
		boolean requested = false;
		public Integer rangeType;
		public int rankType;
		public int timeType;

		public RankRequest(UserId userId, int rankType, int timeType, Integer regionType, int offset, int count) {
			super();
			this.userId = userId;
			this.offset = offset;
			this.count = count;
			this.rangeType = regionType;
			this.rankType = rankType;
			this.timeType =timeType ;
			// Rank types 1 and 2 force range type 1, overriding the region type passed in.
			if(rankType == 2 || rankType == 1 ){
				this.rangeType = 1;
			}
		}
	}

	/**
	 * rankUsers stays null when the transport reports code 2, and totalCount is Integer.MAX_VALUE
	 * when the server omits a count.
	 */
	public static class RankResult extends ProtocolResult
	{
		public int rankType; // 排位类型
		public int offset = 0; // 查询起始位置
		public RankUser myRank;
		public ArrayList<RankUser> rankUsers;
		public int totalCount = 0;// 返回总个数
		public int timeType = 1;//时间类型

	}

	@Override
	protected ProtocolResult parseResponse(Object req, Message message) {
		// The casts mean any argument that is not a RankRequest fails with ClassCastException.
		return parseRankResponse((RankRequest)req, message);
	}

	@Override
	protected byte[] encodeRequest(Object request) {
		return buildRankRequest((RankRequest)request);
	}
	@Override
	protected String getCacheKey(Object req){
		return buildRequestKey((RankRequest)req);
	}

	@Override
	public int getCmd() {
		return mpvp_rank_cmd_type.CMD_MPVP_RANK.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_rank_subcmd_type.SUBCMD_GET_RANK.getValue();
	}

	protected byte[] buildRankRequest(RankRequest request) {
		GetRankReq.Builder builder = new GetRankReq.Builder();
		UserId userId = request.userId;
		// game_token must be non-null, and the area OS type is sent as os_type.
		builder.openid(userId.game_token.utf8());
		builder.account_type(userId.account_type);
		builder.os_type(userId.area_os_type);
		// While the debug switch is on, a fixed area id replaces the user's.
		if (BattleProxyUtil.isFeatureEnabled()) {
			builder.area_id(1004);
		} else {
			builder.area_id(userId.area_id);
		}
		builder.range_type(request.rangeType);
		builder.time_type(request.timeType);
		builder.rank_type(request.rankType);
		builder.offset(request.offset);
		builder.count(request.count);
		request.requested = true;
		return builder.build().toByteArray();
	}

	protected Integer getCachedRankValue(RankRequest request, com.tencent.protocol.mpvprank.RankUser item){
		// Returns null when the request is not cacheable or the stored value is missing or not an
		// Integer.
		String key = buildCacheKey(request, item);
		if(TextUtils.isEmpty(key)){
			return null;
		}

		Serializable val = CacheManager.getPool().fetch(key);
		if(val instanceof Integer){
			Integer value = ((Integer) val);
			Logger.info("BattleRankProto", "get key " + key + " , value = " + val.toString());
			return value;
		}
		return null;
	}

	private String buildCacheKey(RankRequest request, com.tencent.protocol.mpvprank.RankUser item) {
		String key = null;
		if(shouldCacheRank(request)){
			String modulue = "rankvalue-changed";
			// The key joins the requester key, the rank, time and range types, and the listed
			// player's area id and openid. For example: "rankvalue-changed_abc-3--1_1_1_1_5_xyz".
			// It stays null when shouldCacheRank is false.
			key = modulue + "_"
					+ BattleProxyUtil.userIdToKey(request.userId)+ "_"
					+ request.rankType + "_"
					+ request.timeType + "_"
					+ request.rangeType + "_"
					+ Wire.get(item.area_id, 0) + "_"
					+ Wire.get(item.openid, "");
		}
		return key;
	}

	protected void cacheRankValue(RankRequest request, com.tencent.protocol.mpvprank.RankUser item, int rank){
		String key = buildCacheKey(request, item);;
		// Nothing is stored for a non-cacheable request, because its key is null.
		if(!TextUtils.isEmpty(key)){
			CacheManager.getPool().put(key, rank);
			Logger.info("BattleRankProto", "set key " + key+ " , value = " + rank);
		}
	}

	// Range types 2, 3 and 4 are not cached
	protected boolean shouldCacheRank(RankRequest request){
		// rangeType must be non-null, because each comparison unboxes it.
		return request.rangeType != 1
				&& request.rangeType != 2
				&& request.rangeType != 3
				&& request.rangeType != 4
				|| request.rangeType == 1;
	}

	protected RankResult parseRankResponse(RankRequest request, Message message) {
		RankResult result = new RankResult();
		result.rankType = request.rankType;
		result.offset = request.offset;
		try{
			// Transport code 2 is treated as success with no entries: result is 0 and rankUsers
			// stays null.
			if (message.result == 2) {
				logError("[onMessage] enpty data, result" + message.result);
				result.result = 0;
			} else if (message.result != mpvp_rank_retcode_type.RET_REQ_SUCC.getValue()) {
				result.result = -4;
			} else {
				GetRankRsp rankRsp = WireProvider.getWire().parseFrom(message.payload,
						GetRankRsp.class);
				if (rankRsp == null || rankRsp.result == null) {
					result.result = -4;
					result.errMsg = "服务异常";
				} else {
					// Service codes 0 and 2 both count as success; any other code is copied into
					// result.result.
					if ((rankRsp.result == 0)
							|| (rankRsp.result == 2)) {
						if (rankRsp.rank_user != null)
						{
							result.rankUsers = new ArrayList<>(rankRsp.rank_user);
							//考虑到排名的变更，所以每个用户都单独进行排名变更信息计算
							for(int i = 0; i < result.rankUsers.size(); i++){
								// The absolute position is the offset plus the index: offset 20
								// and index 3 give 23. A cached 25 gives rank_change 25 - 23 = 2,
								// meaning the player moved up two places. The lookup must come
								// before cacheRankValue; otherwise the stored value would already
								// be the current position and every change would be 0.
								int intRank = request.offset + i;
								RankUser item = result.rankUsers.get(i);
								if(shouldCacheRank(request)){
									Integer rank = getCachedRankValue(request, item);
									if(rank != null){
										int change = rank - intRank;
										if(change != 0){
											// Wire messages are changed by rebuilding through a
											// Builder. Entries with no change are left exactly as
											// received.
											RankUser.Builder newItemBuilder = new RankUser.Builder(item);
											newItemBuilder.rank_change(change);//设置变化
											result.rankUsers.set(i, newItemBuilder.build());
										}
									}

									if(request.requested) {
										cacheRankValue(request, item, intRank);
									}
								}
							}

						}else {
							result.rankUsers = new ArrayList<>();
						}
						result.result = 0;
						result.myRank = rankRsp.my_rank;
						// When the server omits the count, Integer.MAX_VALUE stands in, so paging
						// does not stop early.
						result.totalCount = Wire.get(rankRsp.rank_count, Integer.MAX_VALUE);
						if (rankRsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
							logError(String.format("[onMessage] errorCode = %s, result = %s",
									rankRsp.result, result));
						}
						result.result = 0;
					} else {
						result.result = rankRsp.result;
					}
				}
			}
		}catch (Exception e){
			// Exceptions are logged and swallowed; the caller gets whatever fields were set before
			// the failure.
			Logger.logException(e);
		}
		return result;

	}

	/**
	 * Range type 1 shows values above 1000 in thousands with one decimal and a unit suffix (2500
	 * gives "2.5吨", 1000 stays "1000"), and it needs a non-null val. Types 5 and 6 append a
	 * percent sign. Types 2, 3, 4 and 7 print the number. Other types return an empty string.
	 */
	public static String formatRankValue(int rangeType, Integer val)
	{
		String value = "";

		switch (rangeType)
		{
		  case 1:
				if(val > 1000){
					value =  String.format("%.1f吨", val  / 1000.0);
				}else {
					value += val;
				}
		    break;
		  case 2:
				value += val;
		    break;
		  case 3:
				value += val;
		    break;
		  case 4:
				value += val;
		    break;
		  case 5:
				value += val+"%";
		    break;
		  case 6:
				value += val+"%";
		    break;
		  case 7:
				value += val;
			break;

		}
		return value;

	}

	/**
	 * Range types 1 to 7 map to fixed labels, with 5 and 6 sharing one label and 3 and 7 sharing
	 * another; other types return an empty string.
	 */
	public static String getRankLabel(int rangeType, Integer logValue)
	{
	    String label = "";

	    switch (rangeType)
		{
		  case 1:
		    label = "输出";
		    break;

		  case 2:
		    label =  "人次";
		    break;

		  case 3:
		    label =  "场次";
		    break;

		  case 4:
		    label =  "战斗力";
		    break;

		  case 5:
		    label = "胜率";
		    break;

		  case 6:
		    label =  "胜率";
		    break;

		  case 7:
		    label = "场次";
			break;
		}

		return label;
	}

	/**
	 * Every request field that changes the server reply is part of the key, so pages that differ
	 * only in offset or count are cached separately. getCmd and getSubCmd keep subclass keys
	 * apart.
	 */
	protected String buildRequestKey(RankRequest request) {
		return String.format("BattleRankProto-%d-%d-%s-%d-%d-%d-%d-%d",
				getCmd(),
				getSubCmd(),
				BattleProxyUtil.userIdToKey(request.userId),
				request.rankType,
				request.timeType,
				request.rangeType,
				request.offset,
				request.count);
	}
}
