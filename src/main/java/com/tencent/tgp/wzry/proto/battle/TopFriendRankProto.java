/*
 * Fetches the friend rank list for a user from the friend battle service. TopFriendRankParams
 * carries the UserId, whose game token, account type, area OS type and area id go into a
 * GetTopFriendRankReq. parseResponse first checks the message-level result code, then parses the
 * GetTopFriendRankRsp and sorts its RankUser list. The base CachedRequest reaches both through the
 * Object-typed overrides and keys its cache with buildLogTag.
 */
package com.tencent.tgp.wzry.proto.battle;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.honorking_comm.RESULT_CODE;
import com.tencent.protocol.mpvprank.GetTopFriendRankReq;
import com.tencent.protocol.mpvprank.GetTopFriendRankRsp;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.protocol.mpvprank.mpvp_rank_cmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_friend_battle_subcmd_type;
import com.tencent.protocol.mpvprank.mpvp_rank_retcode_type;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TopFriendRankProto extends CachedRequest{

	public static class TopFriendRankParams{
		public UserId userId;
		public TopFriendRankParams(UserId userId) {
			this.userId = userId;
		}
	}
	
	public static class TopFriendRankResult extends ProtocolResult
	{
		public ArrayList<RankUser> rankUsers;
	}
	
	@Override
	public int getCmd() {
		return mpvp_rank_cmd_type.CMD_MPVP_FRIEND_BATTLE.getValue();
	}
	
	@Override
	public int getSubCmd() {
		return mpvp_rank_friend_battle_subcmd_type.SUBCMD_GET_TOP_FRIEND_RANK.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object para) {
		return buildRequest((TopFriendRankParams)para);
	}

	@Override
	protected ProtocolResult parseResponse(Object para, Message message) {
		return parseResponse((TopFriendRankParams)para, message);
	}

	@Override
	protected String getCacheKey(Object para) {
		return buildLogTag((TopFriendRankParams)para);
	}

	protected byte[] buildRequest(TopFriendRankParams para)
    {
		GetTopFriendRankReq.Builder req = new GetTopFriendRankReq.Builder();

	    UserId userId = para.userId;
	    // game_token is read without a null check, so the UserId must already carry a token.
	    req.openid(userId.game_token.utf8());
	    req.account_type(userId.account_type);
	    // The request's os_type is filled from area_os_type, not from the UserId's os_type.
	    req.os_type(userId.area_os_type);
	    req.area_id(userId.area_id);

	    return req.build().toByteArray();

    }
	
    protected TopFriendRankResult parseResponse(TopFriendRankParams param,Message message) {

    	TopFriendRankResult result = new TopFriendRankResult();
    	try
        {
    		// The message-level code is checked before the payload is parsed. Code 2 returns
    		// result 0 with rankUsers left null, any other code that is not RET_REQ_SUCC returns
    		// -4, and only RET_REQ_SUCC goes on to parsing.
    		if (message.result == 2) { // empty
    			this.logError("[onMessage] enpty data, result" + message.result);
    			result.result = 0;
    			return result;
    		} else if (message.result != mpvp_rank_retcode_type.RET_REQ_SUCC.getValue()) {
    			result.result = -4;
    			return result;
    		}	
    		
    		GetTopFriendRankRsp resp = WireProvider.getWire().parseFrom(message.payload, GetTopFriendRankRsp.class);
     		if(resp == null || resp.result == null) {
     			result.result = -4;
     			result.errMsg = "服务异常";
     			return result;
     		} else {
     			// Inside the payload, codes 0 and 2 count as success. A missing rank list becomes
     			// an empty list, so on this path rankUsers is never null.
     			if (resp.result == 0 || resp.result == 2) {
     				
     				if(resp.rank_user != null) { 
     					result.rankUsers = new ArrayList<RankUser>(resp.rank_user);
     					
     					// later rank time first; equal times are ordered by rank value, highest first
     					Collections.sort(result.rankUsers, new Comparator(){

     						  @Override
     						  public int compare(Object obj1, Object obj2) {
     						      RankUser  user1 = (RankUser)obj1;
     						      RankUser user2 = (RankUser)obj2;
     						      
     						      return compareRankUsers(user1, user2);
     						  }

     						  // Null entries sort last. Otherwise the earlier rank_time comes
     						  // first (time 100 before 200), and for equal times the higher
     						  // rank_value comes first (value 9 before 4). Missing fields count as
     						  // 0.
     						  public int compareRankUsers(RankUser user1 , RankUser user2)
     						  {
    							  int result = 0;
    							  
    							  if(user1 == user2)
    							  {
    								  return 0;
    							  }
    							  else if(user1 == null)
    							  {
    								  return 1;
    							  }
    							  else if(user2 == null)
    							  {
    								  return -1;
    							  }
    							  
    							  int rankValue1  =  Wire.get(user1.rank_value,0);
    							  int rankValue2  =  Wire.get(user2.rank_value,0);
    							  int rankTime1 =  Wire.get(user1.rank_time,0);
    							  int rankTime2 =  Wire.get(user2.rank_time,0);
    							  if(rankTime1 == rankTime2)
    							  {
    								  result = rankValue2 - rankValue1;
    							  }
    							  else
    							  {
    								  result =  rankTime1 - rankTime2;
    							  }
    							  
     						     return result;
     						  }});
     				} else {
     					result.rankUsers = new ArrayList<RankUser>();
     				}

     				// A code equal to E_NO_DATA is logged here, and the result is still reported
     				// as 0 below.
     				if(resp.result == RESULT_CODE.E_NO_DATA.getValue()) {
    	     			this.logError(String.format("[onMessage] errorCode = %s, result = %s", resp.result, result));
    	     		}

     				result.result = 0;
     			} else {
     				result.result =  resp.result;
     				
     				}
     			}
        }
		catch (Exception e)  {
			// Exceptions are only logged, and the result is returned with whatever fields were set
			// before the failure.
			Logger.printStackTrace(e);
		}
    	
    	return result;
    }
    
    protected String buildLogTag(TopFriendRankParams req) {
    	// The key depends only on the command pair and the user, so one cache entry is kept per
    	// user.
    	return String.format("BattleRankTopProto-%d-%d-%s", getCmd(), getSubCmd(), BattleProxyUtil.userIdToKey(req.userId));
    }
}
