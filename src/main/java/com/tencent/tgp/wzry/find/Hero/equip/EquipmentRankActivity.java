/*
 * Shows a pull-to-refresh ranking of equipment by use rate, with two dropdown tabs: one filters by
 * equipment category, the other picks a time range. Loading waits on EquipInfoManager's completion
 * listener, then runs EquipmentRankLoader with the selected time tab. setListData keeps the
 * unfiltered result in rankItems and hands a category-filtered list to RankAdapter. A new time
 * range clears the list and reloads, while a new category only re-filters the kept rankItems. Each
 * tab's popup is a GridView over an OptionAdapter whose selected index drives both the tab label
 * and the request or filter.
 */
package com.tencent.tgp.wzry.find.Hero.equip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.ImageUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.component.pageable.ListEmptyView;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.equipemulator.EquipInfo;
import com.tencent.tgp.wzry.equipemulator.EquipInfoManager;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.rank.HeroTypeTime;
import com.tencent.tgp.wzry.task.CompositLoader;
import com.tencent.tgp.wzry.util.ErrorMessages;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 王者装备排行
 */
public class EquipmentRankActivity extends NavigationBarActivity {
    protected PullToRefreshAdapterViewBase pullToRefreshList;
    private ListEmptyView emptyView;
    private RankAdapter rankAdapter;
    // 导航
    private View tabsTop;
    private View tabHeroRankPosition;
    private View tabHeroRankTime;
    /**
     * Selection state for the category tab, read by filterByEquipType; its index starts at 0,
     * which is ALL because the list is EquipType.values() in declared order.
     */
    private OptionAdapter<EquipType> positionTabs = new OptionAdapter<EquipType>();
    /**
     * Selection state for the time tab; its selected HeroTypeTime is read when a load starts and
     * sent as the loader parameter.
     */
    private OptionAdapter<HeroTypeTime> timeTabs = new OptionAdapter<HeroTypeTime>();
    /**
     * Last unfiltered list given to setListData, kept so a category change can re-filter without a
     * request; null before the first successful load and after a time change.
     */
    private List<EquipmentRankLoader.RankItem> rankItems = null;

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because Android requires it
     * to start an activity from such a context.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, EquipmentRankActivity.class);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("装备排行");
        enableBackBarButton();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_equipment_rank;
    }

    /**
     * Binds views and fills both tab lists before refreshTabs, so each tab can show its selected
     * option, then starts the first load.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        tabsTop = rootView.findViewById(R.id.tabs_top);
        tabHeroRankPosition = findViewById(R.id.tab_hero_rank_position);
        tabHeroRankTime = findViewById(R.id.tab_hero_rank_time);
        pullToRefreshList = (PullToRefreshAdapterViewBase) findViewById(R.id.pull_2_refresh);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.error_layout);
        rankAdapter = new RankAdapter(this);
        pullToRefreshList.setAdapter(rankAdapter);
        positionTabs.setItemList(Arrays.asList(EquipType.values()));
        timeTabs.setItemList(Arrays.asList(HeroTypeTime.values()));

        emptyView.setContent("暂无排行内容~");

        // Opening a tab marks it expanded (highlight colour, up arrow) and then shows its option
        // grid; dismissal later collapses it again.
        tabHeroRankPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabView(0, true);
                showPopupWindow(positionTabs, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectTabItem(positionTabs, position);
                    }
                });
            }
        });
        tabHeroRankTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateTabView(1, true);
                showPopupWindow(timeTabs, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        selectTabItem(timeTabs, position);
                    }

                });
            }
        });
        refreshTabs();
        // Only pull-down is enabled, which is why onPullUpToRefresh does nothing.
        pullToRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshList.setEmptyView(emptyView);
        emptyView.setListener(null);
        pullToRefreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A manual pull skips the local cache and asks the network only.
                loadRankData(true);// refresh
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
        // The first load may answer from the local cache before the network.
        loadRankData(false);
    }

    /**
     * Sets the empty view to mode 0 and registers a listener on EquipInfoManager. The rank request
     * is sent only from onReady, so equipment info is available when rows bind. The time tab is
     * read at that moment, not when this method was called.
     */
    private void loadRankData(final boolean onlyNetwork) {
        emptyView.setViewMode(0);
        EquipInfoManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                EquipmentRankLoader loader = new EquipmentRankLoader();
                CompositLoader.SendType type = onlyNetwork ? CompositLoader.SendType.ONLY_NETWORK : CompositLoader.SendType.LOCAL_AND_NETWORK;
                HeroTypeTime timeTab = timeTabs.getSelectedItem();
                loader.load(type, new EquipmentRankLoader.TimeTypeParams(timeTab), new CompositLoader.Callback<EquipmentRankLoader.Result>() {
                    @Override
                    public void onResult(boolean fromCache, EquipmentRankLoader.Result result) {
                        // Results arriving after the activity is destroyed are dropped. A failed
                        // cache read is skipped, leaving the network result to decide what is
                        // shown.
                        if (isDestroyed_() || (fromCache && (!result.succeed))) {
                            return;
                        }
                        if (emptyView != null)
                            emptyView.setViewMode(1);
                        // On failure the current list is left as it is; only the empty view text
                        // changes, and the network toast appears only when the device reports no
                        // connectivity.
                        if (result.succeed) {
                            setListData(result.list);
                        } else {
                            if (emptyView != null)
                                emptyView.setContent(ErrorMessages.getErrorMessage(result.error));
                            if (!NetworkUtil.isNetworkAvailable(EquipmentRankActivity.this)) {
                                ToastUtil.showNetworkError(EquipmentRankActivity.this);
                            }
                        }
                        // Ends the pull-to-refresh indicator on both success and failure.
                        if (pullToRefreshList != null)
                            pullToRefreshList.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onFailure() {
                if (emptyView != null) {
                    emptyView.setViewMode(1);
                    emptyView.setContent("加载数据失败");
                }
                if (pullToRefreshList != null)
                    pullToRefreshList.onRefreshComplete();
                ToastUtil.show(TApplication.getInstance(), "加载数据失败", false);
            }
        });
    }

    /**
     * rankItems always stores the raw argument, so passing null clears it. The adapter gets the
     * filtered list, or an empty list for null. For example, selectTabItem passes null for a time
     * change, which empties the screen before the reload.
     */
    public void setListData(List<EquipmentRankLoader.RankItem> data) {
        rankItems = data;
        if (data != null)
            data = filterByEquipType(data);
        if (data == null)
            data = new ArrayList<>();
        if (rankAdapter != null)
            rankAdapter.setItemList(data);
    }

    /**
     * Returns the input list itself for ALL or no selection; otherwise builds a new list of items
     * whose equip_type equals the selected code. A missing equip_type reads as -1 and matches no
     * category. With code 2 selected, items typed 1, null and 2 leave only the last.
     */
    private List<EquipmentRankLoader.RankItem> filterByEquipType(List<EquipmentRankLoader.RankItem> rankItems) {
        if (rankItems == null)
            return null;
        EquipType equipType = positionTabs.getSelectedItem();
        if (equipType == null || equipType == EquipType.ALL)
            return rankItems;//不过滤
        ArrayList<EquipmentRankLoader.RankItem> rankItemsFiltered = new ArrayList<>(rankItems.size());
        for (EquipmentRankLoader.RankItem rankItem : rankItems) {
            if (Wire.get(rankItem.equip_type, -1) == equipType.getValue())
                rankItemsFiltered.add(rankItem);
        }
        return rankItemsFiltered;
    }

    /**
     * Redraws the tabs in collapsed form; updateTabView treats every index other than 0 as the
     * time tab.
     */
    private void refreshTabs() {
        updateTabView(0, false);
        updateTabView(1, false);
        updateTabView(2, false);
    }

    /**
     * Tab 0 is the category tab and any other value the time tab. Shows the selected option's
     * text. Expanded uses colour c601, an up arrow and a hidden bottom separator; collapsed uses
     * c500, a down arrow and a visible separator. Nothing is drawn when the tab view or selection
     * is null.
     */
    private void updateTabView(int tab, boolean expand) {
        View rootView;
        OptionAdapter adapter;
        if (tab == 0) {
            rootView = tabHeroRankPosition;
            adapter = positionTabs;
        } else {
            rootView = this.tabHeroRankTime;
            adapter = this.timeTabs;
        }
        if (rootView == null || adapter.getSelectedItem() == null)
            return;
        Resources resources = TApplication.getInstance().getResources();
        View view = rootView.findViewById(R.id.tab_top_name);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;

            View bottomSeperator = rootView.findViewById(R.id.bottom_seperator);
            textView.setText(adapter.getSelectedItem().toString());
            textView.setTextColor(expand ? resources.getColor(R.color.common_color_c601)
                    : resources.getColor(R.color.common_color_c500));
            if (expand) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_hero_ran_tab_arrow_up, 0);
                bottomSeperator.setVisibility(View.INVISIBLE); // 选中则隐藏底部线
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.icon_hero_ran_tab_arrow_down, 0);
                bottomSeperator.setVisibility(View.VISIBLE); // 非选中态则显示底部线
            }
        }

    }

    /**
     * Closes any open popup first so only one dropdown is shown, then anchors the new one under
     * the tab bar.
     */
    public void showPopupWindow(OptionAdapter popupWindowAdapter, AdapterView.OnItemClickListener clickListener) {
        dismissPopupWindow();
        PopupWindow popupWindow = createPopupWindow(popupWindowAdapter, clickListener);
        popupWindow.showAsDropDown(tabsTop, 0, 0);
    }

    /**
     * The popup currently shown, or null. createPopupWindow sets it and dismissPopupWindow clears
     * it.
     */
    private PopupWindow popupWindow = null;

    /**
     * Dismissing fires the popup's onDismiss listener, which collapses the tabs.
     */
    private void dismissPopupWindow() {
        if (popupWindow != null)
            popupWindow.dismiss();
        popupWindow = null;
    }

    private PopupWindow createPopupWindow(OptionAdapter popupWindowAdapter, AdapterView.OnItemClickListener clickListener) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_rank_hero_grid,
                null);

        GridView gv = (GridView) popupView.findViewById(R.id.gridView);
        gv.setAdapter(popupWindowAdapter);
        gv.setOnItemClickListener(clickListener);
        // Full width, with height wrapped to the grid.
        PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 使用背景才能响应返回按钮以及外部点击
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true); // 获取焦点
        popupWindow.setOutsideTouchable(true); // 外部可以点击
        popupWindow.update(); // 刷新状态
        // Runs on every dismissal: an option click, the back key or an outside touch. Each path
        // therefore returns the tabs to their collapsed look.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复原来的文字颜色和图标
                refreshTabs();
            }
        });
        this.popupWindow = popupWindow;
        return popupWindow;
    }

    /**
     * Closes the popup and acts only when a different option is chosen. A new time range clears
     * the list and reloads with the cache allowed. A new category re-filters the stored rankItems
     * without a request. Picking the current option again only closes the popup.
     */
    protected void selectTabItem(OptionAdapter currentAdpater, int position) {
        dismissPopupWindow();
        if (currentAdpater.getSelectedIndex() != position) {
            currentAdpater.setSelectedIndex(position);
            refreshTabs();
            // Compared by reference to tell which tab's adapter sent the click.
            if (currentAdpater == timeTabs) {
                setListData(null);
                loadRankData(false);
            } else {
                setListData(rankItems);
            }
        }
    }


    /**
     * Binds ranked rows and scales each progress bar against the highest use rate in the current
     * list, which setItemList recomputes.
     */
    public class RankAdapter extends LayoutListAdapter<EquipmentRankLoader.RankItem> implements ListDataAdapter<EquipmentRankLoader.RankItem> {

        /**
         * Largest use_rate in the current list, 0 when the list is empty or null; the divisor for
         * bar length.
         */
        private int maxUseRate = 0;

        public RankAdapter(Context context) {
            super(context, new ArrayList<EquipmentRankLoader.RankItem>(), R.layout.listitem_equipment_rank);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void bindView(ViewHolder holder, final EquipmentRankLoader.RankItem rankItem, final int pos) {
            // A missing id becomes -1 and a missing use rate 0; an id with no EquipInfo shows an
            // empty name.
            final int equipId = Wire.get(rankItem.equip_id, -1);
            int useRate = Wire.get(rankItem.use_rate, 0);
            final EquipInfo equipmentInfo = EquipInfoManager.getInstance().getEquipById(equipId);
            final TextView tvBattleRank = (TextView) holder.findView(R.id.tv_battle_rank); //排名
            final AsyncRoundedImageView ivBattleHead = (AsyncRoundedImageView) holder.findView(R.id.iv_battle_head); //装备图标
            final TextView tvItemName = (TextView) holder.findView(R.id.tv_item_name); //装备名称
            final View imgBattleRank = holder.findView(R.id.img_battle_rank);
            final Activity activity = EquipmentRankActivity.this;

            ivBattleHead.setOval(true);
            // Opens the detail page with the id, the item's time type and the category label. The
            // label is empty when equip_type is missing or matches no EquipType.
            holder.findView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (!isDestroyed_()) {
                        String equipType = "";
                        if (rankItem.equip_type != null) {
                            EquipType equipType1 = EquipType.findEquipType(rankItem.equip_type);
                            if (equipType1 != null) {
                                equipType = equipType1.getName();
                            }
                        }
                        EquipmentRankDetailActivity.launch(equipId, rankItem.timeType, equipType, activity);
                    }
                }
            });
            if (equipmentInfo != null) {
                tvItemName.setText(equipmentInfo.name);
            } else {
                tvItemName.setText("");
            }
            //设置图标
            ImageUtil.setImageResource(ivBattleHead, R.drawable.wzry_default_bg, R.color.white);
            // The default image is set just before, so a recycled row does not keep the previous
            // icon while the new one loads or when the URL is empty.
            String heroIcon = UrlBuilder.getEquipIconUrl(equipId);
            if (!StringUtils.isEmpty(heroIcon)) {
                ivBattleHead.loadImage(heroIcon);
            }

            // Rank is the position plus one within the filtered list. Ranks 1 to 3 show a medal
            // image and hide the number; later ranks do the reverse. Both views are set in every
            // branch because rows are reused.
            int curPos = pos + 1;
            if (curPos == 1) {
                imgBattleRank.setVisibility(View.VISIBLE);
                tvBattleRank.setVisibility(View.GONE);
                imgBattleRank.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (curPos == 2) {
                imgBattleRank.setVisibility(View.VISIBLE);
                tvBattleRank.setVisibility(View.GONE);
                imgBattleRank.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (curPos == 3) {
                imgBattleRank.setVisibility(View.VISIBLE);
                tvBattleRank.setVisibility(View.GONE);
                imgBattleRank.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                imgBattleRank.setVisibility(View.GONE);
                tvBattleRank.setVisibility(View.VISIBLE);
                tvBattleRank.setText(curPos + "");
            }
            // 使用率
            TextView tvItemValue = (TextView) holder.findView(R.id.tv_item_value);
            ImageView iv_item_progress_bg = (ImageView) holder.findView(R.id.img_item_progress_bg);
            BattleWinrateProgressBar prgWinrate = (BattleWinrateProgressBar) holder.findView(R.id.view_item_ratio);
            prgWinrate.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
            Resources res = TApplication.getInstance().getResources();
            // The top three rows each get their own text colour, bar foreground and background
            // colour; all other rows share the normal set.
            if (curPos == 1) {
                tvItemValue.setTextColor(res.getColor(R.color.common_color_c37));
                prgWinrate.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_1);
                iv_item_progress_bg.setImageResource(R.color.common_color_c37);
            } else if (curPos == 2) {
                tvItemValue.setTextColor(res.getColor(R.color.common_color_c607));
                prgWinrate.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_2);
                iv_item_progress_bg.setImageResource(R.color.common_color_c607);
            } else if (curPos == 3) {
                prgWinrate.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_3);
                tvItemValue.setTextColor(res.getColor(R.color.common_color_c608));
                iv_item_progress_bg.setImageResource(R.color.common_color_c608);
            } else {
                tvItemValue.setTextColor(res.getColor(R.color.common_color_c500));
                prgWinrate.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_noraml);
                iv_item_progress_bg.setImageResource(R.color.common_color_c504);
            }
            // use_rate is in thousandths: 523 becomes 0.523 and shows as 52.3%.
            String winTxt = formatPercent(useRate / 1000f);
            tvItemValue.setText(winTxt);
            // The bar is relative to the list maximum, not an absolute share. With a maximum of
            // 600, a rate of 300 gives 0.5 and progress 50. The cap at 1 keeps progress at most
            // 100, and a maximum of 0 leaves every bar at 0.
            float useRateNormalized = 0;
            if (maxUseRate > 0)
                useRateNormalized = (useRate * 1.0f) / maxUseRate;
            prgWinrate.setProgress((int) ((useRateNormalized > 1 ? 1 : useRateNormalized) * 100f));
        }


        private String formatPercent(float p) {
            return String.format("%.1f%%", 100 * p);
        }

        /**
         * ListDataAdapter entry point; it goes through setItemList so maxUseRate stays in step
         * with the rows.
         */
        @Override
        public void setItems(List<EquipmentRankLoader.RankItem> items) {
            setItemList(items);
        }

        /**
         * Recomputes the maximum after the list is replaced; a missing rate counts as 0.
         */
        @Override
        public void setItemList(List<EquipmentRankLoader.RankItem> list) {
            super.setItemList(list);
            maxUseRate = 0;
            if (list != null) {
                for (EquipmentRankLoader.RankItem rankItem : list) {
                    int rate = Wire.get(rankItem.use_rate, 0);
                    if (maxUseRate < rate)
                        maxUseRate = rate;
                }
            }
        }

        @Override
        public List<EquipmentRankLoader.RankItem> getItems() {
            return getItemList();
        }
    }

    /**
     * Option grid for a tab popup with a single selected index, starting at 0. The selected row is
     * drawn white and marked selected; others use c500.
     */
    static class OptionAdapter<T> extends LayoutListAdapter<T> {
        private int selectedIndex = 0;

        public OptionAdapter() {
            super(TApplication.getInstance(), new ArrayList<T>(), R.layout.listitem_hero_rank_popup);
        }

        /**
         * Skips the redraw when the index is unchanged; otherwise the grid rebinds to move the
         * highlight.
         */
        public void setSelectedIndex(int index) {
            if (selectedIndex == index)
                return;
            selectedIndex = index;
            notifyDataSetChanged();
        }

        public int getSelectedIndex() {
            return selectedIndex;
        }

        /**
         * Delegates to getItem with the stored index, so the index must lie within the current
         * list.
         */
        public T getSelectedItem() {
            return getItem(selectedIndex);
        }

        @Override
        public void bindView(ViewHolder view, T value, int position) {
            Resources res = TApplication.getInstance().getResources();
            boolean selected = position == selectedIndex;
            TextView tvHeroName = (TextView) view.findView(R.id.textView1);
            tvHeroName.setTextColor(selected ? Color.WHITE : res.getColor(R.color.common_color_c500));
            tvHeroName.setText(value.toString());
            tvHeroName.setSelected(selected);
        }
    }

}
