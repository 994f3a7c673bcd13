/*
 * Reads page configuration from a config_info URL and reports it through a ConfigListener: the
 * page title, the article id and title, and which share type and platforms the page allows.
 * loadConfig asks the page to run qtconfig with "config_info", the same host that handleUrl
 * accepts. Its matchesScheme always returns false, so the scheme loop in DispatchManager would
 * never select it; handleUrl runs only when called directly.
 */
package com.tencent.tgp.web.opensdk;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.smtt.sdk.WebView;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class DefaultConfigDispatch implements UrlDispatch {

    /**
     * Called from handleUrl in the order onTitle, onArticle, onShare; onArticle runs for every
     * config_info URL, and the other two only when their data is present and valid.
     */
    public interface ConfigListener {
        void onTitle(String title);
        void onArticle(String articleId, String title);
        void onShare(ShareType shareType, boolean share_wx, boolean share_qq);
    }

    public enum ShareType{
        Url,    //使用URL分享到微信和QQ
        Image   //使用图片(图片需要下载)分享到微信和QQ
    }

    private ConfigListener listener;

    public void setListener(ConfigListener listener) {
        this.listener = listener;
    }

    public void loadConfig(WebView webView) {
        webView.loadUrl("javascript:qtconfig(\"config_info\")");
    }


    @Override
    public boolean matchesScheme(String scheme) {
        return false;
    }

    @Override
    public boolean handleUrl(WebView webView, Uri uri) {
        String host = uri.getHost();
        if(host == null) {
            return false;
        }

        // Returns true for a config_info URL even when no listener is set, in which case the data
        // is ignored.
        if(host.equals("config_info")) {
            if(listener != null) {
                String title = uri.getQueryParameter("title");
                if(!TextUtils.isEmpty(title)) {
                    listener.onTitle(title);
                }

                String commentStr = uri.getQueryParameter("comment");
                // A missing or malformed comment value makes the JSONObject constructor throw,
                // which reports onArticle(null, ""). The id key is spelled aritcleid, and the
                // title is URL-decoded.
                try{
                    JSONObject json = new JSONObject(commentStr);
                    String aritcleId = json.optString("aritcleid", null);
                    String articleTitle = json.optString("title");
                    listener.onArticle(aritcleId, articleTitle == null ? "" : URLDecoder.decode(articleTitle));
                }catch(Exception e) {
                    listener.onArticle(null, "");
                }

                String share = uri.getQueryParameter("share");
                if(!TextUtils.isEmpty(share)) {
                    try{
                        Logger.info("defualt_config", "shareData = " + share);
                        JSONObject json = new JSONObject(share);
                        // getString throws when sharetype is absent, so the catch logs the error
                        // and onShare is not called.
                        String type = json.getString("sharetype");

                        // Only the exact value img selects Image; any other value, including an
                        // empty one, stays Url.
                        ShareType shareType = ShareType.Url;
                        if(!TextUtils.isEmpty(type)) {
                            if(type.equals("img")) {
                                shareType = ShareType.Image;
                            }
                        }

                        // Example: {"sharetype":"img","share":["wx","xx"]} gives onShare(Image,
                        // true, false); unknown or empty names are skipped, and repeated names
                        // change nothing.
                        boolean wx = false, qq = false;
                        JSONArray platforms = json.getJSONArray("share");
                        for(int i=0; i<platforms.length(); i++) {
                            String name = platforms.getString(i);
                            if(TextUtils.isEmpty(name)){
                                continue;
                            }

                            if(name.equals("wx")) {
                                wx = true;
                            }else if(name.equals("qq")) {
                                qq = true;
                            }
                        }

                        listener.onShare(shareType, wx, qq);

                    }catch (Exception e) {
                        Logger.error("DefaultConfigDispatch", "", e);
                    }
                }
            }
            return true;
        }
        return false;
    }
}
