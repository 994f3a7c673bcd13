/*
 * Shows five best-player rows for a battle detail screen, one per category, filled from the
 * BestPlayeys block of a BattledetailProto.Result. Construction inflates the layout and binds
 * every row with no data, so the labels and type icons are set. setData then rebinds all five rows
 * with the matching entry or null. A bound row shows the player's hero icon, a relation badge and
 * a coloured value. Its avatar click opens that player's page using the hosting
 * BattleDetailActivity's query user.
 */
package com.tencent.tgp.wzry.battle.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.ImageUtil;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.battle.activity.BattleDetailActivity;
import com.tencent.tgp.wzry.proto.battle.BattleDetail;
import com.tencent.tgp.wzry.proto.battle.BattledetailProto;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import okio.ByteString;

public class BestPlayerDetailView extends RelativeLayout {


    /**
     * When true, the me/enemy/friend badge on each row is made INVISIBLE instead of set; only rows
     * bound after the change reflect it.
     */
    private boolean hideTopIcon;

    /**
     * Host screen; the avatar click reads its destroyed state and its query user id.
     */
    private BattleDetailActivity activity;

    public BestPlayerDetailView(BattleDetailActivity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_best_player_detail, this);
        ViewInjector.inject(this, this);

        resetItems();
    }

    /**
     * Sets the item background, then binds all five rows with null so only their labels and icons
     * are filled.
     */
    private void resetItems() {
        ImageUtil.setBackgroundResource(this, R.drawable.battle_rank_item_top_bg, R.color.white);
        bindItem(1, null);
        bindItem(2, null);
        bindItem(3, null);
        bindItem(4, null);
        bindItem(5, null);
    }

    /**
     * A null result or a null bestPlayeys block binds every row with null, the same as the initial
     * reset.
     */
    public void setData(BattledetailProto.Result result) {

        BattledetailProto.BestPlayeys bestPlayeys = result != null ? result.bestPlayeys : null;
        bindItem(1, bestPlayeys != null ? bestPlayeys.cuantuan : null);
        bindItem(2, bestPlayeys != null ? bestPlayeys.kill : null);
        bindItem(3, bestPlayeys != null ? bestPlayeys.assist : null);
        bindItem(4, bestPlayeys != null ? bestPlayeys.golden : null);
        bindItem(5, bestPlayeys != null ? bestPlayeys.afford : null);
    }

    /**
     * The first switch sets the label text and type icon for rows 1 to 5 and locates the row; any
     * other type leaves view null, so the rest is skipped. Row 3 alone toggles its label, icon and
     * value between INVISIBLE and VISIBLE depending on whether detail is null. The second part
     * runs only with data.
     */
    private void bindItem(int type, final BattleDetail detail) {
        View view = null;
        {
            switch (type) {
                case 1:
                    view = findViewById(R.id.layout_best_player1);
                    TextView descText = (TextView) view.findViewById(R.id.tv_item_desc);
                    ImageView typeImage = (ImageView) view.findViewById(R.id.img_battle_type);
                    descText.setText("参团");
                    typeImage.setImageResource(R.drawable.icon_battle_best_player_1);
                    break;

                case 2:
                    view = findViewById(R.id.layout_best_player2);
                    TextView descText2 = (TextView) view.findViewById(R.id.tv_item_desc);
                    ImageView typeImage2 = (ImageView) view.findViewById(R.id.img_battle_type);
                    typeImage2.setImageResource(R.drawable.icon_battle_best_player_2);
                    descText2.setText("击杀");
                    break;
                case 3:
                    view = findViewById(R.id.layout_best_player3);
                    TextView descText3 = (TextView) view.findViewById(R.id.tv_item_desc);
                    ImageView typeImage3 = (ImageView) view.findViewById(R.id.img_battle_type);
                    typeImage3.setImageResource(R.drawable.icon_battle_best_player_3);
                    descText3.setText("助攻");

                    if (detail == null) {
                        descText3.setVisibility(View.INVISIBLE);
                        typeImage3.setVisibility(View.INVISIBLE);
                        TextView valueText3 = (TextView) view.findViewById(R.id.tv_item_value);
                        valueText3.setVisibility(View.INVISIBLE);
                    } else {
                        descText3.setVisibility(View.VISIBLE);
                        typeImage3.setVisibility(View.VISIBLE);
                        TextView valueText3 = (TextView) view.findViewById(R.id.tv_item_value);
                        valueText3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    view = findViewById(R.id.layout_best_player4);
                    TextView descText4 = (TextView) view.findViewById(R.id.tv_item_desc);
                    ImageView typeImage4 = (ImageView) view.findViewById(R.id.img_battle_type);
                    typeImage4.setImageResource(R.drawable.icon_battle_best_player_4);
                    descText4.setText("金钱");
                    break;
                case 5:
                    view = findViewById(R.id.layout_best_player5);
                    TextView descText5 = (TextView) view.findViewById(R.id.tv_item_desc);
                    ImageView typeImage5 = (ImageView) view.findViewById(R.id.img_battle_type);
                    typeImage5.setImageResource(R.drawable.icon_battle_best_player_5);
                    descText5.setText("承受");
                    break;
                default:
                    break;
            }
        }

        if (view != null && detail != null) {

            view.setVisibility(VISIBLE);
            TextView valueText = (TextView) view.findViewById(R.id.tv_item_value);
            AsyncRoundedImageView headImage = (AsyncRoundedImageView) view
                    .findViewById(R.id.iv_battle_head);
            ImageView topImageView = (ImageView) view.findViewById(R.id.img_battle_desc);
            if (!TextUtils.isEmpty(detail.getHeorIconUrl())) {
                headImage.loadImage(detail.getHeorIconUrl());
            }
            if (!hideTopIcon) {
                topImageView.setVisibility(View.VISIBLE);
                if (detail.isMySelf) {
                    topImageView.setImageResource(R.drawable.icon_battle_best_player_me);
                } else if (detail.isEnemy) {
                    topImageView.setImageResource(R.drawable.icon_battle_best_player_enimy);
                } else {
                    topImageView.setImageResource(R.drawable.icon_battle_best_player_friend);
                }
            } else {
                topImageView.setVisibility(View.INVISIBLE);
            }

            switch (type) {
                case 1:
                    valueText.setTextColor(Color.parseColor("#984AB4"));
                    // Row 1 shows cuanduanRate with one decimal and a percent sign, e.g. 45.67
                    // gives 45.7%; the other rows go through formatNumber.
                    valueText.setText(String.format("%.1f%%", detail.cuanduanRate));
                    break;
                case 2:
                    valueText.setTextColor(Color.parseColor("#F45527"));
                    valueText.setText(formatNumber(detail.champions_killed));
                    break;
                case 3:
                    valueText.setTextColor(Color.parseColor("#3D6FC1"));
                    valueText.setText(formatNumber(detail.assists));
                    break;
                case 4:
                    valueText.setTextColor(Color.parseColor("#F69326"));
                    valueText.setText(formatNumber(detail.total_gold_earned));
                    break;
                case 5:
                    valueText.setTextColor(Color.parseColor("#7FBC06"));
                    valueText.setText(formatNumber(detail.total_damage_taken));
                    break;
                default:
                    break;
            }

            headImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No-op when the host is gone or has no query user.
                    if (activity == null || activity.isDestroyed_()) {
                        return;
                    }
                    if (activity.getQueryUserId() == null) {
                        return;
                    }
                    UserId userId = activity.getQueryUserId();

                    Activity context = activity;
                    UserId.Builder builder = new UserId.Builder();
                    // The player's own area_id wins when present; area OS type, account type and
                    // OS type come from the query user, and the player's openid is sent as UTF-8
                    // bytes in game_token.
                    builder.area_id(detail.area_id != null ? detail.area_id : userId.area_id);
                    builder.area_os_type(userId.area_os_type);
                    builder.account_type(userId.account_type);
                    builder.os_type(userId.os_type);
                    builder.game_token(ByteString.encodeUtf8(detail.openid));
                    BattleUserActivity.launch(context, builder.build(), null);
                }
            });
        }
    }

    /**
     * Values above 1000 are shown in thousands with one decimal: 1500 gives 1.5K and 12345 gives
     * 12.3K, while exactly 1000 stays 1000.
     */
    private static String formatNumber(int value) {
        String numberString = "";
        if (value > 1000) {
            numberString = String.format("%.1fK", value / 1000.f);
        } else {
            numberString = "" + value;
        }

        return numberString;
    }


    /**
     * Must be called before setData to affect the badges, since bindItem reads it while binding.
     */
    public void setHideTopIcon(boolean hideTopIcon) {
        this.hideTopIcon = hideTopIcon;
    }
}
