/*
 * Hosts three leaderboard pages for one user and rank type, and can share a picture of the current
 * page. launch serializes the UserId into the intent along with the rank type, and records an
 * analytics event for known rank types. onCreate parses the UserId back and builds the views only
 * if parsing produced one; it finishes at once if the bytes are missing. A RadioGroup and a
 * ViewPager of BattleRankPowerFragment pages, with source types 1, 2 and 3, are kept in sync in
 * both directions. The share button renders the visible page plus a fixed-height strip into one
 * bitmap, saves it as a JPEG on a background thread, and hands the file path to ShareManager.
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

public class BattleRankPowerActivity extends NavigationBarActivity {

    /**
     * Pager page indexes; getItem maps each index to source type index + 1.
     */
    public static final int TAB_FRIEND = 0;
    public static final int TAB_AREA = 1;
    public static final int TAB_WORLD = 2;

    /**
     * Shown while the share image is being built; created in initViews, so the share button only
     * works after views are initialized.
     */
    protected LoadingDialog loadingDialog;

    private ViewPager viewPager;
    private RankPagerAdapter pagerAdapter;
    private RadioGroup tabGroup;

    private UserId userId;
    private int rankType;

    /**
     * A null UserId only logs an error and starts nothing; rank types outside 1 to 7 still launch
     * but record no event.
     */
    public static void launch(Context context, UserId userId, int rankType) {
        if (userId != null) {
            Intent intent = new Intent(context, BattleRankPowerActivity.class);
            // UserId travels as its serialized bytes and is parsed back with Wire in onCreate.
            intent.putExtra("AREA_KEY", userId.toByteArray());
            intent.putExtra("RANK_TYPE_KEY", rankType);
            switch (rankType) {
                case 4:
                    MtaHelper.trackEvent("BATTLE_RANK_POWRR");
                    break;
                case 1:
                    MtaHelper.trackEvent("BATTLE_RANK_SHUCHU");
                    break;
                case 2:
                    MtaHelper.trackEvent("BATTLE_RANK_KILL");
                    break;
                case 3:
                    MtaHelper.trackEvent("BATTLE_RANK_WIN");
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
            context.startActivity(intent);
        } else {
            Logger.e("BattleSummaryActivity", "BattleSummaryActivity.launch failed");
        }
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_rank_power;
    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        byte[] userIdBytes = getIntent().getByteArrayExtra("AREA_KEY");
        if (userIdBytes == null) {
            finish();
            return;
        }

        try {
            // A parse failure is only logged, leaving userId null, so initViews is skipped below.
            userId = WireProvider.getWire().parseFrom(userIdBytes, UserId.class);
        } catch (IOException e) {
            Logger.d(logTag, e.getMessage(), e);
        }

        // -1 is used when the extra is absent.
        rankType = getIntent().getIntExtra("RANK_TYPE_KEY", -1);
        if (userId != null) {
            initViews();
        }
    }

    private void initViews() {
        setTitle(BattleProxyUtil.getHonorTitle(rankType));
        loadingDialog = new StyledDialog(this);
        viewPager = (ViewPager)rootView.findViewById(R.id.pager);
        tabGroup = (RadioGroup)rootView.findViewById(R.id.tab_container);
        titleView.addRightBarButton(R.drawable.icon_battle_share, new ShareAction());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Page-to-tab mapping: page 1 checks the second radio, page 0 the first, and any
                // other page the third.
                if(i == 1) {
                    tabGroup.check(R.id.tag_radio2);
                } else if(i == 0) {
                    tabGroup.check(R.id.tag_radio1);
                } else {
                    tabGroup.check(R.id.tag_radio3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The first tab is checked before the listener is attached, so this initial check does not
        // call setCurrentItem before the adapter is set.
        tabGroup.check(R.id.tag_radio1);
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int selectId) {
                if(selectId == R.id.tag_radio1) {
                    viewPager.setCurrentItem(TAB_FRIEND);
                } else if(selectId == R.id.tag_radio2) {
                    viewPager.setCurrentItem(TAB_AREA);
                } else {
                    viewPager.setCurrentItem(TAB_WORLD);
                }
            }
        });

        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager(), userId, rankType);
        viewPager.setAdapter(pagerAdapter);
    }

    private static class RankPagerAdapter extends FragmentStatePagerAdapterEx {

        private UserId userId;
        private int rankType;

        /**
         * The page the pager last made primary; ShareAction draws this fragment's view.
         */
        private Fragment currentFragment3;

        public RankPagerAdapter(FragmentManager fm, UserId userId, int rankType) {
            super(fm);
            this.userId = userId;
            this.rankType = rankType;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // setPrimaryItem runs on each pager update, so this field follows the page currently
            // in view.
            if(currentFragment3 != object) {
                currentFragment3 = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        public Fragment getCurrentFragment() {
            return currentFragment3;
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment = null;
            switch (index) {
                case TAB_FRIEND:
                    BattleRankPowerFragment bestFragment = new BattleRankPowerFragment();
                    bestFragment.setRankParams(userId, rankType, 1);
                    fragment = bestFragment;
                break;
                case TAB_AREA:
                    BattleRankPowerFragment worstFragment = new BattleRankPowerFragment();
                    worstFragment.setRankParams(userId, rankType, 2);
                    fragment = worstFragment;
                break;
                case TAB_WORLD:
                    BattleRankPowerFragment sendFragment3 = new BattleRankPowerFragment();
                    sendFragment3.setRankParams(userId, rankType, 3);
                    fragment = sendFragment3;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Debounced, so rapid repeated taps on the share button start only one image build.
     */
    private class ShareAction extends DebouncedClickListener {

        @Override
        protected void onSafeClick(View v) {
            // The image is built 300 ms later on the main thread, so the loading dialog has a
            // chance to appear before drawing begins.
            loadingDialog.show("\u5f00\u59cb\u751f\u6210\u5206\u4eab\u56fe\u7247");
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!generateShareImage()) {
                        loadingDialog.dismiss();
                        ToastUtil.show(BattleRankPowerActivity.this, "\u751f\u6210\u5206\u4eab\u56fe\u7247\u5931\u8d25", false);
                    } else {
                        // Reached only when a background save was queued; generateShareImage's
                        // finally block has already dismissed the dialog on every path.
                        loadingDialog.dismissDelayed(10 * 1000);
                    }
                }
            }, 300L);
        }

        /**
         * Returns true once the save-and-share task has been queued, before the file is written.
         * Any exception while measuring, drawing or scaling is logged and returns false.
         */
        private boolean generateShareImage() {
            try {
                BattleRankPowerActivity context = BattleRankPowerActivity.this;
                if (viewPager == null) {
                    return false;
                }

                int width = viewPager.getWidth();
                // Example: a 1080 x 1600 pager on a density-3 screen gives shareHeight 300 and a
                // 1080 x 1900 bitmap.
                int shareHeight = DeviceUtil.dip2px(context, 100.0f);
                int height = viewPager.getHeight();
                int totalHeight = height + shareHeight;

                LinearLayout shareContent = new LinearLayout(BattleRankPowerActivity.this);
                shareContent.setOrientation(LinearLayout.VERTICAL);
                shareContent.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, shareHeight);
                BattleBottomShareView bottomShareView = new BattleBottomShareView(BattleRankPowerActivity.this);
                shareContent.addView(bottomShareView, params);
                // The strip is never attached to a window, so it is measured with exact sizes and
                // laid out by hand; without this it would draw at zero size.
                shareContent.measure(
                        View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(shareHeight, View.MeasureSpec.EXACTLY));
                shareContent.layout(0, 0, shareContent.getMeasuredWidth(), shareContent.getMeasuredHeight());


                Fragment fragment = pagerAdapter.getCurrentFragment();
                if(fragment == null) {
                    return false;
                }
                // RGB_565 carries no alpha, which halves the memory of an ARGB bitmap; the strip
                // sets a white background so it is not drawn on black.
                Bitmap doubleBitmap = Bitmap.createBitmap(width, totalHeight, Bitmap.Config.RGB_565);
                Canvas can = new Canvas(doubleBitmap);
                fragment.getView().draw(can);
                // Moves the canvas origin to the bottom of the page image, so the strip is drawn
                // directly below it.
                can.translate(0, viewPager.getHeight());
                shareContent.draw(can);
                final Bitmap limitedBitmap = ViewAnimUtil.limitBitmapHeight(doubleBitmap);

                // A null result from the height limit is treated as a failed share.
                if(limitedBitmap == null) {
                    return false;
                }

                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap copyBitmap = BitmapCopier.copy(limitedBitmap);
                            // The file is named by the current time in milliseconds in the public
                            // DCIM directory, and is shared only if ImageSaver reports success;
                            // errors on this thread are logged and not reported to the user.
                            File shareFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), String.valueOf(System.currentTimeMillis())+ ".jpg");
                            boolean success = ImageSaver.save(copyBitmap, shareFile, Bitmap.CompressFormat.JPEG, 100);
                            if (success) {
                                ShareManager shareManager = ShareManager.getInstance(BattleRankPowerActivity.this.activity);
                                shareManager.shareImagePath(BattleRankPowerActivity.this.activity, "分享战绩详情", shareFile.getAbsolutePath());
                            }
                        } catch (Throwable ex) {
                            Logger.printStackTrace(ex);
                        }
                    }
                });
            } catch (Throwable ex) {
                Logger.printStackTrace(ex);
                return false;
            } finally {
                loadingDialog.dismiss();
            }
            return true;
        }
    }
}
