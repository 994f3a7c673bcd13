/*
 * Shows the logged-in player's own battle records and lets the player share the screen as an
 * image. The player id is the login session id. loadGameData fetches game info for it and stores a
 * UserId and AreaInfo built from a successful reply; only after that can onGameAreaChanged narrow
 * the UserId to that area and pass the area to the base fragment. The header avatar comes from the
 * area's URL when there is one, and from the user profile service otherwise. A ScreenShotDetector
 * follows the fragment's visibility and lifecycle and pops up a share bar after each screenshot. A
 * separate button renders the content view plus a footer into a bitmap, saves it off the UI thread
 * and opens the share sheet.
 */
package com.tencent.tgp.wzry.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.oneshare.ShareManager;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleBottomShareView;
import com.tencent.tgp.wzry.battle.view.BestFriendRankView;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.GameInfoProto;
import com.tencent.tgp.wzry.share.v2.ScreenShotDetector;
import com.tencent.tgp.wzry.util.ViewAnimUtil;

import java.io.File;

public class MyBattleFrament extends BattleBaseFragment {
    /**
     * Set only by loadGameData after a reply with result 0 and area info, then rebuilt by
     * onGameAreaChanged with that area's id and OS type; null means game data has not loaded yet.
     */
    private UserId userId = null;

    /**
     * Cached session id, filled lazily by initGameFriendSetting.
     */
    private String uuid = null;
    private TGPUserProfile userInfo = null;
    /**
     * Area from the last successful game-info reply; together with userId it lets loadAllData2
     * skip a new request when not resetting.
     */
    private AreaInfo areaInfo2 = null;
    /**
     * Mirrors the last onHiddenChanged value, so initViews, onResume and onPause leave the
     * detector stopped while hidden.
     */
    private boolean hidden;

    /**
     * Returned by clearChildFragmentManager and changed only through showSummaryLoadError.
     */
    protected boolean shareEnabled = false;
    private ScreenShotDetector shareHelper;

    private View shareTopView;
    private View mainContentView;

    public void showSummaryLoadError(boolean show) {
        this.shareEnabled = show;
    }

    @Override
    protected boolean clearChildFragmentManager() {
        return shareEnabled;
    }
    @Override
    public boolean stopMtaStat() {
        return true;
    }
    @Override
    public UserId getRequestUserId2() {
        return userId;
    }

    @Override
    protected void initView2(View view) {
        super.initView2(view);
        // The share bar is kept in the field by initViews; the main content view is the area that
        // gets rendered for sharing.
        View shareTopView = view.findViewById(R.id.layout_share_top);
        mainContentView = view.findViewById(R.id.layout_battle_main_content);
        initViews(shareTopView);
    }

    @Override
    protected long startMtaStat() {
        return 50;
    }

    public void onSessionChanged() {
        Logger.info("MyBattleFrament","onSessionChanged()");

        // When the first call yields a non-empty id it is cached, so the second call below returns
        // the same value.
        if (TextUtils.isEmpty(initGameFriendSetting())) {
            Logger.info("MyBattleFrament","uuid is empty");
            return;
        }
         // 战绩未加载时
        if(userId == null || areaInfo2 == null){
            // Passes no callback, so the reply only fills userId and areaInfo2 and leaves the UI
            // alone.
            loadGameData(initGameFriendSetting(), null);
        }
    }
    /**
     * Returns the cached id, or reads it from the login session and caches it. It returns null
     * when there is no session; an empty id is stored but read again on the next call.
     */
    public String initGameFriendSetting() {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        if (loginSession == null) {
            return null;
        }
        uuid = loginSession.getSessionId();
        return uuid;
    }


    private void initRefreshListener() {
        if(isDestroyed()){
            return;
        }
        final Activity activity = (Activity) getActivity();
        String sessionid = TApplication.getSession(activity).getSessionId();
        boolean isConnectSuccess = ConnectorService.obtainInstance(activity.getApplicationContext()).getState() == ConnectorService.ConnectorState.proxy_success;
        // 非法登录
        if(TextUtils.isEmpty(sessionid) || (!isConnectSuccess && NetworkUtil.isNetworkAvailable(TApplication.getInstance()))) {
            Logger.info("MyBattleFrament","ensure login");
            ConnectorService.obtainInstance(activity).retryWithSso();
        }
    }

    @Override
    public void loadAllData2(boolean reset) {
        if (isDestroyed()) {
            return;
        }
        String uuid = initGameFriendSetting();
        if (TextUtils.isEmpty(uuid)) {
            // Only an explicit reset shows the server-error toast and clears loading; otherwise
            // the failure only hides the content.
            if (reset) {
                ToastUtil.show(getContext(), SERVER_ERROR_MESSAGE, false);
                resetLoadingStatus();
            }
            Logger.warn("MyBattleFrament", "loadAllData() faid");
            dispatchVisibilityChange(false, false);
            // Asks the connector to log in again, so a later session change can trigger loading
            // through onSessionChanged.
            initRefreshListener();
            return;
        }
        Logger.warn("MyBattleFrament", "loadAllData()");
        if (battleContentView != null) {
            battleContentView.setLoading(true);
        }
        // Without a reset, and with both values already loaded, the stored area is reapplied
        // instead of sending a new request.
        if (!reset && areaInfo2 != null && userId != null) {
            onGameAreaChanged(areaInfo2);
        } else {
            // loadGameData ignores fromCache, so onSuccess runs for every reply it receives,
            // cached or not.
            loadGameData(uuid, new LoadCallback<GameInfoProto.GameInfoResult>() {
                @Override
                public void onSuccess(GameInfoProto.GameInfoResult result) {
                    if (!isDestroyed()) {
                        if (result != null && result.gameInfo != null && result.gameInfo.area_info != null) {
                            if (result.result == 0) {
                                Logger.debug("MyBattleFrament","OnRefreshUI success");
                                onGameAreaChanged(result.gameInfo.area_info);
                                return;
                            }
                        }
                        // A reply with a non-zero result or no area info is handled like an error
                        // with code 0, which shows the empty hint instead of the load-failure
                        // text.
                        onFailure(0, null);
                    }
                }

                @Override
                public void onFailure(int errCode, String msg) {
                    if (!isDestroyed()) {
                        String errTip = errCode == 0 ? getEmptyHint() : "加载游戏大区失败！";
                        // The error view appears only while the base fragment has no area, so a
                        // failed refresh keeps the data already shown.
                        if (getAreaInfo() == null) {
                            resetRefresh();
                            showLoadError(true, errTip);
                        }
                    }
                }

            });
        }
        // Called as soon as the request starts, not after it answers, so it works with whatever
        // head URL or profile is available at that moment.
        onRefreshComplete(reset);
    }

    /**
     * Success and failure hooks for loadGameData; onSuccess gets the raw result, which may be null
     * or carry a non-zero result code.
     */
    interface LoadCallback<Result> {
        void onSuccess(Result result);

        void onFailure(int code, String msg);
    }
    /**
     * callback may be null, as it is from onSessionChanged. The uuid passed in is the one used to
     * build userId.
     */
    private void loadGameData(String uuid, final LoadCallback<GameInfoProto.GameInfoResult> callback) {
        Logger.verbose("MyBattleFrament","loadGameData :" + uuid);
        new GameInfoProto().request(new GameInfoProto.GameInfoParams(uuid), new CachedRequest.Callback<GameInfoProto.GameInfoResult>() {
            @Override
            public void onError(int errCode, String msg) {
                if (callback != null) {
                    callback.onFailure(errCode, msg);
                }
            }

            @Override
            public void onResult(boolean fromCache, GameInfoProto.GameInfoResult result) {
                if (result != null && result.gameInfo != null && result.gameInfo.area_info != null) {
                    if (result.result == 0) {
                        // Saved before callback.onSuccess runs, because onGameAreaChanged skips
                        // the base fragment while userId is null.
                        MyBattleFrament.this.userId = BattleProxyUtil.buildUserId(uuid, result.gameInfo.area_info);
                        MyBattleFrament.this.areaInfo2 = result.gameInfo.area_info;
                    }
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * 游戏大区有效变更
     * */
    @Override
    public void onGameAreaChanged(AreaInfo areaInfo) {
        if (!isDestroyed() && areaInfo != null) {
            // The area's head URL is adopted only the first time a non-empty one appears, and it
            // is pushed to the header at once.
            if (TextUtils.isEmpty(headIconUrl)) {
                String url = areaInfo.user_head_url != null ? areaInfo.user_head_url.utf8() : null;
                if (!TextUtils.isEmpty(url)) {
                    headIconUrl = url;
                    onRefreshComplete(false);
                }
            }

            // The stored UserId keeps its other fields and takes this area's id and OS type.
            // Without a stored UserId the base fragment is not told about the area at all.
            if (userId != null && areaInfo != null) {
                UserId.Builder builder = new UserId.Builder(userId);
                builder.area_id(areaInfo.area_id);
                builder.area_os_type(areaInfo.area_os_type);
                userId = builder.build();
                super.onGameAreaChanged(areaInfo);
            } else {
                Logger.warn("MyBattleFrament", "doWhileGameAreaChanged false");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible refreshes the avatar with needReset true, which is passed on to the
        // profile lookup when no head URL is known.
        if (isVisibleToUser) {
            onRefreshComplete(true);
        }
    }

    @Override
    public void onRefreshComplete(boolean needReset) {
        // Does nothing without a login session. A known head URL is applied directly. Otherwise
        // the profile for the session id is fetched and its head URL is shown but not stored in
        // headIconUrl, so later calls fetch it again until an area supplies one.
        LoginSession loginSession = (LoginSession) TApplication.getInstance().getSession();
        if (loginSession == null) {
            return;
        }
        if (headerView != null && !TextUtils.isEmpty(headIconUrl)) {
            headerView.setHeadIconUrl(headIconUrl);
        } else {
            UserProfileManager.getInstance().getUserProfile(loginSession.getSessionId(), needReset, new UserCallback<TGPUserProfile>() {
                @Override
                public void onResult(TGPUserProfile userProfile, boolean isOffline) {
                    if (!isDestroyed() && userProfile != null) {
                        MyBattleFrament.this.userInfo = userProfile;
                        updateHeadIcon(MyBattleFrament.this.userInfo);
                    }
                }
            });
        }
    }
    private void updateHeadIcon(TGPUserProfile userInfo) {
        if (headerView == null || userInfo == null) {
            return;
        }
        headerView.setHeadIconUrl(userInfo.getHeadUrl());

    }

    /**
     * Avatar URL from the first area info that has a non-empty one; null until then.
     */
    private String headIconUrl = null;

    /**
     * Each screenshot shows the share bar at its rest position and posts a slide-out for 4000 ms
     * later. Each screenshot posts its own delayed slide-out.
     */
    private ScreenShotDetector.OnScreenshotListener shareCallback = new ScreenShotDetector.OnScreenshotListener() {
        @Override
        public void onScreenshot(String path) {
            updateHeaderState();
            MainHandler.getInstance().postDelayed(new Runnable() {

                @Override
                public void run() {
                    initBattleContentView();

                }
            }, 4000);
        }
    };

    /**
     * shareView comes from the base fragment; a click on it renders the content and shares it. The
     * bar's tv_start_share button shares the detector's last screenshot instead. The detector is
     * created once and is started here only when the fragment is not hidden.
     */
    public void initViews(View view) {
        this.shareTopView = view;
        shareView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                requestUpdateGameArea();
            }

        });

        this.shareTopView.findViewById(R.id.tv_start_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                clearSummary();
            }
        });
        if (shareHelper == null) {
            shareHelper = new ScreenShotDetector(getActivity());
            shareHelper.setListener(shareCallback);
            if (!hidden) {
                shareHelper.start();
            }
        }

    }

    public void updateHeaderState() {
        if (shareTopView != null) {
            shareTopView.setVisibility(View.VISIBLE);
        }
        ViewAnimUtil.resetTranslationY(shareTopView);
    }

    public void initBattleContentView() {
        ViewAnimUtil.slideOutUp(shareTopView);
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Hiding stops screenshot detection and showing restarts it, so screenshots are watched
        // only while this fragment is on screen.
        if (shareHelper != null) {
            if (this.hidden) {
                shareHelper.stop();
            } else {
                shareHelper.start();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden && shareHelper != null) {
            shareHelper.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // While hidden, onHiddenChanged has already stopped the detector, so pausing stops it only
        // when visible; onResume mirrors this.
        if (!hidden && shareHelper != null) {
            shareHelper.stop();
        }
    }

    private void requestUpdateGameArea() {
        // Hides the share bar, then captures the content view and shares it.
        initBattleContentView();
        attachBattleContentView();
    }

    private void clearSummary() {
        initBattleContentView();
        // Shares the file the detector last recorded rather than making a new capture.
        ShareManager.getInstance(getActivity()).shareImagePath(getActivity(), "战绩首页", shareHelper.getLastScreenshotPath());
    }

    /**
     * The bitmap is drawn on the calling UI thread and compressed and written on a pool thread.
     * The share sheet or the failure toast is then posted back to the UI thread and skipped if the
     * fragment has been destroyed by then. A null bitmap shares nothing and shows no message.
     */
    protected void attachBattleContentView(){
        final Bitmap bitmap = convertAllViewsToBitmap();
        if(bitmap != null) {
            ThreadPool.getInstance();
            ThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final String path = saveBitmap(bitmap);
                    MainHandler.getInstance().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(!isDestroyed()) {
                                if (path != null) {
                                    ShareManager.getInstance(getActivity()).shareImagePath(getActivity(), "战绩首页", path);
                                } else {
                                    ToastUtil.show(getActivity(), "分享失败", false);
                                }

                            }
                        }
                    });
                }
            });
        }
    }
    /**
     * Copies the bitmap and writes the copy as a quality-100 JPEG named TGP_Battle_Share_ plus the
     * current time in milliseconds into the image directory. Returns the path, or null when the
     * bitmap is null or saving returns false or throws.
     */
    public static String saveBitmap(Bitmap bitmap) {
        String savePahth = null;
        if(bitmap != null) {
            Bitmap newBitmap = BitmapCopier.copy(bitmap);
            String fileName = "TGP_Battle_Share_" + String.valueOf(System.currentTimeMillis());
            String imagePath = String.format("%s%s%s.jpg", StoragePaths.getImageDir(), File.separator, fileName);
            boolean isSuccess = false;
            try {
                isSuccess = ImageSaver.save(newBitmap, new File(imagePath), Bitmap.CompressFormat.JPEG, 100);
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
            if (isSuccess) {
                savePahth = imagePath;
            }
        }
        return savePahth;
    }
    /**
     * Returns null when there is no content view or activity, or when the bitmap cannot be
     * allocated.
     */
    private Bitmap convertAllViewsToBitmap() {
        Bitmap bitmap = null;
        if (mainContentView == null) {
            Logger.error("MyBattleFrament", "convertAllViewsToBitmap failed:mAllContentView=" + mainContentView);
            return null;
        }
        if (getActivity() == null) {
            return null;
        }
        // Uses the last measured size, so the content view must already have been laid out.
        final int width = mainContentView.getMeasuredWidth();
        int height = mainContentView.getMeasuredHeight();
        // On tab 0, with the best-friend ranking showing its empty state, the capture height
        // shrinks by that view's height, so that many pixels at the bottom of the content are left
        // out.
        if (battleContentView.getSelectedIndex() == 0) {
            BestFriendRankView bestFriendRankView = battleContentView.getBestFriendRankView();
            if(bestFriendRankView!= null && bestFriendRankView.isEmptyShowing()){
                height -= bestFriendRankView.getHeight();
            }
        }

        // The footer is built off-screen at 100 dp tall and the capture's width. It is measured
        // and laid out by hand because it is never attached to a window, which gives it a size
        // before draw.
        int bottomTitleHeight = DeviceUtil.dip2px(getActivity(), 100.0f);

        LinearLayout bottomLayout = new LinearLayout(getActivity());
        bottomLayout.setOrientation(LinearLayout.VERTICAL);
        bottomLayout.setBackgroundColor(Color.WHITE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottomTitleHeight, View.MeasureSpec.EXACTLY));
        final BattleBottomShareView bottomTitleView = new BattleBottomShareView(getActivity());
        bottomLayout.addView(bottomTitleView, params);
        bottomLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        bottomLayout.layout(0, 0, bottomLayout.getMeasuredWidth(), bottomLayout.getMeasuredHeight());

        // Example: a 1080 x 1500 content view at density 3 gives a 300 px footer and a 1080 x 1800
        // bitmap. RGB_565 uses 2 bytes per pixel, so this is about 3.9 MB.
        int realHeight = height + bottomTitleHeight;

        try {
            bitmap = Bitmap.createBitmap(width, realHeight, Bitmap.Config.RGB_565);
        } catch (OutOfMemoryError e) {
            Logger.warn("MyBattleFrament", e.getMessage());
            return null;
        }
        Canvas canvas = new Canvas(bitmap);
        mainContentView.draw(canvas);
        // Moves the origin down by the content height, so the footer is drawn directly below the
        // (possibly shortened) content.
        canvas.translate(0, height);
        bottomLayout.draw(canvas);


        return bitmap;
    }
}
