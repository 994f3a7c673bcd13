/*
 * Runnable that asks a video-access HTTP endpoint for a video's stream list and reports the result
 * through a VideoInfoCallback. run builds the query URL and passes it through
 * DebugConfig.rewriteUrl. It then calls fetchResponseBody, which calls requestEntity, which calls
 * createHttpClient, to get the response text from its first '{'. That text is parsed into
 * StreamInfo entries, which are sorted highest definition first. Every failure, whether network,
 * status or parsing, ends in onError(-1). The callback runs on whatever thread executes run.
 */
package com.tencent.qt.media.utils;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import com.tencent.tgp.util.DebugConfig;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONObject;

public final class VideoUrlFetcher implements Runnable {
	private String module;
	private String videoType;
	private VideoInfoCallback callback;
		
	private int appId;
	
	// Sorts streams by definition, highest first.
	@SuppressWarnings({ "unchecked", "rawtypes" })
	class DefinitionComparator implements Comparator {
		public int compare(Object lhs, Object rhs) {
			StreamInfo streamInfo0 = (StreamInfo) lhs;
			StreamInfo streamInfo1 = (StreamInfo) rhs;

			return compareDefinitionDesc(streamInfo0, streamInfo1);
		}

		public int compareDefinitionDesc(StreamInfo streamInfo0, StreamInfo streamInfo1) {
			// Subtraction gives a descending order. compare(3, 1) returns 1 - 3 = -2, so
			// definition 3 sorts ahead of 1.
			return streamInfo1.getDefinition() - streamInfo0.getDefinition();
		}

	}

	public VideoUrlFetcher(String module, String videoType, int appId, VideoInfoCallback callback) {
		this.module = module;
		this.videoType = videoType;
		this.callback = callback;
		this.appId = appId;
	}

	/**
	 * Each request builds a new client with 15-second connect and read timeouts. Only the http
	 * scheme on port 80 is registered.
	 */
	private HttpClient createHttpClient() {
		HttpClient httpClient;
		try {
			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "UTF-8");
			HttpConnectionParams.setConnectionTimeout(params, (int) (15 * 1000));
			HttpConnectionParams.setSoTimeout(params, (int) (15 * 1000));
			SchemeRegistry schemeRegistry = new SchemeRegistry();
			schemeRegistry
					.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			ClientConnectionManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
			httpClient = new DefaultHttpClient(cm, params);
		} catch (Exception e) {
			// If any setup step throws, the request falls back to a default client without these
			// timeouts.
			httpClient = new DefaultHttpClient();
		}
		return httpClient;
	}

	private static String encodeQueryValue(String value) {
		if (value == null) {
			// A null value stays null, and String.format later renders it as the text "null" in
			// the query.
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	private HttpEntity requestEntity(String requestUrl) {
		try {
			HttpClient httpClient = createHttpClient();
			HttpGet httpGet = new HttpGet(requestUrl);
			Log.d("HttpUtil", "requestUrl : " + requestUrl);
			HttpResponse response = httpClient.execute(httpGet);
			StatusLine statusLine = response.getStatusLine();
			Log.d("HttpUtil", "mStatusLine : " + statusLine);

			// Only a 200 status returns the entity. Any other status, or any exception during the
			// request, gives null.
			if (statusLine != null && statusLine.getStatusCode() == HttpStatus.SC_OK) {
				return response.getEntity();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private String fetchResponseBody(String requestUrl) {
		StringBuilder responseBuf = new StringBuilder();
		HttpEntity entity = requestEntity(requestUrl);
		String result = null;
		if (entity == null) {
			Log.e("HttpUtil", "Failed get httpentity");
		} else {
			try {
				InputStream inputStream = entity.getContent();
				// Decodes with the platform default charset. readLine drops line breaks, so the
				// lines are joined without separators.
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						inputStream));
				String tempLine;
				while ((tempLine = reader.readLine()) != null) {
					responseBuf.append(tempLine);
				}
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			String origStr = responseBuf.toString();
			// An empty body, or one with no '{', leaves result null, which run reports as an
			// error.
			if (origStr.length() != 0) {
				// skip anything before the JSON object
				int beginOffset = origStr.indexOf('{');
				if (beginOffset >= 0) {
					result = origStr.substring(beginOffset);
				}
			}
		}
		return result;
	}

	@Override
	public void run() 
	{
		String url = DebugConfig.rewriteUrl(String.format(java.util.Locale.US,
				"http://video-access.example/get_video_url_v2?module=%s&videotype=%s&appid=%d",
				encodeQueryValue(module), encodeQueryValue(videoType), appId));

		String responseMeta = fetchResponseBody(url);
		if (responseMeta == null)
		{
			// A null body covers network failure, a status other than 200 and a body that is not
			// JSON-like.
			callback.onError(-1);
		} 
		else 
		{
			VideoInfo videoInfo = new VideoInfo();
			Log.d("HttpUtil", "url: " + url);

			try 
			{
				JSONObject jsonObj = new JSONObject(responseMeta);
				JSONArray channellist = jsonObj.getJSONArray("channellist");

				for (int i = 0; i < channellist.length(); i++) {

					JSONObject channelitem = channellist.getJSONObject(i);

					// 获取stream
					int definition = Integer.parseInt(channelitem.getString("uiDefinition"));

					// Only the first entry of the ';'-separated list is kept. An empty urllist
					// still yields one element, the empty string.
					String[] urllist = channelitem.getString("urllist").split(";");

					// The server's 0 becomes local definition 3. Values 1 and 2, and any other
					// values, stay as received.
					if (definition == 0)
						definition = 3;
					else if (definition == 2)
						definition = 2;
					else if (definition == 1)
						definition = 1;

					videoInfo.addStream(new StreamInfo(definition, urllist[0]));

				}

				// Sorts the list held inside videoInfo in place, so getUrlByDefinition and the
				// index accessors see the highest definition first.
				Collections.sort(videoInfo.getStreams(), new DefinitionComparator());

				callback.onParsed(videoInfo);
			} 
			catch (Exception e) 
			{
				// A missing channellist or field, or any parse error, discards the partial
				// VideoInfo and reports -1.
				e.printStackTrace();
				callback.onError(-1);
			}
		}
	}
}
