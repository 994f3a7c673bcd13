/*
 * Shows a contest's standings as a pull-to-refresh list, with one ranked row per item. The contest
 * id comes from the enclosing FragmentMainContest. setRefreshing builds a ContestSituationLoader
 * request with that id, then either passes successful results to the list or shows an error code.
 * The first refresh asks for cached and network data, and later refreshes ask only the network.
 * onInitViews sets up a header view once, plus a floating header when the activity or parent
 * fragment can supply one.
 */
package com.tencent.tgp.wzry.fragment.info.contest;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.ui.TopScrollable;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.EmptyView;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.task.CompositLoader;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragmentContestSituation extends BaseListFragment<ContestSituationLoader.Item>
        implements TopScrollable {
    /**
     * Created lazily by createAdapter, so repeated calls hand back the same instance and its
     * items.
     */
    private SituationAdapter adapter = null;
    // Only the first load also reads the local cache
    private boolean useLocalCache = true;
    /**
     * Set true when a request starts and back to false when its callback runs.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull2refresh_float;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ListDataAdapter createAdapter() {
        if (adapter == null) {
            adapter = new SituationAdapter(getActivity());
        }
        return adapter;
    }

    @Override
    public void onInitViews(View contentView) {
        super.onInitViews(contentView);
        initFloatHeader();
        View vtext = inflater.inflate(R.layout.layout_contest_schedule_sitiuation, null);
        // Because this is a ListView header, bindView still receives position 0 for the first
        // item, which it shows as rank 1.
        listView.addHeaderView(vtext);

        // Tapping the empty view's button retries through the same setRefreshing path as a
        // pull-to-refresh.
        emptyView.setListener(new EmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                setRefreshing(false);
            }
        });

    }

    @Override
    protected void stopMtaStat() {
        Fragment parent = this.getParentFragment();
        if (parent != null && parent instanceof FragmentMainContest) {
            FragmentMainContest contest = (FragmentMainContest) parent;
            // A null value from the parent means no contest id is available yet, so the parent is
            // asked to loadData.
            if (contest.setLoadFailed() == null) {
                contest.loadData();
            }
        }
    }

    /**
     * Returns the parent's setLoadFailed() value, or null when this fragment is not hosted in a
     * FragmentMainContest; setRefreshing treats null as a missing id.
     */
    public String getContestId() {
        Fragment parent = this.getParentFragment();
        if (parent != null && parent instanceof FragmentMainContest) {
            FragmentMainContest contest = (FragmentMainContest) parent;
            return contest.setLoadFailed();
        }

        return null;
    }

    @Override
    protected void setRefreshing(boolean armed) {
        super.setRefreshing(armed);

        final String contestId = getContestId();
        // Without an id no request is sent, error code -3 is shown, and the loading flag is left
        // untouched.
        if (contestId == null) {
            Logger.d(logTag, "empty contest Id");
            showError(-3);
            return;
        }
        loading = true;
        emptyView.setViewMode(0);
        ContestSituationLoader.SituationRequest request = new ContestSituationLoader.SituationRequest(contestId);
        ContestSituationLoader loader = new ContestSituationLoader();
        // Worked case: the first call sees true and uses LOCAL_AND_NETWORK, then the flag drops to
        // false, so every later refresh uses ONLY_NETWORK.
        CompositLoader.SendType type = useLocalCache ? CompositLoader.SendType.LOCAL_AND_NETWORK
                : CompositLoader.SendType.ONLY_NETWORK;
        useLocalCache = false;

        loader.load(type, request, new CompositLoader.Callback<ContestSituationLoader.Result>() {

            @Override
            public void onResult(boolean fromCache, ContestSituationLoader.Result result) {
                // The loading flag is cleared even when the fragment is gone; the destroyed check only
                // guards the list and error views.
                loading = false;
                // Once the fragment is destroyed, its list and error views are left alone.
                if (isDestroyed()) {
                    return;
                }

                // On success the items go to appendData and error state 0 is shown.
                if (result.succeed) {
                    appendData(result.dataList);
                    showError(0);
                } else if (!fromCache) {
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        showError(-5);
                    } else {
                        showError(result.error);
                    }
                }
            }
        });
    }

    /**
     * Looks for a FloatingHeaderFactory first in the hosting activity, then in the parent
     * fragment. When one is found, refreshView is cast to FloatingHeaderView, so the layout must
     * provide that type. The empty view, if it is a ListEmptyView, gets a height of 250dp
     * converted to pixels.
     */
    private void initFloatHeader() {
        com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory floatingHeaderFactory = null;
        if (getActivity() instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
            floatingHeaderFactory = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) getActivity();
        } else {
            Fragment parent = this.getParentFragment();
            if (parent instanceof com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) {
                floatingHeaderFactory = (com.handmark.pulltorefresh.floating_header.FloatingHeaderFactory) parent;
            }
        }
        if (floatingHeaderFactory != null) {
            com.handmark.pulltorefresh.floating_header.FloatingHeaderView floatingHeaderView =
                    (com.handmark.pulltorefresh.floating_header.FloatingHeaderView) refreshView;
            floatingHeaderView.setupFloatHeader(floatingHeaderFactory.getFloatingHeader(floatingHeaderView, null));
        }
        if (emptyView != null && emptyView instanceof ListEmptyView) {
            ListEmptyView ewview = (ListEmptyView) emptyView;
            ewview.setEmptyHeight(DeviceUtil.dip2px(TApplication.getInstance(), 250.0F));
        }
    }

    @Override
    public void scrollToTop() {
        // Does nothing before the list view exists.
        if (listView != null) {
            listView.setSelection(0);
        }
    }

    /**
     * Binds each item to listitem_contest_situation, starting from an empty list. setItems and
     * getItems map the ListDataAdapter contract onto LayoutListAdapter's item list.
     */
    private static class SituationAdapter extends LayoutListAdapter<ContestSituationLoader.Item>
            implements ListDataAdapter<ContestSituationLoader.Item> {

        public SituationAdapter(Activity activity) {
            super(activity, new ArrayList<ContestSituationLoader.Item>(), R.layout.listitem_contest_situation);
        }

        @Override
        public void bindView(ViewHolder viewHolder, ContestSituationLoader.Item item, int position) {
            ImageView logo = (ImageView) viewHolder.findView(R.id.imgIcon);
            TextView winLost = (TextView) viewHolder.findView(R.id.tv_winlost);
            TextView point = (TextView) viewHolder.findView(R.id.tv_wpoint);
            TextView rank = (TextView) viewHolder.findView(R.id.tvRank);
            TextView name = (TextView) viewHolder.findView(R.id.tv_name);
            // Rank is taken from list order: for example, position 0 gives "1" and position 4
            // gives "5".
            rank.setText(position + 1 + "");
            point.setText(item.wpoint);
            // Shown as wins over losses; for example, wscore 5 and lscore 2 give "5/2".
            winLost.setText(item.wscore + "/" + item.lscore);

            // Wire.get substitutes an empty string when the name field is null.
            name.setText(Wire.get(item.name, ""));

            ImageLoaderHelper.displayImage(item.logo, logo);
        }

        @Override
        public void setItems(List<ContestSituationLoader.Item> items) {
            super.setItemList(items);
        }

        @Override
        public List<ContestSituationLoader.Item> getItems() {
            return getItemList();
        }
    }
}
