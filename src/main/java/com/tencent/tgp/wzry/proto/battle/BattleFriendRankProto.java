/*
 * Requests one page of a friend-scoped battle ranking under its own command code. It reuses the
 * caching, rank-change tracking and result types of BattleRankProto. buildRankRequest turns a
 * RankRequest into a GetFriendRankReq and marks it as requested. parseRankResponse decodes
 * GetFriendRankRsp into a RankResult and compares each listed player's position with the one
 * cached on an earlier parse to fill rank_change.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.protocol.mpvprank.GetFriendRankReq;
import com.tencent.protocol.mpvprank.GetFriendRankRsp;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_retcode_type;
import com.tencent.protocol.mpvprank.mpvp_rank_subcmd_type;
import com.tencent.qt.base.net.Message;

import java.util.ArrayList;

public class BattleFriendRankProto extends BattleRankProto{

	@Override
	protected String getCacheKey(Object req){
		// Forwards to this class's buildRequestKey, so friend pages get their own request-cache
		// keys.
		return buildRequestKey((RankRequest)req);
	}
	@Override
	public int getCmd() {
		return mpvp_rank_cmd_type.CMD_MPVP_FRIEND_BATTLE.getValue();
	}

	@Override
	public int getSubCmd() {
		return mpvp_rank_subcmd_type.SUBCMD_GET_RANK.getValue();
	}

	@Override
	protected byte[] buildRankRequest(RankRequest request) {
		GetFriendRankReq.Builder builder = new GetFriendRankReq.Builder();
		// The outgoing rank type is remapped: 6 becomes 2, 7 becomes 1, 5 becomes 3, and any other
		// value is sent unchanged. The request keeps its original rankType, so cache keys and the
		// parsed result use the unmapped value.
		int rankType = request.rankType;
		if(rankType == 6){
			rankType = 2;
		}else if(rankType == 7){
			rankType = 1;
		}else if(rankType == 5){
			rankType = 3;
		}
		UserId userId = request.userId;
		builder.account_type(userId.account_type);
		// The area's OS type, not the client OS, fills os_type. game_token must be non-null, since
		// its text is sent as openid.
		builder.os_type(userId.area_os_type);
		builder.openid(userId.game_token.utf8());
		builder.area_id(userId.area_id);
		// Range is always sent as 1 here, whatever request.rangeType holds. request.rangeType
		// still decides rank-value caching in parseRankResponse.
		builder.range_type(1);
		builder.time_type(request.timeType);
		builder.rank_type(rankType);
		builder.offset(request.offset);
		builder.count(request.count);
		// Marks the request so parseRankResponse may store the new rank positions for it.
		request.requested = true;
		return builder.build().toByteArray();
	}

	@Override
	protected RankResult parseRankResponse(RankRequest request, Message message) {
		RankResult result = new RankResult();
		result.rankType = request.rankType;
		result.offset = request.offset;
		try{
			// Unlike the base class, a transport result of 2 gets no empty-success branch; any
			// non-success code yields -4.
			if (message.result != mpvp_rank_retcode_type.RET_REQ_SUCC.getValue()) {
				result.result = -4;
			} else {
				GetFriendRankRsp rankRsp = WireProvider.getWire().parseFrom(message.payload,
						GetFriendRankRsp.class);
				if (rankRsp == null || rankRsp.result == null) {
					result.result = -4;
					result.errMsg = "服务异常";
				} else {
					// Service codes 0 and 1 both count as success; any other code is copied into
					// result.result.
					if ((rankRsp.result == 0)
							|| (rankRsp.result == 1)) {
						if (rankRsp.rank_user != null)
						{
							result.rankUsers = new ArrayList<>(rankRsp.rank_user);
							//考虑到排名的变更，所以每个用户都单独进行排名变更信息计算
							for(int i = 0; i < result.rankUsers.size(); i++){
								// The absolute position is the page offset plus the index: offset
								// 20 and index 3 give 23, and a cached 25 yields rank_change 2.
								int intRank = request.offset + i;
								RankUser item = result.rankUsers.get(i);
								if(shouldCacheRank(request)){
									Integer rank = getCachedRankValue(request, item);
									if(rank != null){
										int change = rank - intRank;
										if(change != 0){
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
						// time_type defaults to 1 when absent, and a missing rank_count leaves
						// totalCount at Integer.MAX_VALUE.
						result.timeType = Wire.get(rankRsp.time_type, 1);
						result.totalCount = Wire.get(rankRsp.rank_count, Integer.MAX_VALUE);
						if (rankRsp.result == RESULT_CODE.E_NO_DATA.getValue()) {
							logError(String.format("[onMessage] errorCode = %s, result = %s",
									rankRsp.result, result));
						}
						result.totalCount = Wire.get(rankRsp.rank_count, Integer.MAX_VALUE);
						result.result = 0;
					} else {
						result.result = rankRsp.result;
					}
				}
			}
		}catch (Exception e){
			// On any exception the partly filled result is still returned.
			Logger.logException(e);
		}
		return result;

	}

	@Override
	protected String buildRequestKey(RankRequest request) {
		// The prefix and the getCmd value differ from BattleRankProto's, so friend and general
		// pages use separate request-cache entries. The per-player rank positions still share
		// buildCacheKey keys, because those keys do not include the command.
		return String.format("BattleRankRelatedProto-%d-%d-%s-%d-%d-%d-%d-%d",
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
