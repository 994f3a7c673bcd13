/*
 * A single cell for one recently played hero, showing an avatar, a circular win-rate ring and a
 * percentage. For the last cell it shows a fixed entry image with the "英雄&皮肤" label instead. Every
 * constructor inflates view_recent_hero_item and sets a vertical, centred layout; setData then
 * looks up the child views and fills them.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.protocol.honordataproxy.HeroInfo;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.util.UrlBuilder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.proto.battle.BattleProxyUtil;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class BattleRecentHeroItemView extends LinearLayout {

    public BattleRecentHeroItemView(Context context) {
        super(context);
        initView();
    }
    
    public BattleRecentHeroItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    public BattleRecentHeroItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(); 
    }
    
    public BattleRecentHeroItemView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }
    
    /**
     * Child views are looked up on each call, which works because every constructor has already
     * inflated the layout.
     */
    public void setData(HeroInfo heroInfo, boolean isLastItem) {
    	AsyncRoundedImageView heroHead =(AsyncRoundedImageView) findViewById(R.id.iv_battle_hero_head);
        CircleProgressView progress = (CircleProgressView) findViewById(R.id.iv_battle_hero_progress);
        TextView winRate = (TextView) findViewById(R.id.tv_battle_winRate);
    	// The last cell ignores heroInfo: its ring is hidden, and a fixed image and label replace
    	// the hero.
    	if(!isLastItem) {
    		if(heroInfo != null && heroInfo.hero_id != null) {
    			int padding = DeviceUtil.dip2px(TApplication.getInstance(), 2.0F);
    			heroHead.setPadding(padding, padding, padding, padding);
    			progress.setVisibility(VISIBLE);
    			// The win rate is wins over battle_num as a fraction; 7 wins in 20 battles give
    			// 0.35, shown as "35.0%" and passed to the ring unscaled.
    			float winroot = BattleProxyUtil.safeDivide(heroInfo.wins, heroInfo.battle_num);
    			winRate.setText(String.format("%.1f%%", winroot * 100));
                // The default icon is set first, so it shows until, or instead of, the loaded hero
                // icon.
                heroHead.setImageResource(R.drawable.battle_hero_default_icon);
    			String iconUrl = UrlBuilder.getHeroIconUrl(heroInfo.hero_id);
                if (!com.tencent.component.utils.StringUtils.isEmpty(iconUrl)) {
                    heroHead.loadImage(iconUrl);
                }
                progress.setProgress(winroot);
    		}else {
    			// Without a hero id, the cell falls back to the default icon with no text or ring,
    			// so nothing from an earlier setData stays visible.
    			heroHead.setImageResource(R.drawable.battle_hero_default_icon);
                progress.setProgress(0);
                winRate.setText("");
                progress.setVisibility(View.GONE);
    		}
    	}
    	else {
    		progress.setVisibility(View.GONE);
            heroHead.setImageResource(R.drawable.selector_battle_rencent_heor_last_item);
    		winRate.setText("英雄&皮肤");
    	}
    }
    
    private void initView() {
        inflate(getContext(), R.layout.view_recent_hero_item, this);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        afterInit();
    }
    
    private void afterInit() {

    }

}
