/*
 * Shares web pages, images and music to WeChat through the API from WXApiHolder. Each public
 * method builds a WXMediaMessage, usually with a thumbnail made by compressThumb. sendMessage
 * wraps the message in a request that carries a transaction string of type plus time and the
 * provider's scene, then returns the result of the send. Path-based methods load a bitmap from the
 * path and delegate to the bitmap-based ones. scene starts at 0, and only the timeline subclass
 * sets it to 1.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.log.Logger;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXMusicObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;
import com.tencent.share.ShareUtils;

public class WXShareProvider extends Share {

	private static WXShareProvider instance = null;
	protected Context appContext;
	protected  com.tencent.mm.sdk.g.a_2 api;
	/**
	 * Sent with every request. It stays 0 here, and setTimelineScene sets it to 1.
	 */
	private int scene = 0;

	protected WXShareProvider(Context appContext) {
		this.appContext = appContext.getApplicationContext();
		api = WXApiHolder.getInstance(appContext).getWxApi();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	private synchronized static void init(Context context) {
		if (instance == null) {
			instance = new WXShareProvider(context);
		}
	}

	public static WXShareProvider getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}

	@Override
	public boolean share(Activity activity) {
		return WXApiHolder.getInstance(appContext).isWXAppInstalled(activity);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	protected void setTimelineScene() {
		scene = 1;
	}
	
	private String buildTransaction(final String type) {
        // Example: type "img" at 1700 ms gives "img1700", and a null type gives "1700". Two sends
        // of one type in the same millisecond get the same string.
        return (type == null) ? String.valueOf(ShareUtils.nowMillis()) :
            type + ShareUtils.nowMillis();
    }

	private boolean sendMessage(WXMediaMessage msg, final String type) {
	    Log.d("OneShare", "doShareToWX");
        Logger.info("OneShare", "sendReq " + "doShareToWX ");
        final com.tencent.mm.sdk.modelmsg.d.a_2 req = new com.tencent.mm.sdk.modelmsg.d.a_2();
        req.a = buildTransaction(type);
        req.c = msg;
        req.d = this.scene;
        // The boolean comes straight from the API send. It is logged and then returned, with no
        // retry.
        final boolean resultCode = api.a(req);
        Logger.info("OneShare", "sendReq " + "doShareToWX " + "result:"
                + resultCode);
        return resultCode;
	}
	
	private byte[] compressThumb(Bitmap image, boolean highWidth) {
        byte[] thumbData = null;
        int thumbLength = 100;
        // The image is scaled against a 100-pixel bound, where highWidth picks how ShareUtils
        // scales it, and then compressed toward a 32768-byte limit. A null scaled result gives a
        // null thumbnail.
        Bitmap thumb = ShareUtils.scaleBitmap(image, thumbLength, highWidth);
        if (thumb != null) {
            // The flag is true only when scaling produced a bitmap other than the caller's.
            thumbData = ShareUtils.compressToSize(thumb, !thumb.equals(image),
                    32768L);
        }
        return thumbData;
    }

	@Override
	public boolean shareWithImage(Activity context, String title,
			String summary, Bitmap image, String title_url) {
		boolean ret = false;
		// With no non-empty title_url, nothing is sent and false is returned even if an image is
		// given.
		if(title_url != null && title_url.length() > 0)
		{
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = title_url;
			WXMediaMessage msg = new WXMediaMessage(webpage);
			msg.title = title;
			msg.description = summary;
			if (image != null){
                msg.thumbData = compressThumb(image, false);
            }
			ret = sendMessage(msg, "webpage");
		}
		return ret;
	}

	@Override
	public boolean shareLink(Activity context, String title, String summary,
			String audioUrlOrImagePath, String title_url) {
		// The file at the path becomes a 100x100 thumbnail. The web-page share only sends a
		// thumbnail, never the full image.
		Bitmap bitmap = ShareUtils.extractThumbnail(audioUrlOrImagePath, 100, 100, true);
		return shareWithImage(context, title, summary, bitmap, title_url);
	}

	private boolean sendImage(final String url, Bitmap image) {
	    WXImageObject imgObj;
        if (url != null) {
            imgObj = new WXImageObject();
            // A url that ShareUtils.parseUrl cannot parse is treated as a local file path.
            // Otherwise it is sent as a remote image URL.
            if(ShareUtils.parseUrl(url) == null) {
            	imgObj.setImagePath(url);
            } else {
            	imgObj.imageUrl = url;
            }
        } else {
            // With no url, the bitmap itself is embedded after it is scaled against a 720-pixel
            // bound.
            image = ShareUtils.scaleBitmap(image, 720, false);
            imgObj = new WXImageObject(image);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        try {
            // In both branches the thumbnail comes from the image argument. Any exception here is
            // logged, and the share returns false before anything is sent.
            msg.thumbData = compressThumb(image, false);
        } catch (Exception e) {
            Logger.error("OneShare", "WXShare" + " gotoShareImage "
                    + e.getMessage());
            Log.e("OneShare", e.getMessage());
            return false;
        }
        return sendMessage(msg, "img");
	}
	
	@Override
	public boolean shareImage(Activity context, Bitmap image) {
	    boolean ret;
        // A null bitmap returns false without building a message.
        if (image == null) {
            Logger.info("OneShare", "WXShare" + " shareImage "
                    + "bitmap == null");
            ret = false;
        } else {
            ret = sendImage(null, image);
        }
        return ret;
	}

	@Override
	public boolean shareUrl(Activity context, String path) {
		if (path != null && path.length() > 0) {
			// The decoded bitmap, bounded by 100x100, serves only as the thumbnail. The image
			// itself goes by path or URL.
			Bitmap bmp = BitmapCopier.decodeScaled(path, 100, 100);
			return sendImage(path, bmp);
		}
		return false;
	}

	@Override
	public boolean shareWithImageAndType(Activity context, String title,
			String summary, Bitmap image, String title_url, String audio_url,
			AutoType type) {
		boolean ret = false;
		if (audio_url != null && audio_url.length() > 0) {
			WXMusicObject music = new WXMusicObject();
			// _AutoType_LowBand fills the low-band fields, and every other type fills the normal
			// ones. title_url becomes the music URL and audio_url the data URL.
			switch (type) {
			case _AutoType_LowBand:{
				music.musicLowBandUrl = title_url;
				music.musicLowBandDataUrl = audio_url;}
				break;
			default:{
				music.musicUrl = title_url;
				music.musicDataUrl = audio_url;}
				break;
			}
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = music;
			msg.title = title;
			msg.description = summary;
			if (image != null) {
                // highWidth is true here, unlike in the web-page and image shares.
                msg.thumbData = compressThumb(image, true);
			}
			ret = sendMessage(msg, "music");
		}
		return ret;
	}

	@Override
	public boolean shareLinkWithType(Activity context, String title,
			String summary, String audioUrlOrImagePath, String title_url,
			String audio_url, AutoType type) {
		// The path becomes a 100x100 thumbnail for the music message.
		Bitmap bitmap = ShareUtils.extractThumbnail(audioUrlOrImagePath, 100, 100, true);
		return shareWithImageAndType(context, title, summary, bitmap, title_url, audio_url, type);
	}

	/**
	 * The callback is not kept, so callers learn the result only from the boolean each share
	 * returns.
	 */
	@Override
	public void setCallback(ShareCallback callback) {

	}
}
