/*
 * List adapter for recent battles that groups rows under date labels and binds each battle's stats
 * into a row. Labels are stored on the items themselves. assignDateLabels writes a label into
 * listPeffix only on the first item of each run of equal labels, and bindView shows header text
 * only on rows that carry one. addBattles and setItemList both label their items, and appended
 * items continue from the last label already in the list so that a run is not split. With
 * historyLabelEnabled on, every day other than today falls into one history group.
 */
package com.tencent.tgp.wzry.battle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.util.DeviceUtil;
import com.tencent.component.utils.StringUtils;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.view.BattleHonorView;
import com.tencent.tgp.wzry.proto.battle.BattelInfo;
import com.tencent.tgp.wzry.proto.battle.HonorDetail;
import com.tencent.tgp.wzry.util.DateFormatUtil;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.tgp.wzry.view.VerticalTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentBattleAdapter extends LayoutListAdapter<BattelInfo> {
    /**
     * Radius in pixels for the right-hand corners of the game-type tag, converted from 3 dp in the
     * constructor.
     */
    private float cornerRadius = 0.0f;
    private boolean historyLabelEnabled = true;

    public RecentBattleAdapter(Context context) {
        super(context, new ArrayList<BattelInfo>(), R.layout.listitem_recent_battle);
        cornerRadius = DeviceUtil.dip2px(context, 3.0f);
    }

    public void setHistoryLabelEnabled(boolean show) {
        this.historyLabelEnabled = show;
    }

    /**
     * Null or empty input is ignored. New items are labelled against the last label in the current
     * list, so a continuing day gets no second header; they are then appended and the list is
     * refreshed.
     */
    public void addBattles(List<BattelInfo> battles) {
        if (battles == null || battles.size() < 1) {
            return;
        }
        if (items == null) {
            setItemList(battles);
        } else {
            assignDateLabels(getItemList(), battles);
            items.addAll(battles);
        }
        notifyDataSetChanged();
    }

    @Override
    public void setItemList(List<BattelInfo> items) {
        assignDateLabels(null, items);
        super.setItemList(items);
    }

    /**
     * Labels the given list in place, then keeps every battle up to the first row whose header is
     * not today, plus count more rows. Example: headers at index 0 (today) and index 4 (history)
     * with count 3 give a limit of 7. With no such header the start stays 0 and at most count rows
     * are kept.
     */
    public ArrayList<BattelInfo> getRecentBattles(List<BattelInfo> battles, int count) {
        assignDateLabels(null, battles);
        int todayPosition = 0;
        for (int i = 0; i < battles.size(); i++) {
            BattelInfo battle = battles.get(i);
            if (TextUtils.isEmpty(battle.listPeffix) || battle.listPeffix.equals("今天")) {
                continue;
            }
            todayPosition = i;
            break;
        }
        int limit = Math.min(todayPosition + count, battles.size());
        ArrayList<BattelInfo> itemToShow = new ArrayList<>(battles.size());
        for (int i = 0; i < limit; i++) {
            itemToShow.add(battles.get(i));
        }
        return itemToShow;
    }

    /**
     * Scans the existing items backwards for the last non-empty label to continue from. New items
     * with a null date, or with the same label as the item before, are left as they are. Example
     * with history on: dates today, today, yesterday, last week give 今天, nothing, 历史, nothing.
     */
    private void assignDateLabels(List<BattelInfo> startItems, List<BattelInfo> newItems) {
        String lastLabel = null;
        if (startItems != null && startItems.size() > 0) {
            for (int i = startItems.size() - 1; i >= 0; i--) {
                String label = startItems.get(i).listPeffix;
                if (!StringUtils.isEmpty(label)) {
                    lastLabel = label;
                    break;
                }
            }
        }
        for (BattelInfo item : newItems) {
            String curLabel = item.datetime == null ? null : getDateLabel(item.datetime);
            if (curLabel == null || curLabel.equals(lastLabel)) {
                continue;
            }
            item.listPeffix = curLabel;
            lastLabel = curLabel;
        }
    }

    /**
     * With history labels on, any relative date other than today becomes 历史; otherwise
     * DateFormatUtil's text is used as it is.
     */
    private String getDateLabel(Date time) {
        String dateLabel = DateFormatUtil.formatRelativeDate(time);
        return historyLabelEnabled && !"今天".equals(dateLabel) ? "历史" : dateLabel;
    }

    /**
     * A battle on the same calendar day as now, in the default time zone, reads 今天 HH:mm and any
     * other reads M月d日 HH:mm without the year; null gives an empty string.
     */
    public static String formatBattleTime(Date time) {
        if (time == null) {
            return "";
        }

        Calendar todayTime = Calendar.getInstance();
        Calendar battleTime = Calendar.getInstance();
        battleTime.setTimeInMillis(time.getTime());
        if (battleTime.get(Calendar.YEAR) == todayTime.get(Calendar.YEAR) &&
                battleTime.get(Calendar.MONTH) == todayTime.get(Calendar.MONTH) &&
                battleTime.get(Calendar.DAY_OF_MONTH) == todayTime.get(Calendar.DAY_OF_MONTH)) {
            SimpleDateFormat sdf0 = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
            return sdf0.format(new Date(battleTime.getTimeInMillis()));
        }

        SimpleDateFormat sdf0 = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
        return sdf0.format(new Date(battleTime.getTimeInMillis()));
    }
    /**
     * Without honor detail, or with an empty type name, the tag is hidden but keeps its space in
     * the row.
     */
    private void bindBattleType(ViewHolder holder ,BattelInfo info){
        final VerticalTextView tvBattleTypeName = (VerticalTextView)holder.findView(R.id.iv_battle_type_name);
        HonorDetail detail = info.mHonorDetail;
        if(detail == null){
            tvBattleTypeName.setVisibility(View.INVISIBLE);
            return;
        }
        String typeName = detail.getGameTypeName();
        int color = HonorDetail.getGameTypeNamColor(detail.gameType);
        if(detail.gameType ==24){// 类型 24 竖向显示
            tvBattleTypeName.setVerticalFlag(true);
        }else{
            tvBattleTypeName.setVerticalFlag(false);
        }
        if (!TextUtils.isEmpty(typeName)) {
            tvBattleTypeName.setVisibility(View.VISIBLE);
            tvBattleTypeName.setText(typeName);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(color);
            // GradientDrawable takes x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so only the right-hand corners are rounded.
            gradientDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0});
            tvBattleTypeName.setBackgroundDrawable(gradientDrawable);

        } else {
            tvBattleTypeName.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void bindView(ViewHolder holder, BattelInfo battelInfo, int position) {
        ImageView ivBattleHeroHead = (ImageView) holder.findView(R.id.iv_battle_hero_head);
        TextView tvBattleGameTime = (TextView) holder.findView(R.id.tv_battle_game_time);
        TextView tvBattleResult = (TextView) holder.findView(R.id.tv_battle_result);
        TextView tvBattleType = (TextView) holder.findView(R.id.tv_battle_type);
        TextView tvBattleKill = (TextView) holder.findView(R.id.tv_battle_kill);
        TextView tvBattleDeath = (TextView) holder.findView(R.id.tv_battle_death);
        TextView tvBattleAssist = (TextView) holder.findView(R.id.tv_battle_assist);
        TextView tvBattleScore = (TextView) holder.findView(R.id.tv_battle_mormal_score);
        TextView tvBattletime = (TextView) holder.findView(R.id.tv_gameTime);

        View mvpTag = holder.findView(R.id.mvp_tag);
        BattleHonorView view = (BattleHonorView) holder.findView(R.id.battleHonorView);

        view.setShowFriend(true);

        bindBattleType(holder,battelInfo);

        // A result of 1 counts as a win; it picks both the MVP badge drawable and the result text
        // colour.
        boolean result = battelInfo.result == 1;
        if (StringUtils.isEmpty(battelInfo.listPeffix)) {
            tvBattleGameTime.setVisibility(View.GONE);
        } else {
            tvBattleGameTime.setVisibility(View.VISIBLE);
            tvBattleGameTime.setText(battelInfo.listPeffix);
        }
        tvBattletime.setText(formatBattleTime(battelInfo.datetime));

        // A recycled row is reset to the default hero icon before the loader is given the new URL.
        ivBattleHeroHead.setImageResource(R.drawable.battle_hero_default_icon);

        view.setData(battelInfo.mHonorDetail);
        if(battelInfo.is_mvp){
            mvpTag.setVisibility(View.VISIBLE);
            if(result){
                mvpTag.setBackgroundResource(R.drawable.mvp_we_defeated);
            }else{
                mvpTag.setBackgroundResource(R.drawable.mvp_we_lose);
            }
        }else{
            mvpTag.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().displayImage(battelInfo.getIconUrl(), ivBattleHeroHead);

        tvBattleResult.setText(battelInfo.getResult());
        if (result) {
            tvBattleResult.setTextColor(Color.parseColor("#436CA6"));
        } else {
            tvBattleResult.setTextColor(Color.parseColor("#DC3027"));
        }

        tvBattleType.setText(battelInfo.game_mode);
        tvBattleKill.setText(battelInfo.kill_num + "");
        tvBattleDeath.setText(battelInfo.dead_num + "");
        tvBattleAssist.setText(battelInfo.aid_num + "");
        // Shown with one decimal: a score of 856 becomes 8.56 and prints as 8.6.
        tvBattleScore.setText(String.format("%.1f", getScoreRatio(battelInfo)));

    }

    public float getScoreRatio(BattelInfo battelInfo) {
        return battelInfo.score / 100.0f;
    }

}
