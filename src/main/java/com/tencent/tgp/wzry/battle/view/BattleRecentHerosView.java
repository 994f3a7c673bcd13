/*
 * A strip of recently played heroes. setData takes up to five heroes from the result, appends an
 * empty HeroInfo as a final summary cell, and hands the list to a grid adapter. The adapter treats
 * the last position as that summary cell, with a fixed image and "胜率统计". It binds each earlier
 * position with an avatar, a win-rate ring and a percentage. A click on any cell goes to a single
 * listener, with the grid itself passed as the view.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.component.utils.StringUtils;
import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.tgp.wzry.proto.battle.BattleRecentHeroListProto;
import com.tencent.tgp.wzry.util.LayoutListAdapter;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class BattleRecentHerosView extends RelativeLayout {

	private GridView gridView;
	/**
	 * Created with the field, before the constructor body runs, so findViews can attach it to the
	 * grid.
	 */
	private HeroListAdapter heroAdapter = new HeroListAdapter();

	
	public BattleRecentHerosView(Context context) {
		super(context);
		initView();
	}
	
	public BattleRecentHerosView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView(){
		inflate(getContext(), R.layout.view_battle_recent_heros, this);
		findViews();
	}
	
	private void findViews() {
		gridView = (GridView) findViewById(R.id.hListView);
		gridView.setAdapter(heroAdapter);
	}
	
	public void setRootViewClickListener(final View.OnClickListener listener) {
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The listener receives the grid as its view whichever cell was tapped, so it
				// cannot tell the cells apart.
				if(listener != null) listener.onClick(gridView);
			}
		});
		
	}
	
	public void setData(BattleRecentHeroListProto.Result result) {
		List<HeroInfo> list = new ArrayList<HeroInfo>();
		// A null or empty result gives an empty list with no summary cell, which clears the grid.
		if(result == null || null == result.heroes || result.heroes.size() < 1) {
			
		} else {
			// Keeps at most five heroes plus the summary cell: 8 heroes give 6 cells, and 3 heroes
			// give 4.
			int size = Math.min(5, result.heroes.size());
			list.addAll(result.heroes.subList(0, size));
			// This empty HeroInfo fills the last position, which bindView recognises by position
			// alone, not by its contents.
			HeroInfo info = new HeroInfo.Builder().build();
			list.add(info);
		}
		heroAdapter.setItemList(list);

	}
	

	public static class HeroListAdapter extends LayoutListAdapter<HeroInfo> {

		public HeroListAdapter() {
			// Starts with the application context and an empty list; items arrive only through
			// setItemList.
			super(TApplication.getInstance(), new ArrayList<HeroInfo>(), R.layout.listitem_recent_hero);
		}

		@Override
		public void bindView(ViewHolder holder, HeroInfo info, int position) {
			AsyncRoundedImageView heroHead = (AsyncRoundedImageView) holder.findView(R.id.iv_battle_hero_head);
            CircleProgressView progress = (CircleProgressView) holder.findView(R.id.iv_battle_hero_progress);
            TextView wRate = (TextView) holder.findView(R.id.tv_battle_winRate);
            // The last position is taken as the summary cell, which relies on setData appending
            // the placeholder after the heroes.
            boolean isLastItem = position == getCount()-1;
            if(!isLastItem) {
                    int padding = DeviceUtil.dip2px(TApplication.getInstance(), 2.0F);
                    heroHead.setPadding(padding, padding, padding, padding);
                    progress.setVisibility(View.VISIBLE);
                    // e.g. 3 wins in 4 battles give 0.75, shown as "75.0%" and passed to the ring
                    // as 0.75.
                    float winroot =  BattleProxyUtil.safeDivide(info.wins, info.battle_num);
                    wRate.setText(String.format("%.1f%%", (winroot * 100)));
                    heroHead.setImageResource(R.drawable.sns_default);
                    // An unset hero_pic falls back to HeroInfo.DEFAULT_HERO_PIC before the URL is
                    // built from it and hero_id; an empty URL leaves the sns_default placeholder
                    // in place.
                    String heroPic = Wire.get(info.hero_pic, HeroInfo.DEFAULT_HERO_PIC).utf8();
                    String iconUrl = BattleProxyUtil.toDisplayText(info.hero_id, heroPic);
                    if (!StringUtils.isEmpty(iconUrl)) {
                    	heroHead.loadImage(iconUrl);
                    }
                    progress.setProgress(winroot);
            }else{
                progress.setVisibility(View.GONE);
                heroHead.setImageResource(R.drawable.selector_battle_rencent_heor_last_item);
                wRate.setText("胜率统计");
            }
        }
		
    }
}
