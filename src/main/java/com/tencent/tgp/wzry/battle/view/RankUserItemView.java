/*
 * Shows one honour-board card: a title whose background depends on the rank type, then either the
 * ranked user's avatar, name and a description for that rank type, or an empty-state message.
 * setData always refreshes the title through updateTitle before it chooses between the data layout
 * and the empty text. It skips the rest when it is handed the same RankUser object it last showed.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.component.utils.ImageUtil;
import com.tencent.protocol.mpvprank.RankUser;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class RankUserItemView extends RelativeLayout {

	@ViewId(R.id.iv_battle_head)
	private AsyncRoundedImageView headImage;
	@ViewId(R.id.tv_item_name)
	private TextView nameText;
	@ViewId(R.id.tv_item_desc)
	private TextView descText;

	@ViewId(R.id.tv_item_title)
	private TextView titleText;
	@ViewId(R.id.layout_rank_data)
	private View rankDataLayout;
	@ViewId(R.id.tv_empty_text)
	private TextView emptyText;

	/**
	 * Last shown entry; it is null after an empty or error state, so the next real entry is always
	 * drawn.
	 */
	private RankUser rankUser;

	public RankUserItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initView();
	}

	public RankUserItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initView();
	}

	public RankUserItemView(Context context) {
		super(context);

		initView();
	}

	private void initView() {
		inflate(getContext(), R.layout.view_user_rank_item, this);
		ViewInjector.inject(this, this);
		afterInflate();
	}

	private void afterInflate() {
	}

	/**
	 * 设置排行数据
	 * @param rankType 排行类型
	 * @param timeType 统计周期
	 * @param isError 网络拉取错误
	 */
	public void setData(int rankType, int timeType, RankUser rankUser, boolean isSelf, boolean isError) {
		// The title and the empty text are refreshed even when rendering of the data is skipped
		// below.
		updateTitle(rankType, isSelf, isError);

		if (rankUser == null || isError){
			rankDataLayout.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			this.rankUser = null;
			return;
		}

		// This is a reference comparison: passing the same object again, even with changed fields,
		// does not redraw.
		if (this.rankUser == rankUser) {
			return; // 同一数据不重复刷新
		}		
		this.rankUser = rankUser;
		rankDataLayout.setVisibility(View.VISIBLE);
		emptyText.setVisibility(View.GONE);

		ImageUtil.setImageResource(headImage, R.drawable.sns_default , R.color.white);
		String headUrl = BattleProxyUtil.getLogo(rankUser);
		if (!TextUtils.isEmpty(headUrl)) {
			headImage.loadImage(headUrl);
		}
		nameText.setText(Wire.get(rankUser.nick,""));

		// timeType 2 selects "month" and any other value selects "week"; only the descriptions for
		// types 5 to 7 use it.
		String unit=(timeType==2 ? "月": "周");
		switch (rankType) {
		case 1:
			String valueText = rankUser.rank_value +"";
			// Damage above 999 is shown in thousands with one decimal and a tonne unit, e.g. 1500
			// becomes 1.5.
			if (rankUser.rank_value > 999){
				valueText = String.format("%.1f吨", rankUser.rank_value / 1000f);
			}

			descText.setText(Html.fromHtml("<html>好友中本周累计<font color='#75B200'>伤害最高"+valueText+"</html>"));
			break;
		case 2:
			descText.setText(Html.fromHtml("<html>好友中本周累计<font color='#75B200'>击杀最多"+rankUser.rank_value+"人</html>"));
			break;
		case 3:
			descText.setText(Html.fromHtml("<html>好友中排行第一,本周<font color='#CA3B0E'>连胜最高"+rankUser.rank_value+"场</html>"));
			break;
		case 4:
			descText.setText(Html.fromHtml("<html>好友中排行第一,<font color='#CA3B0E'>战斗力"+rankUser.rank_value+"</html>"));
			break;
		case 5:
			descText.setText(Html.fromHtml("<html>本"+unit+"和"+ getRelationLabel(isSelf) +"一起游戏<font color='#6280B1'>胜率最低"+rankUser.rank_value+"%</html>"));
			break;
		case 6:
			descText.setText(Html.fromHtml("<html>本"+unit +"和"+getRelationLabel(isSelf)+"一起游戏<font color='#6280B1'>胜率最高"+rankUser.rank_value+"%</html>"));
			break;
		case 7:
			descText.setText(Html.fromHtml("<html>本"+unit+"和"+getRelationLabel(isSelf)+"一起游戏最多,<font color='#6280B1'>共" +rankUser.rank_value + "场</font></html>"));
			break;
		// An unknown type leaves the previous description text in place.
		default:
			break;
		}
	}

	/**
	 * Returns "你" when the board is the viewer's own and "Ta" otherwise.
	 */
	private String getRelationLabel(boolean isSelf) {
		return isSelf ? "你" : "Ta";
	}

	private void updateTitle(int type, boolean isSelf, boolean isError) {
		titleText.setText(BattleProxyUtil.getHonorTitle(type));
		int bgId = 0;
		// Types 1 and 2 use the friend background, 5 to 7 the mine background, and 3, 4 and any
		// other type the big-god background, each with its own empty text.
		switch (type) {
		// 好友
		case 1:
		case 2:
			bgId = R.drawable.battle_rank_title_friend;
			emptyText.setText("榜首虚位以待,快去游戏争夺第一");
			break;
			// 我的
		case 5:
		case 6:
		case 7:
			bgId = R.drawable.battle_rank_title_mine;
			emptyText.setText(getRelationLabel(isSelf) + "最近没有和好友一起游戏,快去邀请好友开黑吧");
			break;
		case 3:
		case 4:
		default:
			bgId = R.drawable.battle_rank_title_biggod;
			emptyText.setText("榜首虚位以待,快去游戏争夺第一");
			break;
		}

		// A fetch error replaces whichever empty message the type chose.
		if (isError){
			emptyText.setText("榜单拉取失败，请重新刷新~");
		}
		titleText.setBackgroundResource(bgId);
	}
}
