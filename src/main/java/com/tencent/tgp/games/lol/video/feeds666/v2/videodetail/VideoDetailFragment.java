/*
 * Shows one video's detail page: a player and info header pinned above a list of related feeds,
 * both loaded from the network when the view is created. onCreateView reads the VideoDetailHeader
 * from the arguments and builds the header and player. It then sizes the player and inserts a
 * spacer row of header height into the list, so the floating header appears to scroll with the
 * list. Two requests run in parallel, and their main-thread callbacks refresh the header, player
 * and adapter and switch each container between loading, empty and content states. Lifecycle
 * callbacks pause, resume and stop the player, and in landscape the page becomes a full-screen
 * player.
 */
package com.tencent.tgp.games.lol.video.feeds666.v2.videodetail;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.common.base.BaseApp;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.base.LoadingViewHelper;
import com.tencent.tgp.games.lol.video.feeds666.v2.FeedAdapter;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.net.MainThreadCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LoginUtil;

public class VideoDetailFragment extends FragmentEx {
    /**
     * Video being shown; the detail request result replaces it, and its play URL decides whether
     * the player area shows content.
     */
    protected VideoDetailHeader header;
    protected int position;
    protected VideoDetailHeaderViewHolder headerController = new VideoDetailHeaderViewHolder();
    protected VideoDetailPlayerViewHolder playerController;

    protected PullToRefreshListView listView;
    protected FeedAdapter adapter;

    /**
     * Floating header holding the player and extra info; the scroll listener moves it vertically
     * instead of it being a list row.
     */
    private View headerView;
    private View listLoadingContainer;
    private FrameLayout playerContainer;
    /**
     * Measured in stopMtaStat and used as the furthest the header may be moved up.
     */
    private int headerHeight;
    private int dividerHeight;
    private View headerSpacer;
    /**
     * Keeps headerView in step with the list by translating it upward as the list scrolls.
     */
    private AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        // Height plus divider of each position seen as first visible child, keyed by adapter
        // position; the spacer row is position 0.
        private SparseIntArray itemHeights = new SparseIntArray();

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int scrollOffset = computeScrollOffset(view, firstVisibleItem, dividerHeight);
            // The offset is capped at headerHeight: with headerHeight 500, an offset of 300 puts
            // the header at -300, and an offset of 800 stops it at -500.
            int headerY = Math.max(-scrollOffset, -headerHeight);
            headerView.setY(headerY);
        }

        // Sums the cached heights of all rows above the first visible one plus the hidden part of
        // that row; positions never cached count as 0. Example: position 0 is cached as 400 + 2
        // divider = 402, then position 1 first visible with top -50 gives 50 + 2 + 402 = 454.
        private int computeScrollOffset(AbsListView view, int firstVisibleItem, int dividerHeight) {
            int scrollOffset = 0;
            // While position 0 is first visible the offset is only its hidden part.
            View firstVisibleView = view.getChildAt(0);
            if (firstVisibleView != null) {
                scrollOffset = -firstVisibleView.getTop() + (firstVisibleItem != 0 ? dividerHeight : 0);
                itemHeights.put(view.getFirstVisiblePosition(), firstVisibleView.getHeight() + dividerHeight);
                for (int i = 0; i < view.getFirstVisiblePosition(); i++) {
                    int itemHeight = itemHeights.get(i, 0);
                    scrollOffset += itemHeight;
                }
            }
            return scrollOffset;
        }
    };

    /**
     * Packs the header under the key that clearChildFragmentManager reads back; returns null if
     * putting it fails.
     */
    public static Bundle createArguments(VideoDetailHeader videoDetailHeader) {
        Bundle bundle = null;
        try {
            bundle = new Bundle();
            bundle.putParcelable("videoDetailHeader", videoDetailHeader);
        } catch (Exception e) {
            e.printStackTrace();
            bundle = null;
        }

        return bundle;
    }

    /**
     * Restores header from the fragment arguments; if that throws, the exception is printed and
     * header keeps its previous value.
     */
    protected void clearChildFragmentManager() {
        try {
            Bundle arguments = getArguments();
            header = arguments.getParcelable("videoDetailHeader");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: header must be restored before initHeader and the requests use it, and
        // playerController must exist before initHeader initialises it. startMtaStat runs last
        // because its callbacks use the list, adapter and player container that initHeader sets
        // up.
        clearChildFragmentManager();
        View layoutView = inflater.inflate(R.layout.fragment_666_video_feed_item_detail, container, false);
        playerController = new VideoDetailPlayerViewHolder();
        initHeader(layoutView);
        startMtaStat();
        setMtaMode(MtaMode.PI);
        return layoutView;
    }

    /**
     * The player follows the fragment lifecycle: it is paused with the fragment, resumed with it
     * and stopped on destroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        playerController.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        playerController.resume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        playerController.stop();
    }

    protected void initHeader(View layoutView) {
        if (layoutView == null || getActivity() == null) {
            return;
        }

        // The ratio must be read first, because stopMtaStat, reached through initListView, sizes
        // the player with it.
        readPlayerAspectRatio();
        headerView = layoutView.findViewById(R.id.header_view);
        headerController.bind(headerView);
        headerController.setHeader(header);

        // When the player moves to the next video, the activity title changes only if the host is
        // a VideoDetailActivity.
        playerController.init(getActivity(),
                headerView.findViewById(R.id.player_container_view),
                new VideoDetailPlayerViewHolder.OnNextPlayListener() {
                    @Override
                    public void onNextPlay(String newPlayUrl, String newTitle) {
                        Activity activity = getActivity();
                        if (activity instanceof VideoDetailActivity) {
                            activity.setTitle(newTitle);
                        }
                    }
                });
        // Starts with the header passed in, whose play URL may still be empty until the detail
        // request fills it.
        playerController.setVideo(header, true);

        initListView(layoutView);
    }

    private void initListView(View layoutView) {
        if (layoutView == null || getActivity() == null) {
            return;
        }

        listLoadingContainer = layoutView.findViewById(R.id.list_loading_container_view);
        listView = (PullToRefreshListView) layoutView.findViewById(R.id.list_view);
        Logger.debug("videodev|VideoDetailFragment", "[initView] set listView Mode.DISABLED");
        // Pull-to-refresh is disabled, so onRefreshComplete in the request callbacks only resets
        // its state.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setShowIndicator(false);
        stopMtaStat();
        adapter = new FeedAdapter(getActivity());
        // Item clicks are handed to the item itself with this page's name and are ignored once the
        // fragment is detached.
        adapter.setItemListener(new BaseFeedItem.ItemListener() {
            @Override
            public void onItemAction(String action, int position) {

            }

            @Override
            public void onItemClick(View view, BaseFeedItem item) {
                if (getActivity() != null) {
                    item.handleClick(getActivity(), view, getPageName());
                }
            }
        });

        listView.setAdapter(adapter);
    }

    private void stopMtaStat() {
        playerContainer = (FrameLayout) headerView.findViewById(R.id.player_container_view);
        // Gives the player the full screen width and a height of width times ratio, e.g. 1080 ×
        // 0.5625 = 607 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
        layoutParams.width = DeviceUtil.getScreenWidth(BaseApp.getInstance());
        layoutParams.height = (int) (layoutParams.width * playerAspectRatio);

        // Measured with the exact screen width and an unbounded height, so header sizes are known
        // before the first layout pass.
        headerView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getScreenWidth(BaseApp.getInstance()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        headerHeight = playerContainer.getMeasuredHeight() + headerView.findViewById(R.id.video_extra_info_container_view).getMeasuredHeight();
        dividerHeight = BaseApp.getInstance().getResources().getDimensionPixelSize(R.dimen.f666_v2_list_divider_h);

        headerSpacer = new FrameLayout(BaseApp.getInstance());
        // Spacer row as tall as the header less two dividers, so the first feed row starts right
        // below the floating header.
        headerSpacer.setLayoutParams(new AbsListView.LayoutParams(headerView.getMeasuredWidth(), headerView.getMeasuredHeight() - dividerHeight * 2));
        ((ListView) listView.getRefreshableView()).addHeaderView(headerSpacer);
        ((ListView) listView.getRefreshableView()).setOnScrollListener(scrollListener);
    }

    protected void startMtaStat() {
        // A logged-out user gets a network-error toast, but both requests still run.
        if (getContext() != null) {
            if (!LoginUtil.isLoggedIn(getContext())) {
                ToastUtil.showNetworkError(getContext());
            }
        }

        // 获取视频详细信息
        setPlayerLoading(true);

        // The detail result replaces header, notifies other receivers through the update event,
        // and autoplays only when the fragment is resumed.
        VideoDetailRequest.create().requestVideoDetail(header, position, new MainThreadCallback<VideoDetailRequest.Result>() {
            @Override
            public void onResult(VideoDetailRequest.Result data) {
                header = data.header;
                VideoDetailHeaderUpdateEvent.publish(header);
                headerController.setHeader(header);
                playerController.setVideo(header, isResumed());
                setPlayerLoading(false);
            }

            @Override
            public void onError3(int retCode, String failInfo) {
                setPlayerLoading(false);
            }
        });

        // 获取关联视频信息
        setListLoading(true);
        // Related feeds fill the adapter; on error the list keeps its items and shows the empty
        // state only if it has none.
        RelatedFeedsRequest.create().requestFeeds(header, new MainThreadCallback<RelatedFeedsRequest.Result>() {
            @Override
            public void onResult(RelatedFeedsRequest.Result data) {
                listView.onRefreshComplete();
                adapter.setItems(data.feeds);
                setListLoading(false);
            }

            @Override
            public void onError3(int retCode, String failInfo) {
                listView.onRefreshComplete();
                setListLoading(false);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Other orientation values leave the layout as it is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyOrientation(true);
        } else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyOrientation(false);
        }
    }

    private float playerAspectRatio;

    /**
     * Reads a float resource giving the player's height-to-width ratio.
     */
    private void readPlayerAspectRatio() {
        TypedValue ratioValue = new TypedValue();
        BaseApp.getInstance().getResources().getValue(R.dimen.f666_v2_video_detail_player_hw_ratio, ratioValue, true);
        playerAspectRatio = ratioValue.getFloat();
    }

    /**
     * Landscape hides the list and stretches player and header to fill the screen; portrait
     * restores the width-times-ratio player and a wrap-content header. The null checks let it run
     * before the views exist.
     */
    public void applyOrientation(boolean landscape) {
        if (listView != null) {
            listView.setVisibility(landscape ? View.GONE : View.VISIBLE);
        }
        headerController.setOnlyPlayer(landscape);
        if (playerContainer != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) playerContainer.getLayoutParams();
            if (landscape) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = DeviceUtil.getScreenWidth(BaseApp.getInstance());
                params.height = (int) (params.width * playerAspectRatio);
            }
        }
        if (headerView != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
            if (landscape) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
    }

    protected void setPlayerLoading(boolean isLoading) {
        // A play URL means content whatever isLoading says. A header from fromVideoFeedItem has no
        // play URL, so the player shows loading until the detail result arrives, and the empty
        // state if that result still lacks one.
        if (header != null && !TextUtils.isEmpty(header.getPlayUrl())) {
            showContent(playerContainer);
        } else {
            if (isLoading) {
                showLoading(playerContainer);
            } else {
                showEmpty(playerContainer);
            }
        }
    }

    protected void setListLoading(boolean isLoading) {
        // Same rule for the list: any adapter items mean content.
        if (adapter != null && !adapter.isEmpty()) {
            showContent(listLoadingContainer);
        } else {
            if (isLoading) {
                showLoading(listLoadingContainer);
            } else {
                showEmpty(listLoadingContainer);
            }
        }
    }

    private void showLoading(View container) {
        LoadingViewHelper.hideEmpty(container);
        LoadingViewHelper.showLoading(container);
    }

    /**
     * Hides the loading view, shows the empty view and sets its message when the container holds
     * the empty text view.
     */
    private void showEmpty(View container) {
        LoadingViewHelper.hideLoading(container);
        LoadingViewHelper.showEmpty(container);
        TextView emptyTv = (TextView) container.findViewById(R.id.tv_empty_text);
        if (emptyTv != null) {
            emptyTv.setText("暂无内容,稍后再试");
        }
    }

    private void showContent(View container) {
        LoadingViewHelper.hideEmpty(container);
        LoadingViewHelper.hideLoading(container);
    }

    /**
     * Event carrying an updated header to receivers registered on NotificationCenter under this
     * class.
     */
    public static class VideoDetailHeaderUpdateEvent {
        public VideoDetailHeader header;

        public static void publish(VideoDetailHeader videoDetailHeader) {
            // Null headers are not posted.
            if (videoDetailHeader != null) {
                VideoDetailHeaderUpdateEvent event = new VideoDetailHeaderUpdateEvent();
                event.header = videoDetailHeader;
                event.post();
            }
        }

        public static void register(Receiver<VideoDetailHeaderUpdateEvent> receiver) {
            NotificationCenter.getInstance().register(VideoDetailHeaderUpdateEvent.class, receiver);
        }

        public static void unregister(Receiver<VideoDetailHeaderUpdateEvent> receiver) {
            NotificationCenter.getInstance().unregister(VideoDetailHeaderUpdateEvent.class, receiver);
        }

        public void post() {
            Logger.debug("videodev|VideoDetailFragment", String.format("[publish] event = %s", this));
            NotificationCenter.getInstance().post(this);
        }

        @Override
        public String toString() {
            String ret = "OnVideoDetailHeaderUpdateEvent{" +
                    "videoDetailHeader=" + header +
                    "}";
            return ret;
        }
    }
}
