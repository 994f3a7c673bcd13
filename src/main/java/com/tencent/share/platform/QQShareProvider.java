/*
 * Shares content to QQ through one QQShare object, built with the token of the shared QQAuth from
 * QQAuthHolder. Bitmap entry points save the image as a temporary PNG and delegate to the matching
 * path-based method. That method fills a Bundle of QQShare keys, records the request type in
 * reqType and passes the Bundle to doShareToQQ. A single QQShareListener receives every outcome
 * and forwards it to the ShareCallback set through setCallback, or shows a toast on completion
 * when no callback is set. reqType, shareFlags and shareCallback live on the singleton, so every
 * share made through it sees their latest values.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.dalderel.nuwa.Hack;

import com.tencent.connect.share.QQShare;
import com.tencent.oneshare.ShareManager;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQShareProvider extends Share {

	private static QQShareProvider instance;
	private Context appContext;
	private QQShare qqShare = null ;
	/**
	 * Each share method sets this before building its Bundle, so it always holds the type of the
	 * most recent share.
	 */
	protected int reqType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
	/**
	 * Sent with every share under SHARE_TO_QQ_EXT_INT. It starts at zero and only enableQZoneFlag
	 * sets bits, so a plain QQ provider always sends 0.
	 */
	private int shareFlags = 0x00;
	protected ShareCallback shareCallback;
	/**
	 * Created once per provider and passed to every shareToQQ call, so results of all shares
	 * arrive at the same object, which reads shareCallback at the moment each result comes in.
	 */
	private QQShareListener listener = new QQShareListener();
	
	protected QQShareProvider(Context appContext) {
		this.appContext = appContext.getApplicationContext();
		// QQAuthHolder creates the shared QQAuth on first use, so the app id ShareManager returns
		// at that moment serves every later share in the process.
		qqShare = new QQShare(appContext, QQAuthHolder.getInstance(appContext).getQQAuth(appContext).getQQToken());
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private synchronized static void init(Context context) {
		if(instance == null) {
			instance = new QQShareProvider(context);
		}
	}
	
	public static QQShareProvider getInstance(Context context){
		if(instance == null) {
			init(context);
		}
		return instance ;
	}
	
	@Override
	public boolean isAvailable() {
		return true;
	}
	
	/**
	 * 分享《图片+文本》到qq好友
	 */
	@Override
	public boolean shareWithImage(Activity context, String title,
			String summary, Bitmap image, String title_url) {
		
		// The bitmap is written to a temporary PNG under the name "sharetemp", and the returned
		// path fills the image slot of the link share.
		String audioUrlOrImagePath = ShareUtils.saveTempPng(image, "sharetemp");
		return shareLink(context, title, summary, audioUrlOrImagePath, title_url);
	}

	/**
	 * 分享《图片+文本》到qq好友
	 */
	@Override
	public boolean shareLink(Activity context, String title, String summary, String audioUrlOrImagePath, String title_url) {
		// The default type sends title, target URL, summary, image, app name and the fixed site
		// string together.
		reqType = QQShare.SHARE_TO_QQ_TYPE_DEFAULT;
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, title_url);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, audioUrlOrImagePath);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ShareManager.getInstance(context).getAppName());
		params.putString(QQShare.SHARE_TO_QQ_SITE, "http://site.example");
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, reqType);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		return doShareToQQ(context, params);
	}

	/**
	 * 分享单纯图片
	 */
	@Override
	public boolean shareImage(Activity context, Bitmap image) {
		// The saved path is sent as a local image path by shareUrl.
		String path = ShareUtils.saveTempPng(image, "sharetemp");
		return shareUrl(context, path);
	}

	/**
	 * 分享单纯图片
	 */
	@Override
	public boolean shareUrl(Activity context, String path) {
		// The image-only type sends just the app name, local path, type and flags, with no title,
		// summary or target URL.
		reqType = QQShare.SHARE_TO_QQ_TYPE_IMAGE;
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ShareManager.getInstance(context).getAppName());
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, reqType);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		return doShareToQQ(context, params);
	}
	
	@Override
	public boolean shareWithImageAndType(Activity context, String title,
			String summary, Bitmap image, String title_url, String audio_url,
			AutoType type) {
		// The saved PNG path fills the image slot, and audio_url and type pass through unchanged.
		String audioUrlOrImagePath = ShareUtils.saveTempPng(image, "sharetemp");
		return shareLinkWithType(context, title, summary, audioUrlOrImagePath, title_url, audio_url, type);
	}

	/**
	 * 分享《音频+文本》到qq好友
	 */
	@Override
	public boolean shareLinkWithType(Activity context, String title,
			String summary, String audioUrlOrImagePath, String title_url,
			String audio_url, AutoType type) {
		// The audio type carries the same fields as the default link share plus the audio URL, and
		// it drops the site string. The type argument is never read.
		reqType = QQShare.SHARE_TO_QQ_TYPE_AUDIO;
		Bundle params = new Bundle();
		params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, title_url);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
		params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, audioUrlOrImagePath);
		params.putString(QQShare.SHARE_TO_QQ_APP_NAME, ShareManager.getInstance(context).getAppName());
		params.putString(QQShare.SHARE_TO_QQ_AUDIO_URL, audio_url);
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, reqType);
		params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, shareFlags);
		return doShareToQQ(context, params);
	}
	
	protected void enableQZoneFlag() {
		// OR keeps any bits already set, so repeated calls leave the same value.
		shareFlags |= QQShare.SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN;
	}


	@Override
	public void setCallback(ShareCallback callback) {
		this.shareCallback = callback;
		
	}
	
	private boolean doShareToQQ(final Activity context, final Bundle params) {
		Log.d("OneShare", "doShareToQQ");
		try{
			// The SDK reports the outcome later through the listener.
			qqShare.shareToQQ(context, params, listener);
		}catch (Exception e){
			Log.w("OneShare", e.getMessage());
		}
		// Any exception is only logged, and true comes back whether or not the call threw, so the
		// real result reaches the caller only through the listener.
		return true;
	}

	@Override
	public boolean share(Activity activity) {
		// Answers only whether the QQ app is installed, and it starts no share.
		return ShareUtils.isQqInstalled(activity);
	}


	
	private class QQShareListener implements IUiListener{
		
		QQShareListener() {
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		@Override
		public void onCancel() {
			if(reqType != QQShare.SHARE_TO_QQ_TYPE_IMAGE){
			}
			// ShareCallback has no cancel method: a cancel ends the share through onError, with
			// WeChat's user-cancel code -2.
			if(shareCallback != null)
				shareCallback.onError(-2, "分享取消", null);
			Log.d("OneShare", "onCancel");
		}

		@Override
		public void onComplete(Object response) {
			// When a callback is set, the raw SDK response is passed on unchanged and no toast is
			// shown.
			if(shareCallback != null)
				shareCallback.onComplete(response);
			else{
				try {
					if (response instanceof JSONObject) {
						String toastText = "分享失败";
						// With no callback, a JSONObject whose "ret" is 0 shows the success toast
						// and any other value shows the failure toast. A missing "ret" throws and
						// is only logged, and a response that is not a JSONObject shows nothing.
						if(((JSONObject)response).getInt("ret") == 0) {
							toastText = "分享成功";
						}
						Toast.makeText(appContext, toastText, Toast.LENGTH_SHORT).show();
					}
				} catch (Exception e) {
					Log.d("OneShare", "onComplete:" + e.getMessage());
				}	
			}
			Log.d("OneShare", "onComplete");
		}

		@Override
		public void onError(UiError e) {
			if(shareCallback != null)
				shareCallback.onError(e.errorCode, e.errorMessage, e.errorDetail);
			Log.d("OneShare", "onError");
		}
		
	}
}
