/*
 * Binds one list row per player of a battle from a BattledetailProto.Result, which setDetailResult
 * stores and which getCount and getItem read; setItemList is blocked, so rows come only from that
 * result. bindView first lets bindHeadView draw a team summary header on row 0 and on the row at
 * getWinChangedIndex. It then fills the player row in one of two layouts chosen by the shared mode
 * field: Data shows score, items, rates and an expandable performance panel, while Overview shows
 * three damage bars. Expansion state lives on each BattleDetail and is flipped by toggleExpand,
 * which redraws the list and may scroll the host activity. Row clicks open other screens with a
 * UserId built from the one passed to setUserId, and image loads report their end to the
 * LoadListener.
 */
package com.tencent.tgp.wzry.battle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.component.utils.StringUtils;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.imageloader.core.listener.ImageLoadingListener;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.activity.BattleDetailActivity;
import com.tencent.tgp.wzry.battle.activity.BattlePeformanceActivity;
import com.tencent.tgp.wzry.battle.view.BattleHonorView;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.battle.view.CircleProgressView;
import com.tencent.tgp.wzry.find.Hero.HeroListManager;
import com.tencent.tgp.wzry.find.Hero.HeroSummary;
import com.tencent.tgp.wzry.proto.battle.BattleDetail;
import com.tencent.tgp.wzry.proto.battle.BattledetailProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * The empty list handed to the parent is never filled here. getCount and getItem are overridden to
 * read detailResult instead, and every row uses the layout_battle_detail_child layout.
 */
public class BattleDetailAdapter extends LayoutListAdapter<Object> {

    /**
     * Holds the whole battle. While it is null, getCount reports zero rows and bindView returns
     * early.
     */
    private BattledetailProto.Result detailResult = null;
    /**
     * Chooses the row layout in bindView. It starts in Data, and only setMode changes it.
     */
    private Mode mode = Mode.Data;
    /**
     * Supplies area_os_type, account_type, os_type and the fallback area id for the UserId built
     * on clicks. While it is null, both click handlers do nothing.
     */
    private UserId userId = null;
    /**
     * Told each time a row's grade image or hero image finishes, fails or is cancelled, or at once
     * when that image's URL is empty. A single bind can therefore call it twice, once per image
     * path.
     */
    private LoadListener listener = null;

    /**
     * Host screen. It is used to launch other activities and, when it is a BattleDetailActivity,
     * to scroll that activity's list.
     */
    Activity activity;

    public BattleDetailAdapter(Activity activity) {
        super(activity, new ArrayList<Object>(), R.layout.layout_battle_detail_child);
        this.activity = activity;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Callback fired from bindView's two image paths.
     */
    public interface LoadListener {
        void onFinished2();
    }

    /**
     * Data is the detailed per-player layout; Overview replaces it with three damage bars and
     * hides the detailed sections.
     */
    public enum Mode {
        Data,
        Overview
    }

    /**
     * Comparing first avoids a redundant redraw when the same mode is set again.
     */
    public void setMode(Mode mode) {
        if (this.mode != mode) {
            this.mode = mode;
            this.notifyDataSetChanged();
        }

    }

    @Override
    public int getCount() {
        // Zero rows while there is no result or no detail list, so no row is requested in that
        // state.
        return detailResult != null && detailResult.mDetailList != null ? detailResult.mDetailList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        // Returns null when there is no result, no list, or the position is at or beyond the list
        // size.
        return detailResult != null && detailResult.mDetailList != null && position < detailResult.mDetailList.size() ? detailResult.mDetailList.get(position) : null;
    }

    @Override
    public void setItemList(List t) {
        // Rows come only from setDetailResult. Any call to the inherited list setter throws, so
        // the parent list and detailResult cannot get out of step.
        throw new RuntimeException("use setData instead.");
    }

    /**
     * Replaces the result and redraws. Row 0 is expanded only when there was no previous result or
     * the previous one had isFormLocal set, so a local copy followed by a fresh result opens row 0
     * again. Replacing one non-local result with another keeps whatever isExpand flags the new
     * objects carry.
     */
    public void setDetailResult(BattledetailProto.Result detailResult) {
        BattledetailProto.Result oldDetail = this.detailResult;
        this.detailResult = detailResult;
        // The check reads the old result's flag, not the new one, so it is captured in oldDetail
        // before the field is overwritten.
        if ((oldDetail == null || oldDetail.isFormLocal) && this.detailResult != null) {
            if (this.detailResult.mDetailList != null && this.detailResult.mDetailList.size() > 0) {
                this.detailResult.mDetailList.get(0).isExpand = true;
            }
        }
        this.notifyDataSetChanged();
    }

    public BattledetailProto.Result getDetailResult() {
        return detailResult;
    }

    /**
     * Flips isExpand on the shared BattleDetail and redraws every row, because bindView reads the
     * flag on each bind. The list scrolls only when the row has just expanded, the host is a
     * BattleDetailActivity that is not destroyed and has a list, and the position is above 1. Rows
     * 0 and 1 are left where they are.
     */
    private void toggleExpand(BattleDetail detail, int position) {
        detail.isExpand = !detail.isExpand;
        BattleDetailAdapter.this.notifyDataSetChanged();
        //展开状态才滚动item
        if (detail.isExpand && activity instanceof BattleDetailActivity) {
            BattleDetailActivity detailActivity = (BattleDetailActivity) activity;
            if (!detailActivity.isDestroyed_()
                    && detailActivity.mListView != null
                    && position > 1) {
                // Header views come before adapter rows in the list, so their count is added to
                // the position. With 2 header views and position 3, the list selects 5, putting
                // the expanded row at the top.
                detailActivity.mListView.setSelection(detailActivity.mListView.getHeaderViewsCount() + position);
            }
        }
    }


    /**
     * Rebinds a recycled row from scratch. Every view whose visibility, image or text depends on
     * the player is set or reset on each path, so state from a previous player does not carry
     * over. The data argument is ignored; the player is read from detailResult by position.
     */
    @Override
    public void bindView(ViewHolder holder, Object data, final int position) {
        // Guards against a bind before any result has arrived.
        if (detailResult == null || detailResult.mDetailList == null) {
            return;
        }
        // The team header is decided before the mode branch, so it shows in both layouts.
        bindHeadView(holder, position);

        final BattleDetail detail = detailResult.mDetailList.get(position);
        View mvpTagView = holder.findView(R.id.mvp_tag);
        ImageView headIconView = (ImageView) holder.findView(R.id.hero_head);
        TextView playerNameView = (TextView) holder.findView(R.id.player_name);
        View battleLayout = holder.findView(R.id.battle_layout);
        ImageView heroTagView = (ImageView) holder.findView(R.id.hero_tag);
        final ImageView imgGradleLevel = (ImageView) holder.findView(R.id.img_gradle_level);
        ImageView headIconBorderView = (ImageView) holder.findView(R.id.head_icon_border);
        TextView championLevel = (TextView) holder.findView(R.id.tv_champion_level);

        //人物数据概览
        View battleOverviewItem1 = holder.findView(R.id.battle_overview_item1);
        View battleOverviewItem2 = holder.findView(R.id.battle_overview_item2);
        View battleOverviewItem3 = holder.findView(R.id.battle_overview_item3);
        View battleLayoutData = holder.findView(R.id.layout_battle_data);

        //人物详细数据
        BattleHonorView battleHonorView = (BattleHonorView) holder.findView(R.id.battleHonorView);
        View layoutBattleHonor = holder.findView(R.id.layout_battle_honor);
        TextView textView = (TextView) holder.findView(R.id.tv_get_score);

        View layoutBattlePeformanceHead = holder.findView(R.id.layout_battle_peformance_head);
        View tvItemClick = holder.findView(R.id.tv_item_click);

        //人物表演
        View heroPeformanceView = holder.findView(R.id.layout_battle_peformance);
        View layoutGotoAll = holder.findView(R.id.layout_goto_all);

        // Hidden by default. Only Data mode shows it again, for an expanded row whose four
        // performance entries all carry a percent.
        layoutGotoAll.setVisibility(View.GONE);
        // Tapping the player summary area expands or collapses the performance panel, the same as
        // the arrow does below.
        battleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpand(detail, position);

            }
        });

        // Opens the tapped player's page. The area id comes from the player when present,
        // otherwise from the viewer, and the other ids always come from the viewer. The player's
        // openid is passed as the game token in UTF-8 bytes.
        tvItemClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (userId != null) {
                    UserId.Builder builder = new UserId.Builder();
                    builder.area_id(detail.area_id != null ? detail.area_id : userId.area_id);
                    builder.area_os_type(userId.area_os_type);
                    builder.account_type(userId.account_type);
                    builder.os_type(userId.os_type);
                    builder.game_token(ByteString.encodeUtf8(detail.openid));
                    BattleUserActivity.launch(activity, builder.build(), null);
                }
            }
        });

        // Resets the border first because only the kaihei branch changes it. Without this, a
        // recycled row could keep the black border for a player who is not kaihei.
        headIconBorderView.setBackgroundResource(R.drawable.hero_head_boarder);
        //开黑标签和朋友标签
        if (detail.isMyself() && detail.openid != null && BattleProxyUtil.isSessionToken(ByteString.encodeUtf8(detail.openid))) {
            heroTagView.setVisibility(View.VISIBLE);
            heroTagView.setImageResource(R.drawable.battle_item_me);
        } else if (detail.isKaiHei()) {
            heroTagView.setVisibility(View.VISIBLE);
            heroTagView.setImageResource(R.drawable.battle_item_kaihei);
            headIconBorderView.setBackgroundResource(R.drawable.hero_head_boarder_black);
        } else if (detail.isFriend()) {
            heroTagView.setVisibility(View.VISIBLE);
            heroTagView.setImageResource(R.drawable.battle_item_friend);
        } else {
            heroTagView.setVisibility(View.GONE);
        }


        //等级图标
        imgGradleLevel.setVisibility(View.GONE);
        // The grade icon was hidden just above and appears only when its load succeeds. A recycled
        // row therefore shows no stale grade while loading, and shows none at all if the load
        // fails, is cancelled or has no URL.
        if (!StringUtils.isEmpty(detail.getGradeLevelUrl())) {
            ImageLoader.getInstance().displayImage(
                    detail.getGradeLevelUrl(),
                    imgGradleLevel,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            if (listener != null) {
                                listener.onFinished2();
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            // The listener is called before the bitmap is set and the view is made
                            // visible.
                            if (listener != null) {
                                listener.onFinished2();
                            }
                            imgGradleLevel.setImageBitmap(loadedImage);
                            imgGradleLevel.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            if (listener != null) {
                                listener.onFinished2();
                            }
                        }
                    }
            );
        } else {
            // A missing grade URL still counts as a finished load, so this path reports to the
            // listener on every bind.
            if (listener != null) {
                listener.onFinished2();
            }
        }

        //显示如果有MVP就显示，否则隐藏
        if (detail.isMvp()) {
            mvpTagView.setVisibility(View.VISIBLE);
            if (detail.isWinner) {
                mvpTagView.setBackgroundResource(R.drawable.mvp_we_defeated);
            } else {
                mvpTagView.setBackgroundResource(R.drawable.mvp_we_lose);
            }
        } else {
            mvpTagView.setVisibility(View.GONE);
        }

        //显示头像
        headIconView.setImageResource(R.drawable.battle_hero_default_icon);
        // The default icon is set first, so a recycled row never keeps another player's hero while
        // the new image loads or when the URL is empty.
        String heorIconUrl = detail.getHeorIconUrl();
        if (!TextUtils.isEmpty(heorIconUrl)) {
            ImageLoader.getInstance().displayImage(
                    heorIconUrl,
                    headIconView, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view,
                                                    FailReason failReason) {
                            if (listener != null) {
                                listener.onFinished2();
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                                      Bitmap loadedImage) {
                            if (listener != null) {
                                listener.onFinished2();
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            if (listener != null) {
                                listener.onFinished2();
                            }
                        }
                    }
            );
        } else {
            // An empty hero icon URL reports finished at once, the same as the grade icon path.
            if (listener != null) {
                listener.onFinished2();
            }
        }
        //设置用户名
        playerNameView.setText(detail.nick_name);
        //默认隐藏头部
        layoutBattlePeformanceHead.setVisibility(View.GONE);

        //人物数据  人物表现
        if (Mode.Data == mode) {
            //第一条分割线
            View lineOne = holder.findView(R.id.line_one);
            // Data mode shows the dividers and the second group that Overview hides. Both branches
            // set them, so a row that switches mode ends up in a defined state.
            lineOne.setVisibility(View.VISIBLE);
            //第二条分割线
            View lineTwo = holder.findView(R.id.line_two);
            lineTwo.setVisibility(View.VISIBLE);
            //评分分割线
            View lineGetScore = holder.findView(R.id.line_get_score);
            lineGetScore.setVisibility(View.VISIBLE);

            View battleLayoutGroup2View = holder.findView(R.id.layout_battle_group2);
            battleLayoutGroup2View.setVisibility(View.VISIBLE);
            ImageView expandView = (ImageView) holder.findView(R.id.img_item_arrow);

            //箭头效果
            ImageView expandHeadView = (ImageView) holder.findView(R.id.img_item_arrow_head);


            TextView cantuanRate = (TextView) holder.findView(R.id.tv_cantuan_rate);
            TextView shuchuRate = (TextView) holder.findView(R.id.tv_shuchu_rate);
            //设置参团率
            String cantuanRateStr = String.format("%.1f%%", detail.cuanduanRate);
            //设置输出率
            String shuchuStr = String.format("%.1f%%", detailResult.getHeroAttackRate(position));

            //最佳输出率数值和参团值数值
            if (detail.isBestShuchuRate) {
                // For the player with the best damage share, the value is bold through HTML;
                // others get plain text. Both show one decimal, so a rate of 23.46 reads 23.5%.
                String redValue = "<font color='#434343'><strong>" + shuchuStr + "</strong></font>";
                String sourse = "<html>输出率 &nbsp" + redValue + "</html>";
                shuchuRate.setText(Html.fromHtml(sourse));
            } else {
                String sourse = "输出率 " + shuchuStr;
                shuchuRate.setText(sourse);
            }

            // Gets the same bold treatment as damage share, using detail.cuanduanRate with one
            // decimal.
            if (detail.isBestCantuanValue) {
                String redValue = "<font color='#434343'><strong>" + cantuanRateStr + "</strong></font>";
                String sourse = "<html>参团 &nbsp" + redValue + "</html>";
                cantuanRate.setText(Html.fromHtml(sourse));
            } else {
                String sourse = "参团 " + cantuanRateStr;
                cantuanRate.setText(sourse);
            }


            //设置最佳评分效果
            if (detail.isBestScoreValue) {
                // Bold applies only to the best score. The NORMAL branch is needed so a recycled
                // row loses bold text left by a previous best scorer.
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The arrow toggles the same flag as the summary area and also scrolls through
            // toggleExpand.
            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleExpand(detail, position);
                }
            });
            //点击人物表演，跳转到表演界面
            heroPeformanceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The performance page needs the viewer's ids, so nothing opens without them.
                    // The UserId is built the same way as for the name click, and the player's
                    // hero id is passed along.
                    if (userId == null) {
                        return;
                    }
                    UserId.Builder builder = new UserId.Builder();
                    builder.area_id(detail.area_id != null ? detail.area_id : userId.area_id);
                    builder.area_os_type(userId.area_os_type);
                    builder.account_type(userId.account_type);
                    builder.os_type(userId.os_type);
                    builder.game_token(ByteString.encodeUtf8(detail.openid));

                    BattlePeformanceActivity.launch(activity, builder.build(), detail.hearo_id);
                }
            });

            //判断是否是最佳表现
            BattleDetail.Pefermarnce pefermarnce = detail.getBestPefermarnce();
            // Threshold kept only when reading or parsing the remote property throws.
            float tempBattlePerfermanceFazhi = 0.55f;
            try {
                // The property is read as a whole-percent string and divided by 100, so "45" gives
                // 0.45. It is read again on every bind.
                tempBattlePerfermanceFazhi = Float.parseFloat(MtaHelper.getCustomProperty("battle_performece_fazhi", "45")) / 100;
                Logger.debug("BattleDetailAdapter", "battle_performece_fazhi=" + tempBattlePerfermanceFazhi);
            } catch (Throwable e) {
            }
            final float BATTLE_PERFERMANCE_FAZHI = tempBattlePerfermanceFazhi;
            // A best performance at or above this threshold shows the banner header and hides the
            // row arrow. The panel highlight further down uses a fixed 0.75 instead, so with a
            // threshold of 0.45, a percent of 0.6 shows the banner but no highlighted row.
            boolean isBestPerc = (pefermarnce != null && pefermarnce.percent >= BATTLE_PERFERMANCE_FAZHI);

            // Enemy rows keep this default background and change only the data colour. Friendly
            // rows pick both background and data colour by win or loss.
            int bgColor = Color.parseColor("#F4F4F4");
            String color = "#F4F4F4";//数据的颜色
            if (!detail.isEnemy) {


                if (detail.isWinner) {
                    //友军背景色
                    bgColor = Color.parseColor("#F0F7FF");
                    //数据颜色
                    color = "#4e7ecc";
                } else {
                    //失败背景色
                    bgColor = Color.parseColor("#FBEFEF");
                    //数据颜色
                    color = "#eb4444";
                }

                // The banner background follows the same split: own side won, own side lost, or
                // enemy.
                if (detail.isWinner()) {
                    layoutBattlePeformanceHead.setBackgroundResource(R.drawable.battle_peformance_expand_head_our_win);
                } else {
                    layoutBattlePeformanceHead.setBackgroundResource(R.drawable.battle_peformance_expand_head_our_lostl);
                }


            } else {
                layoutBattlePeformanceHead.setBackgroundResource(R.drawable.battle_peformance_expand_head_enemy);
                //数据颜色
                color = "#343434";
            }

            String colorBestPefermarnce = "#b7710a";

            //展开隐藏箭头
            if (isBestPerc) {
                // With a qualifying best performance, the row arrow is hidden and the banner
                // header is shown instead. Otherwise the arrow comes back, which matters for
                // recycled rows.
                expandView.setVisibility(View.GONE);

                //是否显示表现提示
                layoutBattlePeformanceHead.setVisibility(View.VISIBLE);

                ImageView img = (ImageView) holder.findView(R.id.icon_battle_best_peformance);
                TextView tvHead = (TextView) holder.findView(R.id.tv_battle_best_peformance_head);
                HeroSummary hero = HeroListManager.getInstance().getHero(detail.hearo_id);
                // The "我的" wording depends only on the session-token check here, not on isMyself.
                String name = BattleProxyUtil.isSessionToken(ByteString.encodeUtf8(detail.openid)) ? "我的" : "Ta的";
                String heroName = hero != null ? hero.name : "";
                String title = "";
                int icon = 0;
                // Types 1, 2 and 3 choose the title and icon. Any other type uses a generic title
                // with the type-1 icon.
                switch (pefermarnce.type) {
                    case 1: {
                        title = "每分钟金钱";
                        icon = R.drawable.gold_maximum;

                        break;
                    }
                    case 2: {
                        title = "每分钟输出伤害";
                        icon = R.drawable.icon_hurt_most;

                        break;
                    }
                    case 3: {
                        title = "每分钟扛伤";
                        icon = R.drawable.bear_damage_maximum;

                        break;
                    }
                    default: {
                        title = "该局表现";
                        icon = R.drawable.gold_maximum;

                    }
                }
                // Percent is a fraction scaled and truncated to a whole number, so 0.876 becomes
                // 87%.
                String per = String.format("%d%%", (int) (pefermarnce.percent * 100));
                tvHead.setText(Html.fromHtml("<html>" + name + "<font color='" + colorBestPefermarnce + "'>" + title + "</font>超过全服" +
                        "<font color='" + colorBestPefermarnce + "'>" + per + "</font>" + heroName + "玩家</html>"));
                img.setImageResource(icon);

            } else {
                expandView.setVisibility(View.VISIBLE);
            }

            // While the row is expanded, both arrows point up and the panel is shown. The else
            // branch reverses both, so recycled rows always follow the flag.
            if (detail.isExpand) {
                expandView.setImageResource(R.drawable.login_input_arrow_up);
                expandHeadView.setImageResource(R.drawable.login_input_arrow_up);
                heroPeformanceView.setVisibility(View.VISIBLE);

                //设置背景色
                heroPeformanceView.setBackgroundColor(bgColor);
                layoutGotoAll.setBackgroundColor(bgColor);

                //设置人物表演条目，那个是最佳表现
                holder.findView(R.id.icon_battle_peformance666_1).setVisibility(View.GONE);
                holder.findView(R.id.icon_battle_peformance666_2).setVisibility(View.GONE);
                holder.findView(R.id.icon_battle_peformance666_3).setVisibility(View.GONE);
                holder.findView(R.id.icon_battle_peformance666_4).setVisibility(View.GONE);

                // Minutes are passed as time_played / 60f. formatPerformance shows type-0 entries
                // as a score and divides any other entry's value by these minutes to give a
                // per-minute figure.
                Spanned s1 = formatPerformance(color, detail.pingjia, detail.time_played / 60f);
                Spanned s2 = formatPerformance(color, detail.fayun, detail.time_played / 60f);
                Spanned s3 = formatPerformance(color, detail.hurt, detail.time_played / 60f);
                Spanned s4 = formatPerformance(color, detail.kangshang, detail.time_played / 60f);

                //设置数据
                ((TextView) holder.findView(R.id.tv_hero_peformance_value1)).setText(s1);
                ((TextView) holder.findView(R.id.tv_hero_peformance_value2)).setText(s2);
                ((TextView) holder.findView(R.id.tv_hero_peformance_value3)).setText(s3);
                ((TextView) holder.findView(R.id.tv_hero_peformance_value4)).setText(s4);

                //设置圆弧颜色
                int colorProgress = Color.parseColor(color);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress1)).setCircleForegroundColor(colorProgress);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress2)).setCircleForegroundColor(colorProgress);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress3)).setCircleForegroundColor(colorProgress);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress4)).setCircleForegroundColor(colorProgress);

                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress1)).setCircleBackgroundColor(Color.WHITE);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress2)).setCircleBackgroundColor(Color.WHITE);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress3)).setCircleBackgroundColor(Color.WHITE);
                ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress4)).setCircleBackgroundColor(Color.WHITE);

                //战绩比例
                float percent1 = 0;
                // Arcs use these zero values when percent data is missing.
                float percent2 = 0;
                float percent3 = 0;
                float percent4 = 0;
                // The percent texts and the back-link show only when all four entries carry a
                // percent. If any one is missing, all four texts hide and every arc is set to 0.
                boolean isExistPercent = detail.pingjia.percent != null
                        && detail.fayun.percent != null && detail.hurt.percent != null && detail.kangshang.percent != null;


                CircleProgressView iv_battle_hero_progress1 = (CircleProgressView) holder.findView(R.id.iv_battle_hero_progress1);
                CircleProgressView iv_battle_hero_progress2 = (CircleProgressView) holder.findView(R.id.iv_battle_hero_progress2);
                CircleProgressView iv_battle_hero_progress3 = (CircleProgressView) holder.findView(R.id.iv_battle_hero_progress3);
                CircleProgressView iv_battle_hero_progress4 = (CircleProgressView) holder.findView(R.id.iv_battle_hero_progress4);

                //如果有战绩数据，则展示收起,没有战绩不显示收起
                if (isExistPercent) {
                    //显示收起
                    layoutGotoAll.setVisibility(View.VISIBLE);

                    //显示百分比
                    holder.findView(R.id.tv_battle_peformance_percent1).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_battle_peformance_percent2).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_battle_peformance_percent3).setVisibility(View.VISIBLE);
                    holder.findView(R.id.tv_battle_peformance_percent4).setVisibility(View.VISIBLE);

                    Spanned percentText1 = formatPercentText(color, detail.pingjia);
                    Spanned percentText2 = formatPercentText(color, detail.fayun);
                    Spanned percentText3 = formatPercentText(color, detail.hurt);
                    Spanned percentText4 = formatPercentText(color, detail.kangshang);

                    //设置百分比文本
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent1)).setText(percentText1);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent2)).setText(percentText2);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent3)).setText(percentText3);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent4)).setText(percentText4);

                    // Arcs receive the percent values unchanged, the same fractions the texts
                    // scale by 100.
                    iv_battle_hero_progress1.setProgress(detail.pingjia.percent);
                    iv_battle_hero_progress2.setProgress(detail.fayun.percent);
                    iv_battle_hero_progress3.setProgress(detail.hurt.percent);
                    iv_battle_hero_progress4.setProgress(detail.kangshang.percent);

                } else {
                    //文本隐藏百分比
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent1)).setVisibility(View.GONE);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent2)).setVisibility(View.GONE);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent3)).setVisibility(View.GONE);
                    ((TextView) holder.findView(R.id.tv_battle_peformance_percent4)).setVisibility(View.GONE);

                    //进度条置0
                    iv_battle_hero_progress1.setProgress(percent1);
                    iv_battle_hero_progress2.setProgress(percent2);
                    iv_battle_hero_progress3.setProgress(percent3);
                    iv_battle_hero_progress4.setProgress(percent4);
                }

                //展示最佳表现
                if (pefermarnce != null && pefermarnce.percent >= 0.75) {
                    // Repaints one row's value, percent text and arc in the best colour and shows
                    // that row's marker. It runs after the normal fill, so it overrides that row.
                    // Type 1 maps to row 2, type 2 to row 3, type 3 to row 4, and anything else to
                    // row 1. When percent data is missing, the percent text is still set but stays
                    // hidden.
                    int colorBestPe = Color.parseColor(colorBestPefermarnce);
                    switch (pefermarnce.type) {
                        case 1: {
                            ((TextView) holder.findView(R.id.tv_hero_peformance_value2)).setText(formatPerformance(colorBestPefermarnce, detail.fayun, detail.time_played / 60f));
                            ((TextView) holder.findView(R.id.tv_battle_peformance_percent2)).setText(formatPercentText(colorBestPefermarnce, detail.fayun));
                            ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress2)).setCircleForegroundColor(colorBestPe);
                            holder.findView(R.id.icon_battle_peformance666_2).setVisibility(View.VISIBLE);
                            break;
                        }
                        case 2: {
                            ((TextView) holder.findView(R.id.tv_hero_peformance_value3)).setText(formatPerformance(colorBestPefermarnce, detail.hurt, detail.time_played / 60f));
                            ((TextView) holder.findView(R.id.tv_battle_peformance_percent3)).setText(formatPercentText(colorBestPefermarnce, detail.hurt));
                            ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress3)).setCircleForegroundColor(colorBestPe);
                            holder.findView(R.id.icon_battle_peformance666_3).setVisibility(View.VISIBLE);
                            break;
                        }
                        case 3: {
                            ((TextView) holder.findView(R.id.tv_hero_peformance_value4)).setText(formatPerformance(colorBestPefermarnce, detail.kangshang, detail.time_played / 60f));
                            ((TextView) holder.findView(R.id.tv_battle_peformance_percent4)).setText(formatPercentText(colorBestPefermarnce, detail.kangshang));
                            ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress4)).setCircleForegroundColor(colorBestPe);
                            holder.findView(R.id.icon_battle_peformance666_4).setVisibility(View.VISIBLE);
                            break;
                        }
                        default: {
                            ((TextView) holder.findView(R.id.tv_hero_peformance_value1)).setText(formatPerformance(colorBestPefermarnce, detail.pingjia, detail.time_played / 60f));
                            ((TextView) holder.findView(R.id.tv_battle_peformance_percent1)).setText(formatPercentText(colorBestPefermarnce, detail.pingjia));
                            ((CircleProgressView) holder.findView(R.id.iv_battle_hero_progress1)).setCircleForegroundColor(colorBestPe);
                            holder.findView(R.id.icon_battle_peformance666_1).setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                }

            } else {
                // A collapsed row shows down arrows and no panel.
                expandView.setImageResource(R.drawable.login_input_arrow_down);
                expandHeadView.setImageResource(R.drawable.login_input_arrow_down);
                heroPeformanceView.setVisibility(View.GONE);

            }

            //人物战绩
            battleLayoutData.setVisibility(View.VISIBLE);
            // Data mode turns its sections on and the overview items off; Overview does the
            // reverse, so each view has a defined state after every bind.
            layoutBattleHonor.setVisibility(View.VISIBLE);
            //人物信息
            championLevel.setVisibility(View.VISIBLE);

            //隐藏人物数据概览
            battleOverviewItem1.setVisibility(View.GONE);
            battleOverviewItem2.setVisibility(View.GONE);
            battleOverviewItem3.setVisibility(View.GONE);

            //设置英雄等级
            championLevel.setText(String.format("Lv.%d", detail.champion_level));

            // The team header has views with the same ids, so the search is limited to
            // battleLayout to reach the player's own kill, death, assist and gold views.
            TextView killTextView = (TextView) battleLayout.findViewById(R.id.kill);
            TextView deathTextView = (TextView) battleLayout.findViewById(R.id.death);
            TextView assistTextView = (TextView) battleLayout.findViewById(R.id.assist);
            TextView goldTextView = (TextView) battleLayout.findViewById(R.id.gold);

            ImageView weapItemImg1 = (ImageView) holder.findView(R.id.img_weapon_item1);
            ImageView weapItemImg2 = (ImageView) holder.findView(R.id.img_weapon_item2);
            ImageView weapItemImg3 = (ImageView) holder.findView(R.id.img_weapon_item3);
            ImageView weapItemImg4 = (ImageView) holder.findView(R.id.img_weapon_item4);
            ImageView weapItemImg5 = (ImageView) holder.findView(R.id.img_weapon_item5);
            ImageView weapItemImg6 = (ImageView) holder.findView(R.id.img_weapon_item6);

            // Score shows with one decimal; kills, deaths, assists and gold show as plain
            // integers.
            textView.setText(String.format("%.1f", detail.game_score));
            killTextView.setText(detail.champions_killed + "");
            deathTextView.setText(detail.num_deaths + "");
            assistTextView.setText(detail.assists + "");
            goldTextView.setText(detail.total_gold_earned + "");

            battleHonorView.setData(detail.getHonorDetail());

            //显示道具图片
            weapItemImg1.setImageResource(R.drawable.battle_weapn_default_icon);
            weapItemImg2.setImageResource(R.drawable.battle_weapn_default_icon);
            weapItemImg3.setImageResource(R.drawable.battle_weapn_default_icon);
            weapItemImg4.setImageResource(R.drawable.battle_weapn_default_icon);
            weapItemImg5.setImageResource(R.drawable.battle_weapn_default_icon);
            weapItemImg6.setImageResource(R.drawable.battle_weapn_default_icon);
            // Each of the six slots is read by index, so gameItems needs at least six entries. A
            // null slot or empty URL keeps the default icon set above.
            if (detail.gameItems[0] != null && !StringUtils.isEmpty(detail.gameItems[0].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[0].getIconUrl(), weapItemImg1);
            }
            if (detail.gameItems[1] != null && !StringUtils.isEmpty(detail.gameItems[1].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[1].getIconUrl(), weapItemImg2);
            }
            if (detail.gameItems[2] != null && !StringUtils.isEmpty(detail.gameItems[2].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[2].getIconUrl(), weapItemImg3);
            }
            if (detail.gameItems[3] != null && !StringUtils.isEmpty(detail.gameItems[3].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[3].getIconUrl(), weapItemImg4);
            }
            if (detail.gameItems[4] != null && !StringUtils.isEmpty(detail.gameItems[4].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[4].getIconUrl(), weapItemImg5);
            }
            if (detail.gameItems[5] != null && !StringUtils.isEmpty(detail.gameItems[5].getIconUrl())) {
                ImageLoader.getInstance().displayImage(
                        detail.gameItems[5].getIconUrl(), weapItemImg6);
            }
        }

        //人物数据概览
        else {
            //隐藏第一条分割线
            View lineOne = holder.findView(R.id.line_one);
            // Overview hides the dividers, second group, performance panel, banner, level and
            // honor sections that Data mode shows, and shows the three overview items.
            lineOne.setVisibility(View.GONE);
            //第二条分割线
            View lineTwo = holder.findView(R.id.line_two);
            lineTwo.setVisibility(View.GONE);
            //评分分割线
            View lineGetScore = holder.findView(R.id.line_get_score);
            lineGetScore.setVisibility(View.GONE);

            View battleLayoutGroup2View = holder.findView(R.id.layout_battle_group2);
            battleLayoutGroup2View.setVisibility(View.GONE);
            heroPeformanceView.setVisibility(View.GONE);
            layoutBattlePeformanceHead.setVisibility(View.GONE);

            championLevel.setVisibility(View.GONE);
            //隐藏人物战绩
            battleLayoutData.setVisibility(View.GONE);
            layoutBattleHonor.setVisibility(View.GONE);

            //显示人物数据概览
            battleOverviewItem1.setVisibility(View.VISIBLE);
            battleOverviewItem2.setVisibility(View.VISIBLE);
            battleOverviewItem3.setVisibility(View.VISIBLE);

            int total_damage_dealt = detail.total_damage_dealt;//总输出
            // The text and the bar use the same rate, but the bar gets it truncated to an int, so
            // 37.8 shows as 37.8% with a bar at 37.
            float shuchuRate = detailResult.getHeroAttackRate(position);

            int shuChuColor = Color.parseColor("#EB473E");
            {
                // Child ids repeat across the three overview items, so each lookup is limited to
                // its own item view. Drawables, title and colours are set on every bind because
                // these are the only things that tell the items apart.
                BattleWinrateProgressBar battleWinRate = (BattleWinrateProgressBar) battleOverviewItem1.findViewById(R.id.view_item_ratio);
                ImageView imgDrawable = (ImageView) battleOverviewItem1.findViewById(R.id.img_item_progress);
                TextView tvTitle = (TextView) battleOverviewItem1.findViewById(R.id.tv_item_title);
                TextView tvValue = (TextView) battleOverviewItem1.findViewById(R.id.tv_item_value);
                TextView tvRate = (TextView) battleOverviewItem1.findViewById(R.id.tv_item_rate);

                battleWinRate.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                battleWinRate.setForegroudDrawable(R.drawable.res_battle_progress_fg_attack);
                imgDrawable.setImageResource(R.drawable.battle_detail_item_attack);
                tvTitle.setText("总输出");
                tvValue.setText(total_damage_dealt + "");
                tvRate.setText(String.format("%.1f%%", shuchuRate));

                tvValue.setTextColor(shuChuColor);
                tvRate.setTextColor(shuChuColor);

                battleWinRate.setProgress((int) shuchuRate);

            }

            int total_damage_dealt_to_champions = detail.total_damage_dealt_to_champions;//英雄伤害
            // Hero-damage share, formatted and truncated the same way as the total-damage item.
            float yingxiongRate = detailResult.getHeroHeartRate(position);
            int yingxiongColor = Color.parseColor("#AB8547");
            {
                BattleWinrateProgressBar battleWinRate = (BattleWinrateProgressBar) battleOverviewItem2.findViewById(R.id.view_item_ratio);
                ImageView imgDrawable = (ImageView) battleOverviewItem2.findViewById(R.id.img_item_progress);
                TextView tvTitle = (TextView) battleOverviewItem2.findViewById(R.id.tv_item_title);
                TextView tvValue = (TextView) battleOverviewItem2.findViewById(R.id.tv_item_value);
                TextView tvRate = (TextView) battleOverviewItem2.findViewById(R.id.tv_item_rate);

                battleWinRate.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                battleWinRate.setForegroudDrawable(R.drawable.res_battle_progress_fg_heart);
                imgDrawable.setImageResource(R.drawable.battle_detail_item_heart);
                tvTitle.setText("英雄伤害");
                tvValue.setText(total_damage_dealt_to_champions + "");
                tvRate.setText(String.format("%.1f%%", yingxiongRate));
                tvValue.setTextColor(yingxiongColor);
                tvRate.setTextColor(yingxiongColor);

                battleWinRate.setProgress((int) yingxiongRate);

            }

            int total_damage_taken = detail.total_damage_taken;//承受伤害
            // Damage-taken share, formatted and truncated the same way as the other two items.
            float chengshouRate = detailResult.getAffordHeartRate(position);

            int chengshouColor = Color.parseColor("#7BB705");
            {
                BattleWinrateProgressBar battleWinRate = (BattleWinrateProgressBar) battleOverviewItem3.findViewById(R.id.view_item_ratio);
                ImageView imgDrawable = (ImageView) battleOverviewItem3.findViewById(R.id.img_item_progress);
                TextView tvTitle = (TextView) battleOverviewItem3.findViewById(R.id.tv_item_title);
                TextView tvValue = (TextView) battleOverviewItem3.findViewById(R.id.tv_item_value);
                TextView tvRate = (TextView) battleOverviewItem3.findViewById(R.id.tv_item_rate);


                battleWinRate.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
                battleWinRate.setForegroudDrawable(R.drawable.res_battle_progress_fg_afford);
                imgDrawable.setImageResource(R.drawable.battle_detail_item_afford);
                tvTitle.setText("承受伤害");
                tvValue.setText(total_damage_taken + "");
                tvRate.setText(String.format("%.1f%%", chengshouRate));
                tvValue.setTextColor(chengshouColor);
                tvRate.setTextColor(chengshouColor);

                battleWinRate.setProgress((int) chengshouRate);
            }

        }
    }

    /**
     * Type 0 values are divided by 100 and shown with one decimal, so 856 gives 8.6. Other types
     * are divided by timePlayed and truncated, so 12000 over 10.0 minutes gives 1200 per minute.
     * If timePlayed is 0, the float division gives Infinity, or NaN for a zero value, which the
     * int cast turns into Integer.MAX_VALUE or 0.
     */
    private Spanned formatPerformance(String color, BattleDetail.Pefermarnce p, float timePlayed) {
        Spanned s;
        if (p.type == 0) {
            //评分
            s = Html.fromHtml(String.format("<html><font color='%s'>%.1f</font><br/>评价</html>", color, p.value / 100f));
        } else {
            //其他数据
            s = Html.fromHtml(String.format("<html><font color='%s'>%d</font><br/>/min</html>", color, (int) (p.value / timePlayed)));

        }
        return s;
    }

    /**
     * Percent is a fraction scaled by 100 and truncated, so 0.999 gives 99%.
     */
    private Spanned formatPercentText(String color, BattleDetail.Pefermarnce p) {
        Spanned s = Html.fromHtml(String.format("<html>超过<font color='%s'>%d%%</font>玩家</html>", color, (int) (p.percent * 100)));
        return s;
    }

    /**
     * Shows the team header only on row 0 and on the row at getWinChangedIndex; every other row
     * hides it and returns. Row 0 shows the first team's totals and the split row shows the second
     * team's totals.
     */
    private void bindHeadView(ViewHolder holder, final int position) {
        View layHead = holder.findView(R.id.layout_head);
        BattleDetail detail = detailResult.mDetailList.get(position);

        int splitIndex = detailResult.getWinChangedIndex();
        if (position != 0 && position != splitIndex) {
            layHead.setVisibility(View.GONE);
            return;
        } else {
            layHead.setVisibility(View.VISIBLE);
        }
        // The win or loss tag follows the player on the header's own row.
        boolean isWinResult = detail.isWinner();


        TextView tagStatus = (TextView) layHead.findViewById(R.id.tag_status);
        TextView killTextView = (TextView) layHead.findViewById(R.id.kill);
        TextView deathTextView = (TextView) layHead.findViewById(R.id.death);
        TextView assistTextView = (TextView) layHead.findViewById(R.id.assist);
        TextView goldTextView = (TextView) layHead.findViewById(R.id.gold);

        boolean isFriendTeam = false;
        // If the split index is 0, row 0 still takes this first-team branch.
        if (position == 0) {
            killTextView.setText(detailResult.getFirstTotalKill() + "");
            deathTextView.setText(detailResult.getFirstTotalDeath() + "");
            assistTextView.setText(detailResult.getFirstTotalAssit() + "");
            goldTextView.setText(detailResult.getFirstTotalGold() + "");
            // The viewer's team is first when getMyselfIndex is below the split index. With a
            // split of 5 and an own index of 2, row 0 is the own team and row 5 the enemy; with an
            // own index of 7, it is the other way round.
            isFriendTeam = detailResult.getMyselfIndex() >= splitIndex ? false : true;
        } else {
            killTextView.setText(detailResult.getSecondTotalKill() + "");
            deathTextView.setText(detailResult.getSecondTotalDeath() + "");
            assistTextView.setText(detailResult.getSecondTotalAssit() + "");
            goldTextView.setText(detailResult.getSecondTotalGold() + "");
            // The check mirrors the one above, so exactly one of the two headers is marked as the
            // viewer's team.
            isFriendTeam = detailResult.getMyselfIndex() < splitIndex ? false : true;
        }

        //我方
        if (isFriendTeam) {

            // Own-team headers pick tag, text colour and icons by win or loss, and all four
            // counters are restyled each time so a recycled header does not keep the other state.
            if (isWinResult) {
                tagStatus.setText("我方胜");

                tagStatus.setBackgroundResource(R.drawable.tag_our_victory);

                int goodColor = Color.parseColor("#5881CF");
                killTextView.setTextColor(goodColor);
                deathTextView.setTextColor(goodColor);
                assistTextView.setTextColor(goodColor);
                goldTextView.setTextColor(goodColor);

                //设置文字前的icon
                killTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kill_our_victory, 0, 0, 0);
                deathTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.death_our_victory, 0, 0, 0);
                assistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.assist_our_victory, 0, 0, 0);
                goldTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold_our_victory, 0, 0, 0);

            } else {
                tagStatus.setText("我方败");

                tagStatus.setBackgroundResource(R.drawable.tag_we_defeated);

                int defeatedColor = Color.parseColor("#EC453D");
                killTextView.setTextColor(defeatedColor);
                deathTextView.setTextColor(defeatedColor);
                assistTextView.setTextColor(defeatedColor);
                goldTextView.setTextColor(defeatedColor);

                //设置文字前的icon
                killTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kill_we_defeated, 0, 0, 0);
                deathTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.death_we_defeated, 0, 0, 0);
                assistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.assist_we_defeated, 0, 0, 0);
                goldTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold_we_defeated, 0, 0, 0);

            }

        }
        //敌方
        else {
            // Enemy headers change only the tag by win or loss; the counters use one neutral
            // colour and icon set.
            if (isWinResult) {
                tagStatus.setBackgroundResource(R.drawable.tag_enemy_win);
                tagStatus.setText("敌方胜");
            } else {
                tagStatus.setText("敌方败");
                tagStatus.setBackgroundResource(R.drawable.tag_enemy_defeated);
            }
            int neturalColor = Color.parseColor("#8B8B8B");
            killTextView.setTextColor(neturalColor);
            deathTextView.setTextColor(neturalColor);
            assistTextView.setTextColor(neturalColor);
            goldTextView.setTextColor(neturalColor);

            //设置文字前的icon
            killTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.kill_battle, 0, 0, 0);
            deathTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.death_battle, 0, 0, 0);
            assistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.assist_battle, 0, 0, 0);
            goldTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gold_battle, 0, 0, 0);

        }
    }

}
