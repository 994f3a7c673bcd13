/*
 * Shows a ranked list of heroes for one chosen metric (win rate, use rate, five kills, KDA, kills,
 * deaths, assists, damage dealt, gold or damage taken), narrowed by position, grade and time
 * filters. The host must call setFilters and setTypeProperty before a refresh, because
 * setRefreshing passes the stored values to HeroRankInfoManager.requestRank. Results come back
 * through dataListener, which appends them to the list or shows an error code. HeroRankAdapter
 * then draws each row, and the stored property decides which value is shown large, which three
 * detail lines appear and how full the progress bar is. A HeroDataLoader loads badge data
 * alongside, and the adapter is redrawn once that load succeeds or fails.
 */
package com.tencent.tgp.wzry.find.Hero.rank;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NetworkUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.component.pageable.BaseListFragment;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.find.Hero.HeroDataLoader;
import com.tencent.tgp.wzry.find.Hero.HeroDetailActivity;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.find.Hero.rank.HeroRankInfoManager.RankItem;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class HeroRankFragment extends BaseListFragment<RankItem> {

    /**
     * Position filter; it is sent unchanged with every rank request, so it must be set before the
     * first refresh.
     */
    private HeroTypePosition position;

    private HeroTypeGrade grade;

    private HeroTypeTime time;

    /**
     * Which metric the list ranks by; it is used both in the request and in bindDetail, where it
     * picks the labels, icons and progress ratio for every row.
     */
    private HeroTypeProperty property;

    /**
     * Loads hero badge data; it stays null until onInitViews runs, so setRefreshing and bindView
     * check it before use.
     */
    HeroDataLoader badgeHelper;

    /**
     * Cached so that createAdapter returns the same instance every time, and so that the badge
     * listener redraws the adapter the list is actually using.
     */
    private ListDataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hero_rank_refresh;
    }

    /**
     * Only the property is stored; the userId argument is not kept.
     */
    public void setTypeProperty(UserId userId, HeroTypeProperty property) {

        this.property = property;
    }

    /**
     * Stores the three filters for the next refresh; it does not start a request by itself.
     */
    public void setFilters(HeroTypePosition position, HeroTypeGrade grade, HeroTypeTime time) {

        this.position = position;
        this.grade = grade;
        this.time = time;
    }

    @Override
    public ListDataAdapter createAdapter() {

        if (this.adapter == null) {
            this.adapter = new HeroRankAdapter(getActivity());
        }
        return this.adapter;
    }

    @Override
    public void onInitViews(View view) {

        super.onInitViews(view);
        this.listView.setDivider(null);
        // Badge data arrives separately from the rank data, so rows bound earlier have no badge;
        // calling notifyDataSetChanged after success or failure rebinds them so bindView can look
        // the badges up again.
        badgeHelper = new HeroDataLoader(new HeroDataLoader.HeroDataListener() {
            @Override
            public void onLoaded() {

                HeroRankFragment.this.adapter.notifyDataSetChanged();
            }

            @Override
            public void onLoadFailed() {

                HeroRankFragment.this.adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void setRefreshing(boolean fromMemory) {
        super.setRefreshing(fromMemory);
        // With no network it skips the request and posts the error to the main handler, so it runs
        // after the current call returns; the isDestroyed check avoids touching views of a
        // fragment that closed in the meantime.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            MainHandler.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    if (!isDestroyed()) {
                        // -5: no network
                        showError(-5);
                    }
                }
            });
        } else {
            // Resets the empty view to mode 0 before the request, so an earlier error display does
            // not stay up while the new data loads.
            emptyView.setViewMode(0);
            // Uses the filters and property stored at this moment; changing them later has no
            // effect until the next refresh.
            HeroRankInfoManager.getInstance().requestRank(position, grade, time, property, dataListener);
            if (badgeHelper != null) {
                badgeHelper.ensureLoaded();
            }
        }
    }

    /**
     * Receives rank results; both callbacks do nothing once the fragment is destroyed, because the
     * response can arrive after the view has gone.
     */
    protected HeroRankInfoManager.RankCallback dataListener = new HeroRankInfoManager.RankCallback() {

        @Override
        public void onSuccess(boolean hasNext, HeroRankInfoManager.RankResult result) {

            if (!isDestroyed()) {
                ArrayList<RankItem> list = result.items;
                // Appends instead of replacing, so each page of results adds to the list already
                // shown.
                appendData(list);
                if (!hasNext) {
                    // On the last page (hasNext false) force-both mode is switched off; a failure
                    // does the same.
                    setForceBothMode(false);
                }
            }
        }

        @Override
        public void onFailure(int errorCode) {

            if (!isDestroyed()) {
                setForceBothMode(false);
                // Checks the network again so a connection lost during the request shows the
                // no-network error -5 instead of the server's error code.
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    HeroRankFragment.this.showError(-5);
                } else {
                    HeroRankFragment.this.showError(errorCode);
                }
            }
        }
    };


    /**
     * Binds RankItem rows into listitem_hero_rank_item and also implements ListDataAdapter, so the
     * base list fragment can get and set its items through setItems and getItems.
     */
    public class HeroRankAdapter extends LayoutListAdapter<RankItem> implements ListDataAdapter<RankItem> {

        public HeroRankAdapter(Context context) {
            super(context, new ArrayList<RankItem>(), R.layout.listitem_hero_rank_item);
        }

        /**
         * Uses the row position as the id, so an id belongs to a place in the list and not to a
         * particular hero.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void bindView(ViewHolder holder, final RankItem item, final int pos) {

            TextView rankNum = (TextView) holder.findView(R.id.tv_battle_rank);
            AsyncRoundedImageView headIcon = (AsyncRoundedImageView) holder
                    .findView(R.id.iv_battle_head);
            TextView itemName = (TextView) holder.findView(R.id.tv_item_name);
            View rankIcon = holder.findView(R.id.img_battle_rank);

            // The listener holds the item from this bind, so a recycled row opens the detail page
            // of the hero it currently shows.
            holder.findView(R.id.item_root).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!HeroRankFragment.this.isDestroyed()) {
                        HeroDetailActivity.launch(HeroRankFragment.this.getActivity(), item.data.hero_id);
                    }
                }
            });

            // heroInfo can be null; in that case the name is blank, no badge is looked up and
            // bindDetail shows an empty position text.
            HeroSummary heroInfo = item.heroInfo;
            if (heroInfo != null) {
                itemName.setText(heroInfo.title + " " + heroInfo.name);
            } else {
                itemName.setText("");
            }
            // The default icon is set first, so a recycled row does not show the previous hero's
            // image while the new one loads or when no URL is built.
            headIcon.setImageResource(R.drawable.battle_hero_default_icon);
            String iconurl = UrlBuilder.getHeroIconUrl(item.data.hero_id);
            if (!StringUtils.isEmpty(iconurl)) {
                headIcon.loadImage(iconurl);
            }

            // pos is zero-based and the displayed rank is one-based: rows 0, 1 and 2 get the medal
            // drawables for ranks 1 to 3, and row 3 shows the text "4".
            int rank = pos + 1;
            if (rank == 1) {
                rankIcon.setVisibility(View.VISIBLE);
                rankNum.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_1);
            } else if (rank == 2) {
                rankIcon.setVisibility(View.VISIBLE);
                rankNum.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_2);
            } else if (rank == 3) {
                rankIcon.setVisibility(View.VISIBLE);
                rankNum.setVisibility(View.GONE);
                rankIcon.setBackgroundResource(R.drawable.icon_battle_rank_3);
            } else {
                rankIcon.setVisibility(View.GONE);
                rankNum.setVisibility(View.VISIBLE);
                rankNum.setText(rank + "");
            }

            ImageView promotion = (ImageView) holder.findView(R.id.img_rank_icon);
            // promotion is nullable; null or 0 hides the arrow, a positive value shows the up icon
            // and a negative value shows the down icon.
            if (item.data.promotion == null || item.data.promotion == 0) {
                promotion.setVisibility(View.GONE);
            } else {
                promotion.setVisibility(View.VISIBLE);
                if (item.data.promotion > 0) {
                    promotion.setImageResource(R.drawable.icon_hero_rank_up);
                } else {
                    promotion.setImageResource(R.drawable.icon_hero_rank_down);
                }
            }

            bindDetail(holder, item, rank);

            ImageView heroBadge = (ImageView) holder.findView(R.id.tag);
            // INVISIBLE rather than GONE keeps the badge's space in the layout; it is shown only
            // when the loader returns a resource other than -1.
            heroBadge.setVisibility(View.INVISIBLE);
            if (badgeHelper != null && heroInfo != null) {
                int resId = badgeHelper.getHeroIconRes(heroInfo.id);
                if (resId != -1) {
                    heroBadge.setVisibility(View.VISIBLE);
                    heroBadge.setImageResource(resId);
                }
            }
        }

        /**
         * The pos argument receives the one-based rank from bindView, not the list index, so rank
         * 1 gets the first highlight color and rank 4 or lower gets the default branch.
         */
        private void bindDetail(ViewHolder holder, RankItem item, int pos) {

            TextView tvItemVal1 = (TextView) holder.findView(R.id.tv_item_1);
            TextView tvItemVal2 = (TextView) holder.findView(R.id.tv_item_2);
            TextView tvItemVal3 = (TextView) holder.findView(R.id.tv_item_3);
            TextView tvItemName = (TextView) holder.findView(R.id.tv_item_value);
            TextView tvValueName = (TextView) holder.findView(R.id.tv_item_value_name);
            ImageView imgProgress = (ImageView) holder.findView(R.id.img_item_progress);
            ImageView imgProgressBg = (ImageView) holder.findView(R.id.img_item_progress_bg);
            BattleWinrateProgressBar rateBar = (BattleWinrateProgressBar) holder
                    .findView(R.id.view_item_ratio);
            TextView tv_continue_win = (TextView) holder.findView(R.id.tv_item_continue_win);

            // This hex color is placed inside the font tags of the detail HTML, so the numbers in
            // the detail lines match the rank's color.
            String highLightColor = "";
            rateBar.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
            Resources res = TApplication.getInstance().getResources();
            if (pos == 1) {
                highLightColor = "#b7710a";
                tvItemName.setTextColor(res.getColor(R.color.common_color_c37));
                rateBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_1);
                imgProgressBg.setImageResource(R.color.common_color_c37);
            } else if (pos == 2) {
                highLightColor = "#6c787f";
                tvItemName.setTextColor(res.getColor(R.color.common_color_c607));
                rateBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_2);
                imgProgressBg.setImageResource(R.color.common_color_c607);
            } else if (pos == 3) {
                highLightColor = "#7b504e";
                rateBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_3);
                tvItemName.setTextColor(res.getColor(R.color.common_color_c608));
                imgProgressBg.setImageResource(R.color.common_color_c608);
            } else {
                highLightColor = "#333333";
                tvItemName.setTextColor(res.getColor(R.color.common_color_c500));
                rateBar.setForegroudDrawable(R.drawable.res_hero_rank_fg_rank_noraml);
                imgProgressBg.setImageResource(R.color.common_color_c504);
            }

            // Fields missing from the message default to 0 through Wire.get. The raw values are
            // scaled: a stored win_rate of 523 becomes 52.3 and is formatted as "52.3%", and a
            // stored battle_rate of 1234 becomes 12.34 and is formatted as "12.34%".
            float winRate = Wire.get(item.data.win_rate, 0) / 10f;
            float useRate = Wire.get(item.data.battle_rate, 0) / 100.0f;
            String winNumHtml = String.format("%.1f%%", winRate);
            String battleNumHtml = String.format("%.2f%%", useRate);
            String kdaVal = item.getKdaText();

            // Kill, death and assist totals are divided by 10, so a stored 85 is shown as 8.5.
            float tmpKills = Wire.get(item.data.kills_total, 0L) / 10f;
            float tmpDeaths = Wire.get(item.data.death_total, 0L) / 10f;
            float tmpAssists = Wire.get(item.data.assists_total, 0L) / 10f;

            long killTotalNum = Wire.get(item.data.penta_kills_total, 0L);
            long netTotal = Wire.get(item.data.golds_total, 0L);
            long damageNum = Wire.get(item.data.damage_dealt_total, 0L);
            long injuryNum = Wire.get(item.data.damage_taken_total, 0L);

            String position = "";
            if (item.heroInfo != null) {
                position = Wire.get(item.heroInfo.tag1, "");
            }
            int drawResourceId = -1;

            // Hidden by default and shown only in the WIN_RATE branch when continue_first is
            // positive, so recycled rows do not keep the text.
            tv_continue_win.setVisibility(View.GONE);
            String dataDetail1 = "";
            String dataDetail2 = "";
            String dataDetail3 = "";
            double ratio = 0;
            // Exactly one branch runs for the stored property. Each branch sets the big value, its
            // label, the progress icon and a ratio on a 0 to 100 scale, and fills two or three
            // detail lines. If no branch matches, the detail lines are empty and the previous
            // row's progress icon stays.
            if (HeroRankFragment.this.property == HeroTypeProperty.WIN_RATE
                    || HeroRankFragment.this.property == HeroTypeProperty.PRO_FAST) {
                dataDetail1 = "<HTML>登场率<FONT color='" + highLightColor + "'>" + battleNumHtml
                        + "</FONT></HTML>";
                dataDetail2 = "<html><font color='" + highLightColor + "'>" + position
                        + "</font></html>";
                dataDetail3 = "";
                tvValueName.setText("胜率");
                tvItemName.setText(winNumHtml);
                drawResourceId = R.drawable.icon_hero_rank_pro_win_rate;
                if (HeroRankFragment.this.property == HeroTypeProperty.WIN_RATE) {
                    if (item.data.continue_first != null && item.data.continue_first>0) {
                        tv_continue_win.setVisibility(View.VISIBLE);
                        tv_continue_win.setText(String.format("(霸榜%d天)", Wire.get(item.data.continue_first,0)));

                    }
                }
                // Win rate is already a percentage, so it is used directly as the bar's fill.
                ratio = winRate;
            } else if (HeroRankFragment.this.property == HeroTypeProperty.USE_RATE) {

                dataDetail1 = "<html>胜率<font color='" + highLightColor + "'>" + winNumHtml
                        + "</font></html>";
                dataDetail2 = "<html><font color='" + highLightColor + "'>" + position
                        + "</font></html>";
                dataDetail3 = "";
                tvValueName.setText("登场率");
                tvItemName.setText(battleNumHtml);
                drawResourceId = R.drawable.icon_hero_rank_pro_use_rate;
                ratio = useRate;
            } else if (HeroRankFragment.this.property == HeroTypeProperty.FIVE_KILL) {
                dataDetail1 = "<html>经济<font color='" + highLightColor + "'>" + formatThousand(netTotal)
                        + "</font></html>";
                dataDetail2 = "<html>输出<font color='" + highLightColor + "'>" + formatThousand(damageNum)
                        + "</font></html>";
                dataDetail3 = "<html>承受<font color='" + highLightColor + "'>" + formatThousand(injuryNum)
                        + "</font></html>";
                tvValueName.setText("五杀");
                tvItemName.setText(formatThousand(killTotalNum));
                drawResourceId = R.drawable.icon_hero_rank_pro_win_five_kill;
                // The bar shows this hero's count relative to the maximum in item.maxValue: 30
                // five kills against a maximum of 120 gives 25. The default of 1 is used only when
                // the maximum field is missing. A maximum of 0 makes the double division infinite,
                // and the clamp at the end then fills the bar to 100.
                ratio = 100.0 * killTotalNum / Wire.get(item.maxValue.max_penta_kills, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.KDA) {
                dataDetail1 = "<html>K<font color='" + highLightColor + "'>" + formatOneDimal(tmpKills)
                        + "</font></html>";
                dataDetail2 = "<html>D<font color='" + highLightColor + "'>" + formatOneDimal(tmpDeaths)
                        + "</font></html>";
                dataDetail3 = "<html>A<font color='" + highLightColor + "'>" + formatOneDimal(tmpAssists)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_win_kda;
                tvValueName.setText("KDA");
                tvItemName.setText(kdaVal);
                // kda is an int and the maximum is a long; multiplying by 100.0 first makes the
                // division a floating-point one, so the result is not cut off by integer division.
                ratio = 100.0 * Wire.get(item.data.kda, 0) / Wire.get(item.maxValue.max_kda, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.KILL) {
                dataDetail1 = "<html>K<font color='" + highLightColor + "'>" + formatOneDimal(tmpKills)
                        + "</font></html>";
                dataDetail2 = "<html>D<font color='" + highLightColor + "'>" + formatOneDimal(tmpDeaths)
                        + "</font></html>";
                dataDetail3 = "<html>A<font color='" + highLightColor + "'>" + formatOneDimal(tmpAssists)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_win_kill;
                tvValueName.setText("K");
                // Unlike the detail lines, the big value comes from float concatenation without
                // formatOneDimal, so 8.5 appears as "8.5" and a whole value such as 8 appears as
                // "8.0".
                tvItemName.setText(tmpKills + "");
                ratio = 100.0 * tmpKills / Wire.get(item.maxValue.max_kill, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.DEATH) {
                dataDetail1 = "<html>K<font color='" + highLightColor + "'>" + formatOneDimal(tmpKills)
                        + "</font></html>";
                dataDetail2 = "<html>D<font color='" + highLightColor + "'>" + formatOneDimal(tmpDeaths)
                        + "</font></html>";
                dataDetail3 = "<html>A<font color='" + highLightColor + "'>" + formatOneDimal(tmpAssists)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_death;
                tvValueName.setText("D");
                tvItemName.setText(tmpDeaths + "");
                ratio = 100.0 * tmpDeaths / Wire.get(item.maxValue.max_death, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.ASSIT) {
                dataDetail1 = "<html>K<font color='" + highLightColor + "'>" + formatOneDimal(tmpKills)
                        + "</font></html>";
                dataDetail2 = "<html>D<font color='" + highLightColor + "'>" + formatOneDimal(tmpDeaths)
                        + "</font></html>";
                dataDetail3 = "<html>A<font color='" + highLightColor + "'>" + formatOneDimal(tmpAssists)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_assist;
                tvValueName.setText("A");
                tvItemName.setText(tmpAssists + "");
                ratio = 100.0 * tmpAssists / Wire.get(item.maxValue.max_assist, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.DAMAGE) {
                dataDetail1 = "<html>经济<font color='" + highLightColor + "'>" + formatThousand(netTotal)
                        + "</font></html>";
                dataDetail2 = "<html>五杀<font color='" + highLightColor + "'>" + formatThousand(killTotalNum)
                        + "</font></html>";
                dataDetail3 = "<html>承受<font color='" + highLightColor + "'>" + formatThousand(injuryNum)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_damage;
                tvValueName.setText("输出");
                // The big value shows the exact count, while the detail lines in other branches
                // show the same kind of total shortened by formatThousand.
                tvItemName.setText(damageNum + "");
                ratio = 100.0 * damageNum / Wire.get(item.maxValue.max_damage, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.ENCOMIC) {
                dataDetail1 = "<html>承受<font color='" + highLightColor + "'>" + formatThousand(injuryNum)
                        + "</font></html>";
                dataDetail2 = "<html>五杀<font color='" + highLightColor + "'>" + formatThousand(killTotalNum)
                        + "</font></html>";
                dataDetail3 = "<html>输出<font color='" + highLightColor + "'>" + formatThousand(damageNum)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_encomic;
                tvValueName.setText("经济");
                tvItemName.setText(netTotal + "");
                ratio = 100.0 * netTotal / Wire.get(item.maxValue.max_golden, 1L);
            } else if (HeroRankFragment.this.property == HeroTypeProperty.TAKE_DAMAGE) {
                // 经济;五杀;输出
                dataDetail1 = "<html>经济<font color='" + highLightColor + "'>" + formatThousand(netTotal)
                        + "</font></html>";
                dataDetail2 = "<html>五杀<font color='" + highLightColor + "'>" + formatThousand(killTotalNum)
                        + "</font></html>";
                dataDetail3 = "<html>输出<font color='" + highLightColor + "'>" + formatThousand(damageNum)
                        + "</font></html>";
                drawResourceId = R.drawable.icon_hero_rank_pro_take_damage;
                tvValueName.setText("承受");
                tvItemName.setText(injuryNum + "");
                ratio = 100.0 * injuryNum / Wire.get(item.maxValue.max_damage_take, 1L);
            }

            // -1 means no branch matched, and then the previous progress icon is kept.
            if (drawResourceId != -1) {
                imgProgress.setImageResource(drawResourceId);
            }

            tvItemVal1.setText(Html.fromHtml(dataDetail1));
            tvItemVal2.setText(Html.fromHtml(dataDetail2));
            // The win rate, PRO_FAST and use rate branches leave the third line empty, so the view
            // is set to GONE and the other two lines take the space.
            if (!TextUtils.isEmpty(dataDetail3)) {
                tvItemVal3.setVisibility(View.VISIBLE);
                tvItemVal3.setText(Html.fromHtml(dataDetail3));
            } else {
                tvItemVal3.setVisibility(View.GONE);
            }
            // Values above 100 are clamped before the int cast, for example 137.5 becomes 100;
            // 57.9 is cut to 57.
            rateBar.setProgress((int) (ratio > 100 ? 100 : ratio));

        }

        /**
         * Always formats one decimal place: 8 becomes "8.0" and 8.46 becomes "8.5". The separator
         * follows the default locale.
         */
        private String formatOneDimal(float num) {

            return String.format("%.1f", num);
        }

        /**
         * Only values strictly above 1000 are shortened: 1500 gives "1.5K", 1000 stays "1000", and
         * 999 stays "999". Negative numbers are printed in full.
         */
        private String formatThousand(long num) {

            String val = "";
            if (num > 1000) {
                val = String.format("%.1fK", num / 1000d);
            } else {
                val = "" + (num);
            }
            return val;
        }

        @Override
        public void setItems(List<RankItem> items) {

            super.setItemList(items);
        }

        @Override
        public List<RankItem> getItems() {

            return super.getItemList();
        }

    }

}
