/*
 * Fetches a page of replay descriptions for a hero type and area through CachedRequest. Each
 * Object override casts to GetReplayDescListParam and forwards to a typed helper. packRequest
 * serialises the paging and filter fields into a GetViewListReq. cacheKey produces a key only for
 * the first page. parseResponse turns a GetViewListRsp into the replay list plus the minimum index
 * id.
 */
package com.tencent.tgp.wzry.proto.replay;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.GetViewListReq;
import com.tencent.protocol.godviewer.GetViewListRsp;
import com.tencent.protocol.godviewer.HeroType;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;
import java.io.IOException;

/**
 * CachedRequest is extended as a raw type, so every override receives Object. Passing any other
 * param type fails with ClassCastException at the cast.
 */
public class GetReplayDescListProto extends CachedRequest {
	public static final class GetReplayDescListParam
	{
		public int platId;
		public int offset;
		public int count;
		public String appVersion;
		public HeroType heroType;
		public int areaId;
		public String openId;
		public String gameToken;
		public GetReplayDescListParam(int platId, int offset,
				int count, String appVersion, HeroType heroType, int areaId,String openId,String gameToken)
		{
			this.platId = platId;
			this.offset = offset;
			this.count = count;
			this.appVersion = appVersion;
			this.areaId = areaId;
			this.heroType = heroType;
			this.openId = openId;
			this.gameToken = gameToken;
		}
		@Override
		public String toString() {
			// The game token is printed as *** when present and null when absent, so the pack log
			// line never contains the token itself.
			return "Param[platId:"+platId+" appv:"+appVersion+" offset:"+offset+" count:"+count+" heroType:"+heroType+" areaid:"+areaId + " openid:"+openId+" gametoken:"+(gameToken != null ? "***" : null)+"]";
		}
		
		
	}

	public static final class GetReplayDescListResult extends ProtocolResult
	{
		/**
		 * replayList stays null unless the server returned result 0 together with a viewitem list.
		 */
		public List<ReplayDesc> replayList;
		/**
		 * minIndexId is 0 when the response omits it.
		 */
		public int minIndexId;
	
	}

	@Override
	public int getCmd() {
		return cmd_viewlist_types.CMD_VIEWLIST.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_viewlist_types.SUBCMD_GET_VIEWLIST.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object o) {
		GetReplayDescListParam param = (GetReplayDescListParam) o;
		return packRequest(param);
	}

	@Override
	protected String getCacheKey(Object o) {
		GetReplayDescListParam param = (GetReplayDescListParam) o;
		return cacheKey(param);
	}

	@Override
	protected ProtocolResult parseResponse(Object o, Message message) {
		GetReplayDescListParam param = (GetReplayDescListParam) o;
		return parseResponse(param,message);
	}

	/**
	 * request pack function
	 */
	protected byte[] packRequest(GetReplayDescListParam param) {
		if( null != param )
		{
			GetViewListReq.Builder builder = new GetViewListReq.Builder();
			// An exception from a builder setter is only logged. The request is still built from
			// whatever fields were set before the throw.
			try {
			builder.platid(param.platId)
			.offset(param.offset)
			.count(param.count)
			.appversion(param.appVersion)
			.openid(param.openId)
			.replaytype(param.heroType)
			.areaid(param.areaId)
			.gametoken(param.gameToken);
			}catch (Exception e){
				Logger.debug("GetReplayDescListProto","pack Exception:" + e.getLocalizedMessage());
			}
			
			Logger.debug("GetReplayDescListProto", "pack "+param.toString());
			return builder.build().toByteArray();
		}
		else
		{
			Logger.debug("GetReplayDescListProto", "pack param null");
		}
		// A null param yields null bytes instead of a request.
		return null;
	}
	
	/**
	 * get cache key
	 */
	protected String cacheKey(GetReplayDescListParam param)
	{
		String key = null;
		// Only the first page (offset 0) gets a key, so later pages are never cached. For openId
		// "u1", hero value 2 and area 5, the key is
		// "GetReplayDescListProto-<cmd>-<subcmd>-u1-2-0-5". A null heroType at offset 0 throws in
		// getValue().
		if( null != param && param.offset == 0 )
		{
			key = String.format("GetReplayDescListProto-%d-%d-%s-%d-%d-%d",
					getCmd(),getSubCmd(),param.openId,param.heroType.getValue(),param.offset,param.areaId);
			
			Logger.e("GetReplayDescListProto", "getCacheKey key:"+key);
		}
		else
		{
			Logger.debug("GetReplayDescListProto", "getCacheKey key null");
		}
		return key;
	}

	/**
	 * response analysis function
	 */
	protected GetReplayDescListResult parseResponse(
			GetReplayDescListParam param, Message message)
	{
		Logger.debug("GetReplayDescListProto", "unpack");
		GetReplayDescListResult result = new GetReplayDescListResult();
		// If decoding throws IOException, rsp stays null and the -4 branch below is taken.
		GetViewListRsp rsp = null;
		try {
			rsp = WireProvider.getWire().parseFrom(message.payload, GetViewListRsp.class);
		} catch (IOException e) {
			Logger.logException(e);
		}
		if( null != rsp && null != rsp.result )
		{
			// For a non-zero server result, result.result is not copied and errMsg is not set, so
			// the result keeps its constructed values.
			if( rsp.result == 0 )
			{
				result.minIndexId = (null == rsp.minindexid)? 0 : rsp.minindexid;
				
				result.result = rsp.result;
				
				if( null != rsp.viewitem )
					result.replayList = rsp.viewitem;
	
				Logger.debug("GetReplayDescListProto", 
						"GetViewListRsp result:"+result.result+" minindexid:"+result.minIndexId );
			}
			else
				Logger.debug("GetReplayDescListProto", "GetViewListRsp return err");
				
		}
		else
		{
			// An undecodable payload or a response without a result code is reported as -4 with a
			// service-error message.
			result.result = -4;
			result.errMsg = "服务异常";
		}
			
		return result;
	}
}
