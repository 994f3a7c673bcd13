/*
 * Hosts the auxiliary ranking screen: a ViewPager with one AuxiliaryRankFragment per
 * GetAuxiliaryRankProto.Type, with tabs labelled by each type's toString. The share button draws
 * the visible page plus a bottom share bar into one bitmap. A background task then saves the
 * bitmap as a JPEG in DCIM and opens the share sheet. RankPagerAdapter records the primary
 * fragment in setPrimaryItem, which is how the share path knows which page to capture.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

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
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.oneshare.ShareManager;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.view.BattleBottomShareView;
import com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryRankProto;
import com.tencent.tgp.wzry.util.TitleBarUtil;
import com.tencent.tgp.wzry.util.ViewAnimUtil;
import com.tencent.tgp.wzry.view.WzryPageIndicator;

import java.io.File;
import java.util.Arrays;

public class AuxiliaryRankActivity extends NavigationBarActivity {


    /**
     * Uses a plain intent with no extras; the screen reads no arguments.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, AuxiliaryRankActivity.class));
    }

    private ViewPager viewPager;

    private WzryPageIndicator<GetAuxiliaryRankProto.Type> pageIndicator;

    protected LoadingDialog loadingDialog;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_auxiliary_rank;
    }

    @Override
    protected void adjustTitleHeight() {
        // Hides the base title container; the layout's own title bar is set up in setupViews
        // through TitleBarUtil.
        getTitleView().setContainerVisibility(View.GONE);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        setupViews();
    }

    private void setupViews() {
        pageIndicator = (WzryPageIndicator<GetAuxiliaryRankProto.Type>) findViewById(R.id.wzryPageIndicator);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        View imgShareButton = findViewById(R.id.imgShareButton);
        loadingDialog = new StyledDialog(this);
        imgShareButton.setOnClickListener(new ShareClickListener());

        View layoutRoot = findViewById(R.id.layoutRoot);
        findViewById(R.id.layoutLeftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TitleBarUtil.initTitleBar(layoutRoot);
        // Each tab sets its selected state and shows data.toString(); when data is null, the tab
        // text is left unchanged.
        pageIndicator.setTabLayout(R.layout.layout_lol_666_v2_tab, new WzryPageIndicator.TabBinder() {
            @Override
            public void bindTab(View tabView, int position, Object data, boolean selected) {
                tabView.setSelected(selected);
                if (data != null) {
                    TextView tab_text_view = (TextView) tabView.findViewById(R.id.name_view);
                    tab_text_view.setText(data.toString());
                }
            }
        });
        // The indicator and the pager adapter both read rankTypes, so the tab count always equals
        // the page count.
        pageIndicator.setListData(Arrays.asList(rankTypes));
        pagerAdapter = new RankPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
    }

    /**
     * All Type values in declaration order; position i means rankTypes[i] for both the tabs and
     * the pages.
     */
    private static final GetAuxiliaryRankProto.Type[] rankTypes = GetAuxiliaryRankProto.Type.values();


    private RankPagerAdapter pagerAdapter;

    private class ShareClickListener extends DebouncedClickListener {

        public ShareClickListener() {
        }

        @Override
        protected void onSafeClick(View v) {
            // Composition is posted 300 ms later on the main handler instead of running inline, so
            // the dialog shown first can appear before the drawing work.
            loadingDialog.show("开始生成分享图片");
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // On failure the dialog is dismissed and a toast is shown; on success the
                    // dialog is given a 10-second delayed dismiss.
                    if (!composeShareImage()) {
                        loadingDialog.dismiss();
                        ToastUtil.show(AuxiliaryRankActivity.this, "生成分享图片失败", false);
                    } else {
                        loadingDialog.dismissDelayed(10000L);
                    }
                }
            }, 300);
        }

        /**
         * Returns false when the pager is null, no current fragment exists, limitBitmapHeight
         * returns null, or anything throws. True only means the save-and-share job was queued. The
         * finally block dismisses the dialog on every path.
         */
        private boolean composeShareImage() {
            try {
                if (viewPager == null)
                    return false;
                final int width = viewPager.getWidth();
                // For example, 100 dp at density 3 gives a 300 px bar, so the bitmap height is 300
                // plus the pager height.
                final int tipHeight = DeviceUtil.dip2px(AuxiliaryRankActivity.this, 100.0F);

                int height = 0;
                height += tipHeight;
                height += viewPager.getHeight();

                final LinearLayout shareBar = new LinearLayout(AuxiliaryRankActivity.this);
                shareBar.setOrientation(LinearLayout.VERTICAL);
                shareBar.setBackgroundColor(Color.WHITE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(View.MeasureSpec.EXACTLY + width,
                        tipHeight + View.MeasureSpec.EXACTLY);
                View appLogo = new BattleBottomShareView(AuxiliaryRankActivity.this);
                shareBar.addView(appLogo, params);
                // The bar is measured and laid out by hand because it is never attached to a
                // window, and otherwise it could not be drawn.
                shareBar.measure(0, 0);
                shareBar.layout(0, 0, shareBar.getMeasuredWidth(), shareBar.getMeasuredHeight());

                Fragment currentFragment = pagerAdapter.getCurrentFragment();
                if (currentFragment == null)
                    return false;

                // RGB_565 uses 2 bytes per pixel, so 1080 x 1900 takes about 4.1 MB.
                final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                // The page is drawn at the top, then the canvas shifts down by the pager height so
                // the bar lands below it.
                currentFragment.getView().draw(canvas);
                canvas.translate(0, viewPager.getHeight());
                shareBar.draw(canvas);

                final Bitmap limitedBitmap = ViewAnimUtil.limitBitmapHeight(bitmap);
                if (limitedBitmap == null)
                    return false;
                // Saving and sharing run off the main thread; any error there is only logged and
                // never reaches the caller.
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap newBitmap = BitmapCopier.copy(limitedBitmap);
                            File savePicDir = Environment.getExternalStoragePublicDirectory(Environment
                                    .DIRECTORY_DCIM);
                            // The file is named after the current millisecond timestamp, so
                            // repeated shares do not overwrite each other.
                            File savePicFile = new File(savePicDir.getAbsolutePath(), System.currentTimeMillis() +
                                    ".jpg");
                            // The share sheet opens only when the save reports success; JPEG
                            // quality is 100.
                            if (ImageSaver.save(newBitmap, savePicFile, Bitmap.CompressFormat.JPEG, 100)) {
                                ShareManager.getInstance(AuxiliaryRankActivity.this.activity).shareImagePath(
                                        AuxiliaryRankActivity.this.activity, "分享战绩详情",
                                        savePicFile.getAbsolutePath());
                            }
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
     * A static nested class, so it holds no activity reference; it reads only the static
     * rankTypes.
     */
    private static class RankPagerAdapter extends FragmentStatePagerAdapterEx {

        public RankPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns null for a position past rankTypes, but getCount keeps the pager within
            // range.
            AuxiliaryRankFragment fragment = null;
            if (position < rankTypes.length) {
                GetAuxiliaryRankProto.Type type = rankTypes[position];
                fragment = new AuxiliaryRankFragment();
                fragment.setType(type);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return rankTypes.length;
        }


        private Fragment currentFragment;

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * The ViewPager calls this with the page now shown; remembering it here lets
         * composeShareImage capture exactly that page.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }
    }
}
