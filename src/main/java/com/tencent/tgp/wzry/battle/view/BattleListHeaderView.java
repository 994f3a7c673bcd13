/*
 * Header row for a battle list: construction inflates layout_battle_list_header into the view
 * itself and caches two text views, and only the title can be changed from outside, through
 * setTitle.
 */
package com.tencent.tgp.wzry.battle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;

public class BattleListHeaderView extends RelativeLayout {

	private TextView continuousStatText;
	private TextView titleText;
	
	public BattleListHeaderView(Context context) {
		super(context);
		initViews();
	}

	public BattleListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	
	public void setTitle(String title){
		titleText.setText(title);
	}

	/**
	 * Both constructors run this, so the child views exist and setTitle works right after
	 * construction.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.layout_battle_list_header, this);
		findViews();
	}

	private void findViews() {
		continuousStatText = (TextView) findViewById(R.id.tv_battle_continous_stat);
		titleText = (TextView) findViewById(R.id.tv_title);
	}

	
}
