/*
 * Shows the hero catalogue as a pull-to-refresh grid with a row of filter tabs above it. A
 * HeroDataLoader starts loading when the fragment opens, on pull-down and on the empty view's
 * button. A completion listener on the HeroListManager singleton then fills the adapter, builds
 * the filter list and hands this fragment to the indicator as its tab host. Picking a tab runs the
 * matching ListFilter over the singleton's heroes and posts the result to the main handler,
 * switching between the grid and the empty view. Badges and the second and third filters read the
 * loader, so they depend on heroFilter not having been cleared by onDestroyView.
 */
package com.tencent.tgp.wzry.find.Hero;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.tencent.common.base.LazyLoadFragment;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.common.TGPPullToRefreshGridView;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.base.ListFilter;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.util.LoginUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 英雄列表
 */
public class AllHeroGridFragment extends LazyLoadFragment implements CustomScrollPageIndicator.TabHost {

    @ViewId(R.id.gv_hero_items)
    TGPPullToRefreshGridView gridView;

    @ViewId(R.id.filter_condition_view)
    AllHeroIndicator filterIndicator;

    @ViewId(R.id.error_layout)
    ListEmptyView emptyView;

    HeroGridAdapter adapter;
    StyledDialog loadingView;
    EmptyView.EmptyViewListener emptyViewListener;

    /**
     * Becomes true when the hero list reports ready; stopMtaStat registers a completion listener
     * only while this is false.
     */
    private boolean dataLoaded = false;
    /**
     * Kept parallel to the indicator titles: tab i runs filters.get(i), and the number of tabs is
     * this list's size.
     */
    private ArrayList<ListFilter<HeroSummary>> filters = new ArrayList<ListFilter<HeroSummary>>();
    /**
     * Last tab index reported by the indicator; it may be past the end of the filter list, which
     * onPageSelected checks before using it.
     */
    private int currentFilterIndex = 0;

    /**
     * Loader whose ensureLoaded result decides the failure path in each caller; it also supplies
     * badge icons and the id lists for the second and third filters. It is null after
     * onDestroyView.
     */
    HeroDataLoader heroFilter;

    @Override
    protected void initContent(View rootView) {
        // The layout id comes from clearChildFragmentManager, and the stub is inflated before any
        // field is injected.
        initViews(inflateViewStub(clearChildFragmentManager()));
    }

    /**
     * Returns the layout resource for the inflated stub; it does not touch any fragment manager.
     */
    int clearChildFragmentManager()
    {
        return R.layout.fragment_hero_grid;
    }


    private void initViews(View rootView) {
        // Injection must run first, because every @ViewId field used below is null until it does.
        ViewInjector.inject(this, rootView);
        adapter = new HeroGridAdapter();
        gridView.setAdapter(adapter);
        loadingView = new StyledDialog(getActivity());
        // Registers the HeroListManager completion listener before the first load is started at
        // the end of this method.
        stopMtaStat();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Clicks that arrive after the fragment has left its activity are ignored, since
                // launching the detail screen needs that activity.
                if (getActivity() == null) {
                    return;
                }
                Object obj = parent.getAdapter().getItem(position);
                // Only HeroSummary items open the detail screen, and the screen is keyed by the
                // hero id.
                if (obj != null && obj instanceof HeroSummary) {
                    HeroSummary hero = (HeroSummary) obj;
                    HeroDetailActivity.launch(getActivity(), hero.id);
                }
            }
        });

        emptyViewListener = new EmptyView.EmptyViewListener() {

            @Override
            public void onButtonClick() {
                // The view is put in mode 0 before retrying and in mode 1 on a failed start, the
                // same pairing used on the first load.
                emptyView.setViewMode(0);
                HeroListManager.getInstance().addListener(null);
                // A false result from initFilter is treated as a failed start; the network toast
                // shows only when a context exists and no network is available.
                if (!initFilter()) {
                    if (getContext() != null && !LoginUtil.isNetworkAvailable(getContext())) {
                        ToastUtil.showNetworkError(getActivity());
                    }
                    emptyView.setViewMode(1);
                }
            }
        };
        emptyView.setListener(emptyViewListener);
        emptyView.setViewMode(0);
        // With only pull-from-start enabled, the pull-up callback below has nothing to do.
        gridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                emptyView.setViewMode(1);
                // On a failed start the refresh indicator is closed here instead of being left for
                // the loader callbacks.
                if (!initFilter()) {
                    gridView.onRefreshComplete();
                    if (getContext() != null && !LoginUtil.isNetworkAvailable(getContext())) {
                        ToastUtil.showNetworkError(getActivity());
                    }

                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {

            }
        });

        // 点进来直接刷新
        if (!initFilter()) {
            emptyView.setViewMode(1);
            gridView.onRefreshComplete();
            if (getContext() != null && !LoginUtil.isNetworkAvailable(getContext())) {
                ToastUtil.showNetworkError(getActivity());
            }
        }
    }

    /**
     * Despite its name, this registers a HeroListManager completion listener while data is not yet
     * loaded. onReady marks the data loaded and then, on the main handler, shows the grid and
     * rebuilds the filters; onFailure shows the empty view. It is called from initViews, from
     * initFilter and from the loader's success callback.
     */
    private void stopMtaStat() {
        if (!dataLoaded) {
            HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
                @Override
                public void onReady() {
                    // Set before posting, so calls made after this point skip registering another
                    // listener.
                    dataLoaded = true;
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyState(false);
                            updateFilters();
                        }
                    });
                }

                @Override
                public void onFailure() {
                    MainHandler.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            showEmptyState(true);
                        }
                    });
                }
            });
        }
    }

    /**
     * Creates the loader on first use, then asks it to load. Both callbacks close the dialog,
     * restore the empty-view listener (an empty filter result may have cleared it), end the
     * pull-to-refresh and redraw the grid; only success registers the completion listener again.
     * Returns ensureLoaded's result.
     */
    private boolean initFilter() {
        if (heroFilter == null) {
            heroFilter = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
                @Override
                public void onLoaded() {
                    hideLoading();
                    emptyView.setListener(emptyViewListener);
                    gridView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                    stopMtaStat();
                }

                @Override
                public void onLoadFailed() {
                    hideLoading();
                    emptyView.setListener(emptyViewListener);
                    gridView.onRefreshComplete();
                    adapter.notifyDataSetChanged();
                }
            });
        }
        // Registers the completion listener, if data is not yet loaded, before each load attempt.
        stopMtaStat();
        return heroFilter.ensureLoaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the loader's listener stops its callbacks from reaching this fragment's old
        // views. The null field makes initFilter build a new loader next time and turns off badges
        // and the second and third filters.
        if (heroFilter != null)
            heroFilter.clearListener();
        heroFilter = null;
    }

    private void showLoading(String loadingText) {
        if (loadingView != null)
            loadingView.show(loadingText);
    }

    private void hideLoading() {
        if (loadingView != null)
            loadingView.dismiss();
    }

    private void updateFilters() {
        // The grid first shows the full list. Labels and filters are then built in the same order,
        // so tab index i runs filters.get(i); with two names, for example, there are five tabs:
        // three fixed ones, then one per name.
        adapter.setItemList(HeroListManager.getInstance().getHeroes());
        List<String> tags = HeroListManager.getInstance().getHeroNames();
        ArrayList<String> labels = new ArrayList<String>();
        labels.add("全部");
        labels.add("热门");
        labels.add("强势");
        labels.addAll(tags);
        filters.clear();
        filters.add(new AllHeroFilter());
        filters.add(new SecondaryFilter()); //热门
        filters.add(new PrimaryFilter());   //强势
        for (String tag : tags) {
            filters.add(new HeroTagFilter(tag));
        }
        // Titles must be set before setHost, because setHost creates the tabs and each tab reads
        // its title by index; setHost also selects a tab, which runs onPageSelected.
        filterIndicator.setTitles(labels);
        filterIndicator.setHost(this);
    }

    private void showEmptyState(boolean showEmpty) {
        if (showEmpty) {

            // The empty text depends on whether a network is available at the moment this runs.
            if (LoginUtil.isNetworkAvailable(TApplication.getInstance())) {
                emptyView.setContent("暂无内容~");
            }else{
                emptyView.setContent("网络异常,请稍后重试");
            }


            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {

            // Only this branch touches the filter indicator; the empty branch leaves it as it was.
            filterIndicator.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageSelected(int position, boolean fromUser) {
        // The index is stored even when it is out of range; such an index stops here and filters
        // nothing.
        this.currentFilterIndex = position;
        if (this.currentFilterIndex >= filters.size()) {
            return;
        }
        ListFilter<HeroSummary> f = filters.get(this.currentFilterIndex);
        // The dialog stays up until the filter reports back; both outcomes dismiss it.
        showLoading("计算中……");
        f.filter(HeroListManager.getInstance().getHeroes(), new ListFilter.FilterCallback<HeroSummary>() {
            @Override
            public void onSuccess(final List<HeroSummary> heroes) {
                // Results are posted to the main handler before any view is touched.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A null or empty result hides the grid and removes the empty view's
                        // button listener; a non-empty one replaces the adapter items and restores
                        // that listener.
                        if (heroes != null && heroes.size() != 0) {

                            showEmptyState(false);
                            adapter.setItemList(heroes);

                            emptyView.setViewMode(1);
                            emptyView.setListener(emptyViewListener);
                        } else {

                            showEmptyState(true);
                            emptyView.setViewMode(1);
                            emptyView.setListener(null);
                        }
                    }
                });
            }

            @Override
            public void onFailure(String reason) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.show(getActivity(), "过滤失败", false);
                    }
                });
            }
        });
    }

    @Override
    public int startMtaStat() {
        return filters.size();
    }



    //-----------------------------------------------------------------------
    // inner class
    //-----------------------------------------------------------------------

    private class HeroGridAdapter extends LayoutListAdapter<HeroSummary> {

        public HeroGridAdapter() {
            // Starts empty; items arrive through setItemList.
            super(AllHeroGridFragment.this.getActivity(), new ArrayList<HeroSummary>(), R.layout.listitem_hero_grid);
        }

        @Override
        public void bindView(ViewHolder holder, HeroSummary item, int position) {
            if (!TextUtils.isEmpty(item.name)) {
                ImageLoaderHelper.displayImage(UrlBuilder.getHeroAvatarUrl(item), (ImageView) holder.findView(R.id.iv_hero_icon), R.drawable.battle_hero_default_icon);
            }

            if (!TextUtils.isEmpty(item.name)) {
                TextView heroEpithet = (TextView) holder.findView(R.id.tv_hero_epithet);
                heroEpithet.setText(item.name);
            }


            // The badge is hidden first so a reused cell does not keep an earlier hero's icon; -1
            // from the loader means no badge.
            ImageView img = (ImageView) holder.findView(R.id.tag);
            img.setVisibility(View.INVISIBLE);

            if (heroFilter != null) {
                int imgid = heroFilter.getHeroIconRes(item.id);
                if (imgid != -1) {
                    img.setVisibility(View.VISIBLE);
                    img.setImageResource(imgid);
                }
            }

            // Collects the non-empty tags in the order tag1, tag2, extag1, extag2 and keeps the
            // first two, joined by a slash. With tag1 A, tag2 empty, extag1 B and extag2 C, the
            // list is A, B, C and the text is A/B; with no tags the text is empty.
            List<String> hls = new ArrayList<>();
            if (!TextUtils.isEmpty(item.tag1)) {
                hls.add(item.tag1);
            }
            if (!TextUtils.isEmpty(item.tag2)) {
                hls.add(item.tag2);
            }
            if (!TextUtils.isEmpty(item.extag1)) {
                hls.add(item.extag1);
            }
            if (!TextUtils.isEmpty(item.extag2)) {
                hls.add(item.extag2);
            }

            List<String> hls2 = hls.subList(0, Math.min(2, hls.size()));
            StringBuffer sb = new StringBuffer();
            if (hls2.size() > 0) {
                for (int i = 0; i < hls2.size(); i++) {
                    sb.append(hls2.get(i));
                    if (i != hls2.size() - 1) {
                        sb.append("/");
                    }
                }
            }

            TextView tags = (TextView) holder.findView(R.id.tv_hero_tags);
            tags.setText(sb.toString());
        }

    }

    //-----------------------------------------------------------------------
    // Filters
    //-----------------------------------------------------------------------

    public static class AllHeroFilter extends ListFilter<HeroSummary> {
        /**
         * Passes a copy of every input item through unchanged.
         */
        @Override
        protected boolean doFilter() {
            succeed(new ArrayList<HeroSummary>(items));
            return true;
        }
    }

    public class SecondaryFilter extends ListFilter<HeroSummary> {

        @Override
        protected boolean doFilter() {
            // Returns false without a result when the loader is gone. Otherwise it ignores its
            // input and looks up heroes by the loader's new-hero ids.
            if (heroFilter == null) {
                return false;
            }

            succeed(HeroListManager.getInstance().getHeroesByIds(heroFilter.getNewHeroIds()));
            return true;
        }

    }


    public class PrimaryFilter extends ListFilter<HeroSummary> {

        @Override
        protected boolean doFilter() {
            // Works like SecondaryFilter but uses the loader's remake ids.
            if (heroFilter == null) {
                return false;
            }

            succeed(HeroListManager.getInstance().getHeroesByIds(heroFilter.getRemakeHeroIds()));
            return true;
        }

    }


    public static class HeroTagFilter extends ListFilter<HeroSummary> {
        private String tag;

        HeroTagFilter(String tag) {
            this.tag = tag;
        }

        @Override
        protected boolean doFilter() {
            // A null or empty input returns false without a result. Otherwise it keeps heroes
            // whose tag1 equals this tab's name, ignoring case; tag2 and the extra tags are not
            // checked.
            if (items == null || items.size() == 0) {
                return false;
            }
            ArrayList<HeroSummary> filtered = new ArrayList<HeroSummary>();
            for (HeroSummary hero : items) {
                if (hero.tag1 != null && hero.tag1.equalsIgnoreCase(tag)) {
                    filtered.add(hero);
                }
            }

            succeed(filtered);
            return true;
        }
    }
}
