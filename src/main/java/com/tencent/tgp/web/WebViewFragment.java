/*
 * Hosts one web page in a fragment. It reads the url and seq arguments, builds the WebView,
 * installs ShareAwareWebViewClient and ProgressWebChromeClient, syncs cookies and loads the page.
 * One PageLoadListener on both clients drives the progress bar, a network timeout that reveals the
 * empty view, and the error view. Login results from NotificationCenter clear and resync cookies,
 * then reload. onCreateView must set container and emptyView before onActivityCreated builds the
 * WebView, and onDestroy tears down clients, WebView, timeout and login registration.
 */
package com.tencent.tgp.web;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NetUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.ParseUtil;
import com.tencent.smtt.sdk.WebView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.web.opensdk.DefaultConfigDispatch;
import com.tencent.tgp.web.opensdk.DispatchManager;
import com.tencent.tgp.web.opensdk.ShareActions;
import com.tencent.tgp.web.opensdk.ShareDispatch;
import com.tencent.tgp.web.opensdk.VideoDispatch;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.tgp.wzry.misc.WxAccessToken;
import com.tencent.tgp.wzry.share.v2.ShareMenu;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class WebViewFragment extends FragmentEx {

    private ProgressWebChromeClient chromeClient;
    protected BaseWebViewClient baseClient;
    private String pageUrl;
    private WebView webView;
    private LoginSession session;
    private FrameLayout container;
    private ProgressBar progressBar;
    private ListEmptyView emptyView;
    ShareActions shareHandler;
    private QTImageButton shareButton;
    /**
     * Taken from the "seq" argument; 0 means none, and onArticle posts no ArticleEvent in that
     * case.
     */
    private long infoSeq;

    /**
     * Maps a url to the time in milliseconds its load started. A second start for the same url
     * before it finishes overwrites the first.
     */
    private Map<String, Long> loadStartTimes = new HashMap<String, Long>();
    private Handler handler = new Handler();
    private boolean loadStatEnabled;

    public void setShareButton(QTImageButton shareButton) {
        this.shareButton = shareButton;
    }

    /**
     * Returns true when the WebView handled a back step by moving through its own history. Returns
     * false when there is no WebView or no history, leaving back handling to the caller.
     */
    public boolean clearChildFragmentManager() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }


    Receiver<LoginDataTypes.ServerResult> loginObserver = WebViewNotificationListener.create(this);

    /**
     * Only a non-empty message triggers a refresh. Cookies are cleared before the sync so old
     * session cookies do not mix with the new ones, and reload then sends the fresh set.
     */
    void onLoginResult(LoginDataTypes.ServerResult event) {
        Logger.i(className, String.format("[onEvent] event=%s", event) + ", acc" + event.message);
        if (!TextUtils.isEmpty(event.message) && webView != null) {
            WebViewHelper.clearCookies(getActivity());
            WebViewHelper.syncCookies(getActivity());
            webView.reload();
        }
    }

    /**
     * Static entry point that only forwards to onLoginResult.
     */
    static void access$6100(WebViewFragment fragment, LoginDataTypes.ServerResult event) {
        fragment.onLoginResult(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setMtaMode(MtaMode.PI);
        session = (LoginSession) TApplication.getInstance().getSession();
        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Context context = TApplication.getInstance().getApplicationContext();
        if (context != null) {
            final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WebViewHelper.setWindowManagerForWebView(windowManager);
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, pageUrl stays null and infoSeq stays 0.
            pageUrl = bundle.getString("url");
            infoSeq = bundle.getLong("seq", 0);
        }

        // 如果uid 或者 accesstoken 为空，刷新票据
        if (!session.isQQAccount() && TextUtils.isEmpty(session.getAccessToken())) {
            // The branches are exclusive by account type: when isQQAccount() is false the access
            // token is checked, when it is true the open key is checked. Only the missing
            // credential is refreshed.
            WxAccessToken.getInstance().requestToken();
        } else if (session.isQQAccount() && TextUtils.isEmpty(session.getOpenKey())) {
            ConnectorService.getInstance().sendSsoCode(session.getCreateTime() + "");
        }

        // 加载url的开关
        loadStatEnabled = ParseUtil.parseBooleanOrDefault(MtaHelper.getCustomProperty("web_page_load_stat", "true"), true);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_detail, container, false);
        this.container = (FrameLayout) view.findViewById(R.id.container);
        progressBar = (ProgressBar) view.findViewById(R.id.webview_progressbar);
        emptyView = (ListEmptyView) view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        emptyView.setContent("你的网络断了耶，快去检查下啦！");
        // The empty view starts hidden; its refresh listener is the retry path once the network
        // error view is showing.
        emptyView.setListener(WebViewRefreshListener.create(this));
        return view;
    }

    /**
     * Retries the page only when the network is available: it stops any current load, loads
     * pageUrl again and hides the empty view. Offline, nothing changes and the error view stays
     * visible.
     */
    final void stopMtaStat() {
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            webView.stopLoading();
            webView.loadUrl(pageUrl);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The WebView is built here, after onCreateView, because it is added to container.
        startMtaStat();
        // Paired with the unregister in onDestroy.
        NotificationCenter.getInstance().register(LoginDataTypes.ServerResult.class, loginObserver);
    }

    private void startMtaStat() {
        try {
            Logger.i("QbSdk", "initWebView");
            // An existing WebView is reused; one is created and attached only the first time. If
            // construction throws, the host activity is finished and setup stops.
            if (webView == null) {
                try {
                    webView = new WebView(getActivity());
                    container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } catch (Exception e) {
                    e.printStackTrace();
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    return;
                }
            }
            if (webView == null) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                return;
            }
            // Images are blocked for the first load and turned back on in onUrlLoading once a page
            // finishes.
            WebViewHelper.setLoadImages(webView, false);

            WebViewHelper.configureWebView(webView);
            shareHandler = new ShareDispatch(getActivity());
            baseClient = new ShareAwareWebViewClient(getActivity());
            chromeClient = new ProgressWebChromeClient();

            webView.setWebViewClient(baseClient);
            webView.setWebChromeClient(chromeClient);

            // Remote debugging of web contents is enabled only for debuggable builds on API 19 and
            // above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                    && getContext() != null
                    && getContext().getApplicationInfo() != null
                    && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                WebView.setWebContentsDebuggingEnabled(true);
            }

            // One instance receives page events from baseClient and progress/title events from
            // chromeClient, so its pageLoading flag is shared by both sources.
            PageLoadListener listener = new PageLoadListener();
            baseClient.addListener(listener);
            chromeClient.setListener(listener);

            // 同步COOKIES
            WebViewHelper.clearCookies(getActivity());
            WebViewHelper.syncCookies(getActivity());

            // The rewritten url is stored back, so the later retry in stopMtaStat loads the same
            // address.
            pageUrl = DebugConfig.rewriteUrl(pageUrl);
            if (!TextUtils.isEmpty(pageUrl)) {
                webView.loadUrl(pageUrl);
            }
        } catch (Exception e) {
            // A setup failure is only logged, leaving whatever partial state was already built.
            Logger.printStackTrace(e);
        }

    }

    /**
     * Value of the stepped progress; 0 means no stepped value is active, which updateProgress
     * relies on.
     */
    private int currentProgress = 0;
    private int progressCap = 80;
    private int progressMultiplier = 5;
    private int progressStart = 10;
    private int progressDelayMs = 200;

    /**
     * Advances the bar in steps: from 0 it jumps to progressStart, otherwise it multiplies, clamps
     * at progressCap and reposts every progressDelayMs until the cap is reached. With the
     * defaults: 0 → 10 → 50 → 250, clamped to 80, then it stops reposting.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Starts from the bar's current value, so real progress set in the meantime is taken
            // into account.
            currentProgress = progressBar.getProgress();
            if (currentProgress == 0) {
                currentProgress = progressStart;
            } else if (currentProgress < progressCap) {
                currentProgress *= progressMultiplier;
            }
            if (currentProgress > progressCap) {
                currentProgress = progressCap;
            }
            updateProgress(currentProgress);
            if (currentProgress == progressCap) {
                handler.removeCallbacks(this);
            } else {
                handler.postDelayed(progressRunnable, progressDelayMs);
            }
        }
    };

    /**
     * Keeps the bar from moving back while a stepped value is active. With currentProgress 50, a
     * reported 30 leaves the bar at 50 and a reported 70 sets 70. Either way the bar is made
     * visible.
     */
    private void updateProgress(int progress) {
        if (progressBar != null) {
            if (currentProgress != 0 && progress < currentProgress) {
                progressBar.setProgress(currentProgress);
            } else {
                progressBar.setProgress(progress);
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The start time is stored only when stats are enabled and the url is non-empty.
     */
    private void recordLoadStart(String url) {
        if (loadStatEnabled && !TextUtils.isEmpty(url)) {
            loadStartTimes.put(url, System.currentTimeMillis());
        }
    }

    private void reportLoadTime(String url) {
        if (loadStatEnabled && !TextUtils.isEmpty(url)) {
            // remove both reads and clears the start time, so each start is reported at most once.
            // With no recorded start, or after the fragment is destroyed, nothing is tracked,
            // though the entry is still cleared.
            Object o = loadStartTimes.remove(url);
            if (o instanceof Long && !isDestroyed()) {
                // Example: a start at 1000 ms and a finish at 3500 ms give cost 2500.
                long cost = System.currentTimeMillis() - (long) o;
                Logger.d(className, "cost:" + cost + ", url:" + url);
                Properties properties = new Properties();
                properties.setProperty("url", url);
                properties.setProperty("cost", "" + cost);
                properties.setProperty("net", "" + NetUtil.getNetInfo(getActivity()));
                MtaHelper.trackEvent("URL_LOADING_TIME", properties);
            }
        }
    }

    /**
     * pageLoading is true from page start until page finish, and gates chrome progress so updates
     * arriving after finish do not show the bar again.
     */
    class PageLoadListener implements WebViewEventListener {
        boolean pageLoading = false;

        @Override
        public void onTitleReceived(String url) {
            handler.removeCallbacks(progressRunnable);
            pageLoading = true;
            if (NetworkUtil.isNetworkAvailable(getContext())) {
                // Shows the error view if the page has hardly progressed by then
                handler.removeCallbacks(timeoutRunnable);
                // Armed only when the network is available. It is removed first so one page start
                // leaves exactly one pending timeout: 10 s on Wi-Fi, 20 s otherwise.
                handler.postDelayed(timeoutRunnable, NetworkUtil.isWifi(getContext()) ? 10000 : 20000);
            }
        }

        @Override
        public void onProgressChanged(int progress) {
            if (pageLoading) {
                updateProgress(progress);
            }
        }

        @Override
        public void onUrlLoading(String url) {
            // Hides the bar, resets the stepped baseline so the next load starts from zero, and
            // unblocks images.
            pageLoading = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            currentProgress = 0;
            WebViewHelper.setLoadImages(webView, true);
            // The timeout is cancelled through the WebView's message queue rather than directly.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacks(timeoutRunnable);
                }
            });


        }

        /**
         * Receives page titles from ProgressWebChromeClient.onReceivedTitle; they are not used
         * here.
         */
        @Override
        public void onPageError(String error) {

        }

        @Override
        public void onPageFinished2() {
            Logger.e(className, "onReceivieError");
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setViewMode(1);
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebViewHelper.resumeWebView(webView);
    }

    @Override
    public void onPause() {
        super.onPause();
        WebViewHelper.pauseWebView(webView);
    }

    /**
     * The client is closed first so late callbacks leave the loading dialog alone. Then any custom
     * view is hidden, the WebView destroyed, the timeout cancelled and the login observer
     * unregistered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (baseClient != null) {
            baseClient.close();
        }
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
        WebViewHelper.destroyWebView(webView);
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        NotificationCenter.getInstance().unregister(LoginDataTypes.ServerResult.class, loginObserver);
    }

    /**
     * Runs 10 or 20 s after a page start. Progress below 5 counts as stalled and shows the error
     * view: a progress of 3 shows it, 40 leaves it hidden. The load itself is not stopped.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (chromeClient.getProgress() < 5) {
                emptyView.setVisibility(View.VISIBLE);
                Logger.e("onReceivedError", "timeout");
            }
        }
    };

    /**
     * Inner class so it can reach fragment state: shareHandler, infoSeq, shareButton, webView and
     * the load-time helpers.
     */
    public class ShareAwareWebViewClient extends BaseWebViewClient implements DefaultConfigDispatch.ConfigListener {

        VideoDispatch schemeHandler;
        DefaultConfigDispatch configDispatch;
        DispatchManager urlHandler;

        public ShareAwareWebViewClient(Activity activity) {
            super(activity);
            this.schemeHandler = new VideoDispatch(activity);
            this.configDispatch = new DefaultConfigDispatch();
            this.urlHandler = new DispatchManager(getContext());
            // Registers this client so results from the page config reach onTitle, onArticle and
            // onShare.
            configDispatch.setListener(this);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.v("BaseWebViewClient", "shouldOverrideUrlLoading url:" + url);
            Uri uri = Uri.parse(url);

            // Interception order: config, share and scheme handlers see the parsed Uri, then
            // DispatchManager sees the raw string; the first to return true consumes the url.
            if (configDispatch.handleUrl(view, uri) || shareHandler.handleUrl(view, uri) || schemeHandler.handleUrl(view, uri)) {
                return true;
            }

            if (urlHandler.dispatchUrl(view, url)) {
                return true;
            }

            // Urls that WebViewHelper.isHttpUrl rejects are also consumed and not loaded; only the
            // rest reach the WebOpenSdk dispatch in the base class.
            if (!WebViewHelper.isHttpUrl(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            recordLoadStart(url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            // Page config is read after each finished page, and its results may then call
            // onArticle or onShare.
            this.configDispatch.loadConfig(webView);
            reportLoadTime(url);
        }

        @Override
        public void onTitle(String s) {
        }

        @Override
        public void onArticle(String commentId, String title) {
            if (infoSeq != 0) {
                InfoDetailActivity.ArticleEvent articleEvent = new InfoDetailActivity.ArticleEvent();
                articleEvent.seq = infoSeq;
                articleEvent.commentId = commentId;
                articleEvent.title = title;
                NotificationCenter.getInstance().post(articleEvent);
            }
        }

        @Override
        public void onShare(DefaultConfigDispatch.ShareType shareType, final boolean wxEnabled, final boolean qqEnabled) {
            // Reveals the share button and sets its click handler. The channel set is built at
            // click time from the two flags: wxEnabled adds timeline and chat, qqEnabled adds QQ
            // and QZone. If both are false, the set is empty.
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Set<ShareMenu.ShareChannelType> channels = new HashSet<ShareMenu.ShareChannelType>();
                    if (wxEnabled) {
                        channels.add(ShareMenu.ShareChannelType.SCT__WX_TIMELINE);
                        channels.add(ShareMenu.ShareChannelType.SCT__WX);
                    }
                    if (qqEnabled) {
                        channels.add(ShareMenu.ShareChannelType.SCT__QQ);
                        channels.add(ShareMenu.ShareChannelType.SCT__QZONE);
                    }
                    ShareMenu menu = new ShareMenu();
                    menu.show(getActivity(), channels, new ShareMenu.OnShareChannelListener() {
                        @Override
                        public void onChannelSelected(ShareMenu.ShareChannelType channelType) {
                            // Each selected channel maps to one ShareActions call on the current
                            // webView; other channel types do nothing.
                            if (channelType == ShareMenu.ShareChannelType.SCT__WX_TIMELINE) {
                                shareHandler.shareWxTimeline(webView);
                            } else if (channelType == ShareMenu.ShareChannelType.SCT__WX) {
                                shareHandler.shareWxAppMessage(webView);
                            } else if (channelType == ShareMenu.ShareChannelType.SCT__QQ) {
                                shareHandler.shareQqAppMessage(webView);
                            } else if (channelType == ShareMenu.ShareChannelType.SCT__QZONE) {
                                shareHandler.shareQqZone(webView);
                            }
                        }
                    });
                }
            });
        }
    }
}
