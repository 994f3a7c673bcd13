/*
 * Shows a two-page ranking screen, weekly and monthly, for one user and one rank type, and can
 * share the current page as an image. launch serialises the UserId into the intent and sends two
 * of the rank types to a different activity. onCreate parses the UserId back out and only then
 * builds the pager, the tabs and the share button. The tab radio group and the ViewPager drive
 * each other. Sharing draws the page that the adapter last reported as primary, adds a footer,
 * saves the result as a JPEG on a background thread and hands the file path to ShareManager.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.wire.WireProvider;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.oneshare.ShareManager;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.view.BattleBottomShareView;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.ViewAnimUtil;

import java.io.File;
import java.io.IOException;

public class BattleRankDetailActivity extends NavigationBarActivity {
    public static final int TAB_WEAK = 0;
    public static final int TAB_MONTH = 1;
    private UserId userId;
    protected LoadingDialog loadingDialog;
    private RankPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TextView tipsView;
    private RadioGroup tabGroup;
    private int rankType;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_rank_detail;
    }

    /**
     * A null user logs and returns without starting anything.
     */
    public static void launch(Context context, UserId userId, int rankType) {

        if (userId == null) {
            Logger.e("BattleSummaryActivity", "BattleSummaryActivity.launch failed");
            return;
        }

        // Rank types 3 and 4 open BattleRankPowerActivity instead of this screen.
        if (rankType == 4 || rankType == 3) {
            BattleRankPowerActivity.launch(context, userId, rankType);
            return;
        }

        // Only types 1, 2, 5, 6 and 7 record an analytics event; any other type still launches the
        // screen, just without an event.
        switch (rankType){
            case 1:
                MtaHelper.trackEvent("BATTLE_RANK_SHUCHU");
                break;
            case 2:
                MtaHelper.trackEvent("BATTLE_RANK_KILL");
                break;
            case 5:
                MtaHelper.trackEvent("BATTLE_RANK_FRIEND_WORST");
                break;
            case 6:
                MtaHelper.trackEvent("BATTLE_RANK_FRIEND_BEST");
                break;
            case 7:
                MtaHelper.trackEvent("BATTLE_RANK_FRIEND_TOGETHER");
                break;
        }

        Intent intent = new Intent(context, BattleRankDetailActivity.class);

        // The UserId goes across as its Wire-encoded bytes, and onCreate decodes the same bytes
        // under the same key.
        byte[] areaUserId = userId.toByteArray();

        intent.putExtra("AREA_KEY", areaUserId);

        intent.putExtra("RANK_TYPE_KEY", rankType);

        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // A missing extra closes the activity at once.
        final byte[] fieldBytes = getIntent().getByteArrayExtra("AREA_KEY");

        if (fieldBytes == null) {
            finish();
            return;
        }

        // If parsing fails, the exception is only logged, userId stays null, and initViews is
        // skipped below.
        try {
            userId = WireProvider.getWire().parseFrom(fieldBytes, UserId.class);
        } catch (IOException e) {
            Logger.d(logTag, e.getMessage(), e);
        }

        // -1 marks a launch that carried no rank type.
        rankType = getIntent().getIntExtra("RANK_TYPE_KEY", -1);

        if (userId != null) {
            initViews();
        }
    }

    private void initViews() {
        setTitle(BattleProxyUtil.getHonorTitle(rankType));
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        tabGroup = (RadioGroup) rootView.findViewById(R.id.tab_container);
        tipsView = (TextView) rootView.findViewById(R.id.tv_tab_tips);

        loadingDialog = new StyledDialog(this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 1 is the monthly tab and every other position is weekly; the tips text
                // names the matching update day.
                if (position == 1) {
                    tipsView.setText("排行数据将于每月1号更新");
                    tabGroup.check(R.id.tag_radio_month);
                } else {
                    tabGroup.check(R.id.tag_radio_week);
                    tipsView.setText("排行数据将于每周一更新");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        titleView.addRightBarButton(R.drawable.icon_battle_share, new ShareClickListener());
        // The weekly tab is checked before the change listener is attached, so this first check
        // does not move the pager.
        tabGroup.check(R.id.tag_radio_week);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tag_radio_month) {
                    viewPager.setCurrentItem(1);
                } else {
                    viewPager.setCurrentItem(0);
                }
            }
        });

        // The adapter is attached last, after the tabs and page listener are wired.
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), userId, rankType);

        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Sharing shows a progress dialog, waits 300ms on the main thread, then builds the image. A
     * failure closes the dialog and shows a toast; success leaves a delayed dismissal.
     */
    private class ShareClickListener extends DebouncedClickListener {

        @Override
        protected void onSafeClick(View v) {
            loadingDialog.show("开始生成分享图片");

            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {

                    boolean success = captureShareImage();

                    if (!success) {
                        loadingDialog.dismiss();
                        ToastUtil.show(BattleRankDetailActivity.this, "生成分享图片失败", false);
                    } else {
                        loadingDialog.dismissDelayed(10000);
                    }
                }
            }, 300);
        }

        /**
         * Returns true once the save-and-share job has been queued, before the file is written.
         * Returns false when there is no pager or current page, when the height limit gives null,
         * or when any drawing step throws. The finally block closes the loading dialog on every
         * path.
         */
        private boolean captureShareImage() {

            Bitmap originBmp = null;

            try {
                if (viewPager == null) return false;

                int bmpWidth = viewPager.getWidth();
                int footH = DeviceUtil.dip2px(BattleRankDetailActivity.this, 100f);
                // The bitmap is the pager's height plus a 100dp footer. With a 1000px pager at
                // density 3, the footer is 300px and the bitmap is 1300px tall.
                int bmpHeight = 0 + viewPager.getHeight() + footH;
                LinearLayout linearLayout = new LinearLayout(BattleRankDetailActivity.this);
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bmpWidth, footH);
                BattleBottomShareView footView = new BattleBottomShareView(BattleRankDetailActivity.this);
                linearLayout.addView(footView, params);

                // The footer layout is never attached to a window, so it is measured at exactly
                // width by footer height and laid out by hand before it can draw.
                linearLayout.measure(View.MeasureSpec.makeMeasureSpec(bmpWidth, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(footH, View.MeasureSpec.EXACTLY));
                linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());

                Fragment currentFragment = pagerAdapter.getCurrentFragment();
                if (currentFragment == null) return false;

                // RGB_565 carries no alpha, which is why the footer gets a white background.
                originBmp = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(originBmp);

                currentFragment.getView().draw(canvas);
                // Shifting the canvas down by the pager height puts the footer under the page's
                // drawing.
                canvas.translate(0, viewPager.getHeight());
                linearLayout.draw(canvas);

                final Bitmap limited = ViewAnimUtil.limitBitmapHeight(originBmp);

                if (limited == null) return false;

                // Copying, compressing and sharing run off the main thread. A failed save stops
                // before sharing, and any error is only logged.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap copy = BitmapCopier.copy(limited);
                            // The file is named from the current time in milliseconds under the
                            // public DCIM directory, at full JPEG quality.
                            File outPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), System.currentTimeMillis() + ".jpg");
                            boolean success = ImageSaver.save(copy, outPath, Bitmap.CompressFormat.JPEG, 100);
                            if (!success) return;
                            ShareManager.getInstance(BattleRankDetailActivity.this).shareImagePath(BattleRankDetailActivity.this, "分享战绩详情", outPath.getAbsolutePath());
                        } catch (Throwable e) {
                            Logger.printStackTrace(e);
                        }
                    }
                });
            } catch (Throwable e) {
                Logger.printStackTrace(e);
                return false;
            } finally {
                loadingDialog.dismiss();
            }
            return true;
        }
    }

    /**
     * Creates a fresh BattleRankFragment for each of the two positions, and remembers the primary
     * page so the share action can draw it.
     */
    private static class RankPagerAdapter extends FragmentStatePagerAdapterEx {
        private UserId userId;
        private int rankType;
        private Fragment currentFragment2;

        public RankPagerAdapter(FragmentManager fm, UserId userId, int rankType) {
            super(fm);
            this.userId = userId;
            this.rankType = rankType;
        }

        /**
         * The pager calls this for whichever page is shown, so currentFragment2 follows the
         * visible tab. It stays null until the first call.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (currentFragment2 != object) {
                currentFragment2 = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment2;
        }

        /**
         * Position 0 passes 1 and position 1 passes 2 as the last argument to setParams. Positions
         * outside these two yield null, which getCount's value of 2 rules out.
         */
        @Override
        public Fragment getItem(int position) {

            BattleRankFragment fragment = null;

            switch (position) {
                case TAB_WEAK:
                    fragment = new BattleRankFragment();
                    fragment.setParams(userId, rankType, 1);
                    break;
                case TAB_MONTH:
                    fragment = new BattleRankFragment();
                    fragment.setParams(userId, rankType, 2);
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

}
