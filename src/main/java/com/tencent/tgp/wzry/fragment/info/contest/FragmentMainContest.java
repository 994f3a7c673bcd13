/*
 * Shows one contest: it fetches its details by contest id, fills a header with the title and a
 * live or replay tag, and sets up either a replay player or a live stream controller in the shared
 * player container, with four tabbed child pages below. Once data has arrived, playback starts
 * only when canAutoPlay agrees, and on a cellular network only after the user confirms in a
 * dialog. Pausing, tab switches and network changes stop playback and close the timed MTA viewing
 * event that resumePlayback opened. The header slides up as the page scrolls, through the floating
 * header factory. Event and network listeners are registered in onCreate and removed in onDestroy.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.mpc.chatroom.ChatRoomActivity;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.base.LoadingViewHelper;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666FragmentEx;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666TabFragment;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.BaseFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.feeditem.LeoVideoFeedItem;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailHeader;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VideoDetailPlayerViewHolder;
import com.tencent.tgp.games.lol.video.feeds666.v2.videodetail.VodVideoDetailPlayer;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.web.WebViewActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.ErrorMessages;
import com.tencent.tgp.wzry.view.SizeObservableRelativeLayout;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.VideoPlayer;
import com.tencent.video.player.uicontroller.UIController;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainContest extends LOL666TabFragment implements com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory, Receiver, NetworkHelper.NetworkInductor {

    /**
     * Id set from outside through setContestId; it is sent with loadData's request and takes
     * precedence over contestInfo.id when an id is needed.
     */
    private String contestId;

    @ViewId(value = R.id.float_header)
    private SizeObservableRelativeLayout floatHeader;
    @ViewId(value = R.id.pager)
    private ViewPager pager;
    @ViewId(value = R.id.tab_container)
    private RadioGroup tabContainer;
    @ViewId(value = R.id.player_container_view)
    private FrameLayout playerContainerView;
    @ViewId(value = R.id.linearlayoutIntrodcue)
    private View introduceLayout;
    @ViewId(value = R.id.linearlayoutTeams)
    private View teamsLayout;
    @ViewId(value = R.id.linearlayoutSpeaker)
    private View speakerLayout;
    @ViewId(value = R.id.tv_contest_title)
    private TextView contestTitle;
    @ViewId(value = R.id.imgVideoTag)
    private ImageView videoTag;
    @ViewId(value = R.id.errorLayout)
    private ListEmptyView errorLayout;
    @ViewId(value = R.id.view_all_contest)
    private View viewAllContestButton;

    @ViewId(value = R.id.player)
    private View playerView;
    @ViewId(value = R.id.player_container)
    private View playerContainer;

    /**
     * Created once by loadTabView, after the first successful response.
     */
    private ContestPagerAdapter pagerAdapter;
    /**
     * Data for the contest on screen; null until a response with result 0 has been applied, and
     * reset to null whenever setContestData accepts a new contest. The click handlers and
     * canAutoPlay rely on this null check.
     */
    private ContestCenterProto.ContestDetailInfo contestInfo;

    /**
     * Player for replays; it lives for the whole fragment and is reused across contests.
     */
    private VideoDetailPlayerViewHolder videoDetailController = new VodVideoDetailPlayer();

    /**
     * Non-null only while a live contest is shown; setContestData destroys the old one before
     * building a new one. Playback methods use it first and fall back to the replay player when it
     * is null.
     */
    private VideoController liveController = null;

    /**
     * Keeps the pager adapter from being rebuilt when loadData runs again, for example after a
     * retry.
     */
    private boolean tabLoaded;

    public FragmentMainContest() {
        tabLoaded = false;
    }

    /**
     * Despite its name, this returns the contest id to use: the id set from outside if non-empty,
     * otherwise the loaded contest's id, or null when neither is known.
     */
    public String setLoadFailed() {
        return !TextUtils.isEmpty(contestId) ? contestId : (contestInfo != null ? contestInfo.id : null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both events report changes in which outer tab is visible; onEvent handles them, and
        // onDestroy removes the same registrations.
        NotificationCenter.getInstance().register(LOL666FragmentEx.TabSwitchEvent.class, this);
        NotificationCenter.getInstance().register(MainTabActivity.TabSelectedEvent.class, this);
        // Network changes arrive in onNetworkChanged so a replay can be paused on a switch to
        // cellular.
        NetworkHelper.sharedHelper().addNetworkInductor(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("FragmentMainContest", "onCreateView");
        View root = inflater.inflate(R.layout.fragment_info_contest_main, container, false);
        // The views must be injected before initView, because initView adds listeners to them
        // directly.
        ViewInjector.inject(this, root);
        initView();
        // The request goes out each time the view is created; the tab pages are attached only when
        // it succeeds.
        loadData();
        return root;
    }

    /**
     * Wires the clicks, keeps the radio tabs and the pager in step, sets up the error view's retry
     * and builds the replay player. The pager has no adapter yet at this point.
     */
    private void initView() {
        Logger.info("FragmentMainContest", "initView");
        tabContainer.check(R.id.tag_radio1);

        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens before data loads, or when the contest has no introduction URL.
                if (contestInfo != null && !android.text.TextUtils.isEmpty(contestInfo.introduceUrl)) {
                    WebViewActivity.launch(getActivity(), contestInfo.introduceUrl, contestInfo.competition_name, false);
                }
            }
        });

        viewAllContestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the three detail buttons resolves the id at click time, so an id that
                // arrives later is still used; an empty id shows a toast.
                String contestId = setLoadFailed();
                if (isContestIdValid(contestId)) {
                    ContentMoreGameActivity.launch(getActivity(), contestId);
                }
            }
        });

        teamsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contestId = setLoadFailed();
                if (isContestIdValid(contestId)) {
                    ContentTeamActivity.launch(getActivity(), contestId);
                }
            }
        });

        speakerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contestId = setLoadFailed();
                if (isContestIdValid(contestId)) {
                    ContentTalkerActivity.launch(getActivity(), contestId);
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page positions 0 to 3 map one to one onto the four radio buttons, in the same
                // order as the adapter's pages.
                if (tabContainer != null) {
                    if (position == 0) {
                        tabContainer.check(R.id.tag_radio1);
                    } else if (position == 1) {
                        tabContainer.check(R.id.tag_radio2);
                    } else if (position == 2) {
                        tabContainer.check(R.id.tag_radio3);
                    } else if (position == 3) {
                        tabContainer.check(R.id.tag_radio4);
                    }
                    // Lets the child fragments know which page is now current.
                    com.tencent.common.ui.pager.ChildFragmentHelper.onPageChanged(FragmentMainContest.this.getChildFragmentManager());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // This is the reverse mapping from radio button to page; with the page listener above it
        // keeps both controls on the same index whichever one the user touches.
        tabContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (pager != null) {
                    if (checkedId == R.id.tag_radio1) {
                        pager.setCurrentItem(0);
                    } else if (checkedId == R.id.tag_radio2) {
                        pager.setCurrentItem(1);
                    } else if (checkedId == R.id.tag_radio3) {
                        pager.setCurrentItem(2);
                    } else if (checkedId == R.id.tag_radio4) {
                        pager.setCurrentItem(3);
                    }
                }
            }
        });

        // The retry button simply repeats the whole request.
        errorLayout.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                loadData();
            }
        });

        // When the player moves on to a following video, the new vid is stored in contestInfo.svid
        // so full-screen playback and the viewing event use the video now playing.
        videoDetailController.init(getActivity(), playerContainerView, new VideoDetailPlayerViewHolder.OnNextPlayListener() {
            @Override
            public void onNextPlay(String newVid, String oldVid) {
                if (contestInfo != null) {
                    contestInfo.svid = newVid;
                }
            }
        });
        // The controller may be null, and then no full-screen handling is attached.
        final UIController controller = videoDetailController.getController();
        if (controller != null) {
            controller.setOnControllerClickListener(new TVK_IMediaPlayer.OnControllerClickListener() {
                @Override
                public void onFullScreenClick(TVK_PlayerVideoInfo info) {
                    // Full screen hands playback to the app-wide VideoPlayer, starting at the
                    // inline player's current position, with the session's game token.
                    if (!isDestroyed()) {
                        if (contestInfo != null && !android.text.TextUtils.isEmpty(contestInfo.svid)) {
                            int position = (int) controller.getMediaPlayer().getCurrentPostion();
                            String gameToken = ((LoginSession) TApplication.getInstance().getSession()).getGameToken().utf8();
                            VideoPlayer.getInstance().playVidAt(getActivity(), contestInfo.game_name, contestInfo.svid, PlayerManager.VideoType.VIDEO_TYPE_VOD, gameToken, position, new VideoPlayer.PlayerStateListener() {
                                @Override
                                public void onPlayerStateChanged(VideoPlayer.PlayerState state, long position) {
                                    if (!isDestroyed()) {
                                        // The state callback only acts while this fragment is not
                                        // resumed, which is while the full-screen player is in
                                        // front. A non-zero position stops the inline player and
                                        // moves it to that position, so it continues from there
                                        // when the page comes back.
                                        if (controller != null && !isResumed()) {
                                            if (position != 0) {
                                                videoDetailController.stop();
                                                controller.setCurrentPostion(position);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }

                @Override
                public void onBackClick(TVK_PlayerVideoInfo info) {
                }

                @Override
                public void onBackOnFullScreenClick(TVK_PlayerVideoInfo info) {
                }

                @Override
                public void onFeedbackClick(TVK_PlayerVideoInfo info) {

                }

                @Override
                public void onAttationClick(TVK_PlayerVideoInfo info) {

                }

                @Override
                public void onCacheClick(TVK_PlayerVideoInfo info) {

                }

                @Override
                public void onReopenClick(TVK_NetVideoInfo.RecommadInfo info) {

                }
            });
        }
    }

    /**
     * Runs after each successful response, but builds the adapter only once.
     */
    private void loadTabView() {
        Logger.info("FragmentMainContest", "loadTabView");
        if (!tabLoaded) {
            tabLoaded = true;
            pagerAdapter = new ContestPagerAdapter(getChildFragmentManager());
            pager.setAdapter(pagerAdapter);
            // With four pages, a limit of 3 keeps every page alive on both sides of any selected
            // page, so switching tabs never recreates one.
            pager.setOffscreenPageLimit(3);
        }
    }

    /**
     * Supplies the four tab pages; getItem makes a new fragment for each position and keeps
     * references to the schedule and situation pages.
     */
    private static class ContestPagerAdapter extends FragmentStatePagerAdapterEx {
        private FragmentContestSchedule scheduleFragment;
        private FragmentContestSituation situationFragment;

        /**
         * Tracks the page that is currently selected, updated on each setPrimaryItem call.
         */
        private Fragment primaryFragment;

        public ContestPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        /**
         * Positions 0 to 3 map to video, info, schedule and situation; any other position returns
         * null, so getCount must stay at 4.
         */
        @Override
        public Fragment getItem(int position) {
            FragmentEx fragment = null;
            switch (position) {
                case 0:
                    fragment = new FragmentContestVideo();
                    break;
                case 1:
                    fragment = new FragmentContestInfo();
                    break;
                case 2:
                    scheduleFragment = new FragmentContestSchedule();
                    fragment = scheduleFragment;
                    break;
                case 3:
                    situationFragment = new FragmentContestSituation();
                    fragment = situationFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 4;
        }

        public Fragment getPrimaryFragment() {
            return primaryFragment;
        }

        /**
         * Records the page before passing the call on to the superclass.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getPrimaryFragment() != object) {
                primaryFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }

    /**
     * The result depends only on whether setLoadFailed yields a non-empty id; when it does not, a
     * toast asks the user to refresh and false is returned.
     */
    private boolean isContestIdValid(String contestId) {
        boolean result = false;
        if (TextUtils.isEmpty(setLoadFailed())) {
            ToastUtil.show(getContext(), "赛事ID为空，请刷新", false);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The header scroll range is 280dp, while updateHeaderOffset moves the header by at most
     * 240dp.
     */
    @Override
    public com.handmark.pulltorefresh.floating_header.FloatingHeader getFloatingHeader(com.handmark.pulltorefresh.floating_header.FloatingHeaderView container, Object tabTag) {
        com.handmark.pulltorefresh.floating_header.FloatingHeader floatingHeader = new com.handmark.pulltorefresh.floating_header.WeakListenerFloatingHeader() {
            @Override
            public int getScrollOffset() {
                return DeviceUtil.dip2px(TApplication.getInstance(), 280F);
            }

            @Override
            public void setHeaderOffset(int offset) {
                // Each scroll of the list moves this fragment's own header view.
                updateHeaderOffset(offset);
            }
        };
        return floatingHeader;
    }

    /**
     * Leaving the screen always stops both players and ends the viewing event.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopPlaybackAndReport();
    }

    /**
     * Returning only restarts playback if the checks in autoPlayIfAllowed pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        autoPlayIfAllowed();
    }

    /**
     * Stops the replay player and any live stream, then ends the timed viewing event, tagged 1 for
     * live and 2 for replay, with the current vid. It is safe to call before data loads because
     * every step checks for null.
     */
    private void stopPlaybackAndReport() {
        videoDetailController.stop();
        if (liveController != null) {
            liveController.stop();
        }
        if (contestInfo != null) {
            MtaHelper.endEvent("视频浏览时长", ChatRoomActivity.makeMtaReportProp(contestInfo.isLive() ? 1 : 2, contestInfo.svid));
        }
    }

    /**
     * Counterpart of stopPlaybackAndReport: it opens the same timed event with the same
     * properties, then plays the live stream if there is one, otherwise resumes the replay.
     */
    private void resumePlayback() {
        if (contestInfo != null) {
            MtaHelper.startEvent("视频浏览时长", ChatRoomActivity.makeMtaReportProp(contestInfo.isLive() ? 1 : 2, contestInfo.svid));
        }
        if (liveController != null) {
            liveController.play();
        } else {
            videoDetailController.resume();
        }
    }

    /**
     * On cellular the user is asked through the dialog; on any other status, including no network,
     * playback resumes at once.
     */
    private void autoPlayIfAllowed() {
        if (isDestroyed()) {
            return;
        }
        boolean allowed = canAutoPlay();
        if (allowed) {
            NetworkHelper.NetworkStatus status = NetworkHelper.sharedHelper().getNetworkStatus();
            if (status == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
                showNetworkDialog("你正处于非WiFi网络环境中，是否继续播放？");
            } else {
                resumePlayback();
            }
        }
    }

    /**
     * Built on first use and kept afterwards, so later calls show the same dialog again and the
     * message passed then is ignored.
     */
    private AlertDialog networkDialog;

    protected void showNetworkDialog(String message) {
        if (isDestroyed()) {
            return;
        }
        FragmentActivity activity = getActivity();
        // A new dialog is built only if none exists and the hosting activity, cast to QTActivity,
        // is not destroyed; otherwise an existing hidden dialog is shown again.
        if (networkDialog == null && !((QTActivity) activity).isDestroyed_()) {
            networkDialog = new AlertDialog.Builder(activity).setTitle("网络提示").setMessage(message)
                    .setPositiveButton("继续观看", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            resumePlayback();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            networkDialog.show();
        } else if (networkDialog != null && !networkDialog.isShowing()) {
            networkDialog.show();
        }
    }

    /**
     * Does nothing unless autoplay would be allowed.
     */
    @Override
    public void onNetworkChanged(NetworkHelper.NetworkStatus status) {
        if (canAutoPlay()) {
            // The passed status is not read; the current status is fetched from the helper
            // instead.
            NetworkHelper.NetworkStatus netStatus = NetworkHelper.sharedHelper().getNetworkStatus();
            if (netStatus == NetworkHelper.NetworkStatus.NetworkReachableViaWWAN) {
                // Only a stream that is actually playing is stopped and followed by the dialog, so
                // a paused player does not trigger a prompt.
                boolean isPlaying = updateRefreshMode();
                if (isPlaying) {
                    stopPlaybackAndReport();
                    showNetworkDialog("你正处于非WiFi网络环境中，是否继续播放？");
                }
            }
        }
    }

    /**
     * Despite its name, this only reports whether something is playing: the live controller's
     * state when it exists, otherwise whether the replay controller is in VIDEO_PLAYING. It is
     * false when neither can be asked.
     */
    public boolean updateRefreshMode() {
        boolean isPlaying = false;
        if (liveController != null) {
            isPlaying = liveController.isPlaying();
        } else {
            UIController contoller = videoDetailController.getController();
            if (contoller != null) {
                isPlaying = UIController.PLAY_STATE.VIDEO_PLAYING.equals(contoller.getPlayState());
            }
        }
        return isPlaying;
    }


    /**
     * Events that arrive after destruction are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if (!isDestroyed()) {
            if (event instanceof LOL666FragmentEx.TabSwitchEvent) {
                handleParentVisibility();
            } else if (event instanceof MainTabActivity.TabSelectedEvent) {
                MainTabActivity.TabSelectedEvent tabselectEvent = (MainTabActivity.TabSelectedEvent) event;
                // Index 0 of the main tabs is the one that holds this page's parent; any other
                // index stops playback.
                if (tabselectEvent.index == 0) {
                    handleParentVisibility();
                } else {
                    stopPlaybackAndReport();
                }
            }
        }
    }

    /**
     * Starts playback after 50ms when the parent's visible tab is at position 4 and stops it for
     * any other tab. Nothing happens when the parent is not a LOL666FragmentEx or when its
     * isDestroyed reports true.
     */
    private void handleParentVisibility() {
        Fragment parent = getParentFragment();
        if (parent instanceof LOL666FragmentEx) {
            LOL666FragmentEx mainFragment = (LOL666FragmentEx) parent;
            boolean isRecruiting = mainFragment.isDestroyed();
            if (!isRecruiting) {
                // The returned tab is the parent's visible one, and its position is compared with
                // 4 just as canAutoPlay does.
                LOL666FragmentEx.FragmentTab visibleTab = mainFragment.clearChildFragmentManager();
                if (visibleTab != null && visibleTab.getPosition() == 4) {
                    // The short delay lets the tab switch finish, so isVisible in canAutoPlay
                    // reflects the new state, and destruction is checked again when it runs.
                    MainHandler.getInstance().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!isDestroyed()) {
                                autoPlayIfAllowed();
                            }
                        }
                    }, 50);
                } else {
                    stopPlaybackAndReport();
                }
            }
        }
    }

    /**
     * Releases the live stream, stops the replay and removes every registration made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.info("FragmentMainContest", "onDestroy");
        if (liveController != null) {
            liveController.destroy();
        }
        videoDetailController.stop();
        NotificationCenter.getInstance().unregister(LOL666FragmentEx.TabSwitchEvent.class, this);
        NotificationCenter.getInstance().unregister(MainTabActivity.TabSelectedEvent.class, this);
        NetworkHelper.sharedHelper().removeNetworkInductor(this);
    }

    /**
     * Clamps the offset to 240dp. For example, at a density of 2 a 600px offset becomes 480px and
     * the header sits at y = -480; smaller offsets move it one for one.
     */
    private void updateHeaderOffset(int headerOffset) {
        headerOffset = Math.min(headerOffset, getHeaderMaxOffset());
        floatHeader.setY(-headerOffset);
    }

    private int getHeaderMaxOffset() {
        return DeviceUtil.dip2px(TApplication.getInstance(), 240.0F);
    }


    /**
     * Must be called before the view is created, because loadData reads the id when it builds the
     * request.
     */
    public void setContestId(String contestId) {
        this.contestId = contestId;
    }

    /**
     * False until contest data is loaded. Outside a LOL666FragmentEx parent, only this fragment's
     * visibility decides.
     */
    private boolean canAutoPlay() {
        boolean result = false;
        if (contestInfo == null) {
            return false;
        }
        // inside the parent fragment, only play while its current tab is at position 4
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LOL666FragmentEx) {
            LOL666FragmentEx mainFragment = (LOL666FragmentEx) parentFragment;
            boolean isRecruiting = mainFragment.isDestroyed();
            if (isRecruiting) {
                return false;
            }
            LOL666FragmentEx.FragmentTab visibleTab = mainFragment.clearChildFragmentManager();
            if (visibleTab == null || visibleTab.getPosition() != 4) {
                return false;
            }
        }
        // Even with the parent's position-4 tab visible, the fragment itself must be visible.
        result = isVisible();
        return result;
    }

    /**
     * Requests the contest with the current contestId. A response with data fills the header and
     * player and builds the tabs; if no contest has been accepted afterwards, a failure text is
     * shown.
     */
    public void loadData() {
        Logger.info("FragmentMainContest", "loadData");
        ContestCenterProto.ContestRequest request = new ContestCenterProto.ContestRequest();
        request.contestId = contestId;
        ContestCenterProto proto = new ContestCenterProto();
        // The error view is in mode 0 while the request runs and goes back to mode 1 once either
        // callback runs.
        errorLayout.setViewMode(0);
        proto.request(true, request, new ResultCallback<ContestCenterProto.ContestDetailInfo>() {
            @Override
            public void onSuccess(ContestCenterProto.ContestDetailInfo result) {
                if (!isDestroyed()) {
                    if (result != null) {
                        // The data is applied even when setContestData rejects it, and the tabs
                        // are built either way; whether the error view shows is decided below from
                        // contestInfo.
                        setContestData(result);
                        loadTabView();
                    }
                    // If a contest shown earlier is still set, the error view stays hidden even
                    // when the new data was rejected.
                    if (contestInfo != null) {
                        errorLayout.setVisibility(View.GONE);
                    } else {
                        errorLayout.setContent("加载数据失败！");
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                    errorLayout.setViewMode(1);
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // The player area switches to its empty state and the error view shows a message
                // chosen from the error code.
                setLoadingState(false);
                // Without a network the fixed code -5 is used in place of the server's code.
                if (NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkNotReachable) {
                    errorLayout.setContent(ErrorMessages.getErrorMessage(-5));
                } else {
                    errorLayout.setContent(ErrorMessages.getErrorMessage(errCode));
                }
                errorLayout.setViewMode(1);
            }
        });
    }

    /**
     * Applies one response: it fills the header, replaces any live controller and sets up either
     * the replay player or a new live stream, then plans an autoplay check 100ms later.
     */
    public void setContestData(ContestCenterProto.ContestDetailInfo contestCenterInfo) {
        Logger.info("FragmentMainContest", "setContestCenterData:" + contestCenterInfo);
        // Null data, a missing id, or the id already on screen change nothing, so repeated
        // responses for one contest do not restart playback.
        if (contestCenterInfo == null || TextUtils.isEmpty(contestCenterInfo.id) || (contestInfo != null && contestCenterInfo.id.equals(contestInfo.id))) {
            return;
        }
        // From here on a response with a non-zero result leaves contestInfo null, which makes
        // loadData show the failure text.
        contestInfo = null;
        if (contestCenterInfo != null && contestCenterInfo.result == 0 && contestCenterInfo != null) {
            contestTitle.setText(Wire.get(contestCenterInfo.competition_name, ""));
            videoTag.setImageResource(contestCenterInfo.isLive() ? R.drawable.tag_contest_center_live : R.drawable.tag_contest_center_score);
            contestInfo = contestCenterInfo;

            // isLive decides the mode for the tag image, the viewing event type and which player
            // is used.
            boolean isReplay = !contestInfo.isLive();
            // The old live stream is always torn down, even when switching to a replay.
            if (liveController != null) {
                liveController.stop();
                liveController.destroy();
                liveController = null;
            }
            if (isReplay) {
                playerView.setVisibility(View.VISIBLE);
                playerContainer.setVisibility(View.GONE);
                // The first vod id found becomes svid when svid is empty, and every later id goes
                // into the related list. For example, an empty svid with one item holding ids a, b
                // and c plays a and lists b and c.
                List<BaseFeedItem> relatedList = new ArrayList<>(10);
                if (contestCenterInfo.vodList != null && contestCenterInfo.vodList.size() > 0) {
                    // Each vod id becomes its own feed item that shares the item's vodId, name and
                    // cover; the vod string goes into subtitle.
                    for (ContestCenterProto.VodItem vodItem : contestCenterInfo.vodList) {
                        if (vodItem.vodIds != null) {
                            for (String vod : vodItem.vodIds) {
                                LeoVideoFeedItem entity = new LeoVideoFeedItem();
                                entity.videoId = String.valueOf(vodItem.vodId);
                                entity.subtitle = vod;
                                entity.authorName = contestCenterInfo.game_name;
                                entity.coverUrl = vodItem.vodImageUrl;
                                entity.countText = "";
                                entity.title = vodItem.vodName;
                                if (TextUtils.isEmpty(contestCenterInfo.svid)) {
                                    contestCenterInfo.svid = entity.subtitle;
                                } else {
                                    relatedList.add(entity);
                                }
                            }
                        }
                    }
                }

                // With no play URL the empty state is shown and the method returns before the
                // autoplay post, though contestInfo stays set.
                VideoDetailHeader baseVideoInfo = createVideoHeader(contestCenterInfo);
                if (baseVideoInfo == null || TextUtils.isEmpty(baseVideoInfo.getPlayUrl())) {
                    setLoadingState(false);
                    return;
                } else {
                    videoDetailController.setFeedItems(relatedList);
                    videoDetailController.setVideo(baseVideoInfo, false);
                }
            } else {
                // Final copies are taken so the full-screen click listener keeps this contest's
                // values even if contestInfo changes later.
                final String flow = contestInfo.flow;
                final String competitionName = contestInfo.competition_name;
                final String gameName = contestInfo.game_name;

                playerView.setVisibility(View.GONE);
                playerContainer.setVisibility(View.VISIBLE);
                // The live stream goes in the same player container that the replay player uses;
                // playerView and playerContainer above switch which of the two is visible.
                liveController = new VideoController(getActivity(), playerContainerView
                        , flow
                        , 1
                        , false
                        , false);
                liveController.setMatchInfo(competitionName, gameName, null);
                // Full screen for a live contest opens the chat room activity with the stream
                // instead of enlarging the inline view.
                liveController.setFullScreenClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDestroyed()) {
                            ChatRoomActivity.launch(getActivity(), flow, null, competitionName, gameName, (String) null, true, true);
                        }
                    }
                });
            }
            // autoPlayIfAllowed checks again when this runs, so a fragment that has been hidden or
            // destroyed by then does not play.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    autoPlayIfAllowed();
                }
            }, 100);
        } else {
            setLoadingState(false);
        }
    }

    /**
     * true shows the loading indicator and false shows the empty state, both in the player
     * container.
     */
    protected void setLoadingState(boolean loadingState) {
        if (loadingState) {
            setupFloatingHeader(playerContainerView);
        } else {
            showEmptyState(playerContainerView);
        }
    }

    /**
     * Hides the empty view before showing loading so the two never appear together.
     */
    private void setupFloatingHeader(View container) {
        LoadingViewHelper.hideEmpty(container);
        LoadingViewHelper.showLoading(container);
    }

    /**
     * Replaces the empty view's default text when the layout has a tv_empty_text view.
     */
    private void showEmptyState(View container) {
        LoadingViewHelper.hideLoading(container);
        LoadingViewHelper.showEmpty(container);

        TextView emptyText = (TextView) container.findViewById(R.id.tv_empty_text);
        if (emptyText != null) {
            emptyText.setText("暂无内容,稍后再试");
        }
    }

    /**
     * Builds the replay header from the contest: svid is the id and, when non-empty, the play URL;
     * game_name is the title and image_url the description.
     */
    private VideoDetailHeader createVideoHeader(ContestCenterProto.ContestDetailInfo contestCenterInfo) {
        // String concatenation gives a non-null id argument even when svid is null.
        VideoDetailHeader puid = new VideoDetailHeader("" + contestCenterInfo.svid, contestCenterInfo.game_name, null, null);
        // The play URL is assigned only here, and setContestData reads an empty play URL as
        // nothing to play.
        if (!android.text.TextUtils.isEmpty(contestCenterInfo.svid)) {
            puid.setPlayUrl(contestCenterInfo.svid);
        }
        if (!android.text.TextUtils.isEmpty(contestCenterInfo.game_name)) {
            puid.setTitle(contestCenterInfo.game_name);
        }
        if (!android.text.TextUtils.isEmpty(contestCenterInfo.image_url)) {
            puid.setDescription(contestCenterInfo.image_url);
        }
        return puid;
    }
}
