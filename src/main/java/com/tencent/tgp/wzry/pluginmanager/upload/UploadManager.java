/*
 * Finds screenshot files in per-game folders under the app's honor storage root and uploads each
 * one. For every file it builds a protobuf request from session credentials, the file's MD5 and
 * its image size, then posts it as a multipart form, deleting each file the server accepts.
 * startUploadTask walks every folder on a background thread, guarded by an uploading flag that a
 * main-thread timer also clears. uploadScreenshot serialises the work for each folder name through
 * KeyedLockPool. It shows notifications and sends event reports for pending and uploaded files,
 * and deletes a folder once it is emptied.
 */
package com.tencent.tgp.wzry.pluginmanager.upload;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import cn.dalderel.nuwa.ex.util.NumUtil;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NetworkUtil;
import com.tencent.protocol.mpvppiclist.PicUploadExt;
import com.tencent.protocol.uploadsvr.CSHead;
import com.tencent.protocol.uploadsvr.PIC_BIZID_DEF;
import com.tencent.protocol.uploadsvr.PicUploadReq;
import com.tencent.protocol.uploadsvr.PicUploadRsp;
import com.tencent.protocol.uploadsvr.cmd_types;
import com.tencent.protocol.uploadsvr.subcmd_types;
import com.tencent.qt.alg.codec.Base64Codec;
import com.tencent.tgp.multipart.MultipartUtility;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;
import com.tencent.tgp.wzry.pluginmanager.SessionUtil;
import com.tencent.tgp.wzry.pluginmanager.event.GameEvent;
import com.tencent.tgp.wzry.pluginmanager.notification.NotificationUtil;
import com.tencent.tgp.wzry.pluginmanager.service.AIDLRemoteService;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okio.ByteString;

public class UploadManager {

	/**
	 * Created lazily in getInstance under the class lock, so concurrent first calls share one
	 * object.
	 */
	private static UploadManager instance;
	/**
	 * Bound to the main looper and used only for the timer that clears uploading; startUploadTask
	 * clears it with removeCallbacksAndMessages(null), so each call restarts that timer.
	 */
	private Handler handler = new Handler(MainHandler.getInstance().getLooper());
	/**
	 * Keyed by folder name, so two calls for the same folder upload its files one after the other
	 * while different folders can proceed in parallel.
	 */
	private KeyedLockPool lockPool = new KeyedLockPool();
	/**
	 * True while a startUploadTask pass runs; read and written only inside blocks synchronized on
	 * this instance.
	 */
	private boolean uploading;
	//内置截止时间2016年11月8日，早于此时间的截图视为过期
	private static long expireTimeMillis = 1478579892000l;

	/**
	 * 有效文件命名为 xxx_timestamp.jpg
	 */
	private static Pattern FILE_NAME_PATTERN = Pattern
			.compile("^([a-z0-9A-Z]+)_(\\d+)\\.jpg");

	private UploadManager() {
	}

	public static final synchronized UploadManager getInstance() {
		if (null == instance) {
			instance = new UploadManager();
		}
		return instance;
	}

	/**
	 * Hands the upload to AIDLRemoteService via startService, passing cmd "upload" and the force
	 * flag as extras.
	 */
	public void startUploadService(boolean force) {
		Intent uploadIntent = new Intent(TApplication.getInstance(), AIDLRemoteService.class);
		uploadIntent.putExtra("cmd", "upload");
		uploadIntent.putExtra("force", force);
		TApplication.getInstance().startService(uploadIntent);
	}

	/**
	 * 上传各游戏目录下的截图
	 */
	public void startUploadTask(final boolean force) {
		if (!SessionUtil.isLoggedIn()) {
			Logger.info("UploadManager", "startUploadTask, not login yet, return");
			return;
		}

		// With null this resolves and creates the "default" folder; its parent is the honor root,
		// whose entries are the per-game folders scanned below.
		String storageDir = getStorageDir(null);
		if (null == storageDir) {
			Logger.info("UploadManager", "startUploadTask dir is null");
			return;
		}

		File file = new File(storageDir);
		final File parentFile = file.getParentFile();

		if (null == parentFile) {
			Logger.error("UploadManager", "honor pic parent is null");
			return;
		}

		// listFiles returns null when the parent is not a readable directory.
		final File[] files = parentFile.listFiles();
		if (null == files) {
			Logger.error("UploadManager", "honor pic dir is null");
			return;
		}

		// Restarts a 120 s timer that forces uploading back to false even if the background loop
		// has not finished, so a stalled pass cannot block later calls indefinitely.
		this.handler.removeCallbacksAndMessages(null);
		this.handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				synchronized (UploadManager.this) {
					UploadManager.this.uploading = false;
				}
			}
		}, 120 * 1000L);

		// Check and set happen in one synchronized block, so only one caller starts the loop;
		// later callers return until the flag clears.
		synchronized (this) {
			if (this.uploading) {
				Logger.info("UploadManager", "uploading task is going, return...");
				return;
			}
			this.uploading = true;
		}

		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				// Every entry name, including "default", is passed as a folder name with
				// showNotification off.
				for (File file : files) {
					UploadManager.this.uploadScreenshot(file.getName(), false, force);
				}
				// The refresh broadcast is posted on the main thread and limited to this app's
				// package by setPackage.
				MainHandler.getInstance().post(new Runnable() {
					@Override
					public void run() {
						//上传结束，刷新图片
						Intent refreshIntent = new Intent("com.tencent.tgp.wzry.refresh_local_img");
						refreshIntent.setPackage(TApplication.getInstance().getPackageName());
						TApplication.getInstance().sendBroadcast(refreshIntent);
					}
				});
				synchronized (UploadManager.this) {
					UploadManager.this.uploading = false;
				}
			}
		}, 0);
	}

	/**
	 * Both the "upload_pic" preference and a Wi-Fi connection are required.
	 */
	private boolean isAutoUploadEnabled() {
		boolean useAutoUpload = MultiProcessPref.getBoolean("upload_pic");
		boolean wifi = NetworkUtil.isWifi(TApplication.getInstance());
		Logger.info("UploadManager", "autoupload:" + useAutoUpload + ", wifi:" + wifi);
		return useAutoUpload && wifi;
	}

	/**
	 * 上传指定游戏目录下的截图
	 */
	public void uploadScreenshot(String gameInfo, boolean showNotification, boolean force) {
		// Concatenation turns null into the string "null", so the lock key passed to the
		// ConcurrentHashMap is never null.
		gameInfo = "" + gameInfo;
		try {
			Logger.verbose("UploadManager", "before lock");
			// Held until the finally block, so the notification, the upload and the folder
			// deletion are all serialised for this folder.
			this.lockPool.lock2(gameInfo);
			Logger.verbose("UploadManager", "after lock");

			// Built from the files present before uploading; it is empty when no file maps to a
			// GameEvent, which suppresses the first notification.
			String eventName = getEventNames(gameInfo);
			if (!TextUtils.isEmpty(eventName) && showNotification) {
				String txt = String.format("\u5df2\u5c06<font color='red'>%s</font>\u622a\u56fe, \u70b9\u51fb\u67e5\u770b", eventName);
				Spanned chars = Html.fromHtml(txt);
				Logger.info("UploadManager", "txt:" + txt);
				showNotification(gameInfo, chars);
			}

			// The pending-files notification above is shown even when this check stops the upload.
			if (!force && !isAutoUploadEnabled()) {
				return;
			}

			if (!SessionUtil.isLoggedIn()) {
				Logger.error("UploadManager", "ticket is invalid or not login");
				return;
			}

            // listPendingFiles has already deleted expired files and left them out of this list.
            List<File> files = this.listPendingFiles(gameInfo);
            if (files == null || files.isEmpty()) {
                Logger.error("UploadManager", "to upload file is empty");
                return;
            }
            int size = files.size();
            long startTime = System.currentTimeMillis();
            // Each uploadNext call consumes one element and removes it only on success, so after
            // the loop the list holds only the failures.
            for (Iterator<File> iterator = files.iterator(); iterator.hasNext();) {
                uploadNext(gameInfo, iterator);
            }
            // For example, with 5 pending files of which 2 fail, files.size() is 2 afterwards, so
            // uploadedSize is 3.
            int uploadedSize = size - files.size();
            long timeTakes = System.currentTimeMillis() - startTime;
            Logger.debug("UploadManager", "being uploaded size:" + files.size() + ", uploadedSize:" + uploadedSize + ", upload takes "
                    + timeTakes + ", instantUpload:" + showNotification);

            //加日志上报
            if (uploadedSize > 0) {
                Properties properties = new Properties();
                properties.setProperty("uploadSize", "" + uploadedSize);
                properties.setProperty("uploadtime", "" + timeTakes);
                ReportUtil.reportMtaEvent("CAP_UPLOAD_NUM", properties);
            }

			if (uploadedSize > 0 && showNotification) {
				// Request code 1001 with FLAG_CANCEL_CURRENT and notification id 1001 are the same
				// ones showNotification uses, so this replaces the pending-files notification.
				Intent launchIntent = TApplication.getInstance().getPackageManager()
						.getLaunchIntentForPackage(TApplication.getInstance().getPackageName());
				launchIntent.putExtra("appIntent", "mwzry://honor_pic");
				PendingIntent contentIntent = PendingIntent.getActivity(TApplication.getInstance(), 1001,
						launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);

				String txt = null;
				if (eventName != null) {
					txt = String.format("\u5df2\u4e3a\u4f60\u4e0a\u4f20<font color='red'>%s</font>\u5171%d\u5f20\u8363\u8a89\u622a\u56fe, \u70b9\u51fb\u67e5\u770b", eventName, uploadedSize);
				} else {
					txt = String.format("\u5df2\u4e3a\u4f60\u4e0a\u4f20%d\u5f20\u8363\u8a89\u622a\u56fe, \u70b9\u51fb\u67e5\u770b", uploadedSize);
				}

				Spanned chars = Html.fromHtml(txt);
				NotificationUtil.showNotification(TApplication.getInstance(), 1001,
						"\u8363\u8a89\u622a\u56fe", chars, null, null, contentIntent);
			}
			// getStorageDir recreates the folder if it is absent; File.delete removes a directory
			// only when it is empty, so the delete fails if anything, such as a skipped subfolder,
			// remains.
			String filePath = getStorageDir(gameInfo);
			if (files.isEmpty() && null != filePath) {
				File parentFile = new File(filePath);
				boolean deleted = parentFile.delete(); //删除文件夹
				if (!deleted) {
					Logger.error("UploadManager", "delete file failed " + parentFile);
				}
			}

		} finally {
			// Runs on every early return too; it must pair with the lock2 above for the same key.
			this.lockPool.unlock2(gameInfo);
		}
	}



	/**
	 * Every lookup also calls prepareDir, so asking for a path creates the folder; a null or empty
	 * name maps to "default".
	 */
	public String getStorageDir(String gameInfo) {
		prepareDir(gameInfo);
		return StoragePaths.appRoot + "honor/" + (TextUtils.isEmpty(gameInfo) ? "default" : gameInfo);
	}

	/**
	 * The caller must check hasNext first. A successful upload removes the entry and deletes the
	 * file; a failed file stays on disk for the next pass.
	 */
	public void uploadNext(String gameInfo, Iterator<File> iterator) {
		File file = iterator.next();
		if (this.uploadFile(file, gameInfo)) {
			iterator.remove();
			file.delete(); //删除文件
		}
	}

	/**
	 * Returns the second-to-last underscore-separated piece: "abc_xyz_123.jpg" gives "xyz",
	 * "abc_1.jpg" gives "abc", and a name without an underscore gives "".
	 */
	String parseGameId(String path) {
		String rVal = "";
		if (!TextUtils.isEmpty(path)) {
			String[] split = path.split("_");
			rVal = split.length > 1 ? split[split.length - 2] : "";
		}
		return rVal;
	}

	/**
	 * Returns true only when the server reports result 0. The gameId argument is the folder name,
	 * and "default" maps to an empty game id.
	 */
	public boolean uploadFile(File file, String gameId) {
		boolean rVal = false;
		if (file == null || !file.exists()) {
			Logger.info("UploadManager", "file does not exist");
			return false;
		}

		if (!SessionUtil.isLoggedIn()) {
			Logger.error("UploadManager", "not login yet");
			return false;
		}

		gameId = "default".equals(gameId) ? "" : gameId;
		final LoginSession session = (LoginSession)TApplication.getInstance().getSession();
		String filePath = file.getAbsolutePath();
		// A file whose name maps to no GameEvent is deleted here rather than kept for retry.
		GameEvent gameEvent = GameEvent.getGameEventBy(file.getName());
		if (gameEvent == null) {
			Logger.error("UploadManager", "event not illegal, file " + filePath + ", deleted:" + file.delete());
			return rVal;
		}

		// Both the head's user_id and the body's uuid carry the session id.
		CSHead.Builder csHead = new CSHead.Builder()
				.command(cmd_types.CMD_uploadsvr.getValue())
				.subcmd(subcmd_types.SUBCMD_PIC_UPLOAD.getValue())
				.user_id(ByteString.encodeUtf8(session.getSessionId()));

		PicUploadReq.Builder req = new PicUploadReq.Builder()
				.bizid(PIC_BIZID_DEF.PIC_BIZID_WZRY_HONOR_SCREENSHOT.getValue())
				.account_type(session.getAccountType())
				.uuid(ByteString.encodeUtf8(session.getSessionId()));

		String tgpAccessToken = session.getTgpAccessToken();
		if (TextUtils.isEmpty(tgpAccessToken)) {
			Logger.error("UploadManager", "TgpAccToken is null");
			return rVal;
		}

		// Only QQ accounts fill uin, using session.getCreateTime().
		if (session.isQQAccount()) {
			req.uin(session.getCreateTime());
		}

		req.access_token(ByteString.encodeUtf8(tgpAccessToken));

        // The digest covers the whole file content and goes into the request's md5 field.
        byte[] md5Result = this.computeMd5(filePath);
        if (null == md5Result) {
            Logger.error("UploadManager", "null md5, " + filePath);
            return rVal;
        }
        req.filename(ByteString.encodeUtf8(file.getName()));
        // The length is narrowed to int for the protobuf field.
        req.filesize((int) file.length());
        req.md5(ByteString.of(md5Result));

		Logger.info("UploadManager", "gameid:" + gameId + ", md5:" + com.qq.taf.jce.a_2.a(md5Result)
                + ", filesize:" + file.length() + ", areaid:" + session.getAreaId()
                + ", gameEvent:" + gameEvent + ",uploadFile:" + file.getName());

		// The custom field carries a serialised PicUploadExt holding game id, open id, event type
		// and the parseGameId token.
		req.custom(ByteString.of(buildPicUploadExt(session, gameId, gameEvent, parseGameId(file.getName())).build().toByteArray()));
		// inJustDecodeBounds reads only the dimensions without allocating pixels; for an
		// undecodable file Android sets outWidth and outHeight to -1.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		req.ext(ByteString.encodeUtf8(getFileExtension(filePath)));
		req.width(options.outWidth);
		req.height(options.outHeight);

		// A network IOException returns false, so the file is kept for a later pass.
		try {
			return this.postUpload(file, csHead, req);
		} catch (IOException e1) {
			Logger.logException("UploadManager", "", e1);
			return false;
		}
	}
	
    private static String getUploadUrl() {
    	return DebugConfig.rewriteUrl("https://upload.example/cgi-bin/pic_upload");
    }

	/**
	 * Head and body are Base64-encoded into the form fields ProtoHead and ProtoBody, with the file
	 * sent as the part named "MIME". The reply is read from the ProtoBody response header, not the
	 * body; if that header is absent the upload counts as failed.
	 */
	private boolean postUpload(File file, CSHead.Builder csHead, PicUploadReq.Builder req) throws IOException {
		MultipartUtility multipart = new MultipartUtility(getUploadUrl(), "UTF-8");
		multipart.addFormField("ProtoHead", Base64Codec.encode(csHead.build().toByteArray()));
		multipart.addFormField("ProtoBody", Base64Codec.encode(req.build().toByteArray()));
		multipart.addFilePart("MIME", file);

		MultipartUtility.Response response = multipart.finish();
		Map<String, String> formField = response.headers;
		String respBody = formField.get("ProtoBody");
		if (respBody == null) {
			return false;
		}
		byte[] backHttpHeader = Base64Codec.decode(respBody.getBytes("utf-8"));
		return handleUploadResponse(backHttpHeader);
	}

	/**
	 * Does nothing when the folder has no pending files; the deep link gets idx=1, and any
	 * Throwable is logged so a notification failure cannot abort the upload.
	 */
	private void showNotification(String gameInfo, CharSequence chars) {
		List<File> files = this.listPendingFiles(gameInfo);
		if (files == null || files.isEmpty()) {
			return;
		}
		Intent launchIntent = TApplication.getInstance().getPackageManager()
				.getLaunchIntentForPackage(TApplication.getInstance().getPackageName());
		try {
			Uri.Builder builder = Uri.parse("mwzry://honor_pic").buildUpon();
			String appIntent = builder.appendQueryParameter("idx", "1").build().toString();
			launchIntent.putExtra("appIntent", appIntent);
			PendingIntent contentIntent = PendingIntent.getActivity(TApplication.getInstance(), 1001,
					launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationUtil.showNotification(TApplication.getInstance(), 1001,
					"\u8363\u8a89\u622a\u56fe", chars, null, null, contentIntent);
		} catch (Throwable e) {
			Logger.logException("UploadManager", "", e);
		}
	}

	/**
	 *
	 * @param respBody protobuf encoded bytes
	 *
	 * @return true if upload succeeded
	 */
	private boolean handleUploadResponse(byte[] respBody) {
		boolean rVal = false;
		try {
			PicUploadRsp body = WireProvider.getWire().parseFrom(respBody, PicUploadRsp.class);
			Logger.debug("UploadManager", "resp:" + body);
			if (body != null && body.result != null) {
				String errmsg = Wire.get(body.errmsg, PicUploadRsp.DEFAULT_ERRMSG).utf8();
				Logger.info("UploadManager", "errmsg;" + errmsg
                        + ", picUrl:" + Wire.get(body.picurl, PicUploadRsp.DEFAULT_PICURL).utf8()
						+ "\n\t, sign:" + com.qq.taf.jce.a_2.a(Wire.get(body.picsign, PicUploadRsp.DEFAULT_PICSIGN).toByteArray())
                        + "\n\t, url:" + getUploadUrl());
				rVal = body.result.intValue() == 0;
				Properties property = new Properties();
				if (!rVal) {
					property.setProperty("result", "" + body.result);
					property.setProperty("errmsg", "" + errmsg);
				} else {
					EventReporter.getInstance().onUploadSuccess();
				}
				// This replaces the numeric result set above, so the report always carries "true"
				// or "false", plus errmsg on failure.
				property.setProperty("result", Boolean.toString(rVal));
				ReportUtil.reportMtaEvent("CAP_UPLOAD_RESULT", property);
			}
		} catch (Throwable e) {
			Logger.logException("UploadManager", "", e);
			rVal = false;
		}
		return rVal;
	}

	/**
	 * bind_area_id is assigned directly on the builder field rather than through a setter call.
	 */
	private PicUploadExt.Builder buildPicUploadExt(LoginSession session, String gameId, GameEvent gameEvent, String eventData) {
		PicUploadExt.Builder builder = new PicUploadExt.Builder()
				.game_id(ByteString.encodeUtf8(gameId))
				.plat_open_id(ByteString.encodeUtf8(session.getPlatOpenId()))
				.game_token(ByteString.encodeUtf8(eventData));
		int picType = gameEvent.getVal();
		Logger.info("UploadManager", "game_event:" + gameEvent + ", picType:" + picType + ", gameToken:" + eventData);
		builder.pic_type(picType);
		builder.bind_area_id = session.getAreaId();
		return builder;
	}

	/**
	 * Returns the text after the last dot without the dot: "/x/a_1.jpg" gives "jpg".
	 */
	private String getFileExtension(String filePath) {
		int endIndex = filePath.lastIndexOf(".");
		if (endIndex < 0) {
			return ".jpg";
		}
		return filePath.substring(endIndex + 1, filePath.length());
	}

	/**
	 * Collects the distinct GameEvents named by the folder's files in listing order and joins
	 * their Chinese names. For events A and B it builds "A, B, ", then cuts at the last comma to
	 * give "A, B". An empty folder gives ""; null is returned only when the listing fails.
	 */
	private String getEventNames(String gameInfo) {
        String eventName = null;
		List<GameEvent> gameEvents = new ArrayList<>();
		String storageDir = UploadManager.getInstance().getStorageDir(gameInfo);
		if (storageDir != null) {
			File dirFile = new File(storageDir);
			File[] listFiles = dirFile.listFiles();
			if (listFiles == null) {
				return eventName;
			}
			for (File file : listFiles) {
				GameEvent event = GameEvent.getGameEventBy(file.getName());
				if (event == null || gameEvents.contains(event)) {
					continue;
				}
				gameEvents.add(event);
			}
			eventName = "";
			for (GameEvent event : gameEvents) {
				eventName += event.getChineseName() + ", ";
			}
			if (eventName != null) {
				int index = eventName.lastIndexOf(",");
				if (index > 0) {
					eventName = eventName.substring(0, index);
				}
			}
		}
        return eventName;
    }

	/**
	 * Returns null when the path cannot be listed, after trying to delete it. Subdirectories are
	 * skipped, and an expired file whose deletion fails stays in the result.
	 */
	private List<File> listPendingFiles(String gameInfo) {
		String storageDir = UploadManager.getInstance().getStorageDir(gameInfo);
		if (TextUtils.isEmpty(storageDir)) {
			return null;
		}
		File dirFile = new File(storageDir);
		File[] listFiles = dirFile.listFiles();
		if (null == listFiles) {
			dirFile.delete();
			return null;
		}
		Logger.info("UploadManager", "gameid:" + gameInfo + ", dir:" + dirFile + ", files:" + Arrays.toString(listFiles));
		List<File> rVal = new ArrayList<>();
		boolean hasTooOld = false;
		for (File file : listFiles) {
			if (file.isDirectory()) { //避免dir存进
				continue;
			}
			//删除过期的截图
			if (isExpired(file) && file.delete()) {
				Logger.info("UploadManager", "file too old, deleted");
				hasTooOld = true;
				continue;
			}
			rVal.add(file);
		}
		if (hasTooOld) {
			// Sent at most once per call, however many expired files were removed.
			ReportUtil.reportMtaEvent("BUG_CAP_PIC", null);
		}
		return rVal;
	}

	/**
	 * Only names matching FILE_NAME_PATTERN can expire; any Throwable while parsing is logged and
	 * treated as not expired.
	 */
	public static boolean isExpired(File file) {
		boolean expired = false;
		try {
			Matcher matcher = FILE_NAME_PATTERN.matcher(file.getName());
			if (matcher.matches()) {
				if (NumUtil.parseLong(matcher.group(2)) < expireTimeMillis) {
					expired = true;
				}
			}
		} catch (Throwable e) {
			Logger.logException("UploadManager", "", e);
		}
		return expired;
	}

	private static byte[] computeMd5(String path) { //计算文件的md5，出错时返回空数组
		File f = new File(path);
		byte[] md5 = new byte[0];
		FileInputStream fis = null;
		try {
			// The file is read in 4 KB chunks until read returns 0 or -1.
			MessageDigest algorithm = MessageDigest.getInstance("md5");
			fis = new FileInputStream(f);
			byte[] buffer = new byte[4 * 1024];
			int len;
			while ((len = fis.read(buffer)) > 0) {
				algorithm.update(buffer, 0, len);
			}
			md5 = algorithm.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, and errors from close are ignored.
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception e) {
				}
			}
		}
		return md5;
	}

	private boolean prepareDir(String gameInfo) {
		if (TextUtils.isEmpty(gameInfo)) {
			gameInfo = "default";
		}
		// getStorageDir returns the path even when mkdirs fails; only the boolean reports that failure.
		File dirFile = new File(StoragePaths.appRoot + "honor/" + gameInfo);
		// An existing path counts as success even if it is a plain file; a failed mkdirs is
		// reported with device model, SDK level and "app".
		if (!dirFile.exists() && !dirFile.mkdirs()) {
			Properties property = new Properties();
			property.setProperty("model", "" + Build.MODEL);
			property.setProperty("os_ver", "" + Build.VERSION.SDK_INT);
			property.setProperty("dir", "app");
			ReportUtil.reportMtaEvent("CREATE_DIR_FAILED", property);
			Logger.error("UploadManager", "failed to create file storage directory.");
			return false;
		}
		return true;
	}

	/**
	 * Keeps one ReentrantLock per key for the pool's lifetime, so the map grows by one entry for
	 * each distinct folder name seen.
	 */
	public static class KeyedLockPool {
		private final ConcurrentMap<String, Lock> locks = new ConcurrentHashMap<>();

		public KeyedLockPool() {
		}

		/**
		 * 获取key对应的锁并上锁
		 */
		public void lock2(String key) {
			Lock newLock = new ReentrantLock(); // 先对于key新建锁， 如果没有别的线程操作同一key, putIfAbsent应该会直接返回Null
			// If another thread inserted first, its lock is returned and used, and newLock is
			// discarded; racing first callers therefore agree on one lock.
			Lock oldLock = this.locks.putIfAbsent(key, newLock);
			if (oldLock == null) {
				newLock.lock(); //保证要上锁
				return;
			}
			oldLock.lock();
		}

		/**
		 * 释放 {@link #lock2(String)} 获得的锁，在finally中调用
		 */
		public void unlock2(String key) {
			// Must run on the thread that called lock2 with the same key: for an unknown key get
			// returns null and throws, and ReentrantLock.unlock throws
			// IllegalMonitorStateException for a thread that doesn't hold the lock.
			this.locks.get(key).unlock(); //只有get，不删除
		}
	}

}
