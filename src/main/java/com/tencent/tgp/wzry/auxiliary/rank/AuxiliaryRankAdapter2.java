/*
 * Binds assist-ranking entries to rows of a fixed list-item layout. Each row shows the player's
 * avatar, nickname, area text, rank value and four counters, with a medal image for the top three
 * places. Tapping the avatar's parent view flips the item's highlighted flag and redraws the list,
 * which shows or hides the bottom section and selects the arrow. setItems and getItems pass
 * through to the base adapter's item list, so the list component can swap the data.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.protocol.mpvprank.AssistRank;
import com.tencent.tgp.component.pageable.ListDataAdapter;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.auxiliary.GetAuxiliaryRankProto;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class AuxiliaryRankAdapter2 extends LayoutListAdapter<GetAuxiliaryRankProto.AuxiliaryRankItem> implements ListDataAdapter<GetAuxiliaryRankProto.AuxiliaryRankItem> {

    public AuxiliaryRankAdapter2(Activity activity) {
        super(activity, new ArrayList(), R.layout.listitem_auxiliary_rank_item);
    }

    @Override
    public void bindView(ViewHolder holder, final GetAuxiliaryRankProto.AuxiliaryRankItem item, int index) {
        final AssistRank assistRank = item.rank;
        View mItemRoot = holder.findView(R.id.item_root);
        mItemRoot.setVisibility(View.VISIBLE);
        TextView mBattleRankNum = (TextView)holder.findView(R.id.tv_battle_rank);
        AsyncRoundedImageView mBattleHead = (AsyncRoundedImageView)holder.findView(R.id.iv_battle_head);
        TextView mItemName = (TextView)holder.findView(R.id.tv_item_name);
        TextView mItemDesc = (TextView)holder.findView(R.id.tv_item_desc);
        TextView mItemValue = (TextView)holder.findView(R.id.tv_item_value);
        View mBatteRankImg = holder.findView(R.id.img_battle_rank);
        View mArrow = holder.findView(R.id.img_arrow);
        TextView honor_snapshot = (TextView)holder.findView(R.id.tv_item1);
        TextView shield_call = (TextView)holder.findView(R.id.tv_item2);
        TextView shield_message = (TextView)holder.findView(R.id.tv_item3);
        TextView shield_notify = (TextView)holder.findView(R.id.tv_item4);
        String picUrl = assistRank.logo;

        // The highlighted flag lives on the data item, not the view, so the expanded state
        // survives recycling and scrolling.
        holder.findView(R.id.item_bottom).setVisibility(item.highlighted ? View.VISIBLE : View.GONE);
        // Wire.get turns an absent protobuf field into 0 here, so a missing counter shows "0"
        // instead of "null".
        honor_snapshot.setText("" + Wire.get(assistRank.honor_snapshot, 0));
        shield_call.setText("" + Wire.get(assistRank.shield_call, 0));
        shield_message.setText("" + Wire.get(assistRank.shield_message, 0));
        shield_notify.setText("" + Wire.get(assistRank.shield_notify, 0));

        mArrow.setSelected(item.highlighted);
        ((View)mBattleHead.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.highlighted = !item.highlighted;
                // The whole list is redrawn so bindView runs again and applies the new highlighted
                // state to item_bottom and the arrow.
                AuxiliaryRankAdapter2.this.notifyDataSetChanged();
            }
        });
        String area = BattleProxyUtil.buildPlatformKey((Integer) null, assistRank.prefix_name, assistRank.area_name);
        String valuestr = "" + Wire.get(assistRank.rank_value, 0);
        // The default avatar is set first so a recycled row never shows the previous player's
        // picture while the new one loads or when the URL is empty.
        mBattleHead.setImageResource(R.drawable.sns_default);
        // 加载头像
        if(!TextUtils.isEmpty(picUrl)) {
            mBattleHead.loadImage(picUrl);
        }

        // The index passed in is zero-based; after the increment it is the displayed rank, e.g.
        // position 0 becomes rank 1 with the first medal, and position 4 shows the text "5".
        index++;
        if(index == 1) {
            mBatteRankImg.setVisibility(View.VISIBLE);
            mBattleRankNum.setVisibility(View.GONE);
            mBatteRankImg.setBackgroundResource(R.drawable.icon_battle_rank_1);
        }else if(index == 2) {
            mBatteRankImg.setVisibility(View.VISIBLE);
            mBattleRankNum.setVisibility(View.GONE);
            mBatteRankImg.setBackgroundResource(R.drawable.icon_battle_rank_2);
        }else if(index == 3) {
            mBatteRankImg.setVisibility(View.VISIBLE);
            mBattleRankNum.setVisibility(View.GONE);
            mBatteRankImg.setBackgroundResource(R.drawable.icon_battle_rank_3);
        }else {
            mBatteRankImg.setVisibility(View.GONE);
            mBattleRankNum.setVisibility(View.VISIBLE);
            mBattleRankNum.setText("" + index);
        }

        // A missing nickname becomes an empty string rather than null.
        mItemName.setText(Wire.get(assistRank.nick, ""));
        mItemDesc.setText(area);
        mItemValue.setText(valuestr);
    }

    @Override
    public void setItems(List<GetAuxiliaryRankProto.AuxiliaryRankItem> items) {
        super.setItemList(items);
    }

    @Override
    public List<GetAuxiliaryRankProto.AuxiliaryRankItem> getItems() {
        return super.getItemList();
    }
}
