/*
 * Static helpers around the WebView: they configure its settings and user agent, drive pause,
 * resume and teardown, patch a window manager by reflection, clear cookies, sync login cookies,
 * control image loading, check URLs and parse image-gallery JSON. The methods keep no state of
 * their own; they act on the WebView passed in or on the process-wide cookie store reached through
 * singletons. syncCookies writes every login cookie to the cookie manager and then flushes once at
 * the end. Several helpers catch and log failures instead of throwing them.
 */
package com.tencent.tgp.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.ParseUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.loginservice.ticket.BaseTicket;
import com.tencent.tgp.loginservice.ticket.UserSigTicket;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.sso.QqSsoLoginService;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import oicq.wlogin_sdk.request.Ticket;
import oicq.wlogin_sdk.request.WtloginHelper;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
public class WebViewHelper {
    @SuppressLint("NewApi")
    private static void removeUnsafeJavascriptInterfaces(WebView webView) {
        // Runs only on Honeycomb or later. A failure is logged, so configureWebView still goes on
        // with the rest of its setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public static void configureWebView(WebView webView) {
        // A null view is ignored, so callers need no null check of their own.
        if (null != webView) {
            // The named interfaces are removed before JavaScript is enabled below.
            removeUnsafeJavascriptInterfaces(webView);
            webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            webView.setScrollbarFadingEnabled(true);
            WebSettings settings = webView.getSettings();
            try {
                // If enabling JavaScript throws, the failure is logged as a warning and the
                // remaining settings are still applied.
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                Logger.warn("WebViewHelper", "settings.setJavaScriptEnabled" + e.getMessage());
            }

            String cpu_arch = Build.CPU_ABI;
            // An empty CPU ABI falls back to x86, and the value is lower-cased before it goes into
            // the user agent.
            cpu_arch = TextUtils.isEmpty(cpu_arch) ? "x86" : cpu_arch;
            cpu_arch = cpu_arch.toLowerCase();
            settings.setDefaultTextEncodingName("utf-8");
            settings.setDomStorageEnabled(true);

            String useragent = settings.getUserAgentString();
            // Appends an app tag with the version name plus a cpu tag, for example "
            // cpu/armeabi-v7a", to the existing user agent. When there is no existing string, the
            // tags alone are used, keeping their leading space.
            if (null != useragent) {
                settings.setUserAgentString(useragent + " mwzryapp/" + AppVersion.getVersionName() + " cpu/" + cpu_arch);
            } else {
                settings.setUserAgentString(" mwzryapp/" + AppVersion.getVersionName() + " cpu/" + cpu_arch);
            }

            // Wide viewport with overview mode lays pages out to the screen width. Built-in zoom
            // controls are turned off and the default cache mode is used.
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(false);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        }

    }

    public static void resumeWebView(WebView webView) {
        if (webView != null) {
            try {
                // onResume is looked up and called by reflection, so a WebView class that lacks it
                // only logs the exception instead of failing the caller.
                Method method = webView.getClass().getMethod("onResume");
                method.invoke(webView, (Object[]) null);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public static void pauseWebView(WebView webView) {
        if (webView != null) {
            try {
                // Same reflective pattern as resumeWebView, applied to onPause.
                Method method = webView.getClass().getMethod("onPause");
                method.invoke(webView, (Object[]) null);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    public static void destroyWebView(WebView mWebView) {
        if (mWebView != null) {
            // Loading is stopped and child views are removed before the view is detached.
            mWebView.stopLoading();
            mWebView.removeAllViews();
            ViewParent parent = mWebView.getParent();
            // The view is destroyed only after it has been removed from a ViewGroup parent. A view
            // without such a parent is left undestroyed, and only an exception is logged.
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(mWebView);
                mWebView.destroy();
            } else {
                Logger.printStackTrace(new UnsupportedOperationException("WebView not in view system !"));
            }
        }
    }


    public static void setWindowManagerForWebView(WindowManager windowManager) {
        try {
            // Walks private fields by reflection: the type of WebView's mWebViewCore, that type's
            // mBrowserFrame, and its static sConfigCallback. The mWindowManager held by that
            // static object is then replaced with the given one.
            Field mWebViewCoreIField = WebView.class.getDeclaredField("mWebViewCore");
            Class mWebViewCoreClazz = mWebViewCoreIField.getType();
            Field mBrowserFrameIField = mWebViewCoreClazz.getDeclaredField("mBrowserFrame");
            Class mBrowserFrameClazz = mBrowserFrameIField.getType();
            Field sConfigCallbackMField = mBrowserFrameClazz.getDeclaredField("sConfigCallback");
            sConfigCallbackMField.setAccessible(true);
            Object sConfigCallbackObject = sConfigCallbackMField.get(null);

            // Nothing is changed while the static callback is still null.
            if (null != sConfigCallbackObject) {
                Class sConfigCallbackClass = sConfigCallbackMField.getType();
                Field mWindowManagerField = sConfigCallbackClass.getDeclaredField("mWindowManager");
                mWindowManagerField.setAccessible(true);
                mWindowManagerField.set(sConfigCallbackObject, windowManager);
            }
        } catch (Exception e) {
            // Any missing field or access failure along the chain is logged as a warning and
            // otherwise ignored.
            Logger.warn("WebViewHelper", "", e);
        }
    }

    public static void clearCookies(Context context) {
        try {
            // The sync manager is created before the cookie manager is used. Any failure in
            // clearing is ignored without logging.
            CookieSyncManager.createInstance(context);
            CookieManager.getInstance().removeAllCookie();
        } catch (Exception e) {
        }
    }


    public static void syncCookies(Context context) {
        try {
            // The sync manager is created first so that the single sync() at the end can flush
            // every cookie written below.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(context);
            CookieManager cookieManager = CookieManager.getInstance();
            // Cookies are accepted before any of them is written.
            cookieManager.setAcceptCookie(true);
            LoginSession session = TApplication.getSession(context);


            // The session id is written as tgp_uuid on the fixed top-level domain for every
            // account type.
            cookieManager.setCookie("qq.com", "tgp_uuid=" + session.getSessionId());
            Logger.info("WebViewHelper", "qqsession:" + session.isQQAccount() + ", openid:" + session.getPlatOpenId());

            // This block writes only when isQQAccount() holds and the ticket is a UserSigTicket
            // with userSigInfo set; otherwise nothing inside it is written.
            if (session.isQQAccount()) {
                BaseTicket ticket = session.getTicket();
                if (ticket != null && ticket instanceof UserSigTicket) {

                    UserSigTicket userSigTicket = (UserSigTicket) ticket;
                    if (userSigTicket.userSigInfo != null) {

                        // Two tickets are read from the same sig info using different flag values.
                        // Each is checked for null and for non-empty bytes before use.
                        Ticket skey_with_appid = WtloginHelper.GetUserSigInfoTicket(userSigTicket.userSigInfo, 0x00100000);
                        Ticket skey = WtloginHelper.GetUserSigInfoTicket(userSigTicket.userSigInfo, 0x00001000);
                        // uin is "o" followed by the session's create time, so 12345 becomes
                        // o12345. The same value is used for both the uin and p_uin cookies.
                        String uin = "o" + String.valueOf(session.getCreateTime());

                        // The uin and skey cookies are written only when the second ticket has
                        // non-empty bytes. Those bytes are decoded with the platform default
                        // charset.
                        if (skey != null && skey.b != null && skey.b.length > 0) {
                            String value_skey = new String(skey.b);
                            cookieManager.setCookie("qq.com", "uin=" + uin + ";" + "domain=qq.com");
                            cookieManager.setCookie("qq.com", "skey=" + value_skey + ";" + "domain=qq.com");
                        }

                        //写appid等cookie
                        boolean writeQqCookie = true;
                        String key = "write_qq_game_cookie";
                        String value = "true";
                        // The remote property is read with "true" passed as its default argument
                        // and then parsed. The result decides whether the appid, openid, openkey
                        // and related cookies are written below.
                        String posValue = MtaHelper.getCustomProperty(key, value);
                        writeQqCookie = ParseUtil.parseBoolean(posValue);

                        Logger.info("WebViewHelper", "write qq cookie:" + writeQqCookie);

                        // Per-domain cookies need a non-empty first ticket; without one, no domain
                        // gets p_skey or the appid group.
                        if (skey_with_appid != null && skey_with_appid.b != null && skey_with_appid.b.length > 0) {
                            String[] domains = QqSsoLoginService.loginDomains;
                            for (String domain : domains) {
                                // p_uin and p_skey are set only for domains whose lookup in f
                                // returns a value. Other domains skip just this pair.
                                if (skey_with_appid.f.get(domain) != null) {
                                    String value_pskey = new String(skey_with_appid.f.get(domain));
                                    Logger.info("WebViewHelper", "domain:" + domain);
                                    cookieManager.setCookie(domain, "p_uin=" + uin + ";" + "domain=" + domain);
                                    cookieManager.setCookie(domain, "p_skey=" + value_pskey + ";" + "domain=" + domain);
                                }

                                // When enabled, the appid group is written for every login domain,
                                // whether or not that domain got p_skey.
                                if (writeQqCookie) {
                                    String appid = "YOUR_QQ_APP_ID";
                                    cookieManager.setCookie(domain, "appid=" + appid);
                                    cookieManager.setCookie(domain, "openid=" + session.getPlatOpenId());

                                    String openKey = session.getOpenKey();
                                    // Only the domain is logged, not the key itself.
                                    Logger.debug("WebViewHelper", domain + ", openkey set");
                                    String acctype = "qq";
                                    cookieManager.setCookie(domain, "acctype=" + acctype);
                                    cookieManager.setCookie(domain, "openkey=" + openKey);
                                    cookieManager.setCookie(domain, "platid=1");
                                }
                            }
                        }
                    }
                }
            }

            // For isWechatAccount() sessions, each login domain gets the appid, openid, acctype
            // wx, access token, platid and source cookies. An empty open id means none of these
            // are written.
            if (session.isWechatAccount()) {
                String[] domains = QqSsoLoginService.loginDomains;
                for (String domain : domains) {
                    if (!TextUtils.isEmpty(session.getPlatOpenId())) {
                        String appid = "YOUR_WX_APP_ID";
                        cookieManager.setCookie(domain, "appid=" + appid);
                        cookieManager.setCookie(domain, "openid=" + session.getPlatOpenId());
                        String acctype = "wx";
                        cookieManager.setCookie(domain, "acctype=" + acctype);
                        cookieManager.setCookie(domain, "access_token=" + session.getAccessToken());
                        cookieManager.setCookie(domain, "platid=1");
                        cookieManager.setCookie(domain, "lg_source=IEG_GPCD_MTGP_WZRY_DATA");
                        cookieManager.setCookie(domain, "ams_game_appid=YOUR_WX_GAME_APP_ID");
                    }
                }
            }

            // Every login domain gets the uuid cookie, whatever the account type.
            String[] domains = QqSsoLoginService.loginDomains;
            for (String domain : domains) {
                cookieManager.setCookie(domain, "uuid=" + session.getSessionId());
            }

            // Flushes everything written above. An exception anywhere earlier skips the remaining
            // writes and this sync, and is only logged.
            cookieSyncManager.sync();
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }


    public static void setLoadImages(WebView webview, boolean isLoadImg) {
        // Turning images on writes the setting only when it is currently off.
        if (isLoadImg) {
            if (!webview.getSettings().getLoadsImagesAutomatically()) {
                webview.getSettings().setLoadsImagesAutomatically(true);
            }
        } else {
            // Turning images off takes effect only below KitKat; from KitKat on, the setting is
            // still written as true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webview.getSettings().setLoadsImagesAutomatically(true);
            } else {
                webview.getSettings().setLoadsImagesAutomatically(false);
            }
        }
    }



    public static boolean isHttpUrl(String url) {
        boolean result = false;
        // Returns true only for a non-empty string with an http or https scheme (in any letter
        // case) and a non-empty host. A relative path, another scheme, an empty host or a parse
        // error all give false.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                if (uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()))) {
                    String host = uri.getHost();
                    if (!TextUtils.isEmpty(host)) {
                        result = true;
                    }
                }
            } catch (Exception e) {
                //ignore
            }
        }
        return result;
    }

    public static ImgGalleryData parseImageGallery(String list) {
        ImgGalleryData imgGalleryData = null;
        // Expects a JSON object with an index and an items array of URL strings. Returns null for
        // empty input, empty items, or any parse error, which is logged.
        try {
            if (!TextUtils.isEmpty(list)) {
                JSONObject json = new JSONObject(list);
                if (json != null) {
                    // getString also returns a number's text, so index may be given as 3 or as
                    // "3". A non-numeric value throws, and the result stays null.
                    int index = Integer.parseInt(json.getString("index"));
                    // parse gallery items.
                    final String items = json.getString("items");
                    if (!TextUtils.isEmpty(items)) {
                        // items is read as a string and parsed again. This works for an array
                        // value because getString returns its JSON text.
                        JSONArray itemArray = new JSONArray(json.getString("items"));
                        List<ImgGalleryData.ImgInfo> itemList = new ArrayList<ImgGalleryData.ImgInfo>(itemArray.length());
                        for (int i = 0; i < itemArray.length(); i++) {
                            ImgGalleryData.ImgInfo p = new ImgGalleryData.ImgInfo();
                            // optString turns any non-string element into its text form.
                            p.url = itemArray.optString(i);
                            itemList.add(p);
                        }
                        // The parsed index is passed on without being checked against the list
                        // size.
                        imgGalleryData = new ImgGalleryData(index, itemList);
                    }
                }
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        return imgGalleryData;
    }
}
