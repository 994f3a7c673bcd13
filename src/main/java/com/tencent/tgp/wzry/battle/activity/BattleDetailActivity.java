/*
 * Shows the details of one match: who played best, when it started, the mode and how long it
 * lasted, with one list row per entry from the result. Other screens start it through launch,
 * which packs the queried user ID into the Intent as bytes. A deep-link URI that carries area, OS
 * type, game and platform parameters can also start it, and then the ID is built from the current
 * session instead. onCreate checks these inputs, builds the views and calls loadData, whose
 * callback fills the adapter through showResult and then updates the empty view in onFinished.
 * ShareImageTask lays out every adapter row off-screen, waits for the adapter to report them all
 * loaded, and then draws the header, the rows and a footer bar into one bitmap that it saves and
 * shares.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.common.util.ParseUtil;
import com.tencent.common.wire.WireProvider;
import com.tencent.oneshare.ShareManager;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleDetailAdapter;
import com.tencent.tgp.wzry.battle.view.BattleBottomShareView;
import com.tencent.tgp.wzry.battle.view.BestPlayerDetailView;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.proto.battle.BattledetailProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import okio.ByteString;

public class BattleDetailActivity extends NavigationBarActivity {

    /**
     * Queried player; it is resolved in onCreate and passed to the adapter, and the screen
     * finishes if it is still null.
     */
    private UserId userId;
    private Integer platId;
    private String gameId;
    /**
     * Sent with the detail request; a deep-link start always forces it to true.
     */
    private boolean gameOwner = false;
    /**
     * Hides the best-player top icon and also removes the share button from the title bar.
     */
    private boolean hideBestPlayerIcon = false;

    private TextView startTimeView;
    private TextView durationView;
    private BestPlayerDetailView bestPlayerView;
    private View tabContainer;
    protected LoadingDialog progressDialog;
    private LoginSession session;
    //是否使用顶部的分享图标
    private boolean showTopIcon = false;


    /**
     * Same as the full overload, with the best-player icon left visible.
     */
    public static void launch(Context context, UserId userId, String gameId,
                              Integer platId, boolean gameOwner) {
        launch(context, userId, gameId, platId, gameOwner, false);
    }
    public static void launch(Context context, UserId userId, String gameId,
                              Integer platId, boolean gameOwner, boolean hideBestPlayerIcon) {

        // Without a game token nothing is started; the token is only logged here but must be
        // present.
        if(userId == null || userId.game_token == null) {
            Logger.error("BattleDetailActivity", "BattleSummaryActivity.launch failed");
            return;
        }
        Logger.info("BattleDetailActivity", "mGameId:" + gameId + ", openId = " + userId.game_token.utf8());

        Intent intent = new Intent(context, BattleDetailActivity.class);
        // UserId is a Wire message, so it travels as its encoded bytes and onCreate parses it
        // back.
        intent.putExtra("USERID", userId.toByteArray());
        intent.putExtra("GAME_ID", gameId);
        intent.putExtra("GAME_OWNER", gameOwner);
        intent.putExtra("HIDE_BESTPLAYER_ICON_FLAG", hideBestPlayerIcon);
        // The extra is added only when platId is known, so onCreate's hasExtra check leaves platId
        // null otherwise.
        if (platId != null) {
            intent.putExtra("GAME_PLAT_ID", platId);
        }
        context.startActivity(intent);
    }

    public UserId getQueryUserId() {
        return userId;
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_battle_detail;
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("战绩详情");
        enableBackBarButton();
    }

    private TGPPullToRefreshListView pullListView;
    public ListView mListView;
    private BattleDetailAdapter adapter;

    @Override
    protected void onCreate() {
        super.onCreate();
        session = (LoginSession) TApplication.getInstance().getSession();
        // The -1 default is never used, because the value is read only after hasExtra confirms the
        // key exists.
        if (getIntent().hasExtra("GAME_PLAT_ID"))
            platId = getIntent().getIntExtra("GAME_PLAT_ID", -1);
        gameOwner = getIntent().getBooleanExtra("GAME_OWNER", false);
        gameId = getIntent().getStringExtra("GAME_ID");
        hideBestPlayerIcon = getIntent().getBooleanExtra("HIDE_BESTPLAYER_ICON_FLAG", false);
        byte[] bytes = getIntent().getByteArrayExtra("USERID");
        Uri uri = getIntent().getData();
        Logger.info("BattleDetailActivity", "uri:" + uri);
        // With no session ID the screen stays open but builds no views and loads nothing.
        if (TextUtils.isEmpty(session.getSessionId())) {
            ToastUtil.show(this, "正在登录,稍后再试", false);
        } else {
            // A deep link replaces the Intent extras only when all four query parameters are
            // non-empty; if any is missing, the extras are used as they are.
            if (uri != null) {
                String areaId = uri.getQueryParameter("area_id");
                String areaOsType = uri.getQueryParameter("area_os_type");
                String gameId = uri.getQueryParameter("game_id");
                String gamePlatId = uri.getQueryParameter("game_plat_id");
                boolean invalid = TextUtils.isEmpty(areaId) || TextUtils.isEmpty(areaOsType) || TextUtils.isEmpty(gameId) || TextUtils.isEmpty(gamePlatId);
                if (!invalid) {
                    AreaInfo.Builder builder = new AreaInfo.Builder();
                    builder.area_id = ParseUtil.parseInt(areaId);
                    builder.area_os_type = ParseUtil.parseInt(areaOsType);
                    gameOwner = true;
                    // The user is identified by the current session ID, paired with the area from
                    // the link.
                    UserId tempUserId = BattleProxyUtil.buildUserIdFromUuid(ByteString.encodeUtf8(session.getSessionId()), builder.build());
                    // bytes is replaced as well, because the common path below always re-parses
                    // userId from bytes.
                    bytes = tempUserId.toByteArray();
                    userId = tempUserId;
                    this.gameId = gameId;
                    this.platId = ParseUtil.parseInt(gamePlatId);
                }
            }

            if (bytes == null) {
                finish();
            } else {
                // If parsing throws, userId keeps its previous value: null on the plain Intent
                // path, or the ID built from the link.
                try {
                    userId = WireProvider.getWire().parseFrom(bytes, UserId.class);
                } catch (IOException e) {
                    Logger.warn("BattleDetailActivity", e.getMessage(), e);
                }

                // gameId here is the field, which the deep-link branch has already overwritten.
                if (userId == null || gameId == null) {
                    finish();
                } else {
                    initViews();
                    loadData(false);
                    updateEmptyState();
                }
            }
        }
    }


    private void initViews() {
        tabContainer = findViewById(R.id.tab_container);
        pullListView = (TGPPullToRefreshListView) findViewById(R.id.list_view);
        // Only pull-down-from-top refresh is enabled; there is no load-more at the bottom.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setShowIndicator(false);
        progressDialog = new StyledDialog(this);

        ListView listView = pullListView.getRefreshableView();
        startTimeView = (TextView) findViewById(R.id.tv_time_start);
        durationView = (TextView) findViewById(R.id.tv_time_duration);
        View gotoDetailView = findViewById(R.id.tv_goto_data_detail);
        bestPlayerView = new BestPlayerDetailView(this);
        bestPlayerView.setHideTopIcon(hideBestPlayerIcon);
        // The best-player view is a list header, so the adapter's getCount does not include it.
        listView.addHeaderView(bestPlayerView);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.error_layout);
        adapter = new BattleDetailAdapter(this);
        adapter.setUserId(userId);
        listView.setAdapter(adapter);
        mListView = listView;
        // Attached to the empty view only after a failed load with no rows, so its button triggers
        // a manual reload.
        retryListener = new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                emptyView.setViewMode(0);
                loadData(true);
            }
        };
        emptyView.setViewMode(0);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The guard stops a pull that finishes after the activity is destroyed from
                // starting a request.
                if (!isDestroyed_()) {
                    loadData(true);
                }
            }
        });

        gotoDetailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QTActivity activity = BattleDetailActivity.this;
                // Nothing opens until a result has reached the adapter.
                if (!activity.isDestroyed_() && adapter != null && adapter.getDetailResult() != null)
                    BattleDetailDataActivity.launch(activity, adapter.getDetailResult(), showTopIcon);
            }
        });
        // showTopIcon mirrors whether the share button exists, and is passed on to the data detail
        // screen.
        if (!hideBestPlayerIcon){
            showTopIcon = true;
            titleView.addRightBarButton(R.drawable.icon_battle_share, new ShareImageTask());
        } else {
            showTopIcon = false;
        }

    }

    private EmptyView.EmptyViewListener retryListener;
    protected ListEmptyView emptyView;

    /**
     * isManualOrder is true for pull-to-refresh and retry, and false for the first load from
     * onCreate.
     */
    private void loadData(final boolean isManualOrder) {

        if (emptyView != null) {
            // The empty view goes to mode 0 when a load starts and to mode 1 in onFinished.
            emptyView.setViewMode(0);
        }

        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onFailure() {
            }
        });


        new BattledetailProto().request(new BattledetailProto.BattleDetailRequest(userId, gameId, platId, gameOwner), new CachedRequest.Callback<BattledetailProto.Result>() {
            @Override
            public void onResult(boolean isFormLocal, BattledetailProto.Result result) {
                if (isDestroyed_()) {
                    return;

                }
                // The first load shows both the cached result and the fresh one. A manual reload
                // skips the cached callback, so the user only sees data fetched just now.
                if (!isManualOrder || !isFormLocal) {
                    if (result != null)
                        result.isFormLocal = isFormLocal;
                    showResult(result);
                    onFinished(0);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (isDestroyed_()) {
                    return;
                }

                // Both branches pass the code on unchanged; only codes other than -5 are logged.
                if (errorCode == -5) {
                    onFinished(-5);
                } else {
                    onFinished(errorCode);
                    Logger.warn("BattleDetailActivity", "BattledetailProxy load faild: errorCode : " + errorCode);
                }
            }
        });
    }

    protected String getEmptyText() {
        return "暂时没有内容哦";
    }

    /**
     * With no rows, the whole list, and so pull-to-refresh, is hidden, and the empty view's retry
     * button is the only way to reload.
     */
    protected void updateEmptyState() {
        if (adapter.getCount() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            pullListView.setVisibility(View.GONE);
            emptyView.setContent(getEmptyText());
        } else {
            emptyView.setVisibility(View.GONE);
            pullListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 数据加载完毕回调
     */
    public void onFinished(int errorCode) {

        // Handles both success (code 0) and errors. The code only picks the message text; any code
        // not listed, including 0, gets the plain empty text.
        if (isDestroyed_()) {
            return;
        }

        updateEmptyState();
        String msg;
        if (errorCode == -5) {
            msg = "网络异常，请稍后重试";
        } else if (errorCode == -2) {
            msg = "连接超时，请稍后重试";
        } else if (errorCode == -4) {
            msg = "服务器失败,稍后再试";
        } else if (errorCode == -6) {
            msg = "协议解包失败";
        } else if (errorCode == -1) {
            Logger.warn("BattleDetailActivity", "errorCode:" + errorCode);
            msg = String.format("未知错误，请稍后重试(%d)", errorCode);
        } else {
            msg = getEmptyText();
        }

        if (emptyView != null) {
            // The retry listener is attached only when there is nothing to show. If rows from an
            // earlier load remain, the error appears as a tip instead, and the old rows stay.
            if (adapter.getCount() == 0 && errorCode != 0) {
                emptyView.setListener(retryListener);
            } else if (errorCode != 0) {
                progressDialog.setMessage(msg);
                progressDialog.showTip();
            }
            // This runs for success too, stopping the pull-to-refresh spinner and moving the empty
            // view to mode 1.
            emptyView.setContent(msg);
            pullListView.onRefreshComplete();
            emptyView.setViewMode(1);
        }
    }


    private void showResult(BattledetailProto.Result result) {

        // A null result leaves the adapter and header as they were, though onFinished(0) still
        // runs afterwards.
        if (result == null) {
            return;
        }
        adapter.setDetailResult(result);

        if (bestPlayerView != null) {
            bestPlayerView.setData(result);


            // Only the time of day is shown, as HH:mm; the date is dropped.
            String startTime = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(result.start_time);
            startTimeView.setText(startTime);

            // This yields the mode name followed by the rounded minutes in parentheses.
            String modeAndDuration = String.format(
                    "%s(%s)",
                    result.getModeName(),
                    simpleMinuteSecond(result.getMyPlayGameItme()));
            durationView.setText(modeAndDuration);
        }
    }

    /**
     * 分钟简略显示
     */
    public static String simpleMinuteSecond(int second) {
        // Integer division truncates, and the remainder decides rounding. For example, 150 s gives
        // 2 minutes with 30 left, which is not over 30, so the result is 2; 151 s gives 3.
        long minute = second/ 60;
        long remain = second% 60;
        if (remain > 30) {
            minute++;
        }
        return minute + "分钟";
    }

    /**
     * The listener is debounced so repeated taps do not start overlapping captures. The task also
     * acts as the adapter's load listener, to learn when every freshly built row has finished
     * loading.
     */
    private class ShareImageTask extends DebouncedClickListener implements BattleDetailAdapter.LoadListener{
        ArrayList<Bitmap> bitmaps = null;
        ArrayList<View> itemViews = null;
        /**
         * The number of adapter callbacks still awaited before composing; it is decremented only
         * on the main thread.
         */
        int pendingCount = 0;

        @Override
        protected void onSafeClick(View v) {
            progressDialog.show("开始生成分享图片");
            // The 300 ms delay lets the progress dialog appear before the main thread is busy
            // measuring.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    boolean mesaured  = measureViews();
                    if (!mesaured) {
                        progressDialog.dismiss();
                        ToastUtil.show(BattleDetailActivity.this, "生成分享图片失败", false);
                    } else {
                        // If the adapter callbacks never all arrive, composeAndShare never runs,
                        // and this delayed dismiss is what clears the dialog after 10 s.
                        progressDialog.dismissDelayed(10000L);
                    }
                }
            }, 300);

        }

        /**
         * Builds a fresh view for every adapter row and lays it out at the tab container's width,
         * so the rows exist apart from the on-screen list. Returns false if the views are missing
         * or anything throws.
         */
        public boolean measureViews() {
            boolean result = false;
            try{
                //预先对视图进行布局

                if(tabContainer != null && bestPlayerView != null) {
                    int tabWidth = tabContainer.getWidth();
                    itemViews = new ArrayList<>();
                    // The count is set, and the listener registered, before any getView call, so
                    // callbacks fired while rows are being built are still counted. Two callbacks
                    // are expected per row.
                    pendingCount = adapter.getCount()*2;
                    adapter.setListener(this);
                    for (int i=0;i<adapter.getCount();i++) {
                        View childView = adapter.getView(i, null, mListView);
                        // Width is exact; the height spec 0 is UNSPECIFIED, so each row takes its
                        // natural height.
                        childView.measure(View.MeasureSpec.makeMeasureSpec(tabWidth, View.MeasureSpec.EXACTLY),
                                0);

                        childView.layout(0, 0, tabWidth, childView.getMeasuredHeight());
                        itemViews.add(childView);
                    }
                    result = true;
                }

            } catch (Throwable e) {
                Logger.printStackTrace(e);
            }
            return result;
        }

        private void composeAndShare() {
            try {
                BattleDetailActivity context = BattleDetailActivity.this;
                if(tabContainer != null && bestPlayerView != null) {
                    // Rows are snapshotted from their drawing caches, and itemViews is then
                    // cleared so a later compose cannot reuse them.
                    if (itemViews == null) return;

                    bitmaps = new ArrayList<>();
                    for (View view : itemViews) {
                        view.setDrawingCacheEnabled(true);
                        view.buildDrawingCache();
                        bitmaps.add(view.getDrawingCache());
                    }

                    itemViews.clear();
                    int width = tabContainer.getWidth();
                    // Fixed 100 dp footer strip added below the list rows.
                    int appendHeight = DeviceUtil.dip2px(context, 100.0F);
                    int height = 0;
                    height += tabContainer.getHeight();
                    height += bestPlayerView.getHeight();

                    for(int i = 0; i < bitmaps.size(); i++) {
                        height += bitmaps.get(i).getHeight();
                    }

                    //分享的底部信息布局
                    LinearLayout barLayout = new LinearLayout(context);
                    barLayout.setOrientation(LinearLayout.VERTICAL);
                    barLayout.setBackgroundColor(Color.WHITE);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, appendHeight);
                    //生成底栏View
                    barLayout.addView(new BattleBottomShareView(context), params);
                    barLayout.measure(
                            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(appendHeight, View.MeasureSpec.EXACTLY));
                    barLayout.layout(0, 0, barLayout.getMeasuredWidth(), barLayout.getMeasuredHeight());

                    // The total height is header plus best-player view plus every row plus the
                    // footer. RGB_565 has no alpha channel, so any transparent area ends up
                    // opaque.
                    Bitmap composed = Bitmap.createBitmap(width, height + appendHeight, Bitmap.Config.RGB_565);
                    Canvas canvas = new Canvas(composed);
                    tabContainer.draw(canvas);
                    // Each part is drawn at the origin, then the canvas is shifted down by that
                    // part's height, which stacks the parts in order.
                    canvas.translate(0, tabContainer.getHeight());

                    bestPlayerView.draw(canvas);
                    canvas.translate(0, bestPlayerView.getHeight());

                    Paint paint = new Paint();
                    for (int i = 0; i < bitmaps.size(); i++) {
                        Bitmap bitmap = bitmaps.get(i);
                        canvas.drawBitmap(bitmap, 0, 0, paint);
                        canvas.translate(0, bitmap.getHeight());
                        // Each row bitmap is recycled right after it is drawn, since it is needed
                        // only for this image.
                        bitmap.recycle();
                    }

                    //补充底部bar
                    barLayout.draw(canvas);

                    if (composed == null) return;

                    // Saving and sharing run off the main thread. The finally block below
                    // dismisses the dialog as soon as the job is queued, not when it completes.
                    BackgroundExecutor.getInstance().execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 分享
                                Bitmap shareBitmap = BitmapCopier.copy(composed);
                                String path = Environment
                                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                        .getAbsolutePath();
                                File file = new File(
                                        path,
                                        String.valueOf(System.currentTimeMillis()) + ".jpg");
                                // The JPEG is saved at quality 100 to the public DCIM folder,
                                // named by the current time in milliseconds, and shared only if
                                // the save succeeds.
                                boolean consult = ImageSaver.save(shareBitmap, file, Bitmap.CompressFormat.JPEG, 100);
                                if (consult) {
                                    ShareManager.getInstance(activity).shareImagePath(activity, "分享战绩详情", file.getAbsolutePath());
                                }
                            } catch (Throwable e) {
                                Logger.printStackTrace(e);
                            }
                        }
                    });
                }
            }catch (Throwable e){
                Logger.printStackTrace(e);
            } finally {
                // This runs on every path, including early returns and exceptions, so the dialog
                // is always closed.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        }

        @Override
        public void onFinished2() {
            // The decrement is posted to the main thread, so pendingCount is never changed from
            // another thread. The 150 ms delay gives the row views time to update before they are
            // captured.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingCount--;
                    // Only the callback that brings the count to exactly zero triggers composing;
                    // if there are extra callbacks, the count drops below zero and nothing
                    // happens.
                    if (pendingCount == 0) {
                        composeAndShare();
                    }
                }
            }, 150);
        }
    }

}
