/*
 * Fetches activity ad data as JSON from the URL LevelIconUtils supplies, mapping the reply into an
 * AdsResult that holds one AdsInfo.
 */
package com.tencent.tgp.wzry.proto.act;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.model.NonProguard;
import com.tencent.tgp.net.JsonProtocol;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.util.LevelIconUtils;

import java.io.Serializable;

public class GetActAdsProto extends JsonProtocol<GetActAdsProto.AdsRequest, GetActAdsProto.AdsResult> {

	private String url;
	
	@Override
	protected String buildUrl(AdsRequest req) {
		// Kept in a field so getBaseUrl() reads the host built for this request. Before
		// buildUrl() runs, extractHost receives null.
		url = LevelIconUtils.getActAdsUrl();
		return url;
	}

	@Override
	protected String getBaseUrl() {
		return extractHost(url);
	}

	/**
	 * Carries no parameters; buildUrl ignores it and the request is defined by its URL alone.
	 */
	public static class AdsRequest {
	}

	public static class AdsResult extends ProtocolResult implements NonProguard, Serializable {

		@SerializedName("code")
		int code ;
		
		@SerializedName("data")
		public AdsInfo adsInfo;

	}

	/**
	 * Gson fills these from the JSON keys named in SerializedName, e.g. image_url into adsBg and
	 * name into adsTitle.
	 */
	public static class AdsInfo implements NonProguard, Serializable {

		@SerializedName("name")
		public String adsTitle;

		@SerializedName("image_url")
		public String adsBg;
		
		@SerializedName("id")
		public String adsId;
		
		@SerializedName("intent")
		public String intent;
		
	}
}
