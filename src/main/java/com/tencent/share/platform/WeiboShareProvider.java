/*
 * Shares web pages and images to Weibo by writing a multi-message request into a Bundle and
 * launching WeiboShareActivity with it. The Weibo share API is created once in the private
 * constructor, which only the synchronized getInstance calls. shareWithImage sends a web-page
 * object plus text. shareImage first writes the bitmap to a JPEG file and shares that path with
 * fixed text. Path-based methods decode the file and delegate to the bitmap ones, while audio
 * shares return false. onResponse turns the response status into a toast.
 */
package com.tencent.share.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.Toast;

import cn.dalderel.nuwa.Hack;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.b.k;
import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;
import com.tencent.oneshare.weibo.WeiboShareActivity;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class WeiboShareProvider extends Share implements com.sina.weibo.sdk.api.share.IWeiboHandler.Response {

	private WeiboShareProvider(Context appContext) {
		this.appContext = appContext;
	    weiboApi = WeiboShareSDK.a(appContext, "YOUR_WEIBO_APP_KEY");
	    weiboApi.c();
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
	
	private static WeiboShareProvider instance;
	private Context appContext;
	private com.sina.weibo.sdk.api.share.IWeiboShareAPI weiboApi;
	
	/**
	 * The whole method is synchronized, so every call takes the lock. The application context is
	 * stored, not the caller's context.
	 */
	public synchronized static WeiboShareProvider getInstance(Context context){
		if(instance == null) {
			instance = new WeiboShareProvider(context.getApplicationContext());
		}
		return instance;
	} 

	@Override
	public boolean share(Activity activity) {
		// Always true, because no check for an installed Weibo app is made.
		return true;
	}

	/**
	 * 微博总是可用的
	 */
	@Override
	public boolean isAvailable() {
		return true;
	}

	
	@Override
	public boolean shareWithImage(Activity context, String title,
			String summary, Bitmap image, String title_url) {
		Bundle data = new Bundle();
		WeiboRequestBuilder builder = new WeiboRequestBuilder();
		WebpageObject webpage = buildWebpageObject(title, summary, image, title_url);
		builder.setWebpage(webpage);
		// The text is the summary followed by a fixed mention. A null summary becomes the literal
		// text "null".
		TextObject text = buildTextObject(summary + " @示例账号");
		builder.setText(text);
		SendMultiMessageToWeiboRequest msg = builder.build();
		// The request is written into the Bundle for WeiboShareActivity. The true result means
		// only that the activity was launched; the outcome arrives later through onResponse.
		msg.a(data);
		WeiboShareActivity.launch(context, data);
		return true;
	}

	@Override
	public boolean shareLink(Activity context, String title, String summary,
			String audioUrlOrImagePath, String title_url) {
		// A path that cannot be decoded gives a null bitmap, which buildWebpageObject replaces
		// with the default share image.
		Bitmap bitmap = BitmapFactory.decodeFile(audioUrlOrImagePath);
		return shareWithImage(context, title, summary, bitmap, title_url);
	}

	@Override
	public boolean shareImage(Activity context, Bitmap image) {
		boolean ret = false;
		if(image != null)
		{
			// The logged size is row bytes times height. For example, 4320-byte rows by 1920 rows
			// gives 8294400.
			Logger.info("WeiboShare", "size:" + (image.getRowBytes()
                    * image.getHeight()));
			String path = saveBitmapToFile(context, image);
			// A null path means the file write failed. A toast has already been shown, and false
			// is returned.
			if(path != null) {
				WeiboRequestBuilder builder = new WeiboRequestBuilder();
				TextObject text = buildTextObject("分享图片 @示例账号");
				builder.setText(text);

				ImageObject imgObj = buildImageObject(path);
				builder.setImage(imgObj);
				SendMultiMessageToWeiboRequest msg = builder.build();
				Bundle data = new Bundle();
			    msg.a(data);
			    WeiboShareActivity.launch(context, data);
			    ret = true;
			}
		}
		return ret;
	}
	
	private String saveBitmapToFile(final Activity context,
            final Bitmap image) {
        String filePath = null;
        String path = "/sdcard/tencent/weibo_share/image/";
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        boolean result = image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        // The image is encoded as JPEG at quality 80. Above 2097152 bytes (2 MB), the buffer is
        // cleared and a shrunk copy from BitmapCopier is encoded once more at the same quality, so
        // the result can still exceed that size.
        if (result && (baos.toByteArray().length > 2097152)) {
            baos.reset();
            System.gc();
            Bitmap bitmap = BitmapCopier.shrink(image);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        // The name is the millisecond time plus "_jpg", for example "1700_jpg", inside a fixed
        // /sdcard directory.
        String fileName = System.currentTimeMillis() + "_" + "jpg";
        File file = new File(path, fileName);
        // mkdirs also returns false when the directory already exists, so its result is used only
        // in the error log.
        boolean isMkdirSuccess = file.getParentFile().mkdirs();
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // The compress result is not consulted, and whatever the buffer holds is written. The
            // path is returned only after the write and flush succeed.
            fos.write(baos.toByteArray());
            fos.flush();
            filePath = file.getAbsolutePath();
        } catch (Exception e) {
            Logger.logException("WeiboShare", e.getMessage() + ", create dir:"
                    + isMkdirSuccess, e);
            Toast.makeText(context, "分享失败(-1)", Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
        return filePath;
    }

	@Override
	public boolean shareUrl(Activity context, String path) {
		// An unreadable file decodes to null, and shareImage then returns false.
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		return shareImage(context, bitmap);
	}

	@Override
	public boolean shareWithImageAndType(Activity context, String title,
			String summary, Bitmap image, String title_url, String audio_url,
			AutoType type) {
		return false;
	}

	@Override
	public boolean shareLinkWithType(Activity context, String title,
			String summary, String audioUrlOrImagePath, String title_url,
			String audio_url, AutoType type) {
		return false;
	}

	@Override
	public void setCallback(ShareCallback callback) {}
	
	private WebpageObject buildWebpageObject(String title, String desc, Bitmap icon, String url) {
        WebpageObject webPage = new WebpageObject();
        webPage.c = k.a();

        webPage.d_3 = title;
        webPage.e = desc;
        // A null icon is replaced with the default share drawable, so an image is always set on
        // the page object.
        if(icon == null)
        	icon = BitmapFactory.decodeResource(appContext.getResources(), R.drawable.share_default_image);
        webPage.a(icon);
        webPage.a = url;
        return webPage;
    }
	
	public TextObject buildTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.g = text;
        return textObject;
    }
    
	public ImageObject buildImageObject(String path) {
        ImageObject imageObject = new ImageObject();
        imageObject.h = path;
        return imageObject;
    }

	@Override
	public void onResponse(com.sina.weibo.sdk.api.share.BaseResponse res) {
		// Values 0, 1 and 2 show the success, cancel and failure toasts. The failure toast appends
		// res.c, and any other value shows nothing.
		switch (res.b) {
		case 0:
			Toast.makeText(appContext, "分享成果", Toast.LENGTH_LONG).show();
			break;
		case 1:
			Toast.makeText(appContext, "分享已被取消", Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(appContext, "分享失败" + "Error Message: " + res.c, Toast.LENGTH_LONG).show();
			break;
		}
	}
	
	/**
	 * Gathers text, image and web-page parts into one WeiboMultiMessage and wraps it in a single
	 * send request. build returns the same request object each time, so each builder serves one
	 * share.
	 */
	static class WeiboRequestBuilder{
		private SendMultiMessageToWeiboRequest message;
		private com.sina.weibo.sdk.api.WeiboMultiMessage weiboMessage;
		
		public WeiboRequestBuilder(){
			this.message = new SendMultiMessageToWeiboRequest();
			this.weiboMessage = new com.sina.weibo.sdk.api.WeiboMultiMessage();
			if (Boolean.FALSE) {
				System.out.println(Hack.class);
			}
		}
		
		public void setWebpage(WebpageObject value){
			weiboMessage.c = value;
		}
		
		public void setText(TextObject value){
			weiboMessage.a = value;
		}
		
		public void setImage(ImageObject value){
			weiboMessage.b = value;
		}
		
		public SendMultiMessageToWeiboRequest build(){
			// The current time in milliseconds is stored as a string on the request each time
			// build runs.
			message.a = String.valueOf(System.currentTimeMillis());
			message.c = weiboMessage;
			return message;
		}
	}
}
