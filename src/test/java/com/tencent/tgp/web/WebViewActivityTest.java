/*
 * Exercises the web page screen under Robolectric with no server behind it. The shadow WebView
 * only records loaded URLs, and the tests call the WebView client's shouldOverrideUrlLoading
 * directly to act as the page. One test checks that an app-scheme link becomes an ACTION_VIEW
 * intent resolving to InfoDetailActivity, while a plain http link stays in the view. Another
 * checks that a share-scheme link shares and toasts the result. A third checks that a config link
 * with an empty share type still shows the share button with a four-item channel grid.
 */
package com.tencent.tgp.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.tencent.common.base.QTActivity;
import com.tencent.connect.share.QQShare;
import com.tencent.share.platform.QQShareProvider;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.wzry.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void opensThePageAndRoutesAnAppLinkToItsScreen() {
        QTActivity.setLauncher(true);
        // Nothing listens on this port; the shadow WebView only records the URL.
        String page = "http://127.0.0.1:18080/news/1.html";
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebViewActivity.launch(host, page, "资讯");
        Intent launch = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, launch).setup().get();
        // Runs what setup posted to the main looper, so the page load has been issued before the
        // check.
        ShadowLooper.idleMainLooper();

        ViewGroup container = (ViewGroup) activity.findViewById(R.id.container);
        // The browser view is the container's first child; getSystemWebView yields the Android
        // WebView that the shadow can inspect.
        WebView webView = (WebView) container.getChildAt(0);
        android.webkit.WebView page1 = webView.getSystemWebView();
        assertEquals(page, shadowOf(page1).getLastLoadedUrl());

        // The page follows a link into the app: the bridge claims it and the app screen opens.
        String appLink = "mwzry://info_detail?url=http%3A%2F%2F127.0.0.1%3A18080%2Fnews%2F2.html";
        // True means the app claimed the link instead of letting the browser load it.
        assertTrue(shadowOf(page1).getWebViewClient().shouldOverrideUrlLoading(page1, appLink));
        Intent routed = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, routed.getAction());
        assertEquals(appLink, routed.getDataString());
        // Resolving through the package manager checks that the manifest routes this scheme and
        // host to InfoDetailActivity.
        ResolveInfo target = app.getPackageManager().resolveActivity(routed, 0);
        assertEquals(InfoDetailActivity.class.getName(), target.activityInfo.name);

        // An ordinary page link stays in the browser.
        assertEquals(false, shadowOf(page1).getWebViewClient()
                .shouldOverrideUrlLoading(page1, "http://127.0.0.1:18080/news/3.html"));
    }

    @Test
    public void aPageSharingToQqShowsTheResultToast() {
        // Emptied first so the size check below counts only the share this link makes.
        QQShare.SHARED.clear();
        // On a fresh start no share picker has left its callback on the provider.
        QQShareProvider.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).setCallback(null);
        android.webkit.WebView page = pageOf(openNewsPage());

        // The link's query carries a title, content and page URL, each percent-encoded.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "qtshare://qq_appmessage?title=%E7%89%88%E6%9C%AC&content=c&url=http%3A%2F%2F127.0.0.1%3A18080%2Fnews%2F1.html"));
        // The result toast is posted, so the looper must run before the toast can be read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, QQShare.SHARED.size());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPageAskingToBeSharedOffersItsChannelsEvenWithoutAShareType() {
        WebViewActivity activity = openNewsPage();
        android.webkit.WebView page = pageOf(activity);

        // the page's config names no share type and offers WeChat and QQ
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "qtconfig://config_info?share=" + Uri.encode("{\"sharetype\":\"\",\"share\":[\"wx\",\"qq\"]}")));
        // The share button is a private field of the fragment in webview_container, so it is read
        // by reflection.
        View share = ReflectionHelpers.getField(
                activity.getSupportFragmentManager().findFragmentById(R.id.webview_container), "shareButton");
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        GridView channels = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_grid_view);
        // Four channels are expected even though the config names two, so the grid is not limited
        // to the config's list.
        assertEquals(4, channels.getAdapter().getCount());
    }

    /**
     * A plain host activity receives the started intent, which then builds WebViewActivity, and
     * any pending main-looper work is run.
     */
    private static WebViewActivity openNewsPage() {
        QTActivity.setLauncher(true);
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        WebViewActivity.launch(host, "http://127.0.0.1:18080/news/1.html", "资讯");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static android.webkit.WebView pageOf(WebViewActivity activity) {
        return ((WebView) ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0)).getSystemWebView();
    }
}
