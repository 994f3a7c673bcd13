/*
 * Binds a leaderboard of RankUser entries in which the first entry is left out. Row p shows entry
 * p+1 with the displayed rank p+2, and getCount and bindView share that offset. Each visible row
 * shows an avatar, name, platform key, and a rank value and label formatted by BattleRankProto for
 * the adapter's rankType. It also shows a medal or number, the rank movement and a last-week or
 * last-month marker. Tapping the user area opens BattleUserActivity, and items are replaced
 * through setItems.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRankProto;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class RankListAdapter extends LayoutListAdapter<RankUser> implements ListDataAdapter<RankUser> {
    /**
     * Passed to formatRankValue and getRankLabel, so one adapter instance formats one kind of
     * ranking.
     */
    private int rankType;
    /**
     * Kept so row clicks can launch BattleUserActivity.
     */
    private Activity activity;


    public RankListAdapter(Activity context, int rankType) {
        super(context, new ArrayList<RankUser>(), R.layout.listitem_user_rank_item);
        this.rankType = rankType;
        this.activity = context;
    }

    /**
     * For n entries there are n-1 rows, for example 5 entries give 4 rows showing ranks 2 to 5. A
     * single entry still yields one row, which bindView hides.
     */
    @Override
    public int getCount() {
        return getDataSize() == 0 ? 0 : (getDataSize() == 1 ? 1 : getDataSize() - 1);
    }
    /**
     * The raw entry count, with a null list counting as zero, unlike getCount, which applies the
     * row offset.
     */
    public int getDataSize() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void bindView(ViewHolder vh, final RankUser item, int position) {
        View item_root = vh.findView(R.id.item_root);
        // Hides rows with no entry to show. For example, with one entry getCount is 1, and
        // position 0 gives 0+1 >= 1, so the row is hidden.
        if (position + 1 >= getDataSize() || getDataSize() == 1) {
            item_root.setVisibility(View.GONE);
        } else {
            item_root.setVisibility(View.VISIBLE);
            final RankUser user = getItem(position + 1);

            TextView tv_battle_rank = (TextView) vh.findView(R.id.tv_battle_rank);
            AsyncRoundedImageView iv_battle_head = (AsyncRoundedImageView) vh.findView(R.id.iv_battle_head);
            TextView tv_item_name = (TextView) vh.findView(R.id.tv_item_name);
            TextView tv_item_desc = (TextView) vh.findView(R.id.tv_item_desc);
            TextView tv_item_value = (TextView) vh.findView(R.id.tv_item_value);
            TextView tv_item_value_name = (TextView) vh.findView(R.id.tv_item_value_name);

            View icon_battle_rank = vh.findView(R.id.img_battle_rank);
            TextView tv_item_value_last = (TextView) vh.findView(R.id.tv_item_value_last);
            TextView tv_rank_changed = (TextView) vh.findView(R.id.tv_rank_changed);
            View user_info_area = (View) iv_battle_head.getParent();
            // The click turns the user into a UserId, and nothing opens when that conversion
            // yields null.
            user_info_area.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserId userId = BattleProxyUtil.rankUserToUserId(user);
                    if (userId != null) {
                        BattleUserActivity.launch(activity, userId, BattleProxyUtil.getLogo(user));
                    }
                }
            });
            String pfkey = BattleProxyUtil.buildPlatformKey(user.area_os_type, user.prefix_name, user.area_name);
            String value = BattleRankProto.formatRankValue(rankType, user.rank_value);
            String value_name = BattleRankProto.getRankLabel(rankType, user.rank_value);

            // The default avatar is set before loading so a recycled row does not keep the
            // previous user's image while loading or when no logo exists.
            iv_battle_head.setImageResource(R.drawable.sns_default);
            String logoUrl = BattleProxyUtil.getLogo(user);
            if (!TextUtils.isEmpty(logoUrl)) {
                iv_battle_head.loadImage(logoUrl);
            }
            // Position 0 shows entry 1 as rank 2. Ranks up to 3 use medal icons, and higher ranks
            // show the number, so position 5 shows "7".
            int rank = position + 2;
            if (rank == 1) {
                icon_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                icon_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_1);

            } else if (rank == 2) {
                icon_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                icon_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_2);

            } else if (rank == 3) {
                icon_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setVisibility(View.GONE);
                icon_battle_rank.setBackgroundResource(R.drawable.icon_battle_rank_3);

            } else {
                icon_battle_rank.setVisibility(View.GONE);
                tv_battle_rank.setVisibility(View.VISIBLE);
                tv_battle_rank.setText("" + rank);

            }

            // rank_change
            if (user.rank_change == null || user.rank_change == 0) {
                tv_rank_changed.setVisibility(View.GONE);
            } else {
                if (user.rank_change > 0) { //up
                    tv_rank_changed.setBackgroundResource(R.drawable.shape_battle_rank_changed_up);
                    tv_rank_changed.setText("" + user.rank_change);
                    tv_rank_changed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_indicator_up, 0, 0, 0);
                } else { //down
                    tv_rank_changed.setBackgroundResource(R.drawable.shape_battle_rank_changed_down);
                    tv_rank_changed.setText("" + (-user.rank_change));
                    tv_rank_changed.setCompoundDrawablesWithIntrinsicBounds(R.drawable.order_indicator_down, 0, 0, 0);
                }
                tv_rank_changed.setVisibility(View.VISIBLE);
            }

            // Wire.get substitutes the given default when the message field is null.
            tv_item_name.setText(Wire.get(user.nick, ""));
            tv_item_desc.setText(pfkey);
            tv_item_value.setText(value);
            tv_item_value_name.setText(value_name);

            int rankTime = Wire.get(user.rank_time, -1);
            // Hidden first so a recycled row drops an old marker. A missing rank_time becomes -1
            // and shows none; 2 marks last week and 4 marks last month.
            tv_item_value_last.setVisibility(View.GONE);
            if (rankTime == 2) {
                tv_item_value_last.setVisibility(View.VISIBLE);
                tv_item_value_last.setText("（上周）");
            } else if (rankTime == 4) {
                tv_item_value_last.setVisibility(View.VISIBLE);
                tv_item_value_last.setText("（上月）");
            }
        }
    }

    /**
     * Replaces the whole list rather than appending.
     */
    @Override
    public void setItems(List<RankUser> itemlist) {
        super.setItemList(itemlist);
    }

    @Override
    public List<RankUser> getItems() {
        return super.getItemList();
    }
}
