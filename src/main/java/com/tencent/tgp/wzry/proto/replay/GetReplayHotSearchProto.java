/*
 * Fetches the list of hot search keywords for replay search, for a user, platform and page. The
 * raw-typed overrides cast to GetReplayHotSearchParam and forward to typed helpers. packRequest
 * fills a GetHotSearchInfoReq, cacheKey keys by openId alone, and parseResponse returns the
 * keyword strings from a GetHotSearchInfoRsp.
 */
package com.tencent.tgp.wzry.proto.replay;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.GetHotSearchInfoReq;
import com.tencent.protocol.godviewer.GetHotSearchInfoRsp;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.List;
import java.io.IOException;

public class GetReplayHotSearchProto extends CachedRequest {
	public static final class GetReplayHotSearchParam
	{
		
		/**
		 * These fields are package-private with no setters, so outside this package they can only
		 * be set through the constructor.
		 */
		int platId;
		String openId;
		int offset;
		int count;
	
		public GetReplayHotSearchParam(String openId,int platId,int offset,int count)
		{
			this.openId = openId;
			this.platId = platId;
			this.offset = offset;
			this.count = count;
		}
		@Override
		public String toString() {
			return "Param[openid:"+openId+" platid:"+platId+" offset:"+offset+" count:"+count+"]";
		}
		
	}
	
	/**
	 * hotKeys is null unless the server returned result 0 together with a hotkey list.
	 */
	public static final class GetReplayHotSearchResult extends ProtocolResult
	{
		public List<String> hotKeys;
	}

	@Override
	public int getCmd() {
		return cmd_viewlist_types.CMD_VIEWLIST.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_viewlist_types.SUBCMD_GET_HOTSEARCH.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object o) {
        GetReplayHotSearchParam param = (GetReplayHotSearchParam) o;
		return packRequest(param);
	}

	@Override
	protected String getCacheKey(Object o) {
        GetReplayHotSearchParam  param = (GetReplayHotSearchParam) o;
		return cacheKey(param);
	}

	@Override
	protected ProtocolResult parseResponse(Object o, Message message) {
        GetReplayHotSearchParam  param = (GetReplayHotSearchParam) o;
		return parseResponse(param,message);
	}

	/**
	 * request pack function
	 */
	protected byte[] packRequest(GetReplayHotSearchParam param) {
		if( null != param )
		{
			GetHotSearchInfoReq.Builder builder = new GetHotSearchInfoReq.Builder();
			try {
				// A setter exception here is logged and swallowed, and the partially filled
				// builder is still serialised.
				builder.count(param.count).platid(param.platId).openid(param.openId).offset(param.offset);
			}catch (Exception e){
				Logger.debug("GetReplayHotSearchProto","pack Exception:" + e.getLocalizedMessage());
			}
			
			Logger.debug("GetReplayHotSearchProto", "pack "+param.toString());
			return builder.build().toByteArray();
		}
		else
		{
			// A null param is logged at error level and yields null bytes.
			Logger.e("GetReplayHotSearchProto", "pack param null");
		}
		return null;
	}
	
	/**
	 * get cache key
	 */
	protected String cacheKey(GetReplayHotSearchParam param)
	{
		// The key ignores platId, offset and count, so every page requested by one user maps to
		// the same cache entry. For openId "u1", the key is "GetReplayHotSearchProto_u1". A null
		// param throws NullPointerException here.
		String key = "GetReplayHotSearchProto_"+param.openId;
		return key;
	}

	/**
	 * response analysis function
	 */
	protected GetReplayHotSearchResult parseResponse(
			GetReplayHotSearchParam param, Message message)
	{
		Logger.debug("GetReplayHotSearchProto", "unpack");
		GetReplayHotSearchResult result = new GetReplayHotSearchResult();
		GetHotSearchInfoRsp rsp = null;
		// If decoding throws IOException, rsp stays null and the -4 branch is taken.
		try {
			rsp = WireProvider.getWire().parseFrom( message.payload,GetHotSearchInfoRsp.class);
		} catch (IOException e) {
			Logger.logException(e);
		}
		if( null != rsp && null != rsp.result )
		{
			// A non-zero server result leaves result.result and errMsg unset.
			if( rsp.result == 0 )
			{
				result.result = rsp.result;
				
				
				if( null != rsp.hotkey )
					result.hotKeys = rsp.hotkey;

				Logger.debug("GetReplayHotSearchProto", 
						"GetHotSearchInfoRsp result:"+result.result );
			}
			else
				Logger.debug("GetReplayHotSearchProto", "GetHotSearchInfoRsp return err");
				
		}
		else
		{
			// A missing or undecodable response is reported as -4 with a service-error message.
			result.result = -4;
			result.errMsg = "服务异常";
		}
			
		return result;
	}
}
