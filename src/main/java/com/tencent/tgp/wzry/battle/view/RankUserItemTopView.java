/*
 * Shows one ranking entry as a card with an avatar, a nickname, a highlighted formatted rank value
 * followed by its label, and the platform-area name. For weekly or monthly periods it adds a
 * period tag. Tapping the avatar opens that user's battle page. The constructor inflates the
 * layout and injects the views, and setData fills them from a RankUser. It needs an Activity
 * because it launches BattleUserActivity from it.
 */
package com.tencent.tgp.wzry.battle.view;

import android.app.Activity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.ImageUtil;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.battle.BattleUserActivity;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRankProto;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class RankUserItemTopView extends RelativeLayout {

    @ViewId(R.id.layout_root)
    private View rootView;
    @ViewId(R.id.iv_battle_head)
    private AsyncRoundedImageView headImage;
    @ViewId(R.id.tv_item_name)
    private TextView nameText;
    @ViewId(R.id.tv_item_desc)
    private TextView descText;
    @ViewId(R.id.tv_item_area)
    private TextView areaText;
    @ViewId(R.id.tv_item_value_last)
    private TextView rankTimeText;

    private RankUser rankUser;
    /**
     * Used to launch the user page; only the constructor sets it.
     */
    private Activity activity=null;
    public RankUserItemTopView(Activity context) {
        super(context);
        this.activity=context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.view_user_rank_item_top, this);
        // Injection must run after inflate so that the annotated ids exist in the hierarchy.
        ViewInjector.inject(this, this);
        ImageUtil.setBackgroundResource(rootView, R.drawable.battle_rank_item_top_bg, R.color.white);
        afterInflate();
    }

    private void afterInflate() {
    }

    public RankUser getRankUser() {
        return rankUser;
    }
    public void setData(int rankType, RankUser rankUser) {
        // A null entry leaves the previous content and rankUser unchanged.
        if (null == rankUser) {
            return;
        }

        this.rankUser = rankUser;
        Spanned desc = new SpannableStringBuilder();
        String name = "";
        String headUrl = "";
        String gameName = "";

        if (rankUser != null) {
            headUrl = BattleProxyUtil.getLogo(rankUser);
            // The rank value is formatted and coloured, and the label for the rank type follows it
            // uncoloured.
            desc = Html.fromHtml("<html><font color='#6280B1'>"
                    + BattleRankProto.formatRankValue(rankType, rankUser.rank_value)
                    + "</font>" + BattleRankProto.getRankLabel(rankType, rankUser.rank_value) + "</html>");
            gameName = BattleProxyUtil.buildPlatformKey(rankUser.area_os_type, rankUser.prefix_name, rankUser.area_name);
            name = Wire.get(rankUser.nick, "");
        }

        // The placeholder is set first so it shows while the avatar loads or when there is no logo
        // URL.
        headImage.setImageResource(R.drawable.sns_default);
        if (!TextUtils.isEmpty(headUrl)) {
            headImage.loadImage(headUrl);
        }

        nameText.setText(name);
        descText.setText(desc);
        areaText.setText(gameName);

        headImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads the field at click time, so it follows the latest setData,
                // and it launches only when the entry converts to a UserId.
                if (activity != null && RankUserItemTopView.this.rankUser != null) {
                    UserId user = BattleProxyUtil.rankUserToUserId(RankUserItemTopView.this.rankUser);
                    if (user != null) {
                        BattleUserActivity.launch(activity, user, BattleProxyUtil.getLogo(RankUserItemTopView.this.rankUser));
                    }
                }
            }
        });
        // A missing rank_time reads as -1. Only 2 shows the last-week tag and only 4 the
        // last-month tag, and every other value hides it; the tag is hidden first so a reused view
        // does not keep an old one.
        int timeStatus = Wire.get(rankUser.rank_time, -1);
        rankTimeText.setVisibility(View.GONE);
        if(timeStatus == 2){
            rankTimeText.setVisibility(View.VISIBLE);
            rankTimeText.setText("（上周）");
        }else if(timeStatus == 4){
            rankTimeText.setVisibility(View.VISIBLE);
            rankTimeText.setText("（上月）");
        }
    }
}
