/*
 * Hosts the app's main screen: a four-page ViewPager paired with a row of tab views, plus a left
 * navigation drawer. Tab clicks and page swipes both end up in selectTab, which keeps the selected
 * tab view, the current page and the red-point dots in step. onCreate wires this up and registers
 * NotificationCenter receivers for session, kick-off, relogin and red-point events, which
 * onDestroy removes. It also reports the user id and starts a version check, and onResume retries
 * login when needed. A "pending_intent" extra, read at creation and on each new intent, is either
 * handled as a "main" deep link that picks tabs or started as an activity.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.base.QTActivity;
import com.tencent.common.beacon.BeaconHelper;
import com.tencent.common.dialog.AppDialog;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.KeyedReceiver;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.stats.StatTracker;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.IntentUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.games.lol.video.feeds666.v2.LOL666FragmentEx;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.rank.AuxiliaryFragmentV2;
import com.tencent.tgp.wzry.battle.MyBattleFrament;
import com.tencent.tgp.wzry.find.FindFragment;
import com.tencent.tgp.wzry.login.LaunchActivity;
import com.tencent.tgp.wzry.login.TGPKickOffDialog;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.tgp.wzry.misc.RedPointDataSource;
import com.tencent.tgp.wzry.misc.RedPointPrefs;
import com.tencent.tgp.wzry.misc.WxAccessToken;
import com.tencent.tgp.wzry.pluginmanager.MultiProcessPref;
import com.tencent.tgp.wzry.pluginmanager.upload.UploadManager;
import com.tencent.tgp.wzry.update.ApkUpdater;
import com.tencent.tgp.wzry.update.VersionManager;

import java.util.Properties;

public class MainTabActivity extends QTActivity implements ViewPager.OnPageChangeListener {
    /**
     * Page positions that TabPagerAdapter uses to pick each fragment; they equal the IDX_ values
     * below, so position 0 holds the LOL666FragmentEx page, 1 find, 2 battle and 3 auxiliary.
     */
    public static final int TAB_INFO_INDEX = 0;
    public static final int TAB_BATTLE_INDEX = 2;
    public static final int TAB_FIND_INDEX = 1;
    public static final int TAB_AUXILIARY_INDEX = 3;
    // Positions of the 攻略 and 视频 pages inside LOL666FragmentEx.
    public static final int TAB_STRATEGY_INDEX = 2;
    public static final int TAB_VIDEO_INDEX = 5;

    /**
     * Page indexes used by the tab bar, deep links and red-point names; mTabIds maps each one to
     * its tab view id.
     */
    public static final int IDX_INFO = 0;
    public static final int IDX_FIND = 1;
    public static final int IDX_BATTLE = 2;
    public static final int IDX_AUXILIARY = 3;
    public static final int MAX_TAB = 4;

    //主会场的第一类TAB参数
    public static final String FIRST_CLASS_TAB_KEY = "1st_class_tab";
    //主会场的第二类TAB参数
    public static final String SECOND_CLASS_TAB_KEY = "2nd_class_tab";
    /**
     * Intent extra where handleMainDeepLink stores the inner page index when mVideoFragment has
     * not been created yet.
     */
    public static final String INFO_DEFAULT_TAB_IDX = "info_default_tab_idx";

    private ViewPager mViewPager;
    private ViewGroup mTabContainer;

    private View mInfoRedPoint;
    private View mBattleRedPoint;
    private View mFindRedPoint;
    private View mAuxiliaryRedPoint;

    private LoginSession mSession;
    private MyBattleFrament mBattleFragment;
    private FindFragment mFindFragment;
    private AuxiliaryFragmentV2 mAuxiliaryFragment;
    private LOL666FragmentEx mVideoFragment;
    private AppDialog mLoginDialog;
    /**
     * Set in onCreate just before the four receivers are registered, so onDestroy unregisters only
     * what was registered.
     */
    private boolean mEventsRegistered;
    private RedPointDataSource mTabStats;
    private MainLeftFragment mLeftFragment;

    /**
     * Page index to tab view id, filled by initTabIds; viewIdToPosition searches it the other way
     * round.
     */
    private SparseIntArray mTabIds = new SparseIntArray();

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing instance in the task; a
     * non-null bundle becomes the intent extras, which is how a "pending_intent" reaches
     * dispatchPendingIntent.
     */
    public static void launch(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * 初始化TabId
     */
    private void initTabIds() {
        // Must run before selectTab or any tab click, since viewIdToPosition only knows the ids
        // stored here.
        mTabIds.put(IDX_INFO, R.id.info_tab);
        mTabIds.put(IDX_BATTLE, R.id.battle_tab);
        mTabIds.put(IDX_FIND, R.id.find_tab);
        mTabIds.put(IDX_AUXILIARY, R.id.auxiliary_tab);
    }

    /**
     * @Fields mKickOffListener: 被踢下线监听
     */
    Receiver<LoginDataTypes.UserNameHolder> mKickOffListener = this::onKickOff;

    /**
     * @Fields mReloginListener: 监听登陆的回调
     */
    Receiver<LoginDataTypes.TokenHolder> mReloginListener = this::onRelogin;

    //登陆会话监听
    Receiver<LoginDataTypes.EmptyHolder> mSessionListener = this::onSessionEvent;
    KeyedReceiver mRedPointListener = this::onRedPointChanged;

    @Override
    protected void onCreate() {
        super.onCreate();

        mSession = TApplication.getSession(getApplication());
        // Set before the register calls below so onDestroy knows the receivers were added.
        mEventsRegistered = true;

        // The id reported to the three stats services is the string form of getCreateTime() for QQ
        // accounts, otherwise the platform open id.
        String uin = "";
        if (mSession.isQQAccount()) {
            uin = mSession.getCreateTime() + "";
        } else {
            uin = mSession.getPlatOpenId();
        }

        MtaHelper.setUin(uin);
        StatTracker.getInstance().reportUin(uin);
        BeaconHelper.setUserId(uin);

        // Each receiver must be unregistered in onDestroy with the same key and instance; the
        // method references capture this activity.
        NotificationCenter.getInstance().register(LoginDataTypes.EmptyHolder.class, mSessionListener);
        NotificationCenter.getInstance().register(LoginDataTypes.UserNameHolder.class, mKickOffListener);
        NotificationCenter.getInstance().register(LoginDataTypes.TokenHolder.class, mReloginListener);
        NotificationCenter.getInstance().register("module_red_point", mRedPointListener);

        // initTabIds and the view lookups must come before the adapter, selectTab and the click
        // listeners use them.
        initTabIds();
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mTabContainer = (ViewGroup) findViewById(R.id.tab_container);
        mInfoRedPoint = mTabContainer.findViewById(R.id.info_red_point);
        mBattleRedPoint = mTabContainer.findViewById(R.id.battle_red_point);
        mFindRedPoint = mTabContainer.findViewById(R.id.find_red_point);
        mAuxiliaryRedPoint = mTabContainer.findViewById(R.id.auxiliary_red_point);

        mViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
        // With four pages, a limit of 3 keeps every created page alive, so no page is destroyed
        // when moving between tabs.
        mViewPager.setOffscreenPageLimit(3);

        // Position 0 is already the pager's current item, so this only marks the info tab selected
        // and binds the red points; no red-point flag is cleared.
        selectTab(R.id.info_tab, IDX_INFO);
        initTabClick();

        // Handles a "pending_intent" passed in by launch at creation; later intents arrive through
        // onNewIntent.
        dispatchPendingIntent();

        /**
         * 检查版本更新
         */
        VersionManager.checkUpdate(activity, new VersionManager.UpdateCallback() {
            @Override
            public void onUpdateInfo(final VersionManager.VersionInfo info) {
                // The check can finish after the activity is gone; nothing is touched in that
                // case.
                if (isDestroyed_()) {
                    return;
                }

                // The session's initialized flag becomes true only when an update is available,
                // and false when info is null or has no update.
                TApplication.getSession(getApplicationContext()).initialized = info != null && info.hasUpdate;
                // Only an update with dialogStyle set shows a dialog; runOnUiThread runs it at
                // once on the main thread, otherwise posts it there.
                if (info != null && info.hasUpdate && info.dialogStyle) {
                    runOnUiThread(() -> showUpgradeDialog(info));
                }
            }

            final void showUpgradeDialog(final VersionManager.VersionInfo info) {
                ConfirmDialogHelper.show(MainTabActivity.this, "掌上王者荣耀有新版本啦！",
                        info.description, "确定升级", "取消",
                        (dialog, which) -> onUpgradeChoice(info, dialog, which));
            }

            // Positive starts the APK download from info.url. Any other choice is accepted for
            // optional updates, while a forced update shows a toast and finishes the activity.
            final void onUpgradeChoice(VersionManager.VersionInfo info, DialogInterface dialog, int which) {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    ApkUpdater.getInstance(activity).download(info.url);
                } else {
                    if (info.forceUpdate) {
                        ToastUtil.show(MainTabActivity.this, "必须升级到新版本才可以使用", false);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure() {
                Logger.error(logTag, "upgrade fails");
            }
        });

        mTabStats = new RedPointDataSource();
        mTabStats.refresh();

        // 延迟上报数据
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                UploadManager.getInstance().startUploadService(false);
            }
        }, 5000);

        // The drawer is optional and is bound only when the layout provides the navigation_drawer
        // fragment.
        initNavigationDrawer();

        recordLaunchTime();

    }

    /**
     * 记录启动app时间
     */
    private void recordLaunchTime() {
        long current = System.currentTimeMillis();
        long tm = MultiProcessPref.getLong("regist_time");
        // regist_time is written only when no positive value is stored, so it keeps the first
        // launch time; last_start_app_time is overwritten on every call.
        if (tm <= 0L) {
            MultiProcessPref.putValue("regist_time", current);
        }
        MultiProcessPref.putValue("last_start_app_time", current);
    }

    private void initNavigationDrawer() {
        mLeftFragment = (MainLeftFragment) getSupportFragmentManager()
                .findFragmentById(R.id.navigation_drawer);
        // Null when the layout holds no navigation_drawer fragment; getMainLeftFragment then
        // returns null and back handling skips the drawer.
        if (mLeftFragment != null) {
            mLeftFragment.bindDrawer(R.id.navigation_drawer, R.id.main_activity_content,
                    (DrawerLayout) findViewById(R.id.drawer_layout));
        }
    }

    public MainLeftFragment getMainLeftFragment() {
        return mLeftFragment;
    }

    @Override
    public void onBackPressed() {
        // When mLeftFragment.startMtaStat() returns true, back only closes the drawer and the
        // activity stays.
        if (mLeftFragment != null && mLeftFragment.startMtaStat()) {
            mLeftFragment.setDrawerOpen(false);
            Logger.info(logTag, "onBackPressed : skip!!!!");
        } else {
            Logger.info(logTag, "onBackPressed");
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(logTag, "requestCode:" + requestCode + ", resultCode:" + resultCode);
        // Request code 32 goes to the video fragment if it exists. Every other code, and 32 before
        // that fragment exists, goes to the auxiliary fragment when present.
        if (requestCode == 32 && mVideoFragment != null) {
            mVideoFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (mAuxiliaryFragment != null) {
                mAuxiliaryFragment.onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Maps a page index to the key used by RedPointPrefs; any index outside 0–3 gives an empty
     * string.
     */
    private String tabName(int position) {
        String result = "";
        switch (position) {
            case IDX_INFO:
                result = "info";
                break;
            case IDX_BATTLE:
                result = "battle";
                break;
            case IDX_FIND:
                result = "find";
                break;
            case IDX_AUXILIARY:
                result = "auxiliary";
                break;

        }
        return result;
    }

    /**
     * Walks every tab view, selecting the one with the given id and deselecting all others. The
     * selected flag is set before setCurrentItem, so when the resulting onPageSelected calls back
     * here it finds the view already selected and does not repeat the switch. Example: tapping
     * find_tab gives position 1, the pager moves to 1, the "find" red-point flag is cleared and
     * all dots are rebound. A tab that is already selected is left as it is.
     */
    private void selectTab(int id, int position) {
        for (int i = 0; i < mTabContainer.getChildCount(); i++) {
            View view = mTabContainer.getChildAt(i);
            if (view.getId() == id && !view.isSelected()) {

                view.setSelected(true);
                // When called from onPageSelected the pager is already on position, so the flag is
                // cleared only for switches started here, such as a tab click.
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(viewIdToPosition(id), false);
                    RedPointPrefs.getInstance().setRedPointShown(tabName(viewIdToPosition(id)), false);
                }
                refreshRedPoints();
            } else if (view.getId() != id) {
                view.setSelected(false);
            }
        }
    }

    /**
     * Rebinds all four dots to their RedPointPrefs keys, the same names tabName returns.
     */
    private void refreshRedPoints() {
        RedPointPrefs.getInstance().bindVisibility(mInfoRedPoint, "info");
        RedPointPrefs.getInstance().bindVisibility(mBattleRedPoint, "battle");

        RedPointPrefs.getInstance().bindVisibility(mAuxiliaryRedPoint, "auxiliary");

        RedPointPrefs.getInstance().bindVisibility(mFindRedPoint, "find");
    }

    /**
     * Reverse lookup in mTabIds; id must be one of the four tab ids stored by initTabIds. Example:
     * R.id.battle_tab is stored under key 2, so 2 is returned.
     */
    private int viewIdToPosition(int id) {
        int index = mTabIds.indexOfValue(id);
        return mTabIds.keyAt(index);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the login check repeats whenever the user comes back to this
        // screen.
        ensureLogin();
    }

    private void ensureLogin() {
        LoginSession session = TApplication
                .getSession(activity);
        String sessionId = session.getSessionId();
        ConnectorService.ConnectorState state = ConnectorService.obtainInstance(
                getApplicationContext()).getState();
        boolean hasConnectedToProxy = (state == ConnectorService.ConnectorState.proxy_success ? true
                : false);

        // session id 为空，或未连接上代理服务且网络可用时才进行登录
        if (TextUtils.isEmpty(sessionId)
                || (!hasConnectedToProxy && NetworkUtil
                .isNetworkAvailable(TApplication.getInstance()))) {
            Logger.info(logTag, "ensure login");
            ConnectorService.obtainInstance(this).retryWithSso();
        }
    }

    protected void initStatusBar() {

    }

    protected void initTitleBar() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses the same keys and instances that onCreate registered.
        if (mEventsRegistered) {
            NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, mSessionListener);
            NotificationCenter.getInstance().unregister(LoginDataTypes.UserNameHolder.class, mKickOffListener);
            NotificationCenter.getInstance().unregister(LoginDataTypes.TokenHolder.class, mReloginListener);
            NotificationCenter.getInstance().unregister("module_red_point", mRedPointListener);
        }
        // Dismisses a relogin dialog still on screen so it does not outlive the activity.
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
    }

    /**
     * 显示登陆异常弹框
     */
    private void showReloginDialog() {
        //登陆弹框正常显示，不在显示
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            Logger.info(logTag, "dialog showing, return");
            return;
        }
        //记录异常弹框事件
        MtaHelper.trackEvent("SHOW_EXIT_LOGIN_DIALOG");
        //显示异常弹框
        mLoginDialog = ConfirmDialogHelper.show(this, "登录异常",
                "你的角色信息拉取失败，请重新登录", "重新登录", "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button logs out and returns to LaunchActivity; cancel
                        // just closes the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            Logger.info(logTag, "user choose logout");
                            //触发强制退出
                            ConnectorService.obtainInstance(activity).logout();
                            //跳转到启动页，在启动页重新登陆
                            LaunchActivity.launchWithLogout(MainTabActivity.this);
                        }
                        // Cleared for either button so the next relogin event can show a new
                        // dialog.
                        mLoginDialog = null;
                    }
                });
        // Touching outside does not close it; the dismiss listener clears mLoginDialog for any
        // other dismissal path.
        mLoginDialog.setCanceledOnTouchOutside(false);
        mLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dia) {
                mLoginDialog = null;
            }
        });
    }

    /**
     * Builds each page on demand and stores it in the matching field, which onActivityResult,
     * onPageSelected, onSessionEvent and handleMainDeepLink read. Each field stays null until the
     * pager first asks for that position.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapterEx {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Position 0 builds the LOL666FragmentEx page and keeps it as mVideoFragment.
            if (position == TAB_INFO_INDEX) {
                return (mVideoFragment = new LOL666FragmentEx());
            } else if (position == TAB_BATTLE_INDEX) {
                return (mBattleFragment = new MyBattleFrament());
            } else if (position == TAB_FIND_INDEX) {
                return (mFindFragment = new FindFragment());
            } else if (position == TAB_AUXILIARY_INDEX) {
                return (mAuxiliaryFragment = new AuxiliaryFragmentV2());
            } else {

                // Only reached for positions outside 0–3, which getCount does not expose.
                return new Fragment();
            }
        }

        @Override
        public int getCount() {
            // Matches the four tab views and the four entries in mTabIds.
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "title+" + position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        //选中状态的Tab红点不会显示
        if (position == IDX_INFO) {
            selectTab(R.id.info_tab, position);
        } else if (position == IDX_FIND) {
            selectTab(R.id.find_tab, position);
        } else if (position == IDX_AUXILIARY) {
            selectTab(R.id.auxiliary_tab, position);
        } else {
            selectTab(R.id.battle_tab, position);
        }

        // Runs on every page change, not only when the battle page is selected.
        if (mBattleFragment != null) {
            mBattleFragment.showSummaryLoadError(true);
        }

        // Carries the new position to any NotificationCenter listener for TabSelectedEvent.
        TabSelectedEvent evt = new TabSelectedEvent(position);
        NotificationCenter.getInstance().post(evt);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Must run after mTabContainer is set; all four tabs share one listener that finds the page
     * from the clicked view's id.
     */
    public void initTabClick() {

        mTabContainer.findViewById(R.id.info_tab).setOnClickListener(
                mTabClickListener);
        mTabContainer.findViewById(R.id.battle_tab).setOnClickListener(
                mTabClickListener);
        mTabContainer.findViewById(R.id.find_tab).setOnClickListener(
                mTabClickListener);
        mTabContainer.findViewById(R.id.auxiliary_tab).setOnClickListener(
                mTabClickListener);
    }

    private View.OnClickListener mTabClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            int id = v.getId();
            selectTab(v.getId(), viewIdToPosition(id));
        }
    };

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so dispatchPendingIntent reads the new extras rather than
        // those from creation.
        setIntent(intent);
        Logger.debug(logTag, "[onNewIntent] about to dispatchMainPagePendingIntent");
        dispatchPendingIntent();
    }

    /**
     * Reads an Intent stored under "pending_intent", reports its launch source, then either
     * handles it as a main-page deep link or starts it. Any error, such as the extra not being an
     * Intent, is logged and swallowed. The finally block removes the extra, so a later call on the
     * same intent does not dispatch it again.
     */
    private void dispatchPendingIntent() {
        try {
            Intent intent = getIntent();
            Bundle bundle = IntentUtil.getExtrasSafe(intent);
            // Missing extras become an empty bundle, which holds no pending intent, so the method
            // returns.
            if (bundle == null) {
                bundle = new Bundle();
            }

            Logger.debug(logTag, "wx msg parseMainPagePendingIntent " + bundle);

            Object pendingIntent = bundle.get("pending_intent");

            Logger.info(logTag, "wx msg dispatchMainPagePendingIntent :" + pendingIntent);

            if (null == pendingIntent) {
                return;
            }
            // A non-Intent value throws ClassCastException here, which the catch below logs.
            Intent i = (Intent) pendingIntent;

            //记录外部启动参数
            reportLaunchFrom(i);
            // A deep link handled in place is not also started as an activity.
            if (handleMainDeepLink(i)) {
                return;
            }
            if (i != null) {
                startActivity(i);
            }

        } catch (Throwable e) {
            Logger.logException(logTag, "", e);

        } finally {
            Intent intent = getIntent();
            intent.removeExtra("pending_intent");
        }
    }

    /**
     * 上报外部启动来源
     */
    private void reportLaunchFrom(Intent intent) {
        // Only the "from" query parameter of the data URI is tracked; an intent without a URI or
        // with an empty "from" reports nothing.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null) {
            String from = uri.getQueryParameter("from");
            //上报外启from参数
            if (!TextUtils.isEmpty(from)) {
                Properties q = new Properties();
                q.setProperty("from", from);
                MtaHelper.trackEvent("launch_from", q);
            }
        }
    }

    /**
     * info/find/battle/auxiliary
     */
    private boolean handleMainDeepLink(Intent intent) {
        // Any URI whose host is "main" is consumed and returns true, even without either tab
        // parameter. Example: main?1st_class_tab=find&2nd_class_tab=video moves the pager to page
        // 1 and picks inner index 5. An unknown first tab leaves the page unchanged; an unknown or
        // missing second tab falls back to inner index 0. Only "auxiliary" is matched ignoring
        // case.
        Uri uri = intent.getData();
        if (uri != null && "main".equals(uri.getHost())) {
            String firstTab = uri.getQueryParameter(FIRST_CLASS_TAB_KEY);
            String secondTab = uri.getQueryParameter(SECOND_CLASS_TAB_KEY);
            //一类TAB跳转
            if ("info".equals(firstTab)) {
                mViewPager.setCurrentItem(IDX_INFO, false);
            } else if ("battle".equals(firstTab)) {
                mViewPager.setCurrentItem(IDX_BATTLE, false);
            } else if ("find".equals(firstTab)) {
                mViewPager.setCurrentItem(IDX_FIND, false);
            } else if ("auxiliary".equalsIgnoreCase(firstTab)) {
                mViewPager.setCurrentItem(IDX_AUXILIARY, false);
            }

            //二级TAB跳转
            int defaultIdx = TAB_INFO_INDEX;
            if ("strategy".equals(secondTab)) {
                defaultIdx = TAB_STRATEGY_INDEX;
            } else if ("video".equals(secondTab)) {
                defaultIdx = TAB_VIDEO_INDEX;
            }
            if (mVideoFragment != null) {
                mVideoFragment.selectTab(defaultIdx);
            } else {
                //mVideoFragment还没有赋值时暂存
                getIntent().putExtra(INFO_DEFAULT_TAB_IDX, defaultIdx);
            }
            return true;
        }
        return false;
    }

    /**
     * Posted by onPageSelected; index is the newly selected page position.
     */
    public static class TabSelectedEvent {
        public final int index;

        public TabSelectedEvent(int index) {
            this.index = index;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("MainTabActivity-", "onKeyDown keyCode:" + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open drawer closes first, as onBackPressed does.
                if (mLeftFragment != null && mLeftFragment.startMtaStat()) {
                    mLeftFragment.setDrawerOpen(false);
                    return true;
                }
                // With the drawer closed, back exits through LaunchActivity.exit and finishes,
                // returning true so super.onKeyDown is not reached; if exit throws, the stack
                // trace is logged and the key falls through to default handling.
                try {
                    LaunchActivity.exit(this);
                    finish();
                    return true;
                } catch (Exception e) {

                    Logger.printStackTrace(e);
                }
                break;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 接收被踢下线通知回调
     */
    private void onKickOff(LoginDataTypes.UserNameHolder event) {
        // Logs out first, then TGPKickOffDialog shows the name carried by the event.
        Logger.info(logTag, "event name:" + event.name);

        //退出登录
        ConnectorService.obtainInstance(activity).logout();
        //显示被踢下线通知
        TGPKickOffDialog.show(this, event.name);
    }

    /**
     * 重登陆回调
     */
    private void onRelogin(LoginDataTypes.TokenHolder event) {
        Logger.info("login.needrelogin", "event name:" + event.token);
        // showReloginDialog ignores repeated events while its dialog is on screen.
        showReloginDialog();
    }


    /**
     * For each EmptyHolder session notification, the battle fragment refreshes if it was created
     * and a SessionReadyEvent is posted to other listeners. For non-QQ accounts, a WeChat access
     * token is also requested.
     */
    private void onSessionEvent(LoginDataTypes.EmptyHolder event) {
        Logger.info(logTag, String.format("[onEvent] event=%s", event));
        if (mBattleFragment != null) {
            mBattleFragment.onSessionChanged();
        }
        NotificationCenter.getInstance().post(new SessionReadyEvent());
        if (!mSession.isQQAccount()) {           //微信登录
            WxAccessToken.getInstance().requestToken();
        }
    }


    /**
     * Runs on each "module_red_point" change. The flag for the tab under the current page is
     * cleared before all four dots are rebound, so the selected tab shows no red point. Does
     * nothing while mTabContainer is still unset.
     */
    private void onRedPointChanged(String key, Object oldValue) {
        if (mTabContainer != null) {
            String tabName = tabName(mViewPager.getCurrentItem());

            RedPointPrefs.getInstance().setRedPointShown(tabName, false);
            refreshRedPoints();
        }

    }
}
