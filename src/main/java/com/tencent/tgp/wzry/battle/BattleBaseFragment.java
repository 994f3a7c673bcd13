/*
 * Runs the battle-record screen: the lazily inflated layout gets its title bar bound at once, the
 * loading dialog is shown, and after a short delay the header and content views are built and
 * loadAllData2 runs. Choosing a game area goes through onGameAreaChanged into loadBattleData,
 * which sends cached requests for the summary, recent heroes, last-week/top data and the battle
 * list, and feeds the results into headerView and battleContentView. areaInfo, filterType and
 * loadingDialog are shared by these paths, and result callbacks check isDestroyed before touching
 * views. Subclasses steer the screen through stopMtaStat, getRequestUserId2, startMtaStat and
 * clearChildFragmentManager.
 */
package com.tencent.tgp.wzry.battle;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.ParseUtil;
import com.tencent.protocol.gamefriend.GameFriendInfo;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.common.TGPPullToRefreshScrollView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.battle.view.BattleContentView;
import com.tencent.tgp.wzry.battle.view.BattleMainHeaderView;
import com.tencent.tgp.wzry.gamefriend.GameFriendHelper;
import com.tencent.tgp.wzry.proto.battle.AreaInfoProto;
import com.tencent.tgp.wzry.proto.battle.BattelInfo;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRecentHeroListProto;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.LastWeekAndTopProto;
import com.tencent.tgp.wzry.util.ResultCallback;
import com.tencent.tgp.wzry.util.TitleBarUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class BattleBaseFragment extends LazyLoadFragment {

    private static final String TAG = "BattleBaseFragment";

    public static final String NOT_LOGIN_TIP = "请先登录";

    public static String SERVER_ERROR_MESSAGE = "服务器开了个小差，请重新登录。";

    private TGPPullToRefreshScrollView refreshScrollView;
    private ViewGroup contentLayout;
    protected BattleContentView battleContentView;
    protected BattleMainHeaderView headerView;

    protected View shareView;
    private View navBackView;
    private TextView titleTextView;

    // gamearea
    private AreaInfo areaInfo = null;
	private MainLeftButtonView leftButtonView;
	private View switchAreaView;
    private View gameFriendSettingView;

    /**
     * Read by showLoadError: when true, a failed load also shows a toast; returning false keeps
     * only the empty-view message.
     */
    protected boolean clearChildFragmentManager() {
        return true;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMtaMode(FragmentEx.MtaMode.PI);
    }

    @Override
    protected final void initContent(final View contentView) {
        final View content = inflateViewStub(R.layout.fragment_battle_main);
        initViews(content);

        // Shows the dialog right away, so the user sees loading during the delay before the header
        // and content views exist.
        dispatchVisibilityChange(true, false);
        Runnable initRunnable = new Runnable() {
            @Override
            public void run() {
                if (!BattleBaseFragment.this.isDestroyed()) {
                    initView2(content);
                    loadAllData2(false);
                }
            }
        };
        // startMtaStat() is called twice here, so an override should return the same value each
        // time. With the default of 100 the work is posted 100 ms later. A value of 0 or less runs
        // it inline.
        if (startMtaStat() <= 0) {
            initRunnable.run();
        } else {
            MainHandler.getInstance().postDelayed(initRunnable, startMtaStat());
        }
    }

    /**
     * Delay in milliseconds before initView2 and loadAllData2 run; see initContent.
     */
    protected long startMtaStat() {
        return 100;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the header's power animation for high grades when the screen comes back;
        // onPause stops it.
        updateHeaderState();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (headerView != null) {
            headerView.setPowerAnimating(false);
        }
    }

    /**
     * Mode flag used across this class. When true, the left button, the switch-area click and the
     * share view are used. When false, the back arrow, a title and the game-friend check are used
     * instead. The value is also passed into every battle request.
     */
    public boolean stopMtaStat() {
        return false;
    }

    /**
     * User whose records are requested; null here. With null, loadBattleData returns false,
     * loadBattleList and onGameAreaChanged just dismiss the dialog, and requestUpdateGameArea does
     * nothing.
     */
    public UserId getRequestUserId2() {
        return null;
    }

    public String getEmptyHint() {
        return hasAreaInfo() ? "当前战绩保留最近一个月的记录" :
                "你还没有在游戏中建立角色，暂无数据。";
    }

    public boolean hasAreaInfo() {
        // Needs both the stored area and its area_id to be non-null.
        return null != areaInfo && areaInfo.area_id != null;
    }

    /**
     * The back arrow and title start hidden, and initTitleBar shows them only when stopMtaStat()
     * is false. shareView must be found before initTitleBar runs, because initTitleBar hides it.
     */
    private void initViews(View contentView) {
        refreshScrollView = (TGPPullToRefreshScrollView) contentView.findViewById(R.id.refreshScollView);
        contentLayout = (ViewGroup) contentView.findViewById(R.id.layout_battle_main_content);

        navBackView = contentView.findViewById(R.id.nav_back);
        titleTextView = (TextView) contentView.findViewById(R.id.tv_ta_title);
        shareView = contentView.findViewById(R.id.tv_scn_share);

        navBackView.setVisibility(View.GONE);
        titleTextView.setVisibility(View.GONE);

        initTitleBar(contentView);

    }

	private void initTitleBar(View contentView) {
		// titbar is used only to find the game-friend setting view below.
		LinearLayout titbar = (LinearLayout) contentView.findViewById(R.id.title_bar);
		TitleBarUtil.initTitleBar(contentView);
		this.leftButtonView = (MainLeftButtonView) contentView.findViewById(R.id.layoutLeftButton);
		this.switchAreaView = contentView.findViewById(R.id.switch_area);

		// 初始化
		leftButtonView.setVisibility(stopMtaStat() ? View.VISIBLE : View.INVISIBLE);
		shareView.setVisibility(View.GONE);
		if (stopMtaStat()) {
			leftButtonView.setActivity(this.getActivity());
			leftButtonView.registerListener();
			switchAreaView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					headerView.requestAreaList();
					MtaHelper.trackEvent("SWITCH_AREA");// 切换战区
				}
			});
		} else {
			navBackView.setVisibility(View.VISIBLE);
			titleTextView.setVisibility(View.VISIBLE);
			// 点击返回按钮
			navBackView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The click can arrive while the fragment is being torn down; getActivity()
					// could then be unusable, so the method returns early.
					if (BattleBaseFragment.this.isDestroyed()) {
						return;
					}
					BattleBaseFragment.this.getActivity().finish();
				}
			});
			UserId uid = getRequestUserId2();
			// A null uid or a session game token gets the "my record" title; any other token gets
			// the title for someone else's record.
			if (uid == null || BattleProxyUtil.isSessionToken(uid.game_token)) {
				titleTextView.setText("我的战绩");
			} else {
				titleTextView.setText("Ta的战绩");
			}
		}

		// The switch-area view stays hidden until setAreaInfo shows it in main mode. The
		// game-friend button stays hidden until the friend callback brings non-null info.
		switchAreaView.setVisibility(View.INVISIBLE);
        gameFriendSettingView = titbar.findViewById(R.id.switch_game_friend_setting);
        gameFriendSettingView.setVisibility(View.INVISIBLE);

        // The friend check runs only when viewing another user and when the remote switch read by
        // isGameFriendEnabled is on.
        if (!stopMtaStat() && isGameFriendEnabled()) {
            GameFriendHelper.getInstance().checkFriendInfo(getRequestUserId2(), gameFriendListener);
        }
	}

    /**
     * Reads a custom property from MtaHelper and parses it as a boolean. A missing or unparseable
     * value counts as false, so the feature stays off.
     */
    private static boolean isGameFriendEnabled() {
        String key = "battle_fragment_open_gamefriend";
        String ret = MtaHelper.getCustomProperty(key);
        return ParseUtil.parseBooleanOrDefault(ret, false);
    }

    /**
     * The result goes through postTask before any view is touched. Null info leaves the setting
     * button hidden.
     */
    private GameFriendHelper.FriendInfoCallback gameFriendListener = new GameFriendHelper.FriendInfoCallback() {
        @Override
        public void onFriendInfo(final GameFriendInfo info) {
            postTask(new Runnable() {
                @Override
                public void run() {
                    Logger.d("BattleBaseFragment", "onCheckFriendInfoResponse");
                    if (info != null) {
                        initGameFriendSetting();
                    }
                }
            });
        }
    };

    /**
     * areaInfo is read at click time, so a click before any area has loaded passes null to
     * initGameFriendSetting.
     */
    private void initGameFriendSetting() {
        Logger.d("BattleBaseFragment", "initGameFriendSetting");
        gameFriendSettingView.setVisibility(View.VISIBLE);
        gameFriendSettingView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                Logger.d("BattleBaseFragment", "initGameFriendSetting onClicked");
                GameFriendHelper.getInstance().initGameFriendSetting(getContext(), getRequestUserId2(), areaInfo);
            }
        });
    }

    /**
     * Runs from the deferred runnable in initContent. The header is added to contentLayout before
     * the content view, which puts it on top. Pull-to-refresh is limited to pulling from the
     * start.
     */
    protected void initView2(final View contentView) {
        Logger.d("BattleBaseFragment", "initView()");
        QTActivity activity = (QTActivity) this.getActivity();

        headerView = new BattleMainHeaderView(this, activity);
        contentLayout.addView(headerView);

        initBattleContentView();
        attachBattleContentView();

        refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        clearSummary();

        initRefreshListener();
    }

    /**
     * Turns the animation on only. Example: grade_id 10 animates; 9 and 17 do not. Nothing here
     * turns it off; onPause does that.
     */
    private void updateHeaderState() {
        if (headerView == null) {
            return;
        }

        BattleSummaryProto.Result summary = headerView.getmBattleSummaryResult();
        boolean shouldAnim = summary != null && (summary.grade_id > 9 && summary.grade_id != 17);
        if (shouldAnim) {
            headerView.setPowerAnimating(true);
        }

    }

    /**
     * Creates the content view once and reuses it afterwards. If there is no container, or the
     * host is not a QTActivity, battleContentView stays null, and later methods check for that.
     */
    private void initBattleContentView() {
        final FragmentActivity activity = this.getActivity();
        if (contentLayout == null || activity == null ||
                !(activity instanceof QTActivity)) {
            return;
        }

        if (battleContentView == null) {
            battleContentView = new BattleContentView(this, (QTActivity) activity);
            Logger.v(TAG, "initBattleContentView:create battleView");
        }
    }

    /**
     * Adds the view only when indexOfChild returns -1, so repeated calls from resetLoadingStatus
     * never add it twice.
     */
    private void attachBattleContentView() {
        if (contentLayout == null || battleContentView == null) {
            return;
        }

        int viewIndex = contentLayout.indexOfChild(battleContentView);
        if (viewIndex < 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            contentLayout.addView(battleContentView, params);
        }
        Logger.v(TAG, "attachBattleContentView: battleView");

    }


    /**
     * Pulling down reloads everything for the current area and asks for fresh area info, or runs
     * loadAllData2 when no area is known yet. Pulling up reloads the battle list.
     */
    private void initRefreshListener() {
        refreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            // 下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (areaInfo != null) {
                    // With forceUpdate false, the summary-type callbacks apply only network
                    // results and ignore cached ones.
                    loadBattleData(areaInfo, true, false);
                    requestUpdateGameArea();
                } else {
                    loadAllData2(true /* forceUpdate */);
                }
            }

            // 上拉加载更多
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (areaInfo != null) {
                    // With fromCache false and isLoadMore true, loadBattleList applies only
                    // responses that did not come from the cache, and it still requests the first
                    // page.
                    loadBattleList(areaInfo, filterType, false, true, null);
                    battleContentView.refreshData(true);
                }
            }
        });
    }

    public AreaInfo getAreaInfo() {
        return areaInfo;
    }

    /**
     * A null summary, a missing header or a destroyed fragment returns without changing the
     * header.
     */
    private void applySummary(BattleSummaryProto.Result summary) {
        if (isDestroyed()) {
            return;
        }

        if (headerView == null || summary == null) {
            return;
        }

        headerView.setData(summary);
    }

    private void showSummaryLoadError(boolean showToast) {
        showLoadError(showToast, "加载战绩资料失败");
    }

    /**
     * The dialog is hidden at once. The rest is posted through a Handler on the calling thread's
     * looper, so it runs later and checks isDestroyed again. The message becomes the empty-view
     * text even when no toast is shown.
     */
    protected void showLoadError(final boolean showToast, final String message) {
        if (isDestroyed()) {
            return;
        }

        dispatchVisibilityChange(false, false);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }

                if (battleContentView != null) {
                    battleContentView.setDataEmptyView(message);
                }

                resetLoadingStatus();
                if (clearChildFragmentManager()) {
                    // When the network is unreachable, the generic network-error toast replaces
                    // the specific message.
                    boolean networkNotReachable = NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkNotReachable;
                    if (networkNotReachable) {
                        ToastUtil.showNetworkError(getActivity());
                    } else {
                        ToastUtil.show(getActivity(), message, false);
                    }
                }
            }
        });
    }

    /**
     * Each step is null-checked, so this can run before the views exist. It stops the refresh
     * spinner, clears the loading flag and re-attaches the content view if it was detached.
     */
    protected void resetLoadingStatus() {
        Logger.v(TAG, "resetLoaddingStatus");
        if (refreshScrollView != null) {
            refreshScrollView.onRefreshComplete();
        }
        if (battleContentView != null) {
            battleContentView.setLoading(false);
        }
        attachBattleContentView();
    }


    /**
     * The result is ignored after destroy or when null. On success the empty view is cleared by
     * passing null.
     */
    private void onLoadBattleList(BattleInfoListProto.BattleInfoListResult battleResult, boolean refresh) {
        if (isDestroyed()) {
            return;
        }

        if (battleResult == null) {
            return;
        }

        Logger.v(TAG, "onLoadBattleListSuccess()");
        if (battleContentView != null) {
            battleContentView.setBattleInfoList(battleResult);
            battleContentView.setDataEmptyView(null);
        }

        resetLoadingStatus();
    }

    //region loading
    private StyledDialog loadingDialog = null;

    /**
     * Showing creates the dialog on first use. Hiding does nothing if no dialog exists yet. With
     * animitor true it dismisses after 400 ms, otherwise at once. Nothing happens once the
     * fragment is destroyed.
     */
    public void dispatchVisibilityChange(final boolean visible, final boolean animitor) {
        if (isDestroyed()) {
            return;
        }

        if (visible) {
            if (loadingDialog == null) {
                loadingDialog = new StyledDialog(getActivity());
            }
            loadingDialog.show("加载中");
        } else {
            if (loadingDialog != null) {
                if (animitor) {
                    loadingDialog.dismissDelayed(400L);
                } else {
                    loadingDialog.dismiss();
                }
            }
        }
    }
    //endregion


    public void loadAllData2(boolean forceUpdate) {
        // Sends no request itself: it sets the loading flag, calls the onRefreshComplete hook with
        // false, then clears loading and dismisses the dialog.
        Logger.w(TAG, "loadAllData():" + forceUpdate);
        if (battleContentView != null)
            battleContentView.setLoading(true);

        onRefreshComplete(false);
        resetLoadingStatus();
        dispatchVisibilityChange(false, false);
    }

    /**
     * Asks for area info of the single requested user and passes it to the header only when result
     * is 0 and areaInfo is present. The areaInfo field is not changed, and errors are ignored.
     */
    private void requestUpdateGameArea() {
        final UserId uid = getRequestUserId2();
        if (uid == null) {
            return;
        }

        AreaInfoProto.AreaInfoRequest param = new AreaInfoProto.AreaInfoRequest(Arrays.asList(uid));

        new AreaInfoProto().request(param, new CachedRequest.Callback<AreaInfoProto.AreaInfoResult>() {
            @Override
            public void onResult(boolean fromCache, AreaInfoProto.AreaInfoResult result) {
                if (isDestroyed()) {
                    return;
                }

                if (headerView == null) {
                    return;
                }

                if (result != null && result.areaInfo != null && result.result == 0) {
                    Logger.d(TAG, "requestUpdateGameArea: areaInfo:" + result.areaInfo);
                    headerView.setData(result.areaInfo);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    /**
     * Dismisses the dialog with a delay and returns when the user or the new area is missing.
     */
    public void onGameAreaChanged(AreaInfo gameAreaInfo) {
        UserId userId = getRequestUserId2();
        if (userId == null) {
            dispatchVisibilityChange(false, true);
            return;
        }

        if (gameAreaInfo == null) {
            dispatchVisibilityChange(false, true);
            Logger.w(TAG, "doWhileGameAreaChanged fail: gameAreaInfo == null");
            return;
        }

        if (getRequestUserId2() == null) {
            dispatchVisibilityChange(false, true);
            Logger.w(TAG, "doWhileGameAreaChanged fail: getRequestUserId() == null");
            return;
        }

        Logger.i(TAG, "doWhileGameAreaChanged : areaInfo=%s,ranking_star=%d ",
                gameAreaInfo.toString(), Wire.get(gameAreaInfo.ranking_star, 0));

        // Example: stored area_id 5 and incoming area_id 5 means nothing is reloaded. On the first
        // call areaInfo is null, so the load goes ahead.
        if (this.battleContentView != null && this.areaInfo != null &&
                this.areaInfo.area_id != null &&
                this.areaInfo.area_id.equals(gameAreaInfo.area_id)) {
            Logger.i(TAG, "doWhileGameAreaChanged skip same Gamearea");
            return;
        }

        clearSummary();
        // forceUpdate true means cached responses are applied as well as network ones. A false
        // result means nothing was requested, so the dialog is dismissed.
        if (!loadBattleData(gameAreaInfo, true, true)) {
            dispatchVisibilityChange(false, false);
        } else {
            if (stopMtaStat()) {
                shareView.setVisibility(View.VISIBLE);
            }
            if (battleContentView != null) {
                // loadBattleData() returns true only when battleContentView exists, so the area is
                // stored on every successful change.
                setAreaInfo(gameAreaInfo);
                battleContentView.setLoading(true);
                battleContentView.onAreaChanged(gameAreaInfo);
            }
            applySummary((BattleSummaryProto.Result) null);

        }
    }


    /**
     * Storing null changes no views. A non-null area shows the switch control only in main mode
     * and is also pushed to the header.
     */
    private void setAreaInfo(AreaInfo gameAreaInfo) {
        areaInfo = gameAreaInfo;

        if (areaInfo != null) {
            if (switchAreaView != null && stopMtaStat()) {
                switchAreaView.setVisibility(View.VISIBLE);
            }

            if (headerView != null) {
                headerView.setData(gameAreaInfo);
            }
        }
    }

    private void clearSummary() {
        applySummary((BattleSummaryProto.Result) null);
    }

    /**
     * Restores pull-from-start mode and dismisses the dialog.
     */
    public void resetRefresh() {
        if (refreshScrollView != null)
            refreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        dispatchVisibilityChange(false, false);
    }

    /**
     * Hook for subclasses; loadAllData2 calls it with false.
     */
    public void onRefreshComplete(boolean hasData) {
    }

    /**
     * Returns false when the area is null, or when the user or content view is missing; each of
     * these cases dismisses the dialog. When loadBattleList is true, three independent requests
     * fill the summary, the recent heroes and the top data. The battle list request is sent
     * whatever that flag is. A true result means the requests were sent, not that they succeeded.
     */
    public boolean loadBattleData(AreaInfo gameAreaInfo, boolean loadBattleList, final boolean forceUpdate) {
        boolean isSuccess = true;
        if (gameAreaInfo == null) {
            isSuccess = false;
            Logger.w(TAG, "没有游戏大区资料，无法加载");
            dispatchVisibilityChange(false, false);
        } else {
            UserId uid = getRequestUserId2();

            if (uid != null && battleContentView != null) {
                Logger.d(TAG, "start loadBattleData");
                battleContentView.setLoading(true);
                battleContentView.refreshData(false);

                if (loadBattleList) {
                    // 总战绩
                    BattleSummaryProto.SummaryRequest req = new BattleSummaryProto.SummaryRequest(uid, stopMtaStat());
                    new BattleSummaryProto().request(req, new CachedRequest.Callback<BattleSummaryProto.Result>() {
                        @Override
                        public void onResult(boolean fromCached, BattleSummaryProto.Result data) {
                            if (isDestroyed()) {
                                return;
                            }

                            // Example: with forceUpdate false a cached result is skipped and only
                            // a network result is applied; with forceUpdate true each result is
                            // applied.
                            if (forceUpdate || !fromCached) {
                                if (data != null) {
                                    applySummary(data);
                                    if (battleContentView != null) {
                                        battleContentView.setBattleSummary(data);
                                        // Runs after the summary is stored, because the animation
                                        // depends on its grade_id.
                                        updateHeaderState();
                                    }
                                } else {
                                    // A null result goes to this callback's own onError, which
                                    // only logs it.
                                    onError(-1, null);
                                }
                            }
                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            if (isDestroyed()) {
                                return;
                            }
                            Logger.i(TAG, "加载总战绩协议失败:erroCode = %d ", errCode);
                        }
                    });

                    // 常用英雄
                    BattleRecentHeroListProto.RecentHeroRequest param = new BattleRecentHeroListProto.RecentHeroRequest(uid, 0, stopMtaStat());
                    new BattleRecentHeroListProto().request(param, new CachedRequest.Callback<BattleRecentHeroListProto.Result>() {
                        @Override
                        public void onResult(boolean fromCached, BattleRecentHeroListProto.Result data) {
                            if (isDestroyed()) {
                                return;
                            }

                            if (forceUpdate || !fromCached) {
                                if (data != null) {
                                    if (battleContentView != null) {
                                        battleContentView.setBattleRecentHeroList(data);
                                    }
                                } else {
                                    onError(-1, null);
                                }
                            }
                        }

                        @Override
                        public void onError(int errCode, String msg) {
                            if (isDestroyed()) {
                                return;
                            }
                            Logger.i(TAG, "加载常用英雄协议失败:erroCode = %d ", errCode);
                        }
                    });

                    // 历史赛季最高 上周最高星级
                    LastWeekAndTopProto.LastWeekAndTopRequest badgeParam = new LastWeekAndTopProto.LastWeekAndTopRequest(uid, stopMtaStat());
                    new LastWeekAndTopProto().request(badgeParam, new CachedRequest.Callback<LastWeekAndTopProto.LastWeekAndTopResult>() {
                        @Override
                        public void onError(int errorCode, String msg) {
                            if (isDestroyed()) {
                                return;
                            }
                        }

                        @Override
                        public void onResult(boolean fromCached, LastWeekAndTopProto.LastWeekAndTopResult data) {
                            if (isDestroyed()) {
                                return;
                            }

                            if (forceUpdate || !fromCached) {
                                if (data != null) {
                                    if (battleContentView != null) {
                                        battleContentView.setBattleTopData(data);
                                    }
                                } else {
                                    onError(-1, null);
                                }
                            }
                        }
                    });
                }

                // The data fragment is focused while loading; the battle-list callbacks unfocus it
                // after a result or an error.
                if (battleContentView.dataFragment != null) {
                    battleContentView.dataFragment.setFocused(true);
                }

                // 战斗列表
                loadBattleList(gameAreaInfo, filterType, !forceUpdate, false, null);

            } else {
                Logger.w(TAG, "loadBattleData fail");
                dispatchVisibilityChange(false, false);
                isSuccess = false;
            }

        }
        return isSuccess;
    }

    /**
     * Shared by loadBattleData and pull-up. Starts as ALL, and setFilterType stores a new value
     * without reloading.
     */
    private BattleInfoListProto.FilterType filterType = BattleInfoListProto.FilterType.ALL;


    public BattleInfoListProto.FilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(BattleInfoListProto.FilterType t) {
        filterType = t;
    }


    /**
     * gameAreaInfo is passed in but does not enter the request. The callback, when given, receives
     * the battle list on success and false with null on error.
     */
    public void loadBattleList(AreaInfo gameAreaInfo, BattleInfoListProto.FilterType battleType, final boolean fromCache,
                               final boolean isLoadMore, final ResultCallback<ArrayList<BattelInfo>> callback) {
        UserId uid = getRequestUserId2();
        if (uid == null) {
            dispatchVisibilityChange(false, false);
            return;
        }
        // Always the first page: offset 0, 25 entries and no hero.
        int begin = 0;
        int count = 25;
        Integer heroId = null;

        BattleInfoListProto.BattleInfoListRequest param = new BattleInfoListProto
                .BattleInfoListRequest(uid, begin, count, heroId, battleType, stopMtaStat());
        new BattleInfoListProto().request(param, new CachedRequest.Callback<BattleInfoListProto.BattleInfoListResult>() {
            @Override
            public void onResult(boolean fromCached, BattleInfoListProto.BattleInfoListResult data) {
                if (isDestroyed()) {
                    return;
                }

                // Runs for every result, including cached ones skipped below, so the dialog closes
                // about 400 ms after the first response.
                dispatchVisibilityChange(false, true);

                // The result is applied when fromCache and isLoadMore are both false, or when it
                // did not come from the cache. Example: fromCache true, isLoadMore false,
                // fromCached true skips it; fromCache false, isLoadMore false, fromCached true
                // applies it. The non-short-circuit | gives the same result as || here.
                if (!(fromCache | isLoadMore) || !fromCached) {
                    if (data != null) {
                        onLoadBattleList(data, !isLoadMore);
                        if (callback != null) {
                            callback.onResult(true, data.battles);
                        }
                    } else {
                        // A null payload is handled like a failed load.
                        showSummaryLoadError(!isLoadMore);
                    }

                    if (battleContentView != null && battleContentView.dataFragment != null) {
                        battleContentView.dataFragment.setFocused(false);
                    }
                }
            }

            @Override
            public void onError(int errCode, String msg) {
                if (!isDestroyed()) {
                    dispatchVisibilityChange(false, false);
                    if (callback != null) {
                        callback.onResult(false, null);
                    }

                    showSummaryLoadError(!isLoadMore);

                    if (battleContentView != null && battleContentView.dataFragment != null) {
                        battleContentView.dataFragment.setFocused(false);
                    }
                }
            }
        });
    }


	@Override
	public void onDestroy() {
		if (leftButtonView != null) {
			leftButtonView.unregisterListener();
		}
		dispatchVisibilityChange(false, false);
		loadingDialog = null;
		super.onDestroy();
	}

	
}
