/*
 * Fetches the remote red-point configuration once per app version, unless that version is already
 * marked shown. Each JSON entry whose version matches the running version code goes to
 * PushCommandProcessor.handleRedDotModules, and entries with no push_bid are given the WZRY MVP
 * bid first.
 */
package com.tencent.tgp.wzry.misc;

import android.text.TextUtils;

import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.protocol.xingeproxy.PUSH_BID;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.xinge.PushCommandProcessor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 模块红点数据源
 */
public class RedPointDataSource
{
	public RedPointDataSource()
	{
	}

	/**
	 * 刷新红点数据
	 */
	public void refresh()
	{
		// Marking is done through RedPointPrefs.markCurrentVersionShown; after that, refresh makes
		// no network call for this version.
		if (RedPointPrefs.getInstance().isCurrentVersionShown())
		{
			Logger.info("ModuleRedPointDataSource", "current version showed, return");
			return ;
		}

		String url = DebugConfig.rewriteUrl("http://config.example/wzry/global_config/red_point");
		Downloader downloader = Downloader.DownloaderFactory.create(url, false);
		downloader.download(new Downloader.DownloadCallback<String>() {
			@Override
			public void onStart(String s)
			{

			}
			@Override
			public void onFinish(String url, Downloader.ResultCode resultCode, String result)
			{
				Logger.debug("ModuleRedPointDataSource", "code:" + resultCode + ", result:" + result);
				// The result code is not checked; any non-empty body is parsed, and the boolean
				// result is discarded.
				parseRedPoints(result);
			}
		});
	}

	private boolean parseRedPoints(String result)
	{
		if (TextUtils.isEmpty(result))
		{
			return false;
		}
		try
		{
			JSONObject rootObj = new JSONObject(result);
			JSONArray array = rootObj.optJSONArray("red_point");
			if (array == null || array.length() <= 0)
			{
				Logger.warn("ModuleRedPointDataSource", "array empty");
				return false;
			}
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject module = array.getJSONObject(i);
				// optInt gives 0 when "version" is missing, so such entries never match and are
				// skipped.
				if (module.optInt("version") != AppVersion.getVersionCode())
				{
					Logger.info("ModuleRedPointDataSource", "version does not match");
					continue;
				}
				int pushBid = module.optInt("push_bid");
				Logger.debug("ModuleRedPointDataSource", "pushBid:" + pushBid);
				// A missing or zero push_bid becomes the MVP bid before the module is dispatched.
				if (pushBid == 0)
				{
					module.put("push_bid", PUSH_BID.PUSH_BID_WZRY_MVP.getValue());
				}
				PushCommandProcessor.handleRedDotModules(module);
			}
			return true;
		}
		catch (Exception e)
		{
			// A malformed element stops the loop here, but modules before it have already been
			// dispatched.
			Logger.warn("ModuleRedPointDataSource", "", e);
			return false;
		}
	}
}
