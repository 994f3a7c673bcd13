/*
 * Declares the operations every sharing backend implements: an availability check; plain, image,
 * image-with-text and link shares, some taking an extra string and an AutoType; and a result
 * callback. ShareFactory hands out concrete providers from the platform package, each through that
 * provider's own getInstance or init method. The share methods return whether the request was
 * carried out.
 */
package com.tencent.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.share.platform.QQShareProvider;
import com.tencent.share.platform.QZoneShareProvider;
import com.tencent.share.platform.WXShareProvider;
import com.tencent.share.platform.WXTimelineShareProvider;
import com.tencent.share.platform.WeiboShareProvider;

/**
 * <h1>应用分享功能主接口类</h1>
 *
 * 应用分享功能各实现提供的分享接口
 */
public abstract class Share {


    /**
     * Static lookups only; each method delegates to one provider class, so whether instances are
     * shared depends on that provider.
     */
    public abstract static class ShareFactory {
        public static Share getDefaultShare(Context context) {
            return QQShareProvider.getInstance(context);
        }

        public static Share getQzoneShare(Context context) {
            return QZoneShareProvider.init(context);
        }

        public static Share getWeiboShare(Context context) {
            return WeiboShareProvider.getInstance(context);
        }


        /**
         * Initialises its provider with the application context instead of the passed context.
         */
        public static Share getSystemShare(Context context) {
            return WXTimelineShareProvider.init(context.getApplicationContext());
        }

        public static Share getWeChatShare(Context context) {
            return WXShareProvider.getInstance(context);
        }
    }

    /**
     * A single variant, passed through to the typed share methods.
     */
    public enum AutoType{
        _AutoType_LowBand,
    }

    /**
     * 获取分享服务是否可用
     */
    public abstract boolean isAvailable();


    /**
     * 分享
     *
     * @return 执行是否成功
     */
    public abstract boolean share(Activity act);

    /**
     * 分享图片
     */
    public abstract boolean shareImage(Activity act, Bitmap image);

    /**
     * 分享图文消息
     */
    public abstract boolean shareWithImage(Activity act, String title, String summary, Bitmap image, String targetUrl);

    /**
     * 按类型分享图文消息
     */

    public abstract boolean shareWithImageAndType(Activity act, String title, String summary, Bitmap image, String targetUrl, String extra, AutoType type);

    /**
     * 分享简单链接
     *
     * @return 执行是否成功
     */
    public abstract boolean shareLink(Activity act, String title, String summary, String targetUrl, String image);

    /**
     * 按类型分享链接
     *
     * @return 执行是否成功
     */
    public abstract boolean shareLinkWithType(Activity act, String title, String summary, String image, String targetUrl, String extra, AutoType type);

    /**
     * 分享链接
     *
     * @return 执行是否成功
     */
    public abstract boolean shareUrl(Activity act, String url);

    /**
     * Registers the ShareCallback through which implementations report start, error and
     * completion.
     */
    public abstract void setCallback(ShareCallback callback);



}
