/*
 * Fetches a recommendation list for one vid and hands it to a RecommendCallback, using
 * CacheManager as the meeting point between requests and readers. fetch first validates the
 * parameters, then either sends the HTTP request, serves a RecommendInfo cached under the vid, or
 * falls back to the last successful result when offline. The response handler parses every reply,
 * caches it under the vid and, on success, also under default_recommend_cache, then delivers it
 * and removes the vid entry. A fetch with a null callback therefore acts as a prefetch: its result
 * stays cached until a later fetch with a callback consumes it.
 */
package com.tencent.qqlive.mediaplayer.recommend;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.qqlive.mediaplayer.config.AppConfig;
import com.tencent.qqlive.mediaplayer.config.CacheManager;
import com.tencent.qqlive.mediaplayer.utils.CommonUtils;
import com.tencent.qqlive.mediaplayer.utils.ErrorCodeUtils;
import com.tencent.qqlive.mediaplayer.utils.HttpUtils;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.http.RequestParams;
import com.tencent.qqlive.mediaplayer.http.ResponseHandler;
import com.tencent.qqlive.mediaplayer.http.StringResponseHandler;
import com.tencent.qqlive.mediaplayer.logic.DeviceInfo;

import org.apache.http.Header;

public class RecommendProcess {
    /**
     * Read by fetch and again by the response handler when the reply arrives.
     */
    private RecommendRequestParas requestParas;
    private RecommendCallback callback;
    
    public RecommendProcess(final RecommendRequestParas requestParas, final RecommendCallback callback) {
        this.requestParas = requestParas;
        this.callback = callback;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
    public void fetch() {
        boolean isParasVaild = true;
        if(requestParas == null) {
        	isParasVaild = false;
    		Logger.log("RecommendProcess.java",  522, 10, "Recommend", "[recommend] RecommendRequestParas is null");
        } else if(TextUtils.isEmpty(requestParas.getRequestVid())){
        	isParasVaild = false;
    		Logger.log("RecommendProcess.java",  522, 10, "Recommend", "[recommend] RecommendRequestParas's id is empty");
        }
        
        // Invalid parameters are reported through onError with code -10007 and no request is sent;
        // with no callback the call simply returns.
        if(!isParasVaild) {
            if(null != callback) {
                final RecommendInfo recommendInfo = new RecommendInfo();
                recommendInfo.setCgiCode(-10007);
                recommendInfo.setErrMsg("recommendRequestParas is illegal");
                callback.onError(recommendInfo);
            }
            return;
        }

        // With no callback nothing can be delivered now, so the cache lookup and the network check
        // are both skipped and the request goes out only to fill the cache under the vid.
        if (callback == null) {
    		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "[recommend] getRequestUrl = " + "http://recommend.example/fcgi-bin/like");
    		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "[recommend] getQueryParams = " + buildQueryParams());
        	HttpUtils.sendRequest("http://recommend.example/fcgi-bin/like", buildQueryParams(), responseHandler);
        	return;
        }
    	
        RecommendInfo recommendInfo = null;
        try {
        	recommendInfo = (RecommendInfo) CacheManager.getInstance().get(requestParas.getRequestVid());
        } catch (Exception e) {
        	// a failed cache lookup is treated as a miss
        }
        
    	if(recommendInfo == null) { // 判断查找内存缓存
    		if (CommonUtils.isNetworkAvailable(AppConfig.getContext())) {
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "[recommend] getRequestUrl = " + "http://recommend.example/fcgi-bin/like");
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "[recommend] getQueryParams = " + buildQueryParams());
        		HttpUtils.sendRequest("http://recommend.example/fcgi-bin/like", buildQueryParams(), responseHandler);
    		} else { // 无网络
        		// 有默认网络缓存
    			recommendInfo = (RecommendInfo) CacheManager.getInstance().get("default_recommend_cache");
        		// The fallback holds the most recent successful result for any vid, so an offline
        		// caller may get a list fetched for another video; unlike the vid entry, it is not
        		// removed here.
        		if(recommendInfo != null) {
                	callback.onSuccess(recommendInfo);
        		} else { // 无默认网络缓存
                    RecommendInfo errRecommendInfo = new RecommendInfo();
                    errRecommendInfo.setCgiCode(-10011);
                    errRecommendInfo.setErrMsg("network is uncavailable");
                	callback.onError(errRecommendInfo);
        		}
    		}
    	} else { // 命中内存缓存
    		
    		// The cached entry may carry a failure code, because the response handler caches every
    		// parsed reply, not only successful ones.
    		if(recommendInfo.getCgiCode() == 0) {
            	callback.onSuccess(recommendInfo);
    		}else{
            	callback.onError(recommendInfo);
    		}
    		
    		// Removing after delivery makes each vid entry one-shot, so the next fetch for the
    		// same vid goes to the network again.
    		CacheManager.getInstance().remove(requestParas.getRequestVid());
    	}
    }
    
    /**
     * Shared by both request paths in fetch; it reads requestParas and callback when the reply
     * arrives, not when the request is sent.
     */
    private ResponseHandler responseHandler = new StringResponseHandler("UTF-8") {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
    		Logger.log("RecommendProcess.java",  679, 40, "Recommend", "[recommend]return = " + responseString);
    		
            // An empty or malformed reply still yields an instance whose error code parseJson has
            // set, so the caching below always runs.
            RecommendInfo recommendInfo = new RecommendInfo(responseString);
            
        	recommendInfo.setRequestVid(requestParas.getRequestVid());
        	// Cached before the callback check so that a prefetch leaves its result for a later
        	// fetch to pick up.
        	CacheManager.getInstance().put(requestParas.getRequestVid(), recommendInfo);
        	
        	if(recommendInfo.getCgiCode() == 0) {
        		// Only successful results replace the offline fallback, so a failed reply keeps
        		// the older list in place.
        		CacheManager.getInstance().put("default_recommend_cache", recommendInfo);
        	}
        	
            if(callback == null){
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "recommend callback is null");
            }else{
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "recommend callback canceled: " + callback.getCanceled());
        		if(!callback.getCanceled()){
            		if(recommendInfo.getCgiCode() == 0){
                        callback.onSuccess(recommendInfo);
            		}else{
                        callback.onError(recommendInfo);
            		}
        		}
            	// Runs even when the callback is canceled, so a canceled fetch discards its result
            	// instead of leaving it for the next caller.
            	CacheManager.getInstance().remove(requestParas.getRequestVid());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        	// Nothing is cached on failure, so a later fetch for this vid sends a new request.
        	if (callback == null) {
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "recommend callback is null");
        	} else {
        		Logger.log("RecommendProcess.java",  0, 40, "Recommend", "[recommend] callback canceled: " + callback.getCanceled());
        		
        		if (!callback.getCanceled()) {
            		Logger.log("RecommendProcess.java",  679, 20, "Recommend", "[recommend] return = statusCode" + statusCode + "; responseString " + responseString +  "; throwable" + (error != null ? error.toString() : ""));

            		int errCode = ErrorCodeUtils.getErrorCode(error);
            		// The Throwable may be null, and the message is then an empty string.
            		String errMsg = error != null ? error.toString() : "";
                    RecommendInfo recommendInfo = new RecommendInfo();
                    recommendInfo.setCgiCode(errCode);
                    recommendInfo.setErrMsg(errMsg);
                	callback.onError(recommendInfo);
        		}
        	}
        }
      };
      
      /**
       * Starts from the caller's extra params map and adds the request, device and app fields;
       * each call builds a new set with a fresh random value, so the set logged in fetch is a
       * different object from the one sent.
       */
      private RequestParams buildQueryParams(){
          RequestParams params = new RequestParams(requestParas.getParams());
          // The vid is sent as id, the same value fetch uses as the cache key.
          params.put("id", requestParas.getRequestVid());
          params.put("msgtype", 171);
          params.put("tablist", 9);
          params.put("playright", 8);
          params.put("uin", requestParas.getUin());
          params.put("size", requestParas.getSize());
          params.put("otype", "json");
          params.put("mta", CommonUtils.getMta(AppConfig.getContext()));
          params.put("defn", requestParas.getDefn());
          params.put("srcid", DeviceInfo.getPlayerChannelId());
          params.put("guid", AppConfig.getGuid());
          params.put("playerver", DeviceInfo.getPlayerVersion());
          params.put("playerchannelid", DeviceInfo.getPlayerChannelId());
                  
          params.put("thirdappver", CommonUtils.getAppVersion(AppConfig.getContext(), AppConfig.getContext().getPackageName()));
          params.put("random", Double.valueOf(Math.random()));
          params.put("configid", DeviceInfo.getConfigId());
          
          return params;
      }
}
