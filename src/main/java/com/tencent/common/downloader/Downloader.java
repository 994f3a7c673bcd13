package com.tencent.common.downloader;

import android.content.Context;
import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import java.io.File;

public interface Downloader {

	/**
	 * FROM_LOCAL covers both a 304 response and cached text returned when offline or in
	 * ONLY_FROM_LOCAL mode.
	 */
	static enum ResultCode {
		SUCCESS/* 成功 */, TIMEOUT/* 超时 */, NO_NET/* 无网络 */, ERROR/* 出错 */, CANCEL/* 取消 */, FROM_LOCAL/* 来自本地 */;

		ResultCode() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
	}

	/**
	 * DefaultDownloader calls onFinish for every download, including errors and no-network, where
	 * onStart is skipped. Content may be cached text or null.
	 */
	public interface DownloadCallback<T> {
		/**
		 * Will be called before the download begins
		 */
		void onStart(String url);

		/**
		 * Will be called once the download is finished
		 */
		void onFinish(String url, ResultCode resultCode, T content);
	}

	final class CacheCleaner {
		/**
		 * The context is not used; only cacheRoot is cleared.
		 */
		public static void clearCache(Context context, File cacheRoot) {
			CacheManager.clear(cacheRoot);
		}
	}

	abstract class DownloaderFactory {
		/**
		 * Create an instance of the default Downloader
		 * 
		 * @param useUserCache
		 *            Set true in order to make use of the default user cache
		 * 
		 * @return The created downloader
		 */
		public static Downloader create(String url, boolean useUserCache) {
			return create(url, useUserCache, null);
		}

		/**
		 * Create an instance of the default Downloader
		 * 
		 * @param useUserCache
		 *            Set true in order to make use of the default user cache
		 * @return The created downloader
		 */
		public static Downloader create(String url, boolean useUserCache,
				String charset) {
			// A null charset falls back to utf8 in the DefaultDownloader constructor. This
			// overload always writes downloads to the cache.
			return create(url, useUserCache ? DefaultDownloader.DownloadMode.USER_CACHE
					: DefaultDownloader.DownloadMode.ONLY_FROM_NET, true, charset);
		}

		public static Downloader create(String url, boolean useUserCache,
				boolean useCache) {
			return create(url, useUserCache ? DefaultDownloader.DownloadMode.USER_CACHE
					: DefaultDownloader.DownloadMode.ONLY_FROM_NET, useCache, null);
		}

		/**
		 * 下载模式
		 * 
		 * @param useUserCache
		 *            下载模式
		 * @param enableCache
		 *            是否将下载的内容写入缓存
		 */
		public static Downloader create(String url, DefaultDownloader.DownloadMode useUserCache,
				boolean enableCache, String charset) {
			DefaultDownloader d = new DefaultDownloader(url, useUserCache,
					enableCache, charset);
			// URLs starting with https:, in any case, get an HttpsDownloader around the default
			// one. An empty or null URL gets the plain DefaultDownloader.
			if (!TextUtils.isEmpty(url) && url.toLowerCase().startsWith("https:")) {
				return new HttpsDownloader(d);
			}
			return d;
		}
	}

	/**
	 * Set the key of the cache
	 */
	void setCacheKey(String key);

	/**
	 * Set the cookie value that will be used in the upcoming downloads
	 * 
	 * @param cookie
	 */
	void setCookie(String cookie);

	/**
	 * Start a download directly
	 * 
	 * @param callback
	 * @return The locally cached content, or null
	 */
	@Deprecated
	String download(DownloadCallback<String> callback);

	/**
	 * Start the download request directly with a specified cache of file
	 * 
	 * @return The locally cached content, or null
	 */
	String download(DownloadCallback<String> callback, final File cachedFile);

	/**
	 * Get the url
	 */
	String getUrl();

}
