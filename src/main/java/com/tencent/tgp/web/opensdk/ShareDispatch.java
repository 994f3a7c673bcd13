/*
 * Shares a web page to QQ and WeChat in two steps. Each share method runs the page's qtshare
 * function with a channel name, and handleUrl later receives a URL whose host is that name and
 * whose query carries title, content, url and thumb_url. handleUrl maps the host to a ShareManager
 * channel number, shares through that channel, and then reports the share with the same number.
 * The WeChat and mwzry channels first load the thumbnail with ImageLoader, so their share happens
 * in a callback after handleUrl has returned.
 */
package com.tencent.tgp.web.opensdk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.tencent.common.log.Logger;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener2;
import com.tencent.oneshare.ShareManager;
import com.tencent.share.platform.WXShareProvider;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.wzry.app.TApplication;

public class ShareDispatch implements ShareActions {
    private Activity activity;

    public ShareDispatch(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void shareQqAppMessage(WebView webview) {
        // The host strings passed to qtshare match the hosts that handleUrl checks.
        webview.loadUrl("javascript:qtshare(\"qq_appmessage\")");
    }

    @Override
    public void shareQqZone(WebView webview) {
        webview.loadUrl("javascript:qtshare(\"qq_qzone\")");
    }

    @Override
    public void shareWxAppMessage(WebView webview) {
        webview.loadUrl("javascript:qtshare(\"wx_appmessage\")");
    }

    @Override
    public void shareWxTimeline(WebView webview) {
        webview.loadUrl("javascript:qtshare(\"wx_timeline\")");
    }

    @Override
    public boolean matchesScheme(String scheme) {
        // Always false, so DispatchManager's scheme loop never picks this class, and handleUrl
        // runs only when called directly.
        return false;
    }

    @Override
    public boolean handleUrl(WebView webView, Uri uri) {
        // from stays -1 for an unknown host, which skips the report; handled is what the method
        // returns.
        int from = -1;
        boolean handled = false;
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }

        String title = uri.getQueryParameter("title");//分享标题
        String content = uri.getQueryParameter("content");//分享内容
        String url = uri.getQueryParameter("url");//跳转链接
        String imageurl = uri.getQueryParameter("thumb_url");//缩略图url

        Logger.info("DefaultShareAction", "host:" + host + ", title=" + title + ",content=" + content + ",url=" + url + ",imageurl=" + imageurl);
        // The QQ channels share the link with the thumbnail URL directly, without loading the
        // image.
        if ("qq_appmessage".equals(host)) {
            from = 1;
            ShareManager.getInstance(activity).getShare(1, activity).shareLink(activity, title, content, imageurl, url);
            handled = true;
        } else if ("qq_qzone".equals(host)) {
            from = 2;
            ShareManager.getInstance(activity).getShare(2, activity).shareLink(activity, title, content, imageurl, url);
            handled = true;
        } else if ("wx_appmessage".equals(host)) {
            WXShareProvider wxShareProvider = WXShareProvider.getInstance(activity);
            // If the WeChat provider's share check fails, a toast asks the user to install the
            // latest WeChat and the method returns false before any report.
            if (wxShareProvider.share(activity)) {
                ImageLoader.getInstance().loadImage(imageurl, new ImageLoadingListener2() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // A completed load with no bitmap shares nothing on this channel, while a
                        // failed load still shares with a null image.
                        if (loadedImage != null) {
                            ShareManager.getInstance(activity).getShare(4, activity).shareWithImage(activity, title, content, loadedImage, url);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        super.onLoadingFailed(imageUri, view, failReason);
                        ShareManager.getInstance(activity).getShare(4, activity).shareWithImage(activity, title, content, (Bitmap) null, url);
                    }


                });
                // from and handled are set as soon as the load starts, so the share is reported
                // even if the image callback has not run yet.
                from = 4;
                handled = true;
            } else {
                Toast.makeText(activity, "请安装最新版的微信", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if ("wx_timeline".equals(host)) {
            WXShareProvider wxShareProvider = WXShareProvider.getInstance(activity);
            if (wxShareProvider.share(activity)) {
                ImageLoader.getInstance().loadImage(imageurl, new ImageLoadingListener2() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // Unlike wx_appmessage, a completed load here shares even when the bitmap
                        // is null.
                        ShareManager.getInstance(activity).getShare(8, activity).shareWithImage(activity, title, content, loadedImage, url);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        ShareManager.getInstance(activity).getShare(8, activity).shareWithImage(activity, title, content, (Bitmap) null, url);
                    }
                });
                from = 8;
                handled = true;
            } else {
                Toast.makeText(activity, "请安装最新版的微信", Toast.LENGTH_LONG).show();
                return false;
            }
        } else if ("mwzry_appmessage".equals(host)) {
            // This branch has no WeChat check, and only a successful load can share; the share
            // passes the thumbnail URL rather than the loaded bitmap, and a failed load shares
            // nothing.
            ImageLoader.getInstance().loadImage(imageurl, new ImageLoadingListener2() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Channel 16 has a Share only when ShareManager.shareCache provides one.
                    if (loadedImage != null && ShareManager.getInstance(activity).getShare(16, activity) != null) {
                        ShareManager.getInstance(activity).getShare(16, activity).shareLink(activity, title, content, imageurl, url);

                    }
                }

            });
            from = 16;
            handled = true;
        }

        if (from != -1) {
            // The report uses the session creation time and the shared url, and runs once for each
            // handled host.
            ShareManager.getInstance(activity).reportShare(from, activity,
                    TApplication.getSession(activity).getCreateTime(), false, url);
        }
        return handled;
    }
}
