package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener2;
import com.tencent.oneshare.ShareManager;
import com.tencent.protocol.commentsvr_protos.commentsvr_app_id;
import com.tencent.tgp.web.NumberFormatUtil;
import com.tencent.share.Share;
import com.tencent.share.platform.WXShareProvider;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.web.CommentFragment;
import com.tencent.tgp.web.CommentInputActivity;
import com.tencent.tgp.web.InfoDetailActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.fragment.info.FragmentVideo;
import com.tencent.tgp.wzry.share.v2.ShareMenu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * 视频详情页，包含详情和评论两个tab
 */
public class VideoDetailActivity extends NavigationBarActivity {

    private MyViewPager viewPager;
    private FragmentStatePagerAdapterEx pagerAdapter;

    private QTImageButton shareButton;

    private VideoDetailHeader header;

    /**
     * Set in prepareHeader from the clock and used as the seq that links this page to its
     * CommentFragment and to the ArticleEvent it posts; 0 means not yet prepared.
     */
    private long startTimeMillis;
    /**
     * Search URL template filled with the header id; when it is empty the detail tab uses
     * VideoDetailFragment, otherwise WZRYVideoDetailFragment.
     */
    private String infoUrlFormat;

    public static final String URL_PARAM__INFO_ID = "infoId";
    public static final String URL_PARAM__VIDEO_SRC = "src";
    /**
     * Read only from the implicit URI. The Parcelable path resets both values to null.
     */
    protected String infoId;
    protected String videoSrc;

    private View splitLine, commentInputContainer;
    private TextView commentInput;
    private View tabContainer;
    private TextView commentLabel;

    public VideoDetailActivity() {

    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
        // The share menu reads the header at click time, so it uses whatever the latest
        // header-update event put there. The header's subtitle is passed as the link URL.
        shareButton = enableShareBarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Set<ShareMenu.ShareChannelType> set = new HashSet<ShareMenu.ShareChannelType>();
                set.add(ShareMenu.ShareChannelType.SCT__WX_TIMELINE);
                set.add(ShareMenu.ShareChannelType.SCT__WX);
                set.add(ShareMenu.ShareChannelType.SCT__QQ);
                set.add(ShareMenu.ShareChannelType.SCT__QZONE);
                new ShareMenu().show(VideoDetailActivity.this, set, new ShareMenu.OnShareChannelListener() {
                    @Override
                    public void onChannelSelected(ShareMenu.ShareChannelType channelType) {
                        Properties properties = new Properties();
                        properties.setProperty("type", "" + channelType.getName());
                        properties.setProperty("from", "" + this.getClass().getSimpleName());
                        MtaHelper.trackEvent("SHARE_SHARE_BTN_CLICK", true);
                        shareToPlatform(channelType.getOneSharePlatform(), header.getTitle(), header.getCoverUrl(), header.getDescription(), header.getSubtitle());
                    }
                });
            }
        });
        // The button starts hidden and is shown only by headerUpdateListener once the updated
        // header has a non-empty subtitle.
        shareButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Platform values 1 and 2 share a plain link, while 4 and 8 go through the WeChat provider
     * with a bitmap; any other value shares nothing.
     */
    private void shareToPlatform(int platform, String title, String coverUrl, final String description, final String url) {
        final Share share = ShareManager.getInstance(this).getShare(platform, this);
        if (platform == 1 || platform == 2) {
            share.shareLink(this, title, description, coverUrl, url);
        } else if (platform == 4 || platform == 8) {
            // If the WeChat provider reports false, a toast asks the user to install WeChat and
            // nothing is shared.
            if (!WXShareProvider.getInstance(this).share(this)) {
                Toast.makeText(this, "请安装最新版的微信", Toast.LENGTH_LONG).show();
            } else {
                final VideoDetailActivity activity = this;
                final String finalTitle = title;
                final String finalCoverUrl = coverUrl;
                // The cover is loaded asynchronously and the share happens in the callback. The
                // captured final copies keep the values fixed for the callback.
                ImageLoader.getInstance().loadImage(finalCoverUrl, new ImageLoadingListener2() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // If loading completes with a null bitmap, nothing is shared. Only the
                        // failure callback falls back to the bundled drawable.
                        if (loadedImage != null) {
                            share.shareWithImage(activity, finalTitle, description, loadedImage, url);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        Bitmap defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wzry_flat_bg);
                        share.shareWithImage(activity, finalTitle, description, defaultBitmap, url);
                    }
                });
            }
        }
    }

    public static void launch(Context context, VideoDetailHeader videoDetailHeader) {
        launch(context, videoDetailHeader, null);
    }

    /**
     * The api argument is stored as an extra but is not read back in this class. Any exception
     * from building or starting the intent is printed and swallowed.
     */
    public static void launch(Context context, VideoDetailHeader videoDetailHeader, String api) {
        try {
            Intent intent = new Intent(context, VideoDetailActivity.class);
            calcLaunchExtras(intent, videoDetailHeader, api);
            // Starting an activity from a non-Activity context, such as an application or service
            // context, requires FLAG_ACTIVITY_NEW_TASK.
            if(!(context instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void calcLaunchExtras(Intent intent, VideoDetailHeader videoDetailHeader, String api) {
        intent.putExtra("videoDetailHeader", videoDetailHeader);
        intent.putExtra("api", api);
    }

    /**
     * This is the first route tried by parseIntent. It succeeds only when a VideoDetailHeader
     * extra is present, and it replaces the header without touching the UI.
     */
    private boolean parseParcelableIntent() {
        boolean ok = false;
        try {
            final Intent intent = getIntent();
            final VideoDetailHeader parsedHeader = intent.getParcelableExtra("videoDetailHeader");
            if (parsedHeader != null) {
                header = parsedHeader;
                infoId = null;
                videoSrc = null;
            }
            ok = parsedHeader != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    /**
     * Writes the same query keys that parseImplicitIntent reads (video_id, title, tag_list,
     * commentId). The result can therefore reopen this page, but it never carries infoId or src.
     * Uri.Builder percent-encodes each value.
     */
    private static String buildDetailUri(String vId, String title, String tags, String commentId) {
        Uri.Builder builder = Uri.parse("mwzry://video_detail?").buildUpon();
        builder.appendQueryParameter("video_id", vId)
                .appendQueryParameter("title", title)
                .appendQueryParameter("tag_list", tags)
                .appendQueryParameter("commentId", commentId);
        return builder.build().toString();
    }

    /**
     * This is the fallback route. It needs URI data with a non-empty video_id; a missing URI or an
     * empty id is logged and returns false.
     */
    private boolean parseImplicitIntent() {
        boolean ok = false;
        try {
            final Intent intent = getIntent();
            Uri uri = intent.getData();
            if (uri != null) {
                final String videoId = uri.getQueryParameter("video_id");
                if (!TextUtils.isEmpty(videoId)) {
                    infoId = uri.getQueryParameter(URL_PARAM__INFO_ID);
                    videoSrc = uri.getQueryParameter(URL_PARAM__VIDEO_SRC);
                    header = new VideoDetailHeader(
                            videoId,
                            uri.getQueryParameter("title"),
                            uri.getQueryParameter("commentId"),
                            uri.getQueryParameter("tag_list"));
                    ok = true;
                } else {
                    Logger.error("VideoDetailActivity", String.format("[parseImplicitIntent] intent uri-data has empty param[%s]", "video_id"));
                }
            } else {
                Logger.error("VideoDetailActivity", "[parseImplicitIntent] intent has no uri-data");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    private boolean parseIntent() {
        // The Parcelable extra wins. The URI is parsed only when no header extra exists, and false
        // means neither route produced a header.
        return parseParcelableIntent() || parseImplicitIntent();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_video_detail;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Without a header, none of the later steps can run, so the activity closes at once and no
        // listeners are registered.
        if (!parseIntent()) {
            finish();
            return;
        }

        // The order matters: prepareHeader fills infoUrlFormat and startTimeMillis, bindViews
        // needs the layout, and refreshViews uses both to build the tabs.
        prepareHeader();
        bindViews();
        refreshViews();

        // 注册评论数更新
        NotificationCenter.getInstance().register(CommentFragment.CommentRefreshEvent.class, commentNumListener);
        // 注册自定义的头部更新事件
        VideoDetailFragment.VideoDetailHeaderUpdateEvent.register(headerUpdateListener);
    }

    /**
     * This resets the comment tab label to plain text and sets the input state from the header. It
     * then builds a new adapter whose detail tab type depends on infoUrlFormat, for example ""
     * gives type 0 and a filled template gives type 1.
     */
    private void refreshViews() {
        // 更新评论tab
        updateCommentCount(0);
        // 更新评论输入框
        updateCommentEnabled();
        // 显示详情tab
        initViewPager(getWindow().getDecorView(), TextUtils.isEmpty(infoUrlFormat) ? 0 : 1);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets parseIntent read the new extras or URI instead of the
        // ones from the first launch.
        setIntent(intent);

        final boolean ok = parseIntent();
        Logger.debug("VideoDetailActivity", "onNewIntent: " + intent + ", taskId:" + getTaskId());
        if (!ok) {
            Logger.error("VideoDetailActivity", "parseIntent failed, please check your args");
            return;
        }

        // prepareHeader takes a new startTimeMillis, so count events from the previous page's
        // comment fragment no longer match. bindViews is skipped because the views are already
        // bound.
        prepareHeader();
        refreshViews();
    }

    /**
     * Empty overrides. Page views are reported instead through
     * pagerAdapter.dispatchUserVisibleHint in onResume and onPause.
     */
    @Override
    protected void reportPageStart() {
    }

    @Override
    protected void reportPageEnd() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // handle page-view
        if (pagerAdapter != null) {
            // The adapter is null only if onCreate finished before initViewPager ran.
            pagerAdapter.dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // handle page-view
        if (pagerAdapter != null) {
            pagerAdapter.dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 注销添加的自定义头部更新事件
        VideoDetailFragment.VideoDetailHeaderUpdateEvent.unregister(headerUpdateListener);

        // 注销评论数更新
        NotificationCenter.getInstance().unregister(CommentFragment.CommentRefreshEvent.class, commentNumListener);
    }

    /**
     * Request code expected back from CommentInputActivity; the launch call in bindViews does not
     * pass it here.
     */
    private static final int REQUEST_CODE_COMMENT_INPUT = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK for this code counts as a posted comment. Other codes and cancellations
        // are ignored.
        if (requestCode == REQUEST_CODE_COMMENT_INPUT) {
            // 首条评论发表成功
            if (resultCode == RESULT_OK) {
                Logger.info("VideoDetailActivity", "[onActivityResult] CommentInputActivity send first-level-comment suc");
                // 触发刷新，并回到头部
                NotificationCenter.getInstance().post("topic_refresh_comment", "Param_Refresh_Scroll_To_New");
                // 跳转到评论
                viewPager.setCurrentItem(1);
            }
        }
    }

    private static long nowMillis() {
        return System.currentTimeMillis();
    }

    private void postInfoUpdateEvent() {
        InfoDetailActivity.ArticleEvent updateEvent = new InfoDetailActivity.ArticleEvent();
        // The seq and commentId let listeners tell which page's article changed.
        updateEvent.seq = startTimeMillis;
        updateEvent.commentId = header.getCommentId();
        updateEvent.title = header.getTitle();
        NotificationCenter.getInstance().post(updateEvent);
    }

    // logics

    private void prepareHeader() {
        // A new timestamp on every prepare makes the seq differ between successive intents.
        startTimeMillis = nowMillis();
        final String format = FragmentVideo.getSearchUrlTemplate();
        // With a null header, infoUrlFormat keeps its previous value, or null on the first run.
        if (header != null) {
            // The search template gets the video id via String.format, so a template with one %s
            // and id "v1" yields that URL with "v1" substituted.
            infoUrlFormat = String.format(format, header.getId());
            Logger.info("VideoDetailActivity", String.format("[afterParseIntent] seq=%s, title=%s", startTimeMillis, header.getTitle()));
            setTitle(header.getTitle());
        }
    }

    private void bindViews() {
        tabContainer = findViewById(R.id.ll_tab_container);
        commentLabel = (TextView) findViewById(R.id.tv_comment_label);
        splitLine = findViewById(R.id.split_line_view);
        commentInputContainer = findViewById(R.id.comment_input_container_view);
        commentInput = (TextView) findViewById(R.id.tv_comment_input);
        // The debounced listener absorbs rapid double taps so only one input screen opens. The
        // detail URI built from the header is passed along with it.
        commentInput.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                CommentInputActivity.launchActivity(VideoDetailActivity.this,
                        commentsvr_app_id.APP_ID_MOBILE_WZRY.getValue(),
                        header.getCommentId(), "", "",
                        header.getTitle(),
                        buildDetailUri(header.getId(),
                                header.getTitle(),
                                header.getSimpleTagListText(),
                                header.getCommentId()));
            }
        });
    }

    /**
     * 根据变量header，刷新comment输入框的可用状态
     */
    private void updateCommentEnabled() {
        // Before a header exists, the input keeps its layout defaults.
        if (header != null) {
            Logger.info("VideoDetailActivity", String.format("[updateCommentEnableState] commentId=%s", header.getCommentId()));
            if (commentInput != null) {
                // An empty or null commentId means comments are closed, so the input is disabled
                // and says so.
                if (TextUtils.isEmpty(header.getCommentId())) {
                    commentInput.setEnabled(false);
                    commentInput.setText("评论已关闭");
                } else {
                    commentInput.setEnabled(true);
                    commentInput.setText("我也来说两句");
                }
            }
        }
    }

    /**
     * 根据commentCount刷新comment的tab
     */
    private void updateCommentCount(long commentCount) {
        // Called with 0 from refreshViews to clear any count shown for a previous video.
        Logger.info("VideoDetailActivity", String.format("[updateCommentTabTitle] commentCount=%s", commentCount));
        if (commentLabel != null) {
            // Any positive count goes through NumberFormatUtil.formatCount after a cast to int; 0
            // or less shows the bare label.
            if (commentCount > 0) {
                commentLabel.setText(String.format("评论(%s)", NumberFormatUtil.formatCount((int)commentCount)));
            } else {
                commentLabel.setText("评论");
            }
        }
    }

    // listeners

    private Receiver<CommentFragment.CommentRefreshEvent> commentNumListener = new Receiver<CommentFragment.CommentRefreshEvent>() {
        @Override
        public void onEvent(CommentFragment.CommentRefreshEvent event) {
            // The count carried by the event is read from its userId field.
            if (event != null) {
                Logger.info("VideoDetailActivity", String.format("[onCommentNumUpdateEvent] event=OnCommentNumEvent{seq=%s, commentId=%s, num=%s}",
                        event.seq, event.commentId, event.userId));
                // All three checks must pass: a prepared page, a seq equal to this page's
                // startTimeMillis (the seq put into the comment fragment's arguments), and the
                // same commentId. Events from other pages, or from before the last onNewIntent,
                // are dropped.
                if (header != null
                        && startTimeMillis != 0
                        && startTimeMillis == event.seq
                        && header.getCommentId() != null
                        && header.getCommentId().equals(event.commentId)) {
                    updateCommentCount(event.userId);
                }
            }
        }
    };

    private Receiver<VideoDetailFragment.VideoDetailHeaderUpdateEvent> headerUpdateListener = new Receiver<VideoDetailFragment.VideoDetailHeaderUpdateEvent>() {
        @Override
        public void onEvent(VideoDetailFragment.VideoDetailHeaderUpdateEvent event) {
            if (event != null && event.header != null) {
                Logger.info("VideoDetailActivity", String.format("[onVideoDetailHeaderUpdateEvent] event=%s", event));
                // Only an update for the same video id is accepted, so events for other videos are
                // ignored.
                if (header != null
                        && header.getId() != null
                        && header.getId().equals(event.header.getId())) {
                    // Replacing the header changes what the share menu, comment input and new
                    // fragments will use. Fragments already created keep their old arguments.
                    header = event.header;
                    // The subtitle is the share URL, so sharing is offered only when it is
                    // non-empty.
                    shareButton.setVisibility(TextUtils.isEmpty(header.getSubtitle()) ? View.INVISIBLE : View.VISIBLE);
                    updateCommentEnabled();
                    // The new title and commentId are rebroadcast under this page's seq.
                    postInfoUpdateEvent();
                }
            }
        }
    };

    // tab views & logics

    private List<TabItem> tabs = new ArrayList<>();

    /**
     * Binds one tab button, label and underline to a pager index. Subclasses supply the fragment
     * for that page.
     */
    private abstract class TabItem {
        final int index;
        final FrameLayout tabButton;
        final TextView label;
        final ImageView underline;

        public TabItem(int index, FrameLayout tabButton, TextView label, ImageView underline) {
            this.index = index;
            this.tabButton = tabButton;
            tabButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // Tapping a tab moves the pager. The visual selection then follows through
                    // onPageSelected rather than being set here.
                    viewPager.setCurrentItem(TabItem.this.index);
                }
            });
            this.label = label;
            this.underline = underline;
        }

        /**
         * The label and underline change their look through their selected state.
         */
        public void applySelection(boolean isSelect) {
            label.setSelected(isSelect);
            underline.setSelected(isSelect);
        }

        public abstract FragmentEx createFragment();
    }

    private void initTabs(View contentView, final int type) {
        // Cleared first because refreshViews calls this again on every new intent; otherwise the
        // tabs would pile up.
        tabs.clear();
        tabs.add(new TabItem(0,
                (FrameLayout) contentView.findViewById(R.id.ll_tab_info_detail),
                (TextView) contentView.findViewById(R.id.tv_info_label),
                (ImageView) contentView.findViewById(R.id.view_tab_underline_info)) {
            @Override
            public FragmentEx createFragment() {
                FragmentEx fragmentEx;
                if (type == 1) {
                    fragmentEx = new WZRYVideoDetailFragment();
                    fragmentEx.setArguments(WZRYVideoDetailFragment.createArguments(header, infoUrlFormat));
                } else {
                    fragmentEx = new VideoDetailFragment();
                    fragmentEx.setArguments(VideoDetailFragment.createArguments(header));
                }
                return fragmentEx;
            }
        });
        tabs.add(new TabItem(1,
                (FrameLayout) contentView.findViewById(R.id.ll_tab_comment),
                (TextView) contentView.findViewById(R.id.tv_comment_label),
                (ImageView) contentView.findViewById(R.id.view_tab_underline_comment)) {
            @Override
            public FragmentEx createFragment() {
                CommentFragment fragmentEx = new CommentFragment();
                fragmentEx.setArguments(buildCommentArguments());
                return fragmentEx;
            }

            // The seq set here is the value commentNumListener compares against startTimeMillis to
            // accept count events.
            private Bundle buildCommentArguments() {
                Bundle bundle = new Bundle();
                bundle.putLong("seq", startTimeMillis);
                bundle.putString("title", header.getTitle());
                bundle.putString("commentId", header.getCommentId());
                bundle.putString("intent", buildDetailUri(header.getId(),
                        header.getTitle(),
                        header.getSimpleTagListText(),
                        header.getCommentId()));
                return bundle;
            }
        });
    }

    private void selectTab(int index) {
        // Out-of-range indexes are ignored. For a valid index, exactly the matching tab is marked
        // selected and every other tab is cleared.
        if (index >= 0 && index < tabs.size()) {
            for (TabItem tabItem : tabs) {
                tabItem.applySelection(tabItem.index == index);
            }
        }
    }

    private void initViewPager(final View contentView, final int type) {
        initTabs(contentView, type);

        viewPager = (MyViewPager) contentView.findViewById(R.id.viewpager);
        // A new adapter is created on each call, which makes the pager drop the pages built for
        // the previous header.
        pagerAdapter = new FragmentStatePagerAdapterEx(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager's getItem is given null for a position outside the tab list.
                if (position >= 0 && position < tabs.size()) {
                    return tabs.get(position).createFragment();
                }
                return null;
            }

            @Override
            public int getCount() {
                return tabs.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // 选择默认tab
        viewPager.setCurrentItem(0);
        // Called directly so the highlight is set even if setCurrentItem(0) does not report a page
        // selection.
        selectTab(0);
    }

    // landscape & portrait

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape and portrait leave the layout and paging unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientationLayout(true);
            // In landscape the tab bar is hidden, so swiping is disabled and a horizontal drag
            // cannot switch pages unseen.
            setViewPagerPaging(false);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyOrientationLayout(false);
            setViewPagerPaging(true);
        }
    }

    private void applyOrientationLayout(boolean isLandscape) {
        if (isLandscape) {
            hideNavigationBar(false);
        } else {
            showNavigationBar(true);
        }
        // These null checks cover a rotation arriving before bindViews and initTabs have run.
        if (tabContainer != null) {
            tabContainer.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (splitLine != null) {
            splitLine.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
        if (commentInputContainer != null) {
            commentInputContainer.setVisibility(isLandscape ? View.GONE : View.VISIBLE);
        }
    }

    private void setViewPagerPaging(boolean enable) {
        // viewPager is still null before refreshViews has run.
        if (viewPager != null) {
            viewPager.setPagingEnabled(enable);
        }
    }

}
