/*
 * Searches replay descriptions by a list of keywords, using the do-research subcommand of the
 * view-list command. The raw-typed overrides cast to SearchReplayDescParam and forward to
 * packRequest, which builds a DoSearchReq, and parseResponse, which takes the matching replays
 * from a DoSearchRsp. cacheKey returns null for every param, so this class never supplies a cache
 * key.
 */
package com.tencent.tgp.wzry.proto.replay;

import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.godviewer.DoSearchReq;
import com.tencent.protocol.godviewer.DoSearchRsp;
import com.tencent.protocol.godviewer.ReplayDesc;
import com.tencent.protocol.godviewer.cmd_viewlist_types;
import com.tencent.protocol.godviewer.subcmd_viewlist_types;
import com.tencent.qt.base.net.Message;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;

import java.util.Iterator;
import java.util.List;
import java.io.IOException;

public class SearchReplayDescProto extends CachedRequest
{


	public final static class SearchReplayDescParam
	{
		String openId;
		List<String> keyList; 
		String appVersion;
		/**
		 * The only constructor always assigns count, so this default of 20 is never what gets
		 * sent.
		 */
		int count= 20;
		int platId;
		int areaId;

		
		public SearchReplayDescParam(String openId,String appVersion, 
				List<String> keyList, int count, int platId,int areaId)
		{
			this.openId = openId;
			this.keyList = keyList;
			this.appVersion = appVersion;
			this.count = count;
			this.platId = platId;
			this.areaId = areaId;
		}
		@Override
		public String toString() {
			// Each key is wrapped in spaces inside "keylist[...]". For keys ["a","b"], the result
			// is " keylist[ a  b ]" appended after areaid.
			StringBuffer buf = new StringBuffer();
			buf.append(" keylist[");
			// A null or empty keyList still prints the empty brackets " keylist[]".
			if( null != keyList && keyList.size()> 0 )
			{
				Iterator<String> it = keyList.iterator();
				while (it.hasNext()) {
					String temp = it.next();
					buf.append(" "+temp+" ");
				}
			}
			
			buf.append("]");
			
			return "Param[openid:"+openId+" appv:"+appVersion+" count:"+count+" platid:"+platId+" areaid:"+areaId+buf.toString()+"]";
		}
		
		
	}
	
	public final static class SearchReplayDescResult extends ProtocolResult
	{
		public List<ReplayDesc> replays;
	
	}
	
	@Override
	public int getCmd() {
		return cmd_viewlist_types.CMD_VIEWLIST.getValue();
	}

	@Override
	public int getSubCmd() {
		return subcmd_viewlist_types.SUBCMD_DO_RESEARCH.getValue();
	}

	@Override
	protected byte[] encodeRequest(Object o) {
        // The cast throws ClassCastException for any param type other than SearchReplayDescParam.
        SearchReplayDescParam param = (SearchReplayDescParam) o;
        return packRequest(param);
	}

	@Override
	protected String getCacheKey(Object o) {
		SearchReplayDescParam param = (SearchReplayDescParam) o;
		return cacheKey(param);
	}

	@Override
	protected ProtocolResult parseResponse(Object o, Message message) {
        SearchReplayDescParam param = (SearchReplayDescParam) o;
		return parseResponse(param,message);
	}

	/**
	 * request pack function
	 */
	protected byte[] packRequest(SearchReplayDescParam param) {
		if( null != param )
		{
			DoSearchReq.Builder builder = new DoSearchReq.Builder();
			try {
				// The keyList reference is handed to the builder as it is. A setter exception is
				// logged and the builder is still built below.
				builder.count(param.count)
				.appversion(param.appVersion)
				.openid(param.openId)
				.keylist(param.keyList)
				.areaid(param.areaId).platid(param.platId);
			}catch (Exception e){
				Logger.debug("SearchReplayDescProto","pack Exception:" + e.getLocalizedMessage());
			}
			
			Logger.debug("SearchReplayDescProto", "pack "+param.toString());
			return builder.build().toByteArray();
		}
		else
		{
			// A null param is logged at error level and yields null bytes.
			Logger.e("SearchReplayDescProto", "pack param null");
		}
		return null;
	}
	
	/**
	 * get cache key; search results are not cached
	 */
	protected String cacheKey(SearchReplayDescParam param)
	{
		String key =null;
		return key;
	}

	/**
	 * response analysis function
	 */
	protected SearchReplayDescResult parseResponse(
			SearchReplayDescParam param, Message message)
	{
		Logger.debug("SearchReplayDescProto", "unpack");
		SearchReplayDescResult result = new SearchReplayDescResult();
		DoSearchRsp rsp = null;
		try {
			// rsp stays null when decoding throws, which routes to the -4 branch.
			rsp = WireProvider.getWire().parseFrom( message.payload,DoSearchRsp.class);
		} catch (IOException e) {
			Logger.logException(e);
		}
		if( null != rsp && null != rsp.result )
		{
			// replays is filled only when the server returned result 0 with a viewitem list. A
			// non-zero server result leaves result.result and errMsg unset.
			if( rsp.result == 0 )
			{
				result.result = rsp.result;
				if( null != rsp.viewitem )
					result.replays = rsp.viewitem;
	
				Logger.debug("SearchReplayDescProto", 
						"DoSearchRsp result:"+result.result  );
			}
			else
				Logger.debug("SearchReplayDescProto", "DoSearchRsp return err");
				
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
