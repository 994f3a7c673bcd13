/*
 * Measures and clears two app directories on external storage, the image directory and the cache
 * directory taken from StoragePaths, and formats byte counts for display. calculateSize sums both
 * trees on a background thread through getDirSize and hands the total to the callback on that
 * thread. clearCache walks both trees through deleteRecursive on the caller's thread. Either
 * directory is touched only while external storage reports itself mounted.
 */
package com.tencent.tgp.setting.cache;

import android.os.Environment;

import com.tencent.common.thread.AsyncExecutor;
import com.tencent.tgp.util.StoragePaths;

import java.io.File;

public class CacheManager {
	public interface SizeCallback
	{
		void onSizeCalculated(long size);
	}
	
	/**
	 * A directory counts as 0 when storage is not mounted or the directory does not exist; with a
	 * null callback the sizes are still computed but the total is dropped.
	 */
	public static void calculateSize(final SizeCallback callback) {
		AsyncExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				long sizeCacheDir = 0;
				File cacheDir = null;
				if (Environment.MEDIA_MOUNTED.equals(
						Environment.getExternalStorageState())) {
					cacheDir = new File(StoragePaths.getImageDir());
				}
				if (cacheDir != null && cacheDir.exists()) {
					sizeCacheDir = getDirSize(cacheDir);
				}
				long sizeUserDir = 0;
				File userDir = null;
				if (Environment.MEDIA_MOUNTED.equals(
						Environment.getExternalStorageState())) {
					userDir = new File(StoragePaths.getCacheDir());
				}
				if (userDir != null && userDir.exists()) {
					sizeUserDir = getDirSize(userDir);
				}
				
				long size = sizeCacheDir + sizeUserDir;
				
				if (callback != null) {
					callback.onSizeCalculated(size);
				}
			}
		});
	}
	
	/**
	 * Only files are removed, because deleteRecursive never deletes a directory, so the folder
	 * tree itself stays in place.
	 */
	public static void clearCache() {
		if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			deleteRecursive(new File(StoragePaths.getCacheDir()));
		}
		
		if (Environment.MEDIA_MOUNTED.equals(
				Environment.getExternalStorageState())) {
			deleteRecursive(new File(StoragePaths.getImageDir()));
		}
	}
	
	/**
	 * Uses decimal units, so 1,500 gives "1.50KB" and 2,500,000 gives "2.50MB". Any value from 1
	 * to 99, and any negative value, shows as "0.1KB", and zero gives the no-cache text.
	 */
	public static String formatSize(long size) {
		if (size == 0) {
			return "无缓存";
		}
		
		if (size < 100) {
			return "0.1KB";
		}
		
		String fileSize;
		if (size < 1000000) {
			fileSize = String.format("%.2fKB", size / 1000.0);
		} else if (size < 1000000000) {
			fileSize = String.format("%.2fMB", size / 1000000.0);
		} else {
			fileSize = String.format("%.2fGB", size / 1000000000.0);
		}

		return fileSize;
	}
	
	private static long getDirSize(File dir) {
		long size = 0;

		try {
			File[] fileList = dir.listFiles();
			// listFiles gives null when dir is not a readable directory, so such a path counts as
			// 0.
			if (fileList == null) {
				return size;
			} else {// 如果是文件夹，则递归调用
				for (File f : fileList) {
					if (f.isDirectory()) {
						size += getDirSize(f);
					} else {
						// 如果本身是文件，则直接统计文件大小
						if (f.getName().contains(".zip")) {
							continue;
						}
						size += f.length();
					}
				}
			}
		} catch (Exception e) {
			// a failure anywhere counts the whole directory as empty
			size = 0;
		}

		return size;
	}
	
	private static void deleteRecursive(File node) {
		if (node == null || !node.exists()) {
			return;
		}
		
		if (node.isFile()) {
			node.delete();
		} else if (node.isDirectory()) {
			File[] children = node.listFiles();
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					deleteRecursive(children[i]);
				}
			}
		}
	}
}
