package com.tencent.tgp.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.commentsvr_protos.commentsvr_app_id;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Properties;

import org.json.JSONObject;

/** 资讯详情页，包含webview和评论 */
public class InfoDetailActivity extends NavigationBarActivity {
    /**
     * Set in onCreate from the commentsvr_app_id enum and passed on to the comment input screen.
     */
    private int appId;

    @ViewId(value = R.id.ll_tab_info_detail)
    FrameLayout tabInfoLayout;

    @ViewId(value = R.id.tv_info_label)
    TextView infoLabel;

    @ViewId(value = R.id.view_tab_underline_info)
    ImageView infoUnderline;

    @ViewId(value = R.id.ll_tab_comment)
    FrameLayout commentTabLayout;

    @ViewId(value = R.id.tv_comment_label)
    TextView commentLabel;

    @ViewId(value = R.id.view_tab_underline_comment)
    ImageView commentUnderline;

    @ViewId(value = R.id.viewpager)
    ViewPager viewPager;

    @ViewId(value = R.id.tv_comment_input)
    private TextView commentInput;

    private InfoPagerAdapter pagerAdapter;
    private QTImageButton shareButton;

    String url;

    /**
     * Empty means no comment thread is known yet; onCreate turns a missing commentId parameter
     * into "".
     */
    private String commentId = "";
    private String commentTitle;
    /**
     * Milliseconds taken in onCreate; until then it is 0, which both receivers treat as not ready.
     */
    private long seq;

    /**
     * Adopts the thread named by a matching ArticleEvent. When its commentId differs from the
     * current one, it is stored (null becomes ""), its title becomes the comment title, and the
     * input is enabled.
     */
    public Receiver<ArticleEvent> mSubscriber = new Receiver<ArticleEvent>() {
        @Override
        public void onEvent(ArticleEvent event) {
            // A seq of 0 means onCreate has not run yet; any other mismatch means the event
            // belongs to another instance of this screen.
            if (seq == 0 || seq != event.seq) {
                return;
            }
            if (commentId == null || !commentId.equals(event.commentId)) {
                commentId = event.commentId;
                if (commentId == null) {
                    commentId = "";
                }
                commentTitle = event.title;
                commentInput.setEnabled(true);
                commentInput.setText("我也来说两句");
            }
        }
    };

    /**
     * Updates the comment tab label. For example, event.userId 0 gives "评论", and a non-zero value
     * gives "评论(" + NumberFormatUtil.formatCount(value) + ")", with the long cast to int first.
     */
    public Receiver<CommentFragment.CommentRefreshEvent> mNumSubscriber = new Receiver<CommentFragment.CommentRefreshEvent>() {
        @Override
        public void onEvent(CommentFragment.CommentRefreshEvent event) {
            if (seq == 0 || seq != event.seq) {
                return;
            }
            // Only counts for the thread this screen currently shows change the label.
            if (commentId != null && commentId.equals(event.commentId)) {
                commentLabel.setText(event.userId == 0 ? "评论" : "评论(" + NumberFormatUtil.formatCount((int) event.userId) + ")");
            }
        }};

    private String title = null;
    private String tabTitle = null;

    public static final void launch(Context context, String url) {
        launch(context, url, null, null);
    }

    public static final void launch(Context context, String url, String title) {
        launch(context, url, title, null);
    }

    /**
     * The article URL is encoded as UTF-8 so that its own ?, & and = stay inside the url parameter
     * of the outer link. If encoding fails, url stays "", and onCreate then finishes because the
     * parameter is empty.
     */
    public static final void launch(Context context, String url, String title, String tabTitle) {
        String uri = "";
        try {
            uri = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(buildInfoDetailUri(uri, title, tabTitle, 0, null)));
        context.startActivity(intent);
    }

    /**
     * Same as the four-argument overload, but the link also carries commentId so the comment input
     * starts enabled.
     */
    public static final void launch(Context context, String url, String title, String tabTitle, String commentId) {
        String uri = "";
        try {
            uri = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.printStackTrace(e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(buildInfoDetailUri(uri, title, tabTitle, 0, commentId)));
        context.startActivity(intent);
    }

    private static String buildInfoDetailUri(String url, String title, String tabTitle, int showFlag, String commentId) {
        return String.format("mwzry://info_detail?url=%s&title=%s&tab_title=%s&showFlag=%d&commentId=%s", url, title == null ? "" : title, tabTitle == null ? "" : tabTitle, showFlag, commentId == null ? "" : commentId);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_info_detail;
    }

    /**
     * The share button starts invisible. getItem hands its reference to the WebViewFragment on
     * page 0.
     */
    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
        shareButton = enableShareBarButton(null);
        shareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * After a push click, replaces the intent data with a link built from the "URL" key of the
     * custom JSON, so onCreate parses it like any other link, with empty title, tab title and
     * commentId. A missing key or bad JSON throws, which is logged, and the intent is left
     * unchanged.
     */
    private void applyXgPushUrl() {
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        if (click != null) {
            String custom = click.getCustomContent();
            if (custom != null && !custom.isEmpty()) {
                try {
                    JSONObject content = new JSONObject(custom);
                    String urlString = content.getString("URL");
                    if (urlString != null && !urlString.isEmpty()) {
                        urlString = URLEncoder.encode(urlString, "UTF-8");
                        this.getIntent().setData(Uri.parse(buildInfoDetailUri(urlString, null, null, 0, null)));
                    }
                } catch (Exception e) {
                    Logger.info(logTag, "getDatafromXg, " + e.getMessage());
                }
            }
        }
    }

    private String appendLazyImageMode(String url) {
        try {
            Uri uri = Uri.parse(url);
            url = uri.buildUpon().appendQueryParameter("imgmode", "lazy").build().toString();
        } catch (Throwable ignore) {
        }
        return url;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
        // This must run before getIntent().getData() is read below, or a push-opened screen would
        // miss the pushed URL.
        applyXgPushUrl();

        NotificationCenter.getInstance().register(ArticleEvent.class, mSubscriber);
        NotificationCenter.getInstance().register(CommentFragment.CommentRefreshEvent.class, mNumSubscriber);
        // Stamped before the adapter is attached to the pager, so both fragments receive a
        // non-zero seq in their arguments.
        seq = System.currentTimeMillis();
        // Fills the @ViewId fields; every view access below depends on this call.
        ViewInjector.inject(this, this);
        appId = commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue();
        Uri data = getIntent().getData();
        if (null == data) {
            finish();
        } else {
            url = data.getQueryParameter("url");
            if (TextUtils.isEmpty(url)) {
                finish();
            } else {
                // The lazy image parameter is added only while the push service is disabled in
                // AppConfig.
                if (! AppConfig.xgServiceEnabled) {
                    url = appendLazyImageMode(url);
                }
                Logger.info(logTag, "mUrl:" + url);
                try {
                    title = data.getQueryParameter("title");
                    tabTitle = data.getQueryParameter("tab_title");
                    commentId = data.getQueryParameter("commentId");
                    // getQueryParameter returns null when the parameter is absent; "" keeps the
                    // later equals checks and isEmpty test uniform.
                    if (commentId == null){
                        commentId = "";
                    }
                } catch (Exception e) {
                    Logger.logException(logTag, "", e);
                }

                if (TextUtils.isEmpty(title)) {
                    setTitle("资讯详情");
                } else {
                    setTitle(title);
                }

                viewPager.setAdapter(pagerAdapter);
                // The pager opens on page 0, so the article tab header starts selected.
                setTabSelected(true);

                tabInfoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(0);
                        setTabSelected(true);
                    }
                });
                commentTabLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(1);
                        setTabSelected(false);
                    }
                });
                // Keeps the headers in step with swipes and records a page-view event for
                // whichever page becomes current.
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if (position == 0) {
                            setTabSelected(true);
                            new Properties().put("type", tabTitle == null ? "" : tabTitle);
                            MtaHelper.trackEvent("INFO_ARTICLE_PV");
                        } else {
                            setTabSelected(false);
                            new Properties().put("type", tabTitle == null ? "" : tabTitle);
                            MtaHelper.trackEvent("INFO_COMMENT_PV");
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // The input starts disabled as closed. It is enabled right below when the link
                // carried a commentId, or later by mSubscriber.
                commentInput.setEnabled(false);
                commentInput.setText("评论已关闭");
                commentInput.setOnClickListener(this::onCommentInputClick);

                if (!TextUtils.isEmpty(commentId)) {
                    commentTitle = title;
                    commentInput.setEnabled(true);
                    commentInput.setText("我也来说两句");
                }

                if (!TextUtils.isEmpty(tabTitle)) {
                    infoLabel.setText(tabTitle);
                }
            }
        }
    }

    /**
     * Opens comment input for the current thread and hands it a return link to this screen with
     * showFlag 1 and no commentId.
     */
    final void onCommentInputClick(View v) {
         CommentInputActivity.launchActivity(activity, appId, commentId, "", "", commentTitle,
                 buildInfoDetailUri(URLEncoder.encode(url), title, tabTitle, 1, null));
    }

    /**
     * true selects the article header pair and false the comment pair; the two pairs always take
     * opposite states.
     */
    private void setTabSelected(boolean state) {
        infoLabel.setSelected(state);
        infoUnderline.setSelected(state);
        commentLabel.setSelected(!state);
        commentUnderline.setSelected(!state);
    }

    protected void initView() {

    }

    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.getInstance().unregister(ArticleEvent.class, mSubscriber);
        NotificationCenter.getInstance().unregister(CommentFragment.CommentRefreshEvent.class, mNumSubscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful result for request code 1, asks listeners on "topic_refresh_comment" to
        // reload and scroll to the newest comment, then shows the comment page.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            NotificationCenter.getInstance().post("topic_refresh_comment", "Param_Refresh_Scroll_To_New");
            setTabSelected(false);
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the activity's visibility to the pager's fragments; the check skips this when
        // the adapter was never created.
        if (pagerAdapter != null){
            pagerAdapter.dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pagerAdapter != null){
            pagerAdapter.dispatchUserVisibleHint(false);
        }
    }

    /**
     * Two fixed pages: 0 is the web page and 1 the comment list. Each getItem call builds a new
     * fragment from the activity's current fields.
     */
    private class InfoPagerAdapter extends FragmentStatePagerAdapterEx {

        public InfoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            FragmentEx f = null;
            if (position == 0) {
                f = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putLong("seq", seq);
                ((WebViewFragment) f).setShareButton(shareButton);
                f.setArguments(bundle);
            } else {
                f = new CommentFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("seq", seq);
                // An empty commentId becomes null here, and buildInfoDetailUri writes null as an
                // empty parameter.
                String parentId = TextUtils.isEmpty(commentId) ? null : commentId;
                bundle.putString("title", title);
                bundle.putString("commentId", commentId);
                // Return link with showFlag 1, handed to the comment page.
                bundle.putString("intent", buildInfoDetailUri(URLEncoder.encode(url), title, tabTitle, 1, parentId));
                f.setArguments(bundle);
            }
            return f;
        }
    }

    /**
     * Payload read by mSubscriber; seq must equal the receiving activity's seq for the event to be
     * used.
     */
    public static class ArticleEvent {
        public long seq;
        public String commentId;
        public String title;
    }

}
