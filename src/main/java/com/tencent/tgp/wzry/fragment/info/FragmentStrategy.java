/*
 * Shows a pager of per-hero strategy pages with a scrollable row of hero avatar tabs above it. The
 * list of heroes is requested using the login session. Results are sorted by the HeroInfo
 * ordering, highest priority first, and an "all heroes" entry is put in front. The same list then
 * feeds both the pager adapter and the tab indicator. Reloads happen when the view is created,
 * when the area changes, after a login event, when the empty view's retry is used, when the static
 * needReload flag is set, and after the subscription screen reports a change. If no session id
 * exists yet, loading waits for the login event.
 */
package com.tencent.tgp.wzry.fragment.info;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;
import com.tencent.common.log.Logger;
import com.tencent.common.model.NonProguard;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.tgp.base.ScrollablePageIndicator;
import com.tencent.tgp.base.tab.TabFragment;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.SubscribleHeroActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.tgp.wzry.misc.HeroPicManager;
import com.tencent.tgp.wzry.proto.AllHeroStrategyHeroProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.CacheHelper;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.RoundedImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentStrategy extends TabFragment {
    private ViewPager heroPager;
    private ListEmptyView emptyView;
    private ScrollablePageIndicator pageIndicator;
    private AllHeroStrategyHeroProto heroProto;
    private LoginSession session;
    private FragmentHeroInfoAdapter adapter;
    /**
     * Area id used for the last load, compared in onAreaEvent so only a real area change triggers
     * a reload.
     */
    private int areaId;
    /**
     * Static flag that any code can set; the next onResume of an instance reloads the list and
     * clears it.
     */
    public static boolean needReload;
    Receiver<LoginDataTypes.AreaHolder> areaChangeListener = event -> onAreaEvent(event);

    /**
     * Registered only while waiting for login (in clearChildFragmentManager) and unregistered in
     * onDestroy.
     */
    Receiver<LoginDataTypes.EmptyHolder> loginEventListener = event -> onLoginEvent(event);

    private ResultCallback<AllHeroStrategyHeroProto.HeroResult> heroCallback =
        new ResultCallback<AllHeroStrategyHeroProto.HeroResult>() {
        @Override
        public void onSuccess(AllHeroStrategyHeroProto.HeroResult result) {
            // The callback can arrive after the fragment is gone, so nothing is touched then.
            if (isDestroyed())
                return;
            emptyView.setVisibility(View.GONE);
            try {
                // Selects the JDK's legacy merge sort for the Collections.sort call below. If
                // setting the property fails, the failure is logged and sorting still goes ahead.
                System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
            } catch (Throwable e) {
                Logger.logException(className, "", e);
            }
            try {
                // compareTo returns a positive value for the higher-priority hero, so the reverse
                // order puts subscribed, common and updated heroes first. Hero pictures are then
                // cached by id for use elsewhere.
                Collections.sort(result.list, Collections.<HeroInfo>reverseOrder());
                for (HeroInfo hero: result.list) {
                    if (!TextUtils.isEmpty(hero.heroPic)) {
                        HeroPicManager.getInstance().savePic(hero.heroId, hero.heroPic);
                    }
                }
            } catch (Throwable e) {
                Logger.logException(className, "", e);
            }
            // addAllHeroHeader changes result.list in place, and the adapter and indicator share
            // that same list, so page index and tab index line up, with the all-heroes entry at 0.
            final List<HeroInfo> list = addAllHeroHeader(result.list);
            adapter.setHeroInfos(list);
            adapter.notifyDataSetChanged();
            pageIndicator.setListData(list);
            pageIndicator.populateTabs();
            heroPager.setCurrentItem(0);
        }

        @Override
        public void onError(int errCode, String msg) {
            if (isDestroyed())
                return;
            Logger.info(className, "errorCode:" + errCode);
            emptyView.setVisibility(View.VISIBLE);
            // The empty view stays visible and gives the retry path that startMtaStat handles.
            emptyView.setViewMode(1);
        }
    };

    private ScrollablePageIndicator.TabViewFactory tabViewFactory =
            (container, data, position) -> bindTabView(container, data, position);

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Pager pages can outnumber the tabs the indicator has built, so out-of-range
            // positions are logged and ignored.
            if (position >= pageIndicator.getTabContainer().getChildCount()) {
                Logger.error(className, "position larger than child count");
                return;
            }
            // Selecting a tab clears its red update dot; bindTabView showed that dot only for
            // updated heroes.
            pageIndicator.getTabContainer().getChildAt(position).findViewById(R.id.red_point).setVisibility(View.GONE);
            // Cast to FragmentHeroStrategy, so the adapter's primary page is expected to be that
            // type.
            FragmentHeroStrategy fragment = (FragmentHeroStrategy) adapter.getPrimaryFragment();
            if (fragment != null) {
                fragment.setCurrentItemSelected(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private void onAreaEvent(LoginDataTypes.AreaHolder event) {
        Logger.info(className, String.format("[onEvent] event=%s", event));
        if (isDestroyed()) {
            Logger.error(className, "destroy, return");
            return;
        }
        // Events with no area or area id, or with the same area id as the last load, are ignored;
        // only a different id reloads.
        if (event.area != null && event.area.area_id != null && areaId != event.area.area_id) {
            Logger.info(className, "area changed, areaid:" + event.area.area_id);
            clearChildFragmentManager();
            areaId = event.area.area_id;
        }
    }

    private void onLoginEvent(LoginDataTypes.EmptyHolder event) {
        Logger.info(className, String.format("[onEvent] event=%s", event));
        if (isDestroyed()) {
            Logger.error(className, "destroy, return");
            return;
        }
        // Reaching here means a login has happened, so the load that was waiting for a session id
        // is retried.
        clearChildFragmentManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        heroProto = new AllHeroStrategyHeroProto();
        session = (LoginSession) TApplication.getInstance().getSession();
        // The login listener is not registered here; clearChildFragmentManager adds it only when
        // no session id is present.
        NotificationCenter.getInstance().register(LoginDataTypes.AreaHolder.class, areaChangeListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            clearChildFragmentManager();
            Logger.info(className, "need reload hero list ");
            needReload = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are unregistered here, including the login one that may never have been
        // registered.
        NotificationCenter.getInstance().unregister(LoginDataTypes.AreaHolder.class, areaChangeListener);
        NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, loginEventListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_strategy, container, false);
        heroPager = (ViewPager) view.findViewById(R.id.hero_pager);
        pageIndicator = (ScrollablePageIndicator) view.findViewById(R.id.hero_indicator);
        emptyView = (ListEmptyView) view.findViewById(R.id.empty_view);
        // Opens the subscription screen with request code 32, which onActivityResult checks.
        view.findViewById(R.id.all_subscribled_hero).setOnClickListener(v -> openSubscribeHero(v));
        // The empty view starts visible with a load-failed message and is hidden only by a
        // successful result.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setContent("加载失败~");
        emptyView.setListener(() -> startMtaStat());
        adapter = new FragmentHeroInfoAdapter(getChildFragmentManager());
        heroPager.setAdapter(adapter);
        pageIndicator.setOnGetViewListener(tabViewFactory);
        pageIndicator.setOnReachMostRightTabChangeListener(
                (indicator, isReach) -> onReachMostRightTabChange(indicator, isReach));
        pageIndicator.setViewPager(heroPager);
        pageIndicator.setOnPageChangeListener(pageChangeListener);
        // Starts the first load as soon as the views and adapter are wired, so the callback always
        // finds them set.
        clearChildFragmentManager();
        return view;
    }

    private void openSubscribeHero(View v) {
        SubscribleHeroActivity.launchForResult(getActivity(), 32);
    }

    final void startMtaStat() {
        clearChildFragmentManager();
    }

    private void onReachMostRightTabChange(ScrollablePageIndicator indicator, boolean isReach) {
        Logger.debug(className, "onReachMostRightTabChange");
    }

    private void clearChildFragmentManager() {
        // Without a session id no request is sent; loading resumes through onLoginEvent once a
        // login notification arrives.
        if (TextUtils.isEmpty(session.getSessionId())) {
            Logger.error(className, "uuid is empty, waiting login event");
            NotificationCenter.getInstance().register(LoginDataTypes.EmptyHolder.class, loginEventListener);
            return;
        }
        Logger.info(className, "load hero info");
        AllHeroStrategyHeroProto.HeroStrategyParam param = new AllHeroStrategyHeroProto.HeroStrategyParam();
        // Each session value is mapped into the parameter fields as written here; any null becomes
        // an empty string, or 0 for the area OS type.
        param.platOpenId = session.getSessionId() == null ? "" : session.getSessionId();
        param.gameToken = session.getGameToken() == null ? "" : session.getGameToken().utf8();
        param.uuid = session.getPlatOpenId() == null ? "" : session.getPlatOpenId();
        // areaId is refreshed on every load so later area events compare against the area this
        // list was loaded for.
        areaId = session.getAreaId();
        param.pageOffset = areaId;
        param.pageSize = session.getAreaInfo() != null && session.getAreaInfo().area_os_type != null ?
                session.getAreaInfo().area_os_type : 0;
        param.heroType = session.getAccountType();
        heroProto.request(true, param, true, heroCallback);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Missing data or a missing extra counts as no change, so a canceled return does not
        // reload.
        boolean subscribledChanged = data != null && data.getBooleanExtra("subscribled_status_changed", false);
        Logger.debug(className, "requestCode:" + requestCode + ", resultCode:" + resultCode
                + ", subscribledChanged:" + subscribledChanged + ", " + this);
        if (32 == requestCode && subscribledChanged) { // 订阅变化，更新数据
            Logger.info(className, "subscribled status changed, reload");
            clearChildFragmentManager();
        }
    }

    /**
     * Changes the given list in place by putting a hero with id 0 at index 0, or starts a new list
     * when it is null; for example [A, B] becomes [all, A, B].
     */
    private List<HeroInfo> addAllHeroHeader(List<HeroInfo> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        HeroInfo allhero = new HeroInfo();
        allhero.heroId = 0;
        list.add(0, allhero);// 添加全部英雄的头像进列表
        return list;
    }

    /**
     * Hero entry parsed from the strategy response; it drives sorting, tab icons, tag icons and
     * red dots.
     */
    public static class HeroInfo implements NonProguard, Serializable, Comparable<HeroInfo> {
        @SerializedName("hero_id")
        public int heroId;
        @SerializedName("hero_type")
        public int type;
        @SerializedName("is_sub")
        public boolean isSubscribled;
        @SerializedName("time")
        public int timeInSec;
        @SerializedName("hero_pic")
        public String heroPic;
        public String name;

        /**
         * Id 0 marks the all-heroes tab that addAllHeroHeader adds, and bindTabView gives it a
         * fixed icon.
         */
        public static final int ALL_HERO_ID = 0;
        public static final int COMMON_HERO = 1;
        public static final int WEEKLY_FREE = 2;
        public static final int LATEST_HERO = 3;
        public static final String TAG = "sort";
        /**
         * Stub id for which bindTabView shows no avatar image.
         */
        public static final int HERO_STUB_ID = Integer.MAX_VALUE;

        @Override
        public String toString() {
            return "HeroInfo{" + "heroId=" + heroId + ", type=" + type + ", isSubscribled=" + isSubscribled
                    + ", timeInSec=" + timeInSec + ", isUpdated:" + isHeroInfoUpdated() + "}";
        }

        @Override
        public int compareTo(HeroInfo another) {
            int result = subscribledPriority(another);
            if (0 != result) {
                return result;
            }
            result = commProivity(another);
            if (0 != result) {
                return result;
            }
            return updatedInfoPriority(another);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (!(o instanceof HeroInfo))
                return false;

            HeroInfo heroInfo = (HeroInfo) o;

            if (heroId != heroInfo.heroId)
                return false;
            if (type != heroInfo.type)
                return false;
            if (isSubscribled != heroInfo.isSubscribled)
                return false;
            if (timeInSec != heroInfo.timeInSec)
                return false;
            // equals and hashCode use the same six fields, so equal heroes always hash alike.
            if (heroPic != null ? !heroPic.equals(heroInfo.heroPic) : heroInfo.heroPic != null)
                return false;
            return name != null ? name.equals(heroInfo.name) : heroInfo.name == null;
        }

        @Override
        public int hashCode() {
            int result = heroId;
            result = 31 * result + type;
            result = 31 * result + (heroPic != null ? heroPic.hashCode() : 0);
            result = 31 * result + (name != null ? name.hashCode() : 0);
            result = 31 * result + (isSubscribled ? 1 : 0);
            result = 31 * result + timeInSec;
            return result;
        }

        public boolean isHeroInfoUpdated() {
            // Compares the hero's time with the last update time cached for that hero id. For
            // example, cached 100 and timeInSec 150 gives true, while a cached 0 (never stored)
            // always gives false.
            int time = CacheHelper.getIntCache(heroUpdateTimeKey(this.heroId));
            return timeInSec > time && time != 0;
        }

        private int updatedInfoPriority(HeroInfo another) {
            int result = 0;
            if (isHeroInfoUpdated() && another.isHeroInfoUpdated()) { // 都更新了，根据更新的时间排序
                // If both are updated, the newer time ranks higher, for example 200 against 150
                // gives 1; the difference is reduced to -1, 0 or 1.
                result = timeInSec - another.timeInSec;
                if (result > 0) {
                    result = 1;
                } else if (result < 0) {
                    result = -1;
                }
            } else if (isHeroInfoUpdated()) { // 当前是更新的，更新的有优先权
                result = 1;
            } else if (another.isHeroInfoUpdated()) { // another是更新了的，更新的有优先权
                result = -1;
            }

            return result;
        }

        private int subscribledPriority(HeroInfo another) {
            int result = 0;
            if (isSubscribled && another.isSubscribled) { // 都订阅了，根据更新优先
                // If both are subscribed, an updated this ranks higher even when another is also
                // updated; only when this is not updated can another's update make it lower.
                if (isHeroInfoUpdated()) {
                    result = 1;
                } else if (another.isHeroInfoUpdated()) {
                    result = -1;
                }
            } else if (isSubscribled) { // 当前是订阅的，订阅的有优先权
                result = 1;
            } else if (another.isSubscribled) { // another是订阅了的，订阅的有优先权
                result = -1;
            }

            return result;
        }

        private int commProivity(HeroInfo another) {
            int result;
            // Type ranking is COMMON_HERO above LATEST_HERO above WEEKLY_FREE, and each of these
            // is above other types. Two heroes of the same type tie, and an unknown type on this
            // side always gives 0.
            switch (this.type) {
                case COMMON_HERO:
                    result = another.type != COMMON_HERO ? 1 : 0;
                    break;
                case WEEKLY_FREE:
                    result = another.type != COMMON_HERO && another.type != LATEST_HERO
                            ? (another.type != WEEKLY_FREE ? 1 : 0) : -1;
                    break;
                case LATEST_HERO:
                    result = another.type == COMMON_HERO ? -1 : another.type == LATEST_HERO ? 0 : 1;
                    break;
                default:
                    result = 0;
                    break;
            }
            return result;
        }
    }

    final View bindTabView(ViewGroup container, Object data, int position) {
        if (isDestroyed())
            return null;
        // Passing container as the root attaches the new item, so the new tab is taken as the
        // container's last child rather than the inflate result.
        LayoutInflater.from(getActivity()).inflate(R.layout.layout_strategy_header_item, container);
        View convertView = container.getChildAt(container.getChildCount() - 1);
        RoundedImageView header = (RoundedImageView) convertView.findViewById(R.id.header);
        if (data instanceof HeroInfo) {
            final HeroInfo hero = (HeroInfo) data;
            if (hero.heroId == HeroInfo.ALL_HERO_ID) {
                header.setImageResource(R.drawable.ic_all_hero);
            } else if (hero.heroId == HeroInfo.HERO_STUB_ID) {
                header.setImageDrawable(null);
            } else {
                // Any other hero gets its avatar from the id and picture, with a default icon
                // while loading or on failure.
                ImageLoaderHelper.displayImage(BattleProxyUtil.toDisplayText(hero.heroId, hero.heroPic), header, R.drawable.battle_hero_default_icon);
            }
            // INVISIBLE rather than GONE keeps each tab's layout the same whether or not the dot
            // shows.
            convertView.findViewById(R.id.red_point).setVisibility(hasUpdate(hero) ? View.VISIBLE: View.INVISIBLE);
            setTagIcon(hero, convertView);
        } else {
            header.setImageDrawable(null);
        }
        return convertView;
    }

    private boolean hasUpdate(HeroInfo hero) {
        // The id > 0 check keeps the all-heroes entry (id 0) free of a red dot.
        return hero.isHeroInfoUpdated() && hero.heroId > 0;
    }

    public static String heroUpdateTimeKey(int heroId) {
        return "hero_updatetime_" + heroId;
    }

    public static void setTagIcon(HeroInfo hero, View tab) {
        // Subscription takes precedence over type, so a subscribed hero always shows the
        // subscribed tag.
        if (hero.isSubscribled) {
            setTagImage(tab, R.drawable.ic_subscribled);
        } else {
            switch (hero.type) {
                case HeroInfo.COMMON_HERO:
                    setTagImage(tab, R.drawable.ic_recent_hero);
                    break;
                case HeroInfo.WEEKLY_FREE:
                    setTagImage(tab, R.drawable.ic_week_free);
                    break;
                case HeroInfo.LATEST_HERO:
                    setTagImage(tab, R.drawable.ic_neweset_hero);
                    break;
                default:
                    setTagImage(tab, 0);
            }
        }
    }

    private static void setTagImage(View tab, int resId) {
        final ImageView tag = (ImageView) tab.findViewById(R.id.tag);
        // Resource id 0 means no tag: the view is hidden but keeps its space.
        tag.setVisibility(resId == 0 ? View.INVISIBLE : View.VISIBLE);
        tag.setImageResource(resId);
    }
}
