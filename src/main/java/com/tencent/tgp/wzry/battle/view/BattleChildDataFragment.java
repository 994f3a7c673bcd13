/*
 * Renders one player's battle data tab: a strip of recent heroes, summary counts, an MVP count, up
 * to ten recent battles with a win/lose streak badge, and a best-friend rank view. Results arrive
 * through the public setters, which first cache their argument in a field and then draw it only if
 * the injected views exist. onResume replays every cached field through restoreState, so data
 * delivered before the views were injected reappears once they are. Click handlers read the parent
 * battle fragment's area info and request user id and open a detail activity only when both are
 * present. The filter dialog reloads the list through the parent's loadBattleList.
 */
package com.tencent.tgp.wzry.battle.view;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.AreaInfo;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.RecentBattleAdapter;
import com.tencent.tgp.wzry.battle.activity.BattleDetailActivity;
import com.tencent.tgp.wzry.battle.activity.BattleListActivity;
import com.tencent.tgp.wzry.battle.activity.BattleRankDetailActivity;
import com.tencent.tgp.wzry.battle.activity.BattleSummaryActivity;
import com.tencent.tgp.wzry.battle.activity.FilterDialog;
import com.tencent.tgp.wzry.battle.activity.HeroAndSkipActivity;
import com.tencent.tgp.wzry.proto.battle.BattelInfo;
import com.tencent.tgp.wzry.proto.battle.BattleInfoListProto;
import com.tencent.tgp.wzry.proto.battle.BattleRecentHeroListProto;
import com.tencent.tgp.wzry.proto.battle.BattleSummaryProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.LastWeekAndTopProto;
import com.tencent.tgp.wzry.proto.battle.TopFriendRankProto;
import com.tencent.tgp.wzry.util.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets its parent screen through getBattleFragment() and a shared content view through
 * battleContentView, both from the base class. Many setters end by asking battleContentView to
 * recompute its height, because list and strip sizes change with the data.
 */
public class BattleChildDataFragment extends BattleTabFragment {
    /**
     * Six hero slots: setRecentHeroes fills the first five with hero data and always turns the
     * sixth into an entry slot that opens the hero-and-skin screen.
     */
    @ViewId(R.id.listitem_rencent_01)
    private BattleRecentHeroItemView heroItemView1;
    @ViewId(R.id.listitem_rencent_02)
    private BattleRecentHeroItemView heroItemView2;
    @ViewId(R.id.listitem_rencent_03)
    private BattleRecentHeroItemView heroItemView3;
    @ViewId(R.id.listitem_rencent_04)
    private BattleRecentHeroItemView heroItemView4;
    @ViewId(R.id.listitem_rencent_05)
    private BattleRecentHeroItemView heroItemView5;
    @ViewId(R.id.listitem_rencent_06)
    private BattleRecentHeroItemView heroItemView6;
    @ViewId(R.id.layout_recent_heros)
    private View recentHeroLayout;
    @ViewId(R.id.listView)
    private ListView listView;
    @ViewId(R.id.tv_total_battle_num)
    private TextView totalBattleNumText;
    @ViewId(R.id.tv_total_battle_rank)
    private TextView totalBattleRankText;
    @ViewId(R.id.tv_total_battle_win_rate)
    private TextView winRateText;
    @ViewId(R.id.tv_total_battle_game_time)
    private TextView gameTimeText;
    @ViewId(R.id.tv_battle_continous_stat)
    private TextView continuousStatText;
    @ViewId(R.id.battle_emtpy_layout)
    private View emptyLayout;
    @ViewId(R.id.layout_goto_all)
    private View allBattleLayout;
    @ViewId(R.id.bestFriendRrankView)
    private BestFriendRankView bestFriendRankView;
    @ViewId(R.id.tv_battle_title_desc)
    private TextView titleDescText;

    /**
     * Kept so clearChildFragmentManager can measure the whole tab after inflation.
     */
    private ViewGroup rootView;

    protected RecentBattleAdapter battleAdapter = null;
    /**
     * Each of these four cached results is written by its setter before any view check, even when
     * rendering is skipped, so restoreState can draw it later; null means the section shows empty
     * or zero values.
     */
    BattleSummaryProto.Result summaryData = null;
    BattleInfoListProto.BattleInfoListResult battleInfoListData = null;
    BattleRecentHeroListProto.Result recentHeroData = null;
    private LastWeekAndTopProto.LastWeekAndTopResult mvpData = null;

    /**
     * Last text given to setEmptyText while emptyLayout existed; setFocused puts it back when
     * loading ends, and leaves the text alone if it is still null.
     */
    private String emptyText = null;

    /**
     * Loading flag saved by setFocused so restoreState can show the loading text again after a
     * resume.
     */
    private boolean loading = false;

    /**
     * Created on first use and reset to null after a filter change finishes or is ignored, so the
     * next showFilterDialog builds a fresh dialog.
     */
    private FilterDialog filterDialog = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, and injection must run before initViews because initViews
        // reads the injected fields.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_battle_child_data, container, false);
        ViewInjector.inject(this, rootView);
        initViews(rootView);

        return rootView;
    }

    /**
     * Calls made before the view is created are dropped completely, emptyText included. An empty
     * argument is stored as given, but the view shows the parent's empty hint instead, or "" when
     * there is no parent.
     */
    public void setEmptyText(String text) {
        if (emptyLayout != null) {
            emptyText = text;
            if (StringUtils.isEmpty(text)) {
                if (getBattleFragment() != null) {
                    text = getBattleFragment().getEmptyHint();
                } else {
                    text = "";
                }
            }
            ((TextView) emptyLayout.findViewById(R.id.tv_empty_text)).setText(text);
        }
    }

    /**
     * Switches the empty view to a loading message while loading is true. When loading ends, the
     * stored empty text comes back if one was set; otherwise the loading text stays.
     */
    @Override
    public void setFocused(boolean loading) {
        this.loading = loading;
        TextView emptyTextView = null;
        if (emptyLayout != null) {
            emptyTextView = (TextView) emptyLayout.findViewById(R.id.tv_empty_text);
        }
        if (emptyTextView != null) {
            if (loading) {
                emptyTextView.setText("正在加载");
            } else if (emptyText != null) {
                emptyTextView.setText(emptyText);
            }
        }
    }

    /**
     * The argument is not read: switching area clears all four sections and their cached fields,
     * so restoreState cannot bring back the previous area's data.
     */
    @Override
    protected void setAreaInfo(AreaInfo areaInfo) {
        setRecentHeroes(null);
        setSummary(null);
        setBattleInfoList(null);
        setMvpData(null);
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the result is the tab's full natural height;
     * before onCreateView it is 0.
     */
    @Override
    public int clearChildFragmentManager() {
        if (rootView != null) {
            rootView.measure(0, 0);
            return rootView.getMeasuredHeight();
        } else {
            return 0;
        }
    }

    @Override
    public void startMtaStat() {
        if(battleContentView != null) {
            battleContentView.updateViewHeight();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreState();
    }

    /**
     * The data setters run first and setFocused runs last, so the loading or empty text is applied
     * after the list may have emptied.
     */
    private void restoreState() {
        if (isDestroyed()) {
            return;
        }
        setRecentHeroes(recentHeroData);
        setSummary(summaryData);
        setBattleInfoList(battleInfoListData);
        setMvpData(mvpData);
        setFocused(loading);
    }

    /**
     * If the fragment is destroyed or injection left the friend-rank view or root null, no adapter
     * or click listeners are installed, and the setters that check battleAdapter skip rendering.
     */
    private void initViews(View rootView) {
        FragmentActivity activity = getActivity();
        if (isDestroyed() || bestFriendRankView == null || rootView == null) {
            return;
        }
        battleAdapter = new RecentBattleAdapter(activity);

        listView.setAdapter(battleAdapter);
        // The empty layout is shown by the ListView whenever the adapter has no items.
        listView.setEmptyView(emptyLayout);
        // Stays hidden until setBattleInfoList receives at least one battle.
        allBattleLayout.setVisibility(View.GONE);

        bestFriendRankView.setContentView(battleContentView);

        // The two hints differ only in the pronoun: first-person wording when isBattleReady() is
        // true, third-person otherwise.
        if (isBattleReady()) {
            bestFriendRankView.setEmptyText(Html.fromHtml("<html>你最近没有和好友一起游戏<br/>查看下<font color='#4B6CA4'>好友排行</font>吧~</html>"));
        } else {
            bestFriendRankView.setEmptyText(Html.fromHtml("<html>Ta最近没有和好友一起游戏<br/>查看下<font color='#4B6CA4'>好友排行</font>吧~</html>"));
        }

        titleDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BattleChildDataFragment.this.showFilterDialog();
            }
        });
        rootView.findViewById(R.id.layout_summary_row).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDestroyed()) {
                    return;
                }
                if (getBattleFragment() != null) {
                    // With area and user known this opens the summary screen. Without them, the
                    // toast tells a network failure apart from simply having no game data by
                    // checking reachability.
                    if (getBattleFragment().getAreaInfo() != null && getBattleFragment().getRequestUserId2() != null) {
                        BattleSummaryActivity.launch(getActivity(), getBattleFragment().getRequestUserId2(), getBattleFragment().stopMtaStat());
                    } else {
                        if(NetworkHelper.sharedHelper().getNetworkStatus() == NetworkHelper.NetworkStatus.NetworkNotReachable) {
                            ToastUtil.showNetworkError(getActivity());
                        }
                        else {
                            ToastUtil.show(getActivity(), "未有游戏数据", false);
                        }
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (isDestroyed()) {
                    return;
                }
                FragmentActivity context = getActivity();
                // Only BattelInfo items open the detail screen, keyed by that battle's game_id and
                // game_plat_id.
                Object object = adapterView.getAdapter().getItem(position);
                if (object instanceof BattelInfo) {
                    BattelInfo battelInfo = (BattelInfo) object;
                    if (getBattleFragment().getAreaInfo() != null && getBattleFragment().getRequestUserId2() != null) {
                        BattleDetailActivity.launch(context, getBattleFragment().getRequestUserId2(), battelInfo.game_id,
                                battelInfo.game_plat_id, getBattleFragment().stopMtaStat());
                    }
                }
            }
        });

        recentHeroLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isDestroyed() || getBattleFragment() == null) {
                    return;
                }
                if (getBattleFragment().getAreaInfo() != null && getBattleFragment().getRequestUserId2() != null) {
                    HeroAndSkipActivity.launch(getContext(), getBattleFragment().getRequestUserId2());
                    MtaHelper.trackEvent("HERO_AND_SKIN_ENTREY");
                }
            }
        });

        allBattleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getBattleFragment().getAreaInfo() == null || getBattleFragment().getRequestUserId2() == null) {
                    return;
                }
                // Passes null as the third argument, so the full list is opened without any extra
                // value from this tab.
                BattleListActivity.launch(getContext(), getBattleFragment().getRequestUserId2(), null, getBattleFragment().stopMtaStat());
            }
        });
        continuousStatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getBattleFragment().getAreaInfo() == null || getBattleFragment().getRequestUserId2() == null) {
                    return;
                }
                //跳转到详情排行
                MtaHelper.trackEvent("CONTINUE_WIN_CLICK");
                // Opens the rank detail with the fixed value 3.
                BattleRankDetailActivity.launch(getContext(), getBattleFragment().getRequestUserId2(), 3);
            }
        });
    }

    /**
     * Gives callers access to the friend-rank view.
     */
    public BestFriendRankView stopMtaStat() {
        return bestFriendRankView;
    }

    /**
     * Requires area info from the parent. The listener is replaced on every show so it uses the
     * current parent state, and setFilter preselects the parent's current filter.
     */
    private void showFilterDialog() {
        if (isDestroyed() || getBattleFragment() == null || getBattleFragment().getAreaInfo() == null) {
            return;
        }
        if (filterDialog == null) {
            filterDialog = new FilterDialog(getActivity());
        }
        filterDialog.setFilterListener(new FilterDialog.FilterListener() {
            @Override
            public void onFilterChanged(boolean isDoubleCol, final BattleInfoListProto.FilterType filterType) {
                if(isDestroyed() || getBattleFragment() == null) {
                    return;
                }
                AreaInfo areaInfo = getBattleFragment().getAreaInfo();
                if (areaInfo != null) {
                    // Reloads only when the chosen filter differs from the parent's, and shows a
                    // blocking loading dialog meanwhile. Picking the same filter just drops the
                    // dialog reference.
                    if (!filterType.equals(getBattleFragment().getFilterType())) {
                        final StyledDialog dialog = new StyledDialog(getActivity());
                        dialog.show("正在加载");

                        getBattleFragment().loadBattleList(areaInfo, filterType, false, true,
                                new ResultCallback<ArrayList<BattelInfo>>() {
                                    @Override
                                    public void onResult(boolean success, ArrayList<BattelInfo> data) {
                                        if (isDestroyed() || getBattleFragment() == null) {
                                            return;
                                        }
                                        // The parent's filter type and the title are updated only
                                        // on success, so a failed load keeps showing the old
                                        // filter.
                                        if (success) {
                                            getBattleFragment().setFilterType(filterType);
                                            titleDescText.setText(filterType.getName());
                                        } else {
                                            ToastUtil.show(getActivity(), "加载数据失败", false);
                                        }
                                        // Cleared on both outcomes so a failed attempt does not
                                        // reuse this dialog.
                                        filterDialog = null;
                                        dialog.dismiss();
                                    }
                                });
                    } else {
                        filterDialog = null;
                    }
                }
            }
        });
        filterDialog.setFilter(getBattleFragment().getFilterType());
        filterDialog.show();
    }

    /**
     * Example: with 3 heroes, size = 3 and the list is padded to 6 with placeholders (null
     * hero_id, battle_num 1, wins 0). Slots one to five then show 3 heroes and 2 placeholders, and
     * the sixth padded entry is never read. With 8 heroes only the first 5 are used. A null or
     * empty list clears all five slots and hides the strip.
     */
    public void setRecentHeroes(BattleRecentHeroListProto.Result recentHeroList) {
        recentHeroData = recentHeroList;
        List<HeroInfo> heroes = new ArrayList<HeroInfo>();
        boolean noData = true;
        if (heroItemView1 != null) {
            if (recentHeroList != null && recentHeroList.heroes != null && recentHeroList.heroes.size() >= 1) {
                noData = false;
                int size = Math.min(5, recentHeroList.heroes.size());
                int maxSize = 6;
                heroes.addAll(recentHeroList.heroes.subList(0, size));
                while (heroes.size() < maxSize) {
                    HeroInfo.Builder defaultHero = new HeroInfo.Builder();
                    defaultHero.hero_id(null);
                    defaultHero.battle_num(1);
                    defaultHero.wins(0);
                    heroes.add(defaultHero.build());
                }
                heroItemView1.setData(heroes.get(0), false);
                heroItemView2.setData(heroes.get(1), false);
                heroItemView3.setData(heroes.get(2), false);
                heroItemView4.setData(heroes.get(3), false);
                heroItemView5.setData(heroes.get(4), false);
            } else {
                heroItemView1.setData(null, false);
                heroItemView2.setData(null, false);
                heroItemView3.setData(null, false);
                heroItemView4.setData(null, false);
                heroItemView5.setData(null, false);
            }
            // The entry slot is set up and its listener reattached on every call, whether or not
            // data exists.
            heroItemView6.setData(null, true);
            heroItemView6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (getBattleFragment().getAreaInfo() != null && getBattleFragment().getRequestUserId2() != null) {
                        HeroAndSkipActivity.launch(getActivity(), getBattleFragment().getRequestUserId2());
                        MtaHelper.trackEvent("HERO_AND_SKIN_ENTREY");
                    }
                }
            });

            // noData stays true only when the list was null or empty, which hides the whole strip.
            if (recentHeroLayout != null) {
                recentHeroLayout.setVisibility(noData ? View.GONE : View.VISIBLE);
            }

            if(battleContentView != null) {
                battleContentView.updateViewHeight();
            }

        }
    }

    @Override
    protected boolean onTabBackPressed(boolean pulled) {
        if (pulled || battleContentView == null || battleContentView.getBattleBaseFragment() == null) {
            return false;
        }
        UserId userId = battleContentView.getBattleBaseFragment().getRequestUserId2();
        if (userId != null) {
            TopFriendRankProto proto = new TopFriendRankProto();
            TopFriendRankProto.TopFriendRankParams params = new TopFriendRankProto.TopFriendRankParams(userId);
            proto.request(params, new CachedRequest.Callback<TopFriendRankProto.TopFriendRankResult>() {
                @Override
                public void onResult(boolean fromCache, TopFriendRankProto.TopFriendRankResult data) {
                    if (isDestroyed() || bestFriendRankView == null) {
                        return;
                    }
                    if (data != null && data.rankUsers != null) {
                        bestFriendRankView.setData(data.rankUsers);
                    }
                }

                @Override
                public void onError(int i, String msg) {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * A null result shows zeros. The win rate is a fraction scaled to a percent with one decimal,
     * for example 0.5234 becomes "52.3%". gameTimeText is only tested as a sign that the views
     * were injected; the MVP count written into it comes from setMvpData.
     */
    public void setSummary(BattleSummaryProto.Result match) {
        summaryData = match;
        int totalNum = 0;
        int rank = 0;
        float winRate = 0;
        int time = 0;
        if (match != null) {
            totalNum = match.total_game_num;
            rank = match.ranked_solo_num;
            winRate = match.getWinRate();
            time = match.game_duration;
        }
        if (gameTimeText != null) {
            totalBattleNumText.setText(totalNum + "");
            totalBattleRankText.setText(rank + "");
            winRateText.setText(String.format("%.1f%%", winRate * 100));
        }
    }

    /**
     * Puts the top info's max_mvp_num into gameTimeText, with Wire.get turning a null field into
     * 0. A missing result or missing top info shows "0".
     */
    public void setMvpData(LastWeekAndTopProto.LastWeekAndTopResult mvpData) {
        this.mvpData = mvpData;
        if (isDestroyed() || gameTimeText == null) {
            return;
        }
        if (this.mvpData != null && this.mvpData.topInfo != null) {
            gameTimeText.setText(Wire.get(this.mvpData.topInfo.max_mvp_num, 0)
                    + "");
        } else {
            gameTimeText.setText("0");
        }
    }

    /**
     * The adapter narrows the list to at most 10 battles through getRecentBattles. The adapter is
     * refreshed only if that count differs from its current count or the first game_id differs.
     * For example, 10 stored and 10 new battles with the same first game_id cause no redraw, even
     * if later entries changed.
     */
    public void setBattleInfoList(BattleInfoListProto.BattleInfoListResult battleInfoListResult) {
        battleInfoListData = battleInfoListResult;
        if (isDestroyed() || battleAdapter == null) {
            return;
        }
        ArrayList<BattelInfo> list = battleInfoListResult != null ? battleInfoListResult.battles : null;
        if (list == null) {
            list = new ArrayList<BattelInfo>();
        }
        ArrayList<BattelInfo> requestBattleList = battleAdapter.getRecentBattles(list, 10);
        boolean needUpdate = requestBattleList.size() != battleAdapter.getCount();
        if (!needUpdate && requestBattleList.size() > 0) {
            BattelInfo info = requestBattleList.get(0);
            BattelInfo battle = battleAdapter.getItem(0);
            if (!info.game_id.equals(battle.game_id)) {
                needUpdate = true;
            }
        }

        if (needUpdate) {
            Logger.info(className, "setBattleInfoList size:" + requestBattleList.size());
            battleAdapter.setItemList(requestBattleList);
            // Streak badge: wins 3 and losses 0 shows a win badge with 3, wins 1 and losses 1
            // hides it, and wins 2 and losses 2 shows a lose badge with 2, because ties go to
            // losses.
            int wins = battleInfoListResult == null ? 0 : battleInfoListResult.wins;
            int loses = battleInfoListResult == null ? 0 : battleInfoListResult.losses;
            if (wins < 2 && loses < 2) {
                hideContinuousWinStat();
            } else {
                if (wins > loses) {
                    setContinuousWinStat(true, wins);
                } else {
                    setContinuousWinStat(false, loses);
                }
            }
            // The list is resized only when it has items, so an empty list keeps its previous
            // height.
            if (requestBattleList.size() > 0) {
                fitListViewHeight(listView);
            }

            if(allBattleLayout != null) {
                allBattleLayout.setVisibility(requestBattleList.size() > 0 ? View.VISIBLE : View.GONE);
            }

            if(battleContentView != null) {
                battleContentView.updateViewHeight();
            }
        }
    }

    /**
     * Sets the ListView height to the sum of all rows plus dividers, so it can show every row
     * inside a scrolling parent. Rows are measured at most twice, once with and once without
     * listPeffix. Example: 3 prefixed rows of 120, 7 plain rows of 90 and a divider of 2 give 360
     * + 630 + 18 = 1008. Any item that is not a BattelInfo throws.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Item heights are measured once for items with and once for items without a list prefix.
        int h0 = -1;
        int h1 = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object object = adapter.getItem(i);
            if (object instanceof BattelInfo) {
                boolean hasHelp = !TextUtils.isEmpty(((BattelInfo) object).listPeffix);
                int h = hasHelp ? h1 : h0;
                // A negative value means that row kind has not been measured yet.
                if (h < 0) {
                    View listItem = adapter.getView(i, null, listView);
                    listItem.measure(0, 0);
                    h = listItem.getMeasuredHeight();
                    if (hasHelp) {
                        h1 = h;
                    } else {

                        h0 = h;
                    }
                }
                totalHeight += h;
            } else {
                throw new RuntimeException("error type item.");
            }
        }
        // n rows need n - 1 dividers.
        totalHeight += listView.getDividerHeight() * (adapter.getCount() - 1);
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
    }

    /**
     * Chooses the win or lose background and shows the streak length as plain text.
     */
    public void setContinuousWinStat(boolean isWin, int number) {
        if (continuousStatText != null) {
            if (isWin) {
                continuousStatText.setBackgroundResource(R.drawable.battle_continous_win);
            } else {
                continuousStatText.setBackgroundResource(R.drawable.battle_continous_lose);
            }
            continuousStatText.setText(number + "");
            continuousStatText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the other setters, this one does not check whether the views were injected.
     */
    public void hideContinuousWinStat() {
        continuousStatText.setVisibility(View.GONE);
    }
}
