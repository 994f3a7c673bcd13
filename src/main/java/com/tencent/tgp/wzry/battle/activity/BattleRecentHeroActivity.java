/*
 * Screen listing a player's most-played heroes, with pull-down refresh and pull-up paging. launch
 * passes the UserId as protobuf bytes in the intent. onCreate parses them back with Wire and
 * finishes when they are missing or unparsable; otherwise it wires the list and loads the first
 * page. loadHeroes asks for heroes from offset 0 or from the current row count, and setListData
 * either replaces the rows or appends to them. HeroAdapter draws each hero's win rate and its
 * share of play, measured against a totalCount taken from the first hero of the latest replacing
 * load.
 */
package com.tencent.tgp.wzry.battle.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.util.ByteStringUtil;
import com.tencent.common.util.NumberUtil;
import com.tencent.common.wire.WireProvider;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.protocol.honordataproxy.UserId;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.common.TGPPullToRefreshListView;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.battle.view.BattleWinrateProgressBar;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRecentHeroListProto;
import com.tencent.tgp.wzry.proto.battle.CachedRequest;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BattleRecentHeroActivity extends NavigationBarActivity {


	private UserId userId;
	private HeroAdapter adapter = new HeroAdapter();
	private boolean gameOwner = false;//是否是本人查看的还是帮战友查看的


	private TGPPullToRefreshListView listView;

	public static void launch(Context activity, UserId userId, boolean gameOwner) {
		Intent intent = new Intent(activity, BattleRecentHeroActivity.class);
		// userId must be non-null because toByteArray is called on it directly. onCreate reads the
		// same "USER_ID" key.
		intent.putExtra("USER_ID", userId.toByteArray());
		intent.putExtra("GAME_OWNER", gameOwner);
		activity.startActivity(intent);
	}

	@Override
	protected int getContentLayoutId2() {
		return R.layout.activity_battle_recent_hero;
	}

	@Override
	protected void adjustTitleHeight() {
		setTitle("常用英雄");
		enableBackBarButton();
	}

	@Override
	protected void onCreate() {
		super.onCreate();
		byte[] bytes = getIntent().getByteArrayExtra("USER_ID");

		if (bytes == null) {
			finish();
			return;
		}


		gameOwner = getIntent().getBooleanExtra("GAME_OWNER", false);


		try {
			// A parse failure is only logged, which leaves userId null so the check below finishes
			// the activity.
			userId = WireProvider.getWire().parseFrom(bytes, UserId.class);
		} catch (IOException e) {
			Logger.warn(logTag, e.getMessage(), e);
		}

		if (userId == null) {
			finish();
			return;
		}
		initView();
	}


	private void initView() {
		listView = (TGPPullToRefreshListView) findViewById(R.id.list_view);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		listView.setShowIndicator(false);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down reloads from offset 0 and replaces the rows; pull-up appends. Both
				// mark the load as manual.
				loadHeroes(false, true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadHeroes(true, true);
			}
		});

		// The first load is not manual, so a cached result may be shown before the network one.
		loadHeroes(false, false);
	}

	private void loadHeroes(final boolean append, final boolean isManual) {

		int offset;
		// An append starts after the rows already shown, so the server continues from there.
		if (append) {
			offset = adapter.getCount();
		} else {
			offset = 0;
		}

		new BattleRecentHeroListProto().request(
				new BattleRecentHeroListProto.RecentHeroRequest(userId, offset, gameOwner),
				new CachedRequest.Callback<BattleRecentHeroListProto.Result>() {
					@Override
					public void onResult(boolean b, BattleRecentHeroListProto.Result result) {
						if (isDestroyed_()) return;

						// A manual load skips cached replies (b true) and waits for the network.
						// An automatic load shows the cache and then the network result, the
						// second replacing the first. A null network result is reported as error
						// -1, while a null cached result is ignored.
						if (!isManual || !b) {
							if (result != null) {
								setListData(result.heroes, append);
							} else {
								if (!b) {
									onError(-1, null);
								}
							}
							stopRefresh();
						}
					}

					@Override
					public void onError(int i, String s) {
						if (isDestroyed_()) return;
						stopRefresh();
						// Code -5 shows the network toast; any other code is only logged.
						if (i == -5) {
							ToastUtil.showNetworkError(BattleRecentHeroActivity.this);
						} else {
							Logger.info(logTag, "加载常用英雄协议失败:erroCode = %d ", i);
							stopRefresh();
						}
					}
				}
		);


	}

	private void stopRefresh() {
		if (listView != null) {
			listView.onRefreshComplete();
		}
	}

	public void setListData(ArrayList<HeroInfo> heroes, boolean append) {
		// A null or empty page leaves the list untouched, so a reload that returns nothing keeps
		// the old rows.
		if (heroes == null || heroes.size() <= 0) return;
		if (!append) {
			adapter.setItemList(heroes);
			// The first hero's battle_num becomes the base for every row's play share, and appends
			// keep it. For example, with a base of 40, a hero with 10 battles shows 25.
			adapter.setTotalCount(Wire.get(heroes.get(0).battle_num, 0));
		} else {
			adapter.appendData(heroes);
		}
	}

	public static class HeroAdapter extends LayoutListAdapter<HeroInfo> {

		/**
		 * Stays 0 until a replacing load, and while it is 0 every play-share bar is 0.
		 */
		public int totalCount = 0;

		public HeroAdapter() {
			super(TApplication.getInstance(), new ArrayList<HeroInfo>(), R.layout.listitem_recent_hero_detail);
		}

		/**
		 * Adds the page to the backing list and redraws; no duplicate check is made.
		 */
		public void appendData(List<HeroInfo> data) {
			super.getItemList().addAll(data);
			notifyDataSetChanged();
		}

		public void setTotalCount(int totalCount) {
			this.totalCount = totalCount;
			notifyDataSetChanged();
		}

		@Override
		public void bindView(ViewHolder viewHolder, HeroInfo data, int position) {
			AsyncRoundedImageView iv_battle_hero_head = (AsyncRoundedImageView) viewHolder.findView(R.id.iv_battle_hero_head);
			TextView tv_battle_winRate = (TextView) viewHolder.findView(R.id.tv_battle_winRate);

			BattleWinrateProgressBar winrate_progess = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_play_ratio);
			BattleWinrateProgressBar winrate_progess2 = (BattleWinrateProgressBar) viewHolder.findView(R.id.view_win_ratio);
			TextView tv_battle_play_count = (TextView) viewHolder.findView(R.id.tv_battle_play_count);
			TextView tv_battle_mormal_score = (TextView) viewHolder.findView(R.id.tv_battle_mormal_score);
			TextView tv_battle_game_time = (TextView) viewHolder.findView(R.id.tv_battle_game_time);


			// The win rate as a percentage: 7 wins out of 10 battles gives 70.0, shown as "70.0%胜"
			// and as a bar at 70.
			float winRateValue = 100f * BattleProxyUtil.safeDivide(Wire.get(data.wins, 0), Wire.get(data.battle_num, 0));
			int battle_num = Wire.get(data.battle_num, 0);
			int totalNum = totalCount;

			// The score is read from pro, with 0 as the default.
			float scoreValue = NumberUtil.getIntOrDefault(data.pro, 0);


			iv_battle_hero_head.setImageResource(R.drawable.battle_hero_default_icon);

			int hero_id = Wire.get(data.hero_id, -1);
			// The image URL comes from hero_id and hero_pic, falling back to
			// HeroInfo.DEFAULT_HERO_PIC. It is loaded only when non-empty; otherwise the default
			// icon set above stays.
			String heroImgUrl = BattleProxyUtil.toDisplayText(hero_id, Wire.get(data.hero_pic, HeroInfo.DEFAULT_HERO_PIC).utf8());
			if (!StringUtils.isEmpty(heroImgUrl)) {
				iv_battle_hero_head.loadImage(heroImgUrl);
			}


			//出场比例
			int play_ratio = (int) calcWinRatio(battle_num, totalNum);
			// play_ratio is this hero's battle_num against totalCount, capped at 100: 12 of 40
			// gives 30.
			winrate_progess.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
			winrate_progess.setForegroudDrawable(R.drawable.res_battle_progress_fg_afford);
			winrate_progess.setProgress(play_ratio);
			//胜率
			winrate_progess2.setBackgroundDrawable(R.drawable.res_battle_progressbar_bg_grey);
			winrate_progess2.setForegroudDrawable(R.drawable.res_battle_progress_fg_blue);
			winrate_progess2.setProgress((int) winRateValue);

			tv_battle_winRate.setText(String.format("%.1f%%胜", winRateValue));

			//场次
			tv_battle_play_count.setText(String.format("%d场", battle_num));

			//评分
			tv_battle_mormal_score.setText(String.format("%.1f", scoreValue));


			// The label is alias and name joined by "-", with a missing part becoming empty text.
			tv_battle_game_time.setText(ByteStringUtil.utf8OrEmpty(data.hero_alias) + "-" + ByteStringUtil.utf8OrEmpty(data.hero_name));
		}


		/**
		 * Returns part/whole × 100, or 0 when the whole is 0, capped at 100. Here it computes play
		 * share: 50 over 40 gives 125, clamped to 100.
		 */
		private float calcWinRatio(int wins, int b) {
			float ret = 0f;
			if (b == 0) {
				ret = 0f;
			} else {
				ret = wins / (float) b * 100f;

				if (ret > 100f) {
					ret = 100f;
				}
			}
			return ret;
		}
	}
}
