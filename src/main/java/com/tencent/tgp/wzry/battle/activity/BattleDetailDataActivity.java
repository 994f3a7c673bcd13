/*
 * Shows one match's detailed stats in a list and can turn the whole list into a shareable image.
 * The caller passes a serialized result through the intent. onCreate reads it, builds the views
 * with a placeholder adapter, and then swaps in the detail adapter once the data is set. When the
 * share button is tapped, every adapter row is inflated and laid out off-screen. A countdown of
 * load callbacks then decides when to draw the rows plus a footer into one bitmap. That bitmap is
 * saved as a JPEG on a background thread and handed to the share manager.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.oneshare.ShareManager;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.BattleDetailAdapter;
import com.tencent.tgp.wzry.battle.BattleEmptyAdapter;
import com.tencent.tgp.wzry.battle.view.BattleBottomShareView;
import com.tencent.tgp.wzry.proto.battle.BattledetailProto;
import com.tencent.tgp.wzry.util.ViewAnimUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 战绩详情－数据
 */
public class BattleDetailDataActivity extends NavigationBarActivity {
    private BattledetailProto.Result result;
    private TGPPullToRefreshListView listView;
    private BattleDetailAdapter adapter;
    private BattleEmptyAdapter loadingAdapter;
    private ListAdapter currentAdapter = null;
    protected LoadingDialog loadingView;
    private boolean showShare = true;

    /**
     * A null result starts nothing. showShare travels as an extra and decides whether the title
     * bar gets a share button.
     */
    public static void launch(Context context, BattledetailProto.Result result, boolean showShare) {
        if (result != null) {
            Intent intent = new Intent(context, BattleDetailDataActivity.class);
            intent.putExtra("KEY_DATA", result);
            intent.putExtra("KEY_SHOW_SHARE", showShare);
            context.startActivity(intent);
        }
    }


    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_battle_detail_data;
    }

    @Override
    protected void adjustTitleHeight() {
        this.setTitle("战绩数据");
        this.enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // If the extra is missing or of the wrong type, the activity finishes without building any
        // views. If the share flag is absent, it defaults to true.
        Object obj = this.getIntent().getSerializableExtra("KEY_DATA");
        showShare = this.getIntent().getBooleanExtra("KEY_SHOW_SHARE", true);
        if (!(obj instanceof BattledetailProto.Result)) {
            finish();
        } else {
            this.result = (BattledetailProto.Result) obj;
            // initViews must run before the next two lines, because it creates the adapter they
            // use.
            initViews();

            adapter.setMode(BattleDetailAdapter.Mode.Overview);
            this.showResult(result);
        }


    }


    private void initViews() {
        listView = (TGPPullToRefreshListView) this.findViewById(R.id.list_view);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView.setShowIndicator(false);

        loadingView = new StyledDialog(this);

        adapter = new BattleDetailAdapter(this);
        loadingAdapter = new BattleEmptyAdapter(this);

        // The 500dp top padding pushes the loading text well down the placeholder list.
        loadingAdapter.setTopPadding(DeviceUtil.dip2px(TApplication.getInstance(), 500f));

        // The placeholder adapter is installed first. showResult later replaces it with the real
        // adapter.
        setLoading(true, "正在加载");
        if (showShare) {
            this.titleView.addRightBarButton(R.drawable.icon_battle_share, new ShareAction());
        }
    }

    private void showResult(BattledetailProto.Result result) {
        if (result != null) {
            adapter.setDetailResult(result);
            setLoading(false, null);
        }
    }

    /**
     * The list's adapter is reassigned only when the target differs from currentAdapter, so
     * repeated calls do not rebind the list. In loading mode the placeholder text is updated every
     * time. Nothing happens before listView is bound.
     */
    private void setLoading(boolean loading, String text) {
        if (listView != null) {
            ListView lv = listView.getRefreshableView();
            ListAdapter old = currentAdapter;
            if (loading) {
                if (currentAdapter != loadingAdapter) {
                    currentAdapter = loadingAdapter;
                    lv.setAdapter(currentAdapter);
                }
                loadingAdapter.setEmptyText(text);
            } else {
                if (currentAdapter != adapter) {
                    currentAdapter = adapter;
                    lv.setAdapter(currentAdapter);
                }
            }
        }

    }

    /**
     * Share flow: a click shows the dialog. After 200ms every row is built off-screen. Each
     * onFinished2 callback, after a 150ms delay, decrements pendingCount, and the image is drawn
     * when the count reaches zero.
     */
    private class ShareAction extends DebouncedClickListener implements BattleDetailAdapter.LoadListener {
        ArrayList<View> itemViews = null;
        /**
         * Expected number of outstanding onFinished2 callbacks. It is set to two per adapter row
         * before the rows are built.
         */
        int pendingCount = 0;

        @Override
        protected void onSafeClick(View v) {
            loadingView.show("开始生成分享图片");

            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!prepareItemViews()) {
                        loadingView.dismiss();
                        ToastUtil.show(BattleDetailDataActivity.this, "生成分享图片失败", false);
                    } else {
                        // If the rows were built, the dialog closes itself after 10 seconds at
                        // most. generateShareImage also dismisses it in its finally block.
                        loadingView.dismissDelayed(10000L);
                    }
                }
            }, 200);
        }

        public boolean prepareItemViews() {
            try {
                if (listView != null) {
                    int width = listView.getWidth();
                    itemViews = new ArrayList<View>();
                    // The counter is set and the listener registered before any getView call. This
                    // lets callbacks raised during row building be counted. For example, 4 rows
                    // give pendingCount = 8.
                    pendingCount = adapter.getCount() * 2;

                    adapter.setListener(this);
                    for (int i = 0; i < adapter.getCount(); i++) {
                        View view = adapter.getView(i, null, null);
                        // A height spec of 0 is MeasureSpec UNSPECIFIED, so each row takes its
                        // natural height at the list's exact width.
                        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), 0);
                        view.layout(0, 0, width, view.getMeasuredHeight());
                        itemViews.add(view);
                    }
                    return true;
                }
            } catch (Throwable e) {
                Logger.printStackTrace(e);
            }
            // A null listView or any exception while building rows returns false, which makes the
            // caller show the failure toast.
            return false;
        }

        private void generateShareImage() {
            Bitmap bt = null;
            try {
                Context context = BattleDetailDataActivity.this;

                if (listView == null) return;

                //生成分享图片
                int width = listView.getWidth();
                int bottomHeight = DeviceUtil.dip2px(context, 100);
                // The bitmap height is the 100dp footer plus the sum of the row heights. For
                // example, rows of 300 and 500 px with a 300 px footer give 1100 px.
                int totalHeight = bottomHeight;
                for (int i = 0; i < itemViews.size(); i++) {
                    totalHeight += itemViews.get(i).getMeasuredHeight();
                }
                LinearLayout shareViewParent = new LinearLayout(BattleDetailDataActivity.this);
                shareViewParent.setOrientation(LinearLayout.VERTICAL);
                shareViewParent.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(bottomHeight, View.MeasureSpec.EXACTLY));
                shareViewParent.addView(new BattleBottomShareView(BattleDetailDataActivity.this), layoutParams);
                shareViewParent.measure(0,0);
                shareViewParent.layout(0,0,shareViewParent.getMeasuredWidth(),shareViewParent.getMeasuredHeight());

                // RGB_565 uses two bytes per pixel, which halves memory compared with ARGB_8888.
                // The white background therefore matters, because there is no alpha.
                bt = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565);
                if (bt == null) {
                    ToastUtil.show(TApplication.getInstance(), "内存不够,生成分享图片错误！", false);
                    return;
                }
                Canvas c = new Canvas(bt);
                // rootView is drawn at the origin first, and the rows are then painted over it
                // from the top.
                rootView.draw(c);
                for (int i = 0; i < itemViews.size(); i++) {
                    View itemView = itemViews.get(i);
                    itemView.draw(c);
                    // After each row is drawn, the canvas moves down by that row's height, so the
                    // next row and finally the footer land below it.
                    c.translate(0f, itemView.getMeasuredHeight());
                }
                shareViewParent.draw(c);
                // limitBitmapHeight may return a different bitmap. A null result is treated as out of
                // memory.
                bt = ViewAnimUtil.limitBitmapHeight(bt);
                if(bt == null) {
                    ToastUtil.show(TApplication.getInstance(), "内存不够,生成分享图片错误！", false);
                    return;
                }
                final Bitmap limited = bt;
                // Copying, compressing and writing the file run off the main thread. The file is
                // named after the current millisecond time in the public DCIM folder. Sharing
                // starts only if the save reports success.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bt = BitmapCopier.copy(limited);
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                            if (ImageSaver.save(bt, file, Bitmap.CompressFormat.JPEG, 100)) {
                                ShareManager.getInstance(activity).shareImagePath(activity, "分享战绩详情", file.getAbsolutePath());
                            }
                        } catch (Throwable e) {
                            Logger.printStackTrace(e);
                        }
                    }
                });

            } catch (Throwable e) {
                Logger.printStackTrace(e);
            } finally {
                // The dialog is closed on every exit path, including the early returns for a null
                // listView or a null bitmap.
                if (loadingView != null) {
                    loadingView.dismiss();
                }
            }
        }

        @Override
        public void onFinished2() {
            // The decrement is posted to the main thread, so pendingCount is only changed there.
            // Only the call that brings the count to exactly zero triggers image generation.
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    pendingCount--;
                    if (pendingCount == 0) {
                        generateShareImage();
                    }

                }
            }, 150);


        }


    }


}
