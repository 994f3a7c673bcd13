/*
 * Shows one hero's detail screen, identified by the id in the launch intent; the activity finishes
 * at once when that id is absent. A floating header sits above a two-page pager (info and strategy
 * fragments). Scrolling inside the pages moves the header up and fades its foreground while a
 * blurred copy of the background fades in. Several loads start together in loadAll. The hero
 * script is parsed off the main thread into heroSummary and then bound to the header, and hero
 * stats are stored in heroData; both are broadcast as events through NotificationCenter and posted
 * again when the info fragment is created. A subscription check decides whether the subscribe
 * button shows, which it does only on the strategy page.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tencent.common.base.FragmentStatePagerAdapterEx;
import com.tencent.common.downloader.Downloader;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.ui.DialogHelper;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener;
import com.tencent.protocol.honordataproxy.time_type;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.image_gallery.SkinGalleryActivity;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.equipemulator.EquipInfoManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.base.FastBlur;
import com.tencent.tgp.wzry.find.Hero.pb.HeroDataProtocol;
import com.tencent.tgp.wzry.fragment.info.FragmentHeroStrategy;
import com.tencent.tgp.wzry.proto.CheckSubHeroProto;
import com.tencent.tgp.wzry.proto.SubHeroProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.EquipRankProto;
import com.tencent.tgp.wzry.util.LoginUtil;
import com.tencent.tgp.wzry.view.HoloCircularProgressBar;
import com.tencent.tgp.wzry.view.SizeObservableRelativeLayout;
import com.tencent.video.player.PlayerManager;
import com.tencent.video.player.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * Acts as the floating-header factory, so the scrolling content of the pages reports its offset
 * through getFloatingHeader to onHeaderScrolled.
 */
public class HeroDetailActivity extends NavigationBarActivity implements com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory {


    /**
     * Key for the hero id inside fragment argument bundles; the launch intent uses HERO_ID_KEY
     * instead, which onCreate reads.
     */
    public static final String HERO_ID = "hero_id";

    public final static String HERO_ID_KEY = "HERO_ID_KEY";

    /**
     * Key for the page position, passed only to the strategy fragment.
     */
    public static final String TAB_IDX = "tab_idx";

    /**
     * These values are pager positions: getItem switches on them, and getCount returns 2, so no
     * other page exists.
     */
    private static final int TAB_INFO = 0;
    private static final int TAB_STRATEGY = 1;
    /**
     * The loading dialog opens in the constructor, so it appears as soon as subscribeHero sends
     * the request; both outcomes hide it, unless the activity is already destroyed.
     */
    private class SubscribeCallback implements ResultCallback<SubHeroProto.SubHeroResult> {
        private StyledDialog loadingDialog;
        public SubscribeCallback(Context context) {
            loadingDialog = new StyledDialog(context);
            loadingDialog.show("正在订阅...");
        }
        @Override
        public void onSuccess(SubHeroProto.SubHeroResult result) {
            if (isDestroyed_()) {
                return;
            }
            loadingDialog.hide();
            // Storing 1 makes updateSubscribeButton hide the button, the same value a positive
            // subscription check produces.
            subscribeState = 1;
            updateSubscribeButton();
            ToastUtil.showWithIcon(R.drawable.msg_ok, HeroDetailActivity.this, "成功订阅英雄攻略", false);
        }

        @Override
        public void onError(int errcode, String msg) {
            if (isDestroyed_()) {
                return;
            }
            loadingDialog.hide();
            String hint = "订阅" + "遇到点问题,请稍后重试";
            ToastUtil.showWithIcon(R.drawable.notice, HeroDetailActivity.this, hint, false);
        }
    }

    /**
     * Creates each page fragment on demand and records which one is primary, so onPageSelected can
     * reach the strategy fragment.
     */
    private class HeroPagerAdapter extends FragmentStatePagerAdapterEx {
        private Fragment currentFragment;

        public HeroPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            Bundle args = new Bundle();
            switch (position) {
                case TAB_INFO:
                    fragment = new HeroDetailInfoFragment();
                    // startTime goes in as "seq", and every posted event carries the same value,
                    // so the fragment and the events share one value per activity instance.
                    args.putLong("seq", startTime);
                    args.putInt(HERO_ID, heroId);
                    fragment.setArguments(args);
                    // Posts any summary or stats that are already held, for the case where the
                    // loads finished before this fragment was created.
                    postHeroEvents();
                    break;
                case TAB_STRATEGY:
                    fragment = new FragmentHeroStrategy();
                    // The strategy bundle starts from createArguments(2), then adds the hero id
                    // under HERO_ID and, as a long, under "heroId", plus the page position and
                    // seq.
                    args = FragmentHeroStrategy.createArguments(2);
                    args.putSerializable(HERO_ID, heroId);
                    args.putInt(HERO_ID, heroId);
                    args.putInt(TAB_IDX, position);
                    args.putLong("seq", startTime);
                    args.putLong("heroId", heroId);
                    fragment.setArguments(args);
                    break;
                default:
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        public Fragment getCurrentFragment() {
            return currentFragment;
        }

        /**
         * Keeps currentFragment equal to the page the pager reports as primary; onPageSelected
         * casts it to FragmentHeroStrategy when the strategy page is selected.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

    }

    /**
     * onHeaderScrolled moves this layout with setY; it is not scrolled by a parent.
     */
    @ViewId(value = R.id.float_header)
    private SizeObservableRelativeLayout floatHeaderLayout;

    @ViewId(value = R.id.pager)
    private ViewPager pager;

    @ViewId(value = R.id.btn_hero_subcribe)
    private View subscribeButton;

    @ViewId(value = R.id.tab_container)
    private RadioGroup tabGroup;

    @ViewId(value = R.id.iv_basic_info_bkg)
    ImageView basicInfoBkg;

    @ViewId(value = R.id.iv_basic_info_bkg_blur)
    ImageView basicInfoBlur;

    @ViewId(value = R.id.hero_detail_play)
    ImageView playButton;

    @ViewId(value = R.id.hero_type)
    ImageView heroTypeIcon;
    @ViewId(value = R.id.hero_type_name)
    TextView heroTypeName;

    @ViewId(value = R.id.hero_tag_num_01)
    TextView tagNum1;
    @ViewId(value = R.id.hero_tag_num_02)
    TextView tagNum2;
    @ViewId(value = R.id.hero_tag_num_03)
    TextView tagNum3;
    @ViewId(value = R.id.hero_tag_num_04)
    TextView tagNum4;

    @ViewId(value = R.id.hero_tag_label_01)
    TextView tagLabel1;
    @ViewId(value = R.id.hero_tag_label_02)
    TextView tagLabel2;
    @ViewId(value = R.id.hero_tag_label_03)
    TextView tagLabel3;
    @ViewId(value = R.id.hero_tag_label_04)
    TextView tagLabel4;

    @ViewId(value = R.id.hero_tag_pro_01)
    HoloCircularProgressBar tagProgress1;

    @ViewId(value = R.id.hero_tag_pro_02)
    HoloCircularProgressBar tagProgress2;

    @ViewId(value = R.id.hero_tag_pro_03)
    HoloCircularProgressBar tagProgress3;

    @ViewId(value = R.id.hero_tag_pro_04)
    HoloCircularProgressBar tagProgress4;

    /**
     * Set once a downloaded background has been blurred; applyBlurBackground then ignores later
     * bitmaps, so a second bind does not blur again.
     */
    boolean bgLoaded = false;

    @ViewId(value = R.id.tv_hero_skin_num)
    TextView skinCountText;

    @ViewId(value = R.id.hero_skin_num)
    LinearLayout skinLayout;

    private HeroPagerAdapter pagerAdapter;

    private int heroId;

    private HeroSummary heroSummary;

    HeroDataProtocol.HeroDataResult heroData;

    /**
     * Wall-clock time at onCreate, used as the "seq" argument and copied into every posted event.
     */
    private long startTime;

    /**
     * Created near the end of onCreate, after the early finish for a missing hero id, so
     * showLoading and hideLoading must tolerate null when onDestroy follows that finish.
     */
    StyledDialog loadingDialog;
    /**
     * True once a subscription check has been issued for the current start; onStop clears it, so
     * the next onStart checks again.
     */
    private boolean subscribed = false;

    /**
     * Puts the id under HERO_ID_KEY, the extra that onCreate requires.
     */
    public static void launch(Context context, int heroId) {
        Intent intent = new Intent(context, HeroDetailActivity.class);
        intent.putExtra(HERO_ID_KEY, heroId);
        context.startActivity(intent);
    }

    /**
     * Cancelled downloads are dropped; every other result code, failures included, goes to
     * onDetailLoaded.
     */
    Downloader.DownloadCallback<String> detailCallback = new Downloader.DownloadCallback<String>() {
        @Override
        public void onStart(String path) {
        }

        @Override
        public void onFinish(String path, Downloader.ResultCode result, String data) {
            if (result != Downloader.ResultCode.CANCEL) {
                onDetailLoaded(result, data);
            }
        }

    };

    /**
     * Reports a fixed 236dp scroll offset to the floating header view and forwards each header
     * offset to onHeaderScrolled.
     */
    @Override
    public com.handmark.pulltorefresh.floating_header.FloatingHeader getFloatingHeader(
            com.handmark.pulltorefresh.floating_header.FloatingHeaderView root, Object config) {
        return new com.handmark.pulltorefresh.floating_header.WeakListenerFloatingHeader() {

            @Override
            public int getScrollOffset() {
                return DeviceUtil.dip2px(HeroDetailActivity.this, 236);
            }

            @Override
            public void setHeaderOffset(int scrollY) {
                onHeaderScrolled(scrollY);
            }
        };
    }

    /**
     * How far the header may move up, in pixels for this device's density.
     */
    private int getHeaderCollapseHeight() {
        return DeviceUtil.dip2px(this, 120);
    }

    /**
     * Clamps the scroll to the collapse height, shifts the header up by that amount, and maps the
     * ratio to an alpha. For example, with a 360px limit, scrollY 180 gives ratio 0.5 and alpha
     * 127; scrollY 500 is clamped to 360, giving alpha 0. Past the limit the header stays put.
     */
    private void onHeaderScrolled(int scrollY) {

        int scrollLimit = getHeaderCollapseHeight();
        scrollY = Math.min(scrollY, scrollLimit);
        floatHeaderLayout.setY(-scrollY);

        float scrollRatio = (float) scrollY / scrollLimit;
        float alpha = 1 - scrollRatio;
        setContentAlpha((int) (alpha * 255));
    }

    /**
     * The alpha (0 to 255) goes into the top byte of opaque white, so 127 gives 0x7FFFFFFF for all
     * text. The blurred overlay gets the complement, so it fully shows when the foreground is
     * gone. The skin layout must have a background drawable, or getBackground() returns null here.
     */
    private void setContentAlpha(int alpha) {
        int foregroundColor = (alpha << 24) | 0xFFFFFF;

        playButton.setAlpha(alpha);
        heroTypeIcon.setAlpha(alpha);

        int blurAlpha = 255 - alpha;
        basicInfoBlur.setAlpha(blurAlpha);

        tagProgress1.setAlpha(alpha);
        tagProgress2.setAlpha(alpha);
        tagProgress3.setAlpha(alpha);
        tagProgress4.setAlpha(alpha);
        // The progress bars are invalidated explicitly to force a redraw with the new alpha.
        tagProgress1.invalidate();
        tagProgress2.invalidate();
        tagProgress3.invalidate();
        tagProgress4.invalidate();

        skinCountText.setTextColor(foregroundColor);
        skinLayout.getBackground().setAlpha(alpha);
        heroTypeName.setTextColor(foregroundColor);
        tagLabel1.setTextColor(foregroundColor);
        tagLabel2.setTextColor(foregroundColor);
        tagLabel3.setTextColor(foregroundColor);
        tagLabel4.setTextColor(foregroundColor);
        tagNum1.setTextColor(foregroundColor);
        tagNum2.setTextColor(foregroundColor);
        tagNum3.setTextColor(foregroundColor);
        tagNum4.setTextColor(foregroundColor);
    }

    /**
     * The blurred bitmap is used twice: as the overlay image, which starts invisible and is faded
     * in by setContentAlpha, and as the background of the base image view. It is called from the
     * image loader's completion callback in bindHeroInfo.
     */
    private void applyBlurBackground(Bitmap bkg) {
        if (this.bgLoaded) {
            return;
        }
        Bitmap blur = FastBlur.blur(bkg, 5, 5, 1);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), blur);
        basicInfoBlur.setImageBitmap(blur);
        basicInfoBlur.setAlpha(0);
        basicInfoBkg.setBackgroundDrawable(drawable);
        this.bgLoaded = true;
    }

    /**
     * Uses the same overlay and background arrangement as applyBlurBackground, but with a bundled
     * resource; onCreate uses it as a placeholder until a downloaded image arrives.
     */
    private void setBackgroundImageRes(int resId) {
        basicInfoBlur.setImageResource(resId);
        basicInfoBlur.setAlpha(0);
        basicInfoBkg.setBackgroundResource(resId);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_hero_detail;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        enableBackBarButton();
        showStatusBar();
        setNavigationBarBackgroundTransparent();
    }

    @Override
    protected int getContentPlacement() {
        return 1;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected boolean shouldSetBackground() {
        return false;
    }

    /**
     * Views must be injected before anything touches the annotated fields. The placeholder
     * background is wrapped in a catch for OutOfMemoryError so a failure to decode it does not
     * stop the screen.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        ViewInjector.inject(this, this);

        try {
            setBackgroundImageRes(R.drawable.wzry_gallery_bg);
        } catch (OutOfMemoryError error) {
            // the default background is optional
        }

        startTime = System.currentTimeMillis();
        // Uses -1 as the missing marker, so an intent without HERO_ID_KEY finishes the activity
        // before any view setup or loading.
        heroId = getIntent().getIntExtra(HERO_ID_KEY, -1);
        if (heroId == -1) {
            finish();
            return;
        }

        subscribeButton.setVisibility(View.GONE);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeHero();
            }
        });
        // The title comes from the hero list cache when it is available; otherwise the title is
        // left unchanged.
        HeroSummary heroInfo = HeroListManager.getInstance().getHero(heroId);
        if (heroInfo != null) {
            setTitle(heroInfo.name);
        }

        pagerAdapter = new HeroPagerAdapter(getSupportFragmentManager());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step with swipes, hides the button, then lets
                // updateSubscribeButton decide visibility for the new page; open dialogs are
                // dismissed on every page change.
                if (position == TAB_INFO) {
                    subscribeButton.setVisibility(View.GONE);
                    tabGroup.check(R.id.tag_radio1);
                } else {
                    subscribeButton.setVisibility(View.GONE);
                    tabGroup.check(R.id.tag_radio2);
                    FragmentHeroStrategy fragment = (FragmentHeroStrategy) pagerAdapter.getCurrentFragment();
                    if (fragment != null) {
                        fragment.setCurrentItemSelected(true);
                    }
                }
                updateSubscribeButton();
                DialogHelper.Dismisser.dismissAll(getSupportFragmentManager());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Checked before the listener is attached, so this initial selection does not call
        // setCurrentItem while the pager has no adapter yet.
        tabGroup.check(R.id.tag_radio1);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group,
                                         int checkedId) {
                if (checkedId == R.id.tag_radio1) {
                    pager.setCurrentItem(TAB_INFO);
                } else if (checkedId == R.id.tag_radio2) {
                    pager.setCurrentItem(TAB_STRATEGY);
                }
            }
        });

        pager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so both fragments stay alive when switching tabs.
        pager.setOffscreenPageLimit(3);
        // Must exist before loadAll, because loadHeroDetail calls showLoading right away.
        loadingDialog = new StyledDialog(this);
        loadAll(false);
    }

    /**
     * Each tap sends a new request with its own callback and dialog; nothing here blocks repeated
     * taps.
     */
    private void subscribeHero() {
        if (isDestroyed_()) {
            return;
        }
        SubHeroProto.SubHeroParam param = new SubHeroProto.SubHeroParam();
        param.heroId = heroId;
        SubHeroProto proto = new SubHeroProto();
        proto.send(param, new SubscribeCallback(this));
    }

    /**
     * Registers listeners with the list managers and starts the hero detail, subscription and
     * equipment-rank requests. onCreate passes false, so the cached-and-fresh handling in the
     * callbacks follows the useCache rules below.
     */
    public void loadAll(boolean useCache) {
        EquipInfoManager.getInstance().addListener(null);
        RuneListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
            }

            @Override
            public void onFailure() {
            }
        });

        SkinListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                if (isDestroyed_()) {
                    return;
                }
                // A null list hides the skin row but keeps its space (INVISIBLE). An empty list
                // still shows the row with a count of 0, and taps then do nothing because the
                // gallery has no images.
                List<SkinInfo> skins = SkinListManager.getInstance().getSkinsForHero(heroId);
                if (skins != null) {
                    skinLayout.setVisibility(View.VISIBLE);
                    skinLayout.setClickable(true);

                    final ImgGalleryData galleryData = buildGalleryData(skins);
                    skinLayout.setOnClickListener(new DebouncedClickListener() {

                        @Override
                        protected void onSafeClick(View v) {
                            if (galleryData.images == null ||
                                    galleryData.images.size() == 0) {
                                return;
                            }
                            SkinGalleryActivity.launch(HeroDetailActivity.this,
                                    galleryData,
                                    HeroDetailActivity.this.getTitle().toString());
                        }
                    });
                    skinCountText.setText(String.format("皮肤(%d)", skins.size()));
                } else {
                    skinLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onFailure() {
            }
        });

        loadHeroDetail(useCache);
        loadSubscribeState(useCache);

        // Asks for the hero's equipment ranking over the date time range. Up to 6 ids are then
        // taken from the result and posted as an EquipIdsEvent.
        EquipRankProto.EquipRankParams params = new EquipRankProto.EquipRankParams(time_type.e_time_date, heroId, 0, 6);
        new EquipRankProto().request(params, new CachedRequest.Callback<EquipRankProto.EquipRankResult>() {
            @Override
            public void onResult(boolean fromCache, EquipRankProto.EquipRankResult result) {
                if (result != null && result.items != null && result.items.size() > 0) {
                    List<String> equipIds = new ArrayList<String>(6);
                    // Caps the list at six. For example, nine ranked items give their first six
                    // ids, and four items give all four. Each id is stored as its decimal string.
                    int count = Math.min(6, result.items.size());
                    for (int i = 0; i < count; i++) {
                        equipIds.add("" + result.items.get(i).equip_id);
                    }
                    EquipIdsEvent equipIdsEvent = new EquipIdsEvent();
                    equipIdsEvent.equipIds = equipIds;
                    NotificationCenter.getInstance().post(equipIdsEvent);
                }
            }

            @Override
            public void onError(int errCode, String msg) {
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // After onCreate, loadAll has already set subscribed, so the first start makes no extra
        // request; after a stop and restart, the check runs again with useCache true.
        if (!subscribed) {
            loadSubscribeState(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        subscribed = false;
    }

    /**
     * One gallery entry per skin, named after the skin, with a URL built from the skin's own hero
     * id and skin id; order follows the input list.
     */
    private ImgGalleryData buildGalleryData(List<SkinInfo> skins) {
        ArrayList<ImgGalleryData.ImgInfo> infos = new ArrayList<ImgGalleryData.ImgInfo>(skins.size());
        for (SkinInfo skinInfo : skins) {
            ImgGalleryData.ImgInfo info = new ImgGalleryData.ImgInfo();
            info.name = skinInfo.skinName;
            info.url = UrlBuilder.getSkinUrl(skinInfo.heroId, skinInfo.skinId);
            infos.add(info);
        }
        return new ImgGalleryData(0, infos);
    }

    /**
     * The downloader's return value is treated as a local copy. When it is non-empty it is parsed
     * at once as FROM_LOCAL, while detailCallback may later deliver the network result, so
     * onDetailLoaded and bindHeroInfo can run twice.
     */
    private void loadHeroDetail(final boolean useCache) {
        showLoading("加载英雄详情");
        String data = Downloader.DownloaderFactory
                .create(UrlBuilder.getHeroScriptUrl(heroId), true)
                .download(detailCallback);
        if (!TextUtils.isEmpty(data)) {
            onDetailLoaded(Downloader.ResultCode.FROM_LOCAL, data);
        }

        HeroDataProtocol.HeroDataParam param = new HeroDataProtocol.HeroDataParam(BattleProxyUtil.buildSelfUserId(), heroId);
        HeroDataProtocol proto = new HeroDataProtocol();
        proto.request(param, new CachedRequest.Callback<HeroDataProtocol.HeroDataResult>() {
            @Override
            public void onResult(boolean fromCache, HeroDataProtocol.HeroDataResult result) {
                if (isDestroyed_()) {
                    return;
                }
                // When useCache is true, only fresh results are posted. When it is false, as from
                // onCreate, both the cached and the fresh result update heroData and are posted.
                if (useCache && fromCache) {
                    return;
                }
                heroData = result;
                HeroDataEvent event = new HeroDataEvent();
                event.heroId = heroId;
                event.heroData = heroData;
                event.startTime = startTime;
                NotificationCenter.getInstance().post(event);
            }

            @Override
            public void onError(int errCode, String msg) {
                // Errors close the loading dialog; the network-error toast appears only when no
                // network is available, and other errors are silent.
                hideLoading();
                if (!LoginUtil.isNetworkAvailable(HeroDetailActivity.this)) {
                    ToastUtil.showNetworkError(HeroDetailActivity.this);
                }
            }
        });
    }

    /**
     * Parsing runs on a background executor; heroSummary is assigned there and onDataReady then
     * hops back to the main thread. Result codes other than SUCCESS and FROM_LOCAL report failure
     * without parsing.
     */
    private void onDetailLoaded(final Downloader.ResultCode resultCode, final String data) {
        Logger.info(logTag, "onResponse code:" + resultCode);
        AsyncExecutor.execute(new Runnable() {
            public void run() {
                if (resultCode == Downloader.ResultCode.SUCCESS
                        || resultCode == Downloader.ResultCode.FROM_LOCAL) {
                    HeroSummary info = HeroSummary.parse(data);
                    heroSummary = info;
                    onDataReady(true);
                } else {
                    onDataReady(false);
                }
            }
        });
    }

    /**
     * Posts the summary to listeners first, then binds it to the header on the main thread;
     * failures only close the dialog and show a toast.
     */
    protected void onDataReady(final boolean success) {
        MainHandler.getInstance().post(new Runnable() {

            @Override
            public void run() {
                hideLoading();
                if (success) {
                    HeroInfoEvent event = new HeroInfoEvent();
                    event.startTime = startTime;
                    event.heroInfo = heroSummary;
                    event.heroId = heroId;
                    NotificationCenter.getInstance().post(event);
                    bindHeroInfo();
                } else {
                    ToastUtil.show(HeroDetailActivity.this, "加载失败", false);
                }
            }
        });

    }

    /**
     * Returns early when no summary is held. Otherwise it loads the hero background image, whose
     * completion triggers the one-time blur.
     */
    private void bindHeroInfo() {
        if (this.heroSummary == null) {
            return;
        }
        if (this.basicInfoBkg != null) {
            String url = UrlBuilder.getHeroBgUrl(this.heroSummary);
            ImageLoader.getInstance().displayImage(url, basicInfoBkg,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason reason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            applyBlurBackground(bitmap);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }

        if (this.playButton != null) {
            // The play button shows only for a non-empty video id. The id is stored in the view
            // tag and read back on click, and the hero name falls back to an empty string if the
            // summary is gone.
            if (TextUtils.isEmpty(this.heroSummary.vid)) {
                this.playButton.setVisibility(View.GONE);
            } else {
                this.playButton.setVisibility(View.VISIBLE);
                this.playButton.setClickable(true);
                this.playButton.setTag(this.heroSummary.vid);
                this.playButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Object vid = v.getTag();
                        if (vid != null && vid instanceof String) {
                            String vvid = (String) vid;
                            String gameToken = ((LoginSession) TApplication.getInstance()
                                    .getSession()).getGameToken().utf8();
                            VideoPlayer.getInstance().playVid(HeroDetailActivity.this,
                                    HeroDetailActivity.this.heroSummary == null ? "" :
                                            HeroDetailActivity.this.heroSummary.name,
                                    vvid, PlayerManager.VideoType.VIDEO_TYPE_VOD, gameToken);
                        }
                    }
                });
            }
        }

        if (this.heroTypeIcon != null) {
            // Both the icon and the type label come from the summary's tag1 field.
            this.heroTypeIcon.setImageResource(HeroSummary.getTypeIcon(this.heroSummary.tag1));
            this.heroTypeName.setText(this.heroSummary.tag1);
        }

        if (this.tagNum1 != null) {

            this.tagNum1.setText(this.heroSummary.survive);
            this.tagNum2.setText(this.heroSummary.damage);
            this.tagNum3.setText(this.heroSummary.skill);
            this.tagNum4.setText(this.heroSummary.difficulty);

            this.tagProgress1.setProgressColor(0xFFF67E33);
            this.tagProgress2.setProgressColor(0xFFFC5059);
            this.tagProgress3.setProgressColor(0xFF3CADA4);
            this.tagProgress4.setProgressColor(0xFF74A7D9);
            // Each stat is text on a 0 to 10 scale turned into a 0 to 1 fraction; for example, "7"
            // gives 0.7. Non-numeric text throws, and the exception is logged. Bars set before the
            // failing stat keep their new value; later ones keep their old value.
            try {
                float sur = Integer.parseInt(this.heroSummary.survive) / 10.0f;
                this.tagProgress1.setProgress(sur);

                int dam = Integer.parseInt(this.heroSummary.damage);
                this.tagProgress2.setProgress(dam / 10.0f);

                int ski = Integer.parseInt(this.heroSummary.skill);
                this.tagProgress3.setProgress(ski / 10.0f);

                int dif = Integer.parseInt(this.heroSummary.difficulty);
                this.tagProgress4.setProgress(dif / 10.0f);
            } catch (Exception ex) {
                Logger.error(this.logTag, ex.getMessage());
            }

        }
    }

    /**
     * Posts whichever of the two results are already loaded; a missing one is simply skipped.
     */
    private void postHeroEvents() {
        if (heroSummary != null) {
            HeroInfoEvent event = new HeroInfoEvent();
            event.startTime = startTime;
            event.heroInfo = heroSummary;
            event.heroId = heroId;
            NotificationCenter.getInstance().post(event);
        }
        if (heroData != null) {
            HeroDataEvent event = new HeroDataEvent();
            event.heroId = heroId;
            event.heroData = heroData;
            event.startTime = startTime;
            NotificationCenter.getInstance().post(event);
        }
    }

    private void showLoading(String msg) {
        if (loadingDialog != null) {
            loadingDialog.show(msg);
        }
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Closes any loading dialog so it does not outlive the activity; the null check covers the
     * early finish in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideLoading();
    }

    /**
     * Carries the parsed summary, the hero id and the activity's startTime. Its fields are
     * package-private, so only classes in this package can read them.
     */
    public static class HeroInfoEvent {
        long startTime;
        HeroSummary heroInfo;
        int heroId;
    }

    /**
     * Carries the stats result for the hero; posted on each accepted protocol result and again
     * when the info fragment is created.
     */
    public static class HeroDataEvent {
        int heroId;
        HeroDataProtocol.HeroDataResult heroData;
        long startTime;
    }

    /**
     * Sets subscribed before sending, so onStart does not issue a second check. The session id is
     * sent as UTF-8 bytes. With useCache true, a cached result is ignored and only the fresh one
     * updates the button. Errors are only logged, leaving the button as it was.
     */
    private void loadSubscribeState(final boolean useCache) {
        subscribed = true;
        LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        CheckSubHeroProto.CheckSubHeroParam param = new CheckSubHeroProto.CheckSubHeroParam(ByteString.encodeUtf8(session.getSessionId()), heroId);
        CheckSubHeroProto proto = new CheckSubHeroProto();
        proto.request(param, new CachedRequest.Callback<CheckSubHeroProto.CheckSubHeroResult>() {
            @Override
            public void onResult(boolean fromCache, CheckSubHeroProto.CheckSubHeroResult result) {
                if (isDestroyed_()) {
                    return;
                }
                if (useCache && fromCache) {
                    return;
                }
                subscribeState = result.exists;
                updateSubscribeButton();
            }

            @Override
            public void onError(int errCode, String msg) {
                Logger.debug(logTag, "load subData fail : " + errCode);
            }
        });
    }

    // 1 means the hero guide is already subscribed
    int subscribeState = 0;

    /**
     * The button is visible only on the strategy page while the hero is not subscribed. For
     * example, state 0 on page 1 shows it, and state 1 or page 0 hides it. With no pager, nothing
     * changes.
     */
    private void updateSubscribeButton() {
        if (this.pager != null) {
            if (this.pager.getCurrentItem() == TAB_INFO) {
                this.subscribeButton.setVisibility(View.GONE);
            } else if (this.subscribeState == 1) {
                this.subscribeButton.setVisibility(View.GONE);
            } else {
                this.subscribeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Holds at most six equipment ids as strings, taken in ranking order.
     */
    public static class EquipIdsEvent {
        public List<String> equipIds;
    }
}
