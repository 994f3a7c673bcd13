/*
 * Shows one equipment item's header (name, type label and icon) above a paged, pull-to-refresh
 * list of heroes ranked for that item, and can pop up a tip with the item's price and attributes.
 * launch packs the item id, name and time range into the intent, and onCreate reads them back,
 * defaulting the range and wiring both pull directions to loadRankData. loadRankData sends its
 * request only after HeroListManager reports ready, asking for 10 rows at an offset equal to the
 * rows already shown. setListData either replaces or appends those rows. The pull mode is narrowed
 * to pull-down only when every row has arrived or a request fails, and a fresh load restores both
 * directions. HeroRankAdapter draws each row with a rank badge, the hero's name and icon, and a
 * win-rate bar.
 */
package com.tencent.tgp.wzry.find.Hero.equip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.base.BaseApp;
import com.tencent.common.base.QTActivity;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.ImageUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.EquipHeroRankDataItem;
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
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.base.CompletionNotifier;
import com.tencent.tgp.wzry.find.Hero.rank.HeroTypeTime;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.proto.battle.HeroEquipRankProto;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.tgp.wzry.util.ErrorMessages;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.view.tips.TipsView;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class EquipmentRankDetailActivity extends NavigationBarActivity {

    /**
     * Intent extra keys written by launch and read back in onCreate; the time-type extra carries a
     * Serializable HeroTypeTime.
     */
    public static final String KEY_EQUIP_NAME = "KEY_EQUIP_NAME";
    public static final String KEY_EQUIP_ID = "KEY_EQUIP_ID";
    public static final String KEYT_TIME_TYPE = "KEYT_TIME_TYPE";
    private String equipName = null;
    /**
     * -1 marks a missing id; onCreate finishes the activity when it sees this value.
     */
    private int equipId = -1;
    private HeroTypeTime timeType = null;
    protected PullToRefreshAdapterViewBase refreshView;
    private ListEmptyView emptyView;
    private HeroRankAdapter adapter;

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only for a non-Activity context, such as the application,
     * because Android requires that flag to start an activity from outside an activity.
     */
    public static void launch(int equipId, HeroTypeTime heroTypeTime, String equipName, Context context) {
        Intent intent = new Intent(context, EquipmentRankDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_EQUIP_ID, equipId);
        intent.putExtra(KEY_EQUIP_NAME, equipName);
        intent.putExtra(KEYT_TIME_TYPE, heroTypeTime);
        context.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_equipment_rank_detail;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("武器详情");
        enableBackBarButton();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        Intent intent = getIntent();
        if (intent != null) {
            this.equipName = intent.getStringExtra(KEY_EQUIP_NAME);
            this.equipId = intent.getIntExtra(KEY_EQUIP_ID, -1);
            timeType = (HeroTypeTime) intent.getSerializableExtra(KEYT_TIME_TYPE);
        }

        // Both the id and the name are required; without either the screen closes before any view
        // is looked up.
        if (equipId == -1 || equipName == null) {
            finish();
            return;
        }

        // An absent or null range falls back to the daily ranking.
        if (timeType == null) {
            timeType = HeroTypeTime.DATE;
        }

        refreshView = (PullToRefreshAdapterViewBase) findViewById(R.id.pull_2_refresh);
        emptyView = (ListEmptyView) rootView.findViewById(R.id.error_layout);
        adapter = new HeroRankAdapter(this);
        refreshView.setAdapter(adapter);

        emptyView.setContent("暂无排行内容~");

        // BOTH allows pull-down to reload and pull-up to fetch the next page; loadRankData narrows
        // it later.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshView.setEmptyView(emptyView);
        emptyView.setListener(null);
        refreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads from offset 0 and replaces the list; as a refresh it ignores
                // cached answers.
                loadRankData(true, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up appends the next page, starting at the current row count.
                loadRankData(true, true);
            }
        });
        updateEquipInfo();
        // The first load is not a refresh, so a cached answer may fill the list right away.
        loadRankData(false, false);
    }

    /**
     * Does nothing if the activity is gone or EquipInfoManager does not yet know this item.
     */
    View.OnClickListener checkOptionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDestroyed_())
                return;

            EquipInfo info = EquipInfoManager.getInstance().getEquipById(equipId);
            if (info == null)
                return;
            showPriceTipView(v, equipId, info);
        }
    };

    /**
     * Builds a tip below the anchor that cannot be cancelled, offset by 12dp horizontally and 8dp
     * vertically after conversion to pixels. It then fills in the icon, the name, and a text block
     * that always has a price line and adds an attribute line only when the description is
     * non-empty.
     */
    private void showPriceTipView(View anchor, int equipId, EquipInfo equipInfo) {
        int hPadding = DeviceUtil.dip2px(TApplication.getInstance(), 12.0F);
        int vPadding =  DeviceUtil.dip2px(TApplication.getInstance(), 8.0F);
        TipsView.Builder builder = new TipsView.Builder(BaseApp.getInstance())
                .setAnchor(anchor).setCancelable(false)
                .setContentLayout(R.layout.hero_detail_eq_tips)
                .setMaxWidthRes(R.dimen.hero_tips_max_width)
                .setOffsetX(hPadding).setOffsetY(vPadding);

        builder.setGravity(Gravity.BOTTOM);
        TipsView v = builder.build();
        ImageView headImg = (ImageView) v.findView(R.id.iv_eq_head1);
        TextView nameTv = (TextView) v.findView(R.id.name);
        TextView desTv = (TextView) v.findView(R.id.des);
        ImageLoaderHelper.displayImage(UrlBuilder.getEquipIconUrl(equipId), headImg,R.drawable.battle_hero_default_icon);
        nameTv.setText(equipInfo.name);
        StringBuilder sb = new StringBuilder();
        sb.append("价格：").append(equipInfo.price);
        if (!TextUtils.isEmpty(equipInfo.description)) {
            sb.append("\n属性：").append(equipInfo.description);
        }
        desTv.setText(sb.toString());
        v.show();
    }

    /**
     * Fills the header. The name text comes from EquipInfoManager and is blank for an unknown id,
     * while the type label shows the equipName extra. The placeholder icon is set first, so it
     * stays if the URL is empty or the load fails.
     */
    private void updateEquipInfo() {

        EquipInfo equipInfo = EquipInfoManager.getInstance().getEquipById(equipId);
        TextView equipNameTv = (TextView)findViewById(R.id.tv_item_name);
        TextView equipTypeNameTv = (TextView)findViewById(R.id.tv_equip_type_name);
        if (equipInfo != null) {
            equipNameTv.setText(equipInfo.name);
        } else {
            equipNameTv.setText("");
        }
        equipTypeNameTv.setText(equipName);

        AsyncRoundedImageView icon = (AsyncRoundedImageView) findViewById(R.id.iv_battle_head);
        ImageUtil.setImageResource(icon, R.drawable.wzry_default_bg, Integer.valueOf(R.color.white));
        String url = UrlBuilder.getEquipIconUrl(equipId);
        if (!StringUtils.isEmpty(url)) {
            icon.loadImage(url);
        }

        findViewById(R.id.btnCheckOption).setOnClickListener(checkOptionClickListener);
    }

    /**
     * isRefresh drops cached answers, and loadMore appends rows instead of replacing them. The
     * empty view is put in mode 0 here, and every completion path except a dropped cached refresh
     * sets it back to mode 1.
     */
    private void loadRankData(final boolean isRefresh, final boolean loadMore) {

        emptyView.setViewMode(0);
        final Activity activity = this;
        HeroListManager.getInstance().addListener(new CompletionNotifier.CompletionListener() {
            @Override
            public void onReady() {
                if (isDestroyed_())
                    return;

                HeroEquipRankProto proto = new HeroEquipRankProto();
                // With 20 rows shown, a load-more asks for offset 20 and limit 10. A non-load-more
                // call starts at 0 and re-enables pull-up, which an earlier end-of-data or error
                // may have turned off.
                int offset = 0;
                if (loadMore) {
                    offset = adapter.getCount();
                } else if (refreshView != null) {
                    refreshView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                proto.request(new HeroEquipRankProto.HeroEquipRankParams(equipId, timeType, offset, 10), new CachedRequest.Callback<HeroEquipRankProto.HeroEquipRankResult>() {
                    @Override
                    public void onError(int errCode, String msg) {
                        if (isDestroyed_())
                            return;
                        if (emptyView != null) {
                            emptyView.setViewMode(1);
                            emptyView.setContent(ErrorMessages.getErrorMessage(errCode));
                        }
                        if (refreshView != null) {
                            // After an error only pull-down stays available, so the user can retry
                            // but cannot page past the failure.
                            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        // The network toast appears only when there is no connection; other errors
                        // are explained by the text in the empty view.
                        if (!NetworkUtil.isNetworkAvailable((QTActivity) activity)) {
                            ToastUtil.showNetworkError((QTActivity) activity);
                        }
                        finishRefresh();
                    }

                    @Override
                    public void onResult(boolean isCache, HeroEquipRankProto.HeroEquipRankResult heroEquipRankResult) {
                        if (isDestroyed_())
                            return;
                        // A cached answer during a pull-down refresh is discarded before
                        // finishRefresh, so only a non-cached answer ends that refresh.
                        if (isCache && isRefresh) {
                            return;
                        }
                        if (emptyView != null) {
                            emptyView.setViewMode(1);
                        }
                        setListData(heroEquipRankResult.items, loadMore);
                        // Example: total 25; after pages of 10, 10 and 5 the count is 25, which is
                        // at least 25, so pull-up is switched off.
                        if (adapter != null && adapter.getCount() >= heroEquipRankResult.total && refreshView != null) {
                            refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        finishRefresh();
                    }
                });
            }

            @Override
            public void onFailure() {
                if (isDestroyed_())
                    return;

                if (emptyView != null) {
                    emptyView.setViewMode(1);
                }
                if (!NetworkUtil.isNetworkAvailable((QTActivity) activity)) {
                    ToastUtil.showNetworkError((QTActivity) activity);
                }
                finishRefresh();
            }
        });
    }

    /**
     * Stops the pull indicator; the null check covers calls that arrive before or without a list
     * view.
     */
    private void finishRefresh() {
        if (refreshView != null) {
            refreshView.onRefreshComplete();
        }
    }

    /**
     * A null page counts as empty, so a reload with no items clears the list. Appending adds to
     * the list from getItems and then notifies the adapter; if the adapter has no list yet, the
     * page becomes its list.
     */
    public void setListData(List<EquipHeroRankDataItem> heroList, boolean loadMore) {
        if (heroList == null) {
            heroList = new ArrayList<EquipHeroRankDataItem>();
        }

        if (adapter == null) {
            return;
        }

        if (!loadMore) {
            adapter.setItemList(heroList);

        } else {
            List<EquipHeroRankDataItem> item = adapter.getItems();
            if (item == null) {
                adapter.setItemList(heroList);
            } else {
                item.addAll(heroList);
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Row adapter over listitem_equipment_rank_hero; setItems and getItems only delegate to the
     * base list methods, which lets setListData treat it as a ListDataAdapter.
     */
    public class HeroRankAdapter extends LayoutListAdapter<EquipHeroRankDataItem> implements ListDataAdapter<EquipHeroRankDataItem> {
        public HeroRankAdapter(Context context) {
            super(context, new ArrayList<EquipHeroRankDataItem>(), R.layout.listitem_equipment_rank_hero);
        }

        @Override
        public long getItemId(int position) {
            // Position serves as the id, so ids are not stable when rows change.
            return position;
        }

        @Override
        public void bindView(ViewHolder viewHolder, final EquipHeroRankDataItem item, final int position) {
            // win_rate arrives in thousandths and a missing value counts as 0. For example, 523
            // becomes 0.523, which shows as "52.3%" and fills the bar to 52.
            float win_rate = Wire.get(item.win_rate, 0) / 1000.0f;
            HeroSummary hero = HeroListManager.getInstance().getHero(item.hero_id);

            TextView battleRankTv = (TextView)viewHolder.findView(R.id.tv_battle_rank);
            AsyncRoundedImageView heroHeadImg = (AsyncRoundedImageView)viewHolder.findView(R.id.iv_battle_head);
            TextView nameTxt = (TextView)viewHolder.findView(R.id.tv_item_name);
            View rankIcon = viewHolder.findView(R.id.img_battle_rank);

            // The listener is set on every bind and captures this row's item, so a tap opens the
            // hero the row currently shows.
            viewHolder.findView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDestroyed_())
                        return;
                    HeroDetailActivity.launch(EquipmentRankDetailActivity.this,item.hero_id);
                }
            });

           // A hero that HeroListManager cannot resolve gets a blank name instead of keeping stale
           // text.
           if(hero != null){
                nameTxt.setText(hero.name);

            }else{
                nameTxt.setText("");
            }

            ImageUtil.setImageResource(heroHeadImg, R.drawable.battle_hero_default_icon, Integer.valueOf(R.color.white));
            String url = UrlBuilder.getHeroIconUrl(item.hero_id);
            if (!StringUtils.isEmpty(url)) {
                heroHeadImg.loadImage(url);
            }

            // Rank is the 1-based list position, so the server's ordering decides it. Ranks 1 to 3
            // show a medal image and hide the number, and the rest show the number. Each branch
            // sets both visibilities so a reused row never shows both.
            int rank = position + 1;
            if(rank == 1) {
                rankIcon.setVisibility(View.VISIBLE);
                battleRankTv.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if(rank == 2) {
                rankIcon.setVisibility(View.VISIBLE);
                battleRankTv.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if(rank == 3) {
                rankIcon.setVisibility(View.VISIBLE);
                battleRankTv.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                rankIcon.setVisibility(View.GONE);
                battleRankTv.setVisibility(View.VISIBLE);
                battleRankTv.setText(""+rank);
            }

            TextView valueTv = (TextView) viewHolder.findView(R.id.tv_item_value);
            ImageView progressBg = (ImageView) viewHolder.findView(R.id.img_item_progress_bg);
            BattleWinrateProgressBar progressBar = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_item_ratio);
            progressBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
            Resources res = TApplication.getInstance().getResources();
            // Text colour, bar foreground and bar background change together by rank; ranks 4 and
            // beyond share one normal style.
            if (rank == 1) {
                valueTv.setTextColor(res.getColor(R.color.common_color_c37));
                progressBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_1);
                progressBg.setImageResource(R.color.common_color_c37);
            } else if (rank == 2) {
                valueTv.setTextColor(res.getColor(R.color.common_color_c607));
                progressBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_2);
                progressBg.setImageResource(R.color.common_color_c607);
            } else if (rank == 3) {
                progressBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_3);
                valueTv.setTextColor(res.getColor(R.color.common_color_c608));
                progressBg.setImageResource(R.color.common_color_c608);
            } else {
                valueTv.setTextColor(res.getColor(R.color.common_color_c500));
                progressBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_noraml);
                progressBg.setImageResource(R.color.common_color_c504);
            }
            valueTv.setText(formatWinRate(win_rate));
            // The cast truncates: 0.5237 gives 52, not 52.37.
            progressBar.setProgress((int)(win_rate * 100));
        }

        private String formatWinRate(float winRate) {
            // Formats a 0 to 1 rate with one decimal and a literal percent sign: 0.523 gives
            // "52.3%".
            return String.format("%.1f%%", 100 * winRate);
        }

        @Override
        public void setItems(List<EquipHeroRankDataItem> items) {
            setItemList(items);
        }

        @Override
        public List<EquipHeroRankDataItem> getItems() {
            return getItemList();
        }
    }

}
