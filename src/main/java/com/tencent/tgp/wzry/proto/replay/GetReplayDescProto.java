/*
 * Fetches the description of one replay by its id, using the view-info subcommand of the view-list
 * command. The raw-typed overrides cast to GetReplayDescParam and forward to packRequest, cacheKey
 * and parseResponse. The cache key depends only on the replay id, so through CachedRequest the
 * same id can be answered from cache before the network reply arrives.
 */
package com.tencent.tgp.wzry.proto.replay;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.GetViewInfoReq;
import com.tencent.protocol.godviewer.GetViewInfoRsp;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import java.io.IOException;

/**
 * This is a raw CachedRequest, so each override casts its Object argument and throws
 * ClassCastException for any other param type.
 */
public class GetReplayDescProto extends CachedRequest {

	public static final class GetReplayDescParam
	{
		
		public String replayId;
		public GetReplayDescParam(String replayId)
		{
			this.replayId = replayId;
		}
		@Override
		public String toString() {
			return "Param[replayId:"+replayId+"]";
		}
		
		
	}
	
	public static final class GetReplayDescResult extends ProtocolResult
	{
		/**
		 * replay stays null unless the server returned result 0 together with a viewinfo.
		 */
		public ReplayDesc replay;
	}

	@Override
	public int getCmd() {
		return cmd_viewlist_types.CMD_VIEWLIST.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_viewlist_types.SUBCMD_GET_VIEWINFO.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object o) {
		GetReplayDescParam param = (GetReplayDescParam) o;
		return packRequest(param);
	}

	@Override
	protected String getCacheKey(Object o) {
		GetReplayDescParam param = (GetReplayDescParam) o;
		return cacheKey(param);
	}

	@Override
	protected ProtocolResult parseResponse(Object o, Message message) {
		GetReplayDescParam param = (GetReplayDescParam) o;
		return parseResponse(param,message);
	}

	/**
	 * request pack function
	 */
	protected byte[] packRequest(GetReplayDescParam param) {
		if( null != param )
		{
			GetViewInfoReq.Builder builder = new GetViewInfoReq.Builder();
			try {
			// A setter exception is logged and swallowed, and the builder is still built below.
			builder.replayid(param.replayId);
			}catch (Exception e){
				Logger.debug("GetReplayDescProto","pack Exception:" + e.getLocalizedMessage());
			}
			
			Logger.debug("GetReplayDescProto", "pack "+param.toString());
			return builder.build().toByteArray();
		}
		else
		{
			Logger.debug("GetReplayDescProto", "pack param null");
		}
		
		// A null param produces null bytes.
		return null;
	}
	
	/**
	 * get cache key
	 */
	protected String cacheKey(GetReplayDescParam param)
	{
		String key = null;
		Logger.e("GetReplayDescProto", "getCacheKey param null");
		// A null param or null replayId gives a null key. For replayId "r7", the key is
		// "GetReplayDescProto-<cmd>-<subcmd>-r7".
		if( null != param && param.replayId != null )
        {
			key = String.format("GetReplayDescProto-%d-%d-%s",
					getCmd(),getSubCmd(),param.replayId);
			
			Logger.e("GetReplayDescProto", "getCacheKey key:"+key);
		}
		return key;
	}

	/**
	 * response analysis function
	 */
	protected GetReplayDescResult parseResponse(
			GetReplayDescParam param, Message message)
	{
		Logger.debug("GetReplayDescProto", "unpack");
		GetReplayDescResult result = new GetReplayDescResult();
		// rsp stays null when decoding throws, which routes to the -4 branch.
		GetViewInfoRsp rsp = null;
		try {
			rsp = WireProvider.getWire().parseFrom( message.payload,GetViewInfoRsp.class);
		} catch (IOException e) {
			Logger.logException(e);
		}
		if( null != rsp && null != rsp.result )
		{
			// A non-zero server result leaves result.result and errMsg at their constructed
			// values.
			if( rsp.result == 0 )
			{
				result.result = rsp.result;
				if( null != rsp.viewinfo )
					result.replay = rsp.viewinfo;
	
				Logger.debug("GetReplayDescProto", 
						"GetViewInfoRsp result:"+result.result );
			}
			else
				Logger.debug("GetReplayDescProto", "GetViewInfoRsp return err");
				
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
