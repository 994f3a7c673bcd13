/*
 * Fetches a URL's text with Apache HttpClient and pairs it with a local copy. download first reads
 * a local file on the calling thread and returns its text at once. That file is either the given
 * one or the path CacheManager holds for the cache key. Unless the mode is ONLY_FROM_LOCAL,
 * download then passes the work to BackgroundExecutor. There doDownload sends a GET, which is
 * conditional when a USER_CACHE entry exists, and readResponse reads, decompresses, decodes and
 * caches the body. The request and stream fields hold the in-flight connection so closeConnection
 * can abort it, and canceled is checked while reading and when the result code is chosen.
 */
package com.tencent.common.downloader;

import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.base.BaseApp;
import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.util.NetworkUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

public class DefaultDownloader implements Downloader {

	protected final String url;

	/**
	 * Checked in readResponse's read loop and in doDownload's finally block; once true, the body
	 * is dropped, nothing is cached and the callback receives CANCEL.
	 */
	private boolean canceled = false;

	private long downloadedBytes = 0;

	/**
	 * The in-flight GET, set by doDownload so that closeConnection can abort it.
	 */
	private HttpGet request = null;

	/**
	 * Raw body stream opened by the latest readResponse, kept so closeConnection can close it.
	 */
	private InputStream stream = null;

	/**
	 * createHttpClient uses this for the connection-pool wait, the connect and the socket read
	 * alike, so 20000 allows up to 20 seconds for each of the three.
	 */
	static int timeoutMillis = 20000;

	// 忽略所有事件的回调
	public static final DownloadCallback EMPTY_CALLBACK = new DownloadCallback() {
		{
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}

		@Override
		public void onStart(String url) {
		}

		@Override
		public void onFinish(String url, ResultCode resultCode, Object content) {
		}
	};

	/**
	 * Fallback for decodeContent when ContentDecoder finds no charset; the constructor turns a
	 * null argument back into utf8.
	 */
	protected String charset = "utf8";

	private String cookieHeader = null;

	/**
	 * Joined into a single Cookie header by buildRequest; setCookie resets it to null.
	 */
	private ArrayList<NameValuePair> cookies;

	protected DownloadMode mode;

	private String cacheKey;

	private boolean acceptGzip = true;

	// 用于缓存禁用
	protected boolean useCache = true;

	/**
	 * useCache only decides whether readResponse writes to CacheManager; mode decides local reads
	 * and conditional requests.
	 */
	public DefaultDownloader(String url, DownloadMode mode, boolean useCache,
			String charset) {
		super();
		this.url = url;
		this.mode = mode;
		this.charset = charset;
		if (this.charset == null) {
			this.charset = "utf8";
		}
		this.useCache = useCache;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public void setCacheKey(String cacheKey) {
		this.cacheKey = cacheKey;
	}

	public void setAcceptGzip(boolean acceptGzip) {
		this.acceptGzip = acceptGzip;
	}

	@Override
	public void setCookie(String cookie) {
		this.cookieHeader = cookie;

		this.cookies = null;
	}

	@Override
	public String download(DownloadCallback<String> callback) {
		return download(callback, null);
	}

	/**
	 * Can add two Cookie headers: one built from cookies (pairs a=1 and b=2 give "a=1;b=2;") and
	 * one holding cookieHeader verbatim.
	 */
	private HttpGet buildRequest(String url) {
		final HttpGet request = new HttpGet(url);
		if (cookies != null && cookies.size() > 0) {
			final StringBuilder cookieBuilder = new StringBuilder();
			for (NameValuePair pair : cookies) {
				cookieBuilder.append(pair.getName() + "=" + pair.getValue()
						+ ";");
			}
			request.addHeader("Cookie", cookieBuilder.toString());
		}
		if (!TextUtils.isEmpty(cookieHeader)) {
			request.addHeader("Cookie", cookieHeader);
		}
		return request;
	}

	private Date fileDate;

	@Override
	public String download(final DownloadCallback<String> callback,
			final File outFile) {
		final String key = getCacheKey();
		// 获取缓存的文件
		fileDate = null;
		CacheManager cache = null;
		CacheManager.ExpireData data = null;
		File localFile = outFile;
		// A caller-supplied outFile skips the CacheManager lookup, so data stays null for that
		// call.
		if (localFile == null) {
			cache = CacheManager.getInstance();
			if (cache != null) {
				data = cache.get(key);
				if (data != null) {
					localFile = new File(data.filePath);
				}
			}
		}
		// 尝试读取本本地文件
		String textFromLocal = null;
		if (localFile != null && localFile.exists()) {
			fileDate = new Date(localFile.lastModified());
			textFromLocal = Utils.readText(localFile, "utf8");
		}

		// Aborts any request or stream left from an earlier call before the new one starts.
		closeConnection();

		String offlineText = textFromLocal;
		// Offline text counts only if it came from a cache entry; with an outFile, offlineText and
		// data are both dropped, so the background request sends no conditional headers and has no
		// fallback, yet the method still returns textFromLocal.
		if (textFromLocal == null || data == null) {
			// 如果内容为空，或者缓存管理器并没有查找到本地文件路径
			offlineText = null;
			data = null;
		}

		// Runs on the calling thread and never touches the network; missing or empty cached text
		// gives ERROR.
		if (mode == DownloadMode.ONLY_FROM_LOCAL) {
			// 仅从本地
			callback.onStart(getUrl());
			ResultCode resultCode = TextUtils.isEmpty(offlineText) ? ResultCode.ERROR
					: ResultCode.FROM_LOCAL;
			callback.onFinish(getUrl(), resultCode, offlineText);
		} else {
			final CacheManager.ExpireData cachedData = data;
			final String offlineContent = offlineText;
			BackgroundExecutor.getInstance().execute(new Runnable() {
				{
					if (Boolean.FALSE) {
						System.out.println(Hack.class);
					}
				}

				@Override
				public void run() {
					// FROM_LOCAL is the code reported when there is no network but offline text
					// exists.
					doDownload(callback, getUrl(), cachedData, key,
							offlineContent, outFile, ResultCode.FROM_LOCAL);
				}

			});
		}

		return textFromLocal;
	}

	/**
	 * 下载
	 */
	private void doDownload(final DownloadCallback<String> callback,
			String url, final CacheManager.ExpireData data,
			final String cacheKey, String offlineText, File targetFile,
			final ResultCode defaultResult) {
		// doDownload always reports through callback.onFinish in its finally block, with the
		// downloaded text on 200 or the offline text otherwise.
		long elapseStartTime = System.currentTimeMillis();
		int httpStatus = -1;
		long contentLength = 0;
		String result = offlineText;
		DownloadCallback<String> trackCallback = callback;
		// Stays ERROR for non-timeout exceptions and for statuses other than 200 and 304; result
		// then still holds the offline text.
		ResultCode resultCode = ResultCode.ERROR;
		String errorMsg = null;
		try {
			// The return below still runs the finally block, so onFinish fires with NO_NET or
			// defaultResult even though onStart was never called.
			if (!NetworkUtil.isNetworkAvailable(BaseApp.getInstance())) {
				// 没有网络的情况做处理
				resultCode = TextUtils.isEmpty(offlineText) ? ResultCode.NO_NET
						: defaultResult;
				Logger.debug(
						"DefaultDownloader",
						"no network, return, offlineTextLen:"
								+ (offlineText == null ? 0 : offlineText
										.length()));
				return;
			}
			trackCallback.onStart(url);
			final HttpClient httpClient = createHttpClient();
			HttpGet request = buildRequest(url);
			if (acceptGzip) {
				request.addHeader("Accept-Encoding", "gzip");
			}

			// Published so that closeConnection on a later download call can abort this request.
			this.request = request;

			CacheManager cacheManager = CacheManager.getInstance();
			// Revalidates only in USER_CACHE mode with a cache entry; if the entry's file has
			// vanished, the index entry is removed and a plain GET is sent.
			if (cacheManager != null && this.mode == DownloadMode.USER_CACHE
					&& data != null) {
				final File f = new File(data.filePath);
				if (f.exists()) {
					request.addHeader("Cache-Control", "max-age=0");
					if (!isEmpty(data.lastModified)) {
						request.addHeader("If-Modified-Since",
								data.lastModified);
					}
					if (!isEmpty(data.etag)) {
						request.addHeader("If-None-Match", data.etag);
					}
				} else {
					// 清除异常的缓存索引
					cacheManager.remove(cacheKey);
				}
			}

			HttpResponse httpResponse = httpClient.execute(request);
			final int statusCode = httpResponse.getStatusLine().getStatusCode();
			httpStatus = statusCode;
			Header header = httpResponse.getFirstHeader("Content-Encoding");
			if (header != null) {
				HttpEntity e = httpResponse.getEntity();
				Logger.info(
						"DefaultDownloader",
						"Content-Encoding:" + header.getValue() + ", length:"
								+ (e != null ? e.getContentLength() : 0));
			}
			// A 304 leaves result as the offline text and reports FROM_LOCAL.
			if (statusCode == HttpStatus.SC_OK) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					contentLength = httpEntity.getContentLength();
				}
				result = this.readResponse(httpResponse, targetFile);
				resultCode = ResultCode.SUCCESS;
			} else if (statusCode == HttpStatus.SC_NOT_MODIFIED) {
				resultCode = ResultCode.FROM_LOCAL;
			}
		} catch (ClientProtocolException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
		} catch (SSLException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
		} catch (UnknownHostException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
		} catch (SocketTimeoutException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
			// Only the two timeout exceptions map to TIMEOUT; every other failure keeps ERROR.
			resultCode = ResultCode.TIMEOUT;
		} catch (ConnectTimeoutException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
			resultCode = ResultCode.TIMEOUT;
		} catch (IOException ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
		} catch (Exception ex) {
			errorMsg = buildErrorMessage(url, ex);
			Logger.error("DefaultDownloader", errorMsg);
		} finally {
			long elapse = System.currentTimeMillis() - elapseStartTime;
			Logger.info(
					"DefaultDownloader",
					String.format(Locale.getDefault(),
							"finish download result:%d canceled ?%b url:%s, elapse :%d ",
							httpStatus, this.canceled, url, elapse));

			// Cancellation overrides whatever code the try block chose, and no success or failure
			// report is sent.
			if (this.canceled) {
				resultCode = ResultCode.CANCEL;
			} else {
				// httpStatus stays -1 when no response arrived, so such failures are reported with
				// -1.
				if (httpStatus == HttpStatus.SC_NOT_MODIFIED
						|| httpStatus == HttpStatus.SC_OK) {
					BeaconHelper.reportHttpSuccess(url, elapse, contentLength);
				} else {
					BeaconHelper.reportHttpFailure(url, httpStatus);
				}
			}
			trackCallback.onFinish(url, resultCode, result);
		}
	}

	private String buildErrorMessage(String url, Exception ex) {
		return String.format("download error %s %s, %s", ex.getMessage(), url,
				ex.getClass());
	}

	/**
	 * 缓存的键，未设置时使用url
	 */
	private String getCacheKey() {
		// With cacheKey null or "" the URL is the key; after setCacheKey("feed") every lookup and
		// put uses "feed".
		return TextUtils.isEmpty(cacheKey) ? this.getUrl() : cacheKey;
	}

	/**
	 * Buffers the whole body in memory, finds its charset, builds the string and stores it through
	 * CacheManager into cachedFile or the cache's own path.
	 */
	protected String readResponse(HttpResponse httpResponse, File cachedFile)
			throws IOException {
		String result = null;
		HttpEntity httpEntity = httpResponse.getEntity();

		// A missing entity or stream throws NullPointerException, which doDownload's generic
		// handler turns into ERROR.
		if (httpEntity == null) {
			throw new NullPointerException();
		}
		final InputStream src = httpEntity.getContent();
		this.stream = src;
		if (this.stream == null) {
			throw new NullPointerException();
		}

		// 读取
		InputStream stream = this.stream;
		Header header = httpResponse
				.getFirstHeader(HTTP.CONTENT_ENCODING);
		// Case-insensitive substring test, so "GZIP" and "x-gzip" both switch to GZIPInputStream.
		if (header != null && header.getValue() != null
				&& header.getValue().toLowerCase().indexOf("gzip") > -1) {
			stream = new GZIPInputStream(this.stream);
		}
		// Reads 5 KB at a time into a buffer that starts at 10 KB and grows as needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(10 * 1024);
		byte buffer[] = new byte[5 * 1024];
		int size;
		try {
			while (-1 != (size = stream.read(buffer))) {
				// Stops reading as soon as canceled is seen; the partial bytes are later
				// discarded.
				if (canceled) {
					break;
				}
				out.write(buffer, 0, size);
			}
		} finally {
			// Closing a ByteArrayOutputStream keeps its bytes, so toByteArray below still returns
			// the full body.
			Utils.close(out);
			Utils.close(stream);
		}

		// 处理charset
		// recreate the stream becayse the previous was closed.
		InputStream memStream = new ByteArrayInputStream(out.toByteArray());
		// decodeContent consumes and closes memStream, so the bytes are fetched again from out.
		final String realCharSet = decodeContent(httpResponse, memStream);

		byte[] bytes = out.toByteArray();
		if (bytes != null) {
			result = new String(bytes, realCharSet);

			// 保存到缓存
			CacheManager cacheManager = CacheManager.getInstance();
			if (cacheManager != null) {
				try {
					// Cache write failures are only logged, so the downloaded text is still
					// returned.
					if ((!canceled) && useCache) {
						cacheManager.put(getCacheKey(), httpResponse, result,
								cachedFile);
					}
				} catch (Exception ex) {
					Logger.error("DefaultDownloader",
							"add to cache error : " + ex.getMessage());
				}
			}

			// A cancel during charset detection or caching still yields null.
			if (canceled) {
				result = null;
			}
		}

		return result;
	}

	/**
	 * Failures from abort and close are swallowed so that download can always go on.
	 */
	private void closeConnection() {
		// 关闭连接
		try {
			if (request != null) {
				request.abort();
				request = null;
			}
		} catch (Throwable e) {
		}

		try {
			if (stream != null) {
				stream.close();
				stream = null;
			}
		} catch (Throwable e) {
		}
	}

	@Override
	public String getUrl() {
		return url;
	}

	private static boolean isEmpty(String str) {
		return (str == null || str.length() == 0);
	}

	public String decodeContent(HttpResponse response, InputStream stream) {
		final List<NameValuePair> outList = getHeaderPairs(response);
		String realCharSet = decodeStream(outList, stream);
		// Example: if ContentDecoder fails or finds nothing, a downloader built with a null
		// charset decodes as utf8.
		return realCharSet == null ? this.charset : realCharSet;
	}

	public List<NameValuePair> getHeaderPairs(HttpResponse response) {
		final Header[] headers = response.getAllHeaders();
		// A null header array yields an empty list instead of failing.
		final int length = (headers != null ? headers.length : 0);
		List<NameValuePair> outList = new ArrayList<NameValuePair>(
				length);
		if (length > 0) {
			for (Header header : headers) {
				outList.add(new NameValuePair(header.getName(), header
						.getValue()));
			}
		}
		return outList;
	}

	/**
	 * Returns null on IOException and always closes the given stream.
	 */
	public String decodeStream(List<NameValuePair> outList, InputStream stream) {
		try {
			return ContentDecoder.decode(outList, stream);
		} catch (IOException ex) {
			return null;
		} finally {
			Utils.close(stream);
		}
	}

	/**
	 * Creates an HTTP client with the configured timeouts
	 * 
	 * @return The created http client
	 */
	private synchronized static HttpClient createHttpClient() {
		// Each call builds a new client with its own connection manager; synchronized only
		// serializes this construction.
		final BasicHttpParams params = new BasicHttpParams();
		// 设置连接超时
		ConnManagerParams.setTimeout(params, timeoutMillis);
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		// 设置socket超时
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
		// 设置http https支持
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));
		ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params,
				schemeRegistry);
		return new DefaultHttpClient(ccm, params);
	}

	/**
	 * USER_CACHE alone adds conditional headers; ONLY_FROM_NET still reads the cached file for the
	 * immediate return and the no-network fallback.
	 */
	public enum DownloadMode {
		// 使用本地缓存
		USER_CACHE,
		// 直接从网络获取
		ONLY_FROM_NET,
		// 直接从本地获取，不尝试网络
		ONLY_FROM_LOCAL;

		DownloadMode() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}
}
