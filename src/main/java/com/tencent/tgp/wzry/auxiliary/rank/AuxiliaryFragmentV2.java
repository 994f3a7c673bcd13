/*
 * Builds the auxiliary home screen. initContent inflates the layout, loads per-user
 * AuxiliaryConfig and wires the start-game, help and ranking clicks, then requests stats through
 * clearChildFragmentManager. The same request runs again on each pull-from-start gesture. Its
 * success or error callback passes the response, or null, to buildItems, which fills the cycle
 * view, gives five switch items to the grid adapter and hides the loading view. viewReady gates
 * the once-a-day stats report in onResume, setUserVisibleHint shows or hides the guide hint, and
 * onActivityResult refreshes the grid when request codes 100, 200 or 300 return with the
 * permission granted.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.FragmentEx;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.StatTracker;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.protocol.mpvprank.GetAssistInfoRsp;
import com.tencent.qt.alg.prefs.PreferenceUtil;
import com.tencent.tgp.common.TGPPullToRefreshScrollView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ByteStringUtil;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.web.WebViewActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainLeftButtonView;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.AuxiliaryConfig;
import com.tencent.tgp.wzry.auxiliary.AuxiliaryCycleHotView;
import com.tencent.tgp.wzry.auxiliary.NotificationShield;
import com.tencent.tgp.wzry.config2.SdkConfigManager;
import com.tencent.tgp.wzry.launch.GameTransfer;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;
import com.tencent.tgp.wzry.pluginmanager.config.GeekPicSwitch;
import com.tencent.tgp.wzry.pluginmanager.notification.AppNotificationHelper;
import com.tencent.tgp.wzry.util.TitleBarUtil;
import com.tencent.uicomponent.WrapContentGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 辅助首页
 */
public class AuxiliaryFragmentV2 extends LazyLoadFragment {

    private WrapContentGridView functionGrid;
    private TGPPullToRefreshScrollView pullRefreshView;
    /**
     * Created in onCreate, before initContent attaches it to functionGrid; both request callbacks
     * replace its items.
     */
    private AuxiliaryRankAdapter adapter;
    private AuxiliaryCycleHotView cycleHotView;

    private ListEmptyView loadingView;
    /**
     * Created only in initContent, so clearChildFragmentManager must not run before initContent.
     */
    private com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryDataProto service;

    private MainLeftButtonView leftButton;

    private View rootView;
    /**
     * Set true at the end of initContent; onResume checks it so the daily report runs only once
     * content has been initialized.
     */
    private boolean viewReady;
    private RelativeLayout hintLayout;
    private SdkConfigManager guideState;
    /**
     * Held in memory only: after the close button is tapped, startMtaStat keeps the hint hidden
     * for this fragment instance, and a new instance starts false again.
     */
    private boolean hintClosed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMtaMode(FragmentEx.MtaMode.PI);
        guideState = new SdkConfigManager(getActivity());
        adapter = new AuxiliaryRankAdapter(getActivity());
        // The rebind runs on the background executor and only when
        // NotificationShield.isShieldNeeded() returns false.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if (!NotificationShield.isShieldNeeded())
                    com.tencent.tgp.wzry.pluginmanager.notification.AppNotificationHelper.rebindService
                            (getActivity());
            }
        });
    }

    @Override
    protected void initContent(View contentView) {
        // Later lookups go through rootView, while the title bar is set up on contentView.
        rootView = inflateViewStub(R.layout.fragment_auxiliary_v2);
        // Called for its side effects; the returned value is not used.
        GeekPicSwitch.isGeekPicEnabled();

        TitleBarUtil.initTitleBar(contentView);
        leftButton = ((MainLeftButtonView) rootView.findViewById(R.id.layoutLeftButton));
        loadingView = ((ListEmptyView) rootView.findViewById(R.id.loading_layout));
        hintLayout = ((RelativeLayout) rootView.findViewById(R.id.hint_layout));
        leftButton.setActivity(this.getActivity());
        leftButton.registerListener();

        // Yields the session's account uin (getCreateTime) as a string, which keys the per-user
        // auxiliary config load below.
        String brand = stopMtaStat();

        // Called before the first request below; buildItems later reads AuxiliaryConfig's static
        // switches to set each item's checked state.
        AuxiliaryConfig.loadConfig(TApplication.getInstance(), brand);

        rootView.findViewById(R.id.start_game).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The game is launched and the event tracked only when the game is installed;
                // otherwise only a toast is shown.
                if (ProcessUtil2.isGameInstalled()) {
                    GameTransfer.launchGame(getContext());
                    com.tencent.common.stats.MtaHelper.trackEvent("START_GAME_CLICK", true);
                    com.tencent.tgp.wzry.pluginmanager.upload.EventReporter.getInstance().onStartGame();

                } else {
                    ToastUtil.show(getContext(), getContext().getResources().getString(R.string.no_game_tips), false);
                }
            }
        });
        rootView.findViewById(R.id.auxiliary_help).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The help URL is built from the device manufacturer, so different brands can get
                // different help pages.
                WebViewActivity.launch(getActivity(), UrlBuilder.getPlugOpenUrl(Build.MANUFACTURER), "辅助帮助页");
            }
        });
        pullRefreshView = ((TGPPullToRefreshScrollView) rootView.findViewById(R.id.refreshScollView));
        functionGrid = ((WrapContentGridView) rootView.findViewById(R.id.function_grid));
        cycleHotView = (AuxiliaryCycleHotView) rootView.findViewById(R.id.line_cycle);
        cycleHotView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AuxiliaryRankActivity.launch(getActivity());
            }
        });
        functionGrid.setAdapter(adapter);
        service = new com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryDataProto();

        // Mode 0 while loading; buildItems switches it to 1 and hides the view, on both the
        // success and the error path.
        loadingView.setViewMode(0);
        pullRefreshView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase
                    .Mode direction) {
                // Pull events fire on each state change, so a reload is sent when a pull from the
                // top enters PULL_TO_REFRESH; other directions and states are ignored.
                if (direction == PullToRefreshBase.Mode.PULL_FROM_START) {
                    if (state == PullToRefreshBase.State.PULL_TO_REFRESH) {
                        Logger.info(logTag, "wtf xxx");
                        clearChildFragmentManager();
                    }
                }
            }
        });
        // Set before the first request so that any later onResume can report.
        viewReady = true;
        clearChildFragmentManager();
    }

    /**
     * Sends one request. On success it builds items from assistRankInfo.assistInfo; on error it
     * passes null so buildItems falls back to zero defaults. Either way the grid gets the same
     * five items and the loading view is hidden.
     */
    private void clearChildFragmentManager() {
        service.send(new com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryDataProto.GetAuxiliaryDataReq(),
                new ResultCallback<AssistRankInfo>() {
                    @Override
                    public void onSuccess(AssistRankInfo assistRankInfo) {
                        Logger.error(logTag, "onSuccess");
                        adapter.setItems(buildItems(assistRankInfo.assistInfo));
                    }

                    @Override
                    public void onError(int i, String s) {
                        Logger.error(logTag, "load onfailed");
                        adapter.setItems(buildItems(null));
                    }
                });
    }

    /**
     * Turns a response into the grid items and also updates cycleHotView as a side effect. Numeric
     * fields are read with ByteStringUtil.toInt. Grid order follows insertion order, so the kinds
     * appear as 0, 1, 2, 4, 3.
     */
    private List<AuxiliaryItem> buildItems(GetAssistInfoRsp rsp) {
        if (rsp == null) {
            // Fallback used on error: all counts are zero and "次" is the total-count unit.
            rsp = new GetAssistInfoRsp(0, 0, 0, 0, 0, 0, "0", "次", 0, "");
        }
        if (DebugConfig.DEBUG_MODE) Logger.info(logTag, "今日次数" + rsp);
        // Wire.get substitutes "" when the field is unset.
        String countUnit = Wire.get(rsp.total_count_desc, "");
        int percent = ByteStringUtil.toInt(rsp.today_percent);
        // For example, a today_percent of 0 gives "你还未超越任何玩家", and 37 gives "超过37%玩家".
        String percentTip = percent == 0 ? "你还未超越任何玩家" : "超过" + percent + "%玩家";
        cycleHotView.setData(percent, Wire.get(rsp.today_count_desc, ""), countUnit, percentTip);
        List<AuxiliaryItem> auxiliaryRankItems = new ArrayList<>();
        AuxiliaryItem rankItem = new AuxiliaryItem();
        rankItem.kind = 0;
        rankItem.count = ByteStringUtil.toInt(rsp.honor_snapshot);
        rankItem.title = "荣誉截图";
        rankItem.checked = AuxiliaryConfig.honorTimeSaveSwitch;
        // The screenshot and WiFi-upload items are enabled only on API 21 and up.
        rankItem.enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        auxiliaryRankItems.add(rankItem);

        rankItem = new AuxiliaryItem();
        rankItem.kind = 1;
        rankItem.count = ByteStringUtil.toInt(rsp.wifi_upload);
        rankItem.title = "WiFi自动上传";
        rankItem.checked = AuxiliaryConfig.honorTimeSyncSwitch;
        rankItem.enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        auxiliaryRankItems.add(rankItem);

        rankItem = new AuxiliaryItem();
        rankItem.kind = 2;
        rankItem.count = ByteStringUtil.toInt(rsp.shield_call);
        rankItem.title = "屏蔽手机来电";
        rankItem.checked = AuxiliaryConfig.rejectPhoneSwitch;
        auxiliaryRankItems.add(rankItem);

        // Kind 4 is added before kind 3, so the SMS item sits ahead of the notification item in
        // the grid.
        rankItem = new AuxiliaryItem();
        rankItem.kind = 4;
        rankItem.count = ByteStringUtil.toInt(rsp.shield_message);
        rankItem.title = "屏蔽手机短信";
        rankItem.checked = AuxiliaryConfig.accessibilityServiceSwitch;
        auxiliaryRankItems.add(rankItem);


        rankItem = new AuxiliaryItem();
        rankItem.kind = 3;
        rankItem.count = ByteStringUtil.toInt(rsp.shield_notify);
        rankItem.title = "屏蔽软件通知";
        rankItem.checked = AuxiliaryConfig.rejectNotifySwitch;

        // Only this item and the first two set supported; the call and SMS items keep the
        // AuxiliaryItem default.
        rankItem.enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;

        auxiliaryRankItems.add(rankItem);

        // Done here so that both callback paths end the loading state.
        loadingView.setViewMode(1);
        loadingView.setVisibility(View.GONE);
        return auxiliaryRankItems;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Under lazy loading, onResume can run before initContent, so the report waits until
        // viewReady is set.
        if (viewReady) {
            reportDailyStats();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Runs on every visibility change, including before initContent, when the null check in
        // startMtaStat skips the work.
        startMtaStat();
    }

    private void startMtaStat() {
        // hintLayout stays null until initContent has run.
        if (hintLayout != null) {
            // The hint shows only while guideState reports disabled and the user has not closed it
            // in this instance.
            if (!guideState.isEnabled() && !hintClosed) {
                hintLayout.setVisibility(View.VISIBLE);
                hintLayout.findViewById(R.id.hint_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintLayout.setVisibility(View.GONE);
                        hintClosed = true;
                    }
                });
            } else {
                hintLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.info(logTag, "onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode);
        // resultCode -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED. Even on OK, screen
        // capture is re-checked before refreshing. Other result codes do nothing.
        if (100 == requestCode) {
            if (resultCode == -1) {
                if (ProcessUtil2.isProjectMediaEnabled(getActivity())) {
                    Logger.info(logTag, "onActivityResult setHonorPicStatus");
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getActivity(), "请按照提示给游戏截图授权", false);
                }
            } else if (resultCode == 0) {
                ToastUtil.show(getActivity(), "请按照提示给游戏截图授权", false);
            }
        } else if (200 == requestCode) {
            if (MyAccessibilityService.isAccessibilityEnabled(getActivity())) {
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.show(getActivity(), "请按照提示打开掌上王者荣誉辅助权限", false);
            }
        } else if (300 == requestCode) {
            // Unlike the other two codes, no toast is shown when the notification listener is
            // still off.
            if (AppNotificationHelper.isNotificationListenerEnabled(getActivity())) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private String stopMtaStat() {
        return String.valueOf(TApplication.getSession(getContext()).getCreateTime());
    }

    private void reportDailyStats() {
        // The default of 0 is never today, so the first resume on a device reports.
        long reportTime = PreferenceUtil.getLong(getActivity(), "auxiliary_report", 0L);
        if (!DateUtils.isToday(reportTime)) {
            // The timestamp is written before tracking, so at most one report is sent per calendar
            // day, even if trackEvent fails.
            PreferenceUtil.putLong(getActivity(), "auxiliary_report", System.currentTimeMillis());
            Properties props = new Properties();
            // Each value is the string "true" or "false" for the current static switch.
            props.setProperty("honoric", Boolean.toString(AuxiliaryConfig.honorTimeSaveSwitch));
            props.setProperty("geek_pic", Boolean.toString(AuxiliaryConfig.geekPicCapSwitch));
            props.setProperty("honoric_sync", Boolean.toString(AuxiliaryConfig.honorTimeSyncSwitch));
            props.setProperty("shield_phone", Boolean.toString(AuxiliaryConfig.rejectPhoneSwitch));
            props.setProperty("accessiblity", Boolean.toString(AuxiliaryConfig.accessibilityServiceSwitch));
            props.setProperty("notification", Boolean.toString(AuxiliaryConfig.rejectNotifySwitch));
            StatTracker.getInstance().trackEvent("AUXILIARY", props);
        }
    }
}
