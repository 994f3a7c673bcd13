/*
 * Shows a playback error over the player: a back button and a centred column holding a message and
 * a tap-to-retry text. The constructor keeps the model and what codes and the listener, then
 * builds every view at once in initView. The message depends on the play type, the network state
 * and the model code, and always ends with both codes. Back and retry go through the listener in
 * the same way as on the pre-play screen, and retry needs the network.
 */
package com.tencent.video.player.uicontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.common.util.NetworkUtil;
import com.tencent.video.player.uicontroller.Utils.DIRECTORY;
import com.tencent.video.player.uicontroller.config.UIconfig;

public class Playerror extends FrameLayout {
	ImageView mBack;
	private Context mContext;
	private UIControllerListener mPlayerLis;
	private int mWhat,mModel;

	/**
	 * Only model, what, the context and the listener are kept; the other arguments are not read in
	 * this class.
	 */
	public Playerror(Context mContext, int model, int what, int extra,
			String detail, Object info, UIControllerListener listener) {
		super(mContext);
		this.mModel=model;
		this.mWhat=what;
		this.mContext = mContext;
		this.mPlayerLis = listener;
		this.initView();

	}

	private void initView() {
		LinearLayout lly = new LinearLayout(mContext);
		lly.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams artt = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		artt.gravity = Gravity.CENTER;
		lly.setOrientation(LinearLayout.VERTICAL);
		final TextView error = new TextView(mContext);
		error.setTextColor(Color.WHITE);
		mBack=new ImageView(mContext);
		int pedding = (int) (16 * Utils.sDensity);
		mBack.setPadding(pedding, (int) (pedding * 0.65), 0, 0);
		mBack.setImageDrawable(setbg("ic_back_bg_player.png","ic_back_bg_player_s.png",DIRECTORY.COMMON));
		LinearLayout.LayoutParams topleftvaram = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topleftvaram.gravity = Gravity.LEFT | Gravity.TOP;
		mBack.setScaleType(ScaleType.CENTER);
		addView(mBack, topleftvaram);
		 // Chooses the initial back-button visibility by orientation. Portrait reads the lite flag
		 // and landscape reads the full flag from the current UI config.
		 if(Utils.getScreenOrientation(mContext)==Configuration.ORIENTATION_PORTRAIT){
			 if(UIconfig.mCurrentConfig.mHaveBackLiteBtn){
				 mBack.setVisibility(View.VISIBLE);
		        }else{
		        	mBack.setVisibility(View.GONE);
		        }
			   
		    }else{
		    	 if(UIconfig.mCurrentConfig.mHaveBackBtn){
		    		 mBack.setVisibility(View.VISIBLE);
		    	 }else{
		    		 mBack.setVisibility(View.GONE);
		    	 }
		    }
		mBack.setOnClickListener(mBackListener);
		String erortip;
		// Needs a non-null listener whose getVideoInfoUI() is non-null. Play type 4 skips the
		// network check, so it always gets a model-based message. Model 102 gets its own text,
		// while 101 and every other model share one text. With no network and any other play type,
		// the offline text is used.
		if(mPlayerLis.getVideoInfoUI().getmPlayType()==4 ||NetworkUtil.isNetworkAvailable(mContext)){
			if(mModel==101){
				erortip = "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5";
			}else if(mModel==102){
				erortip = "\u8282\u76ee\u6682\u65f6\u4e0d\u63d0\u4f9b\u64ad\u653e";
			}else{
			erortip = "\u89c6\u9891\u52a0\u8f7d\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5";
			}
			}else{
				erortip = "\u4f60\u7684\u7f51\u7edc\u5df2\u7ecf\u65ad\u5f00\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e";
			}
		// Both codes are appended so the cause is visible on screen. For example, model 101 and
		// what 5 end the text with "(101,5)".
		erortip+= "("+mModel+","+mWhat+")";
		error.setText(erortip);
		

		lly.addView(error, artt);

		TextView request = new TextView(mContext);
		request.setTextColor(Color.rgb(255,112,0));
		request.setText("\u70b9\u51fb\u91cd\u8bd5");
		// Portrait uses 13 dp for both texts, and landscape enlarges them to 14 dp and 15 dp.
		if(Utils.getScreenOrientation(mContext)==Configuration.ORIENTATION_PORTRAIT){
			error.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
	    	request.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f);
	    }else{
	    	error.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14f);
	    	request.setTextSize(TypedValue.COMPLEX_UNIT_DIP,15f);
	    }
		request.setOnClickListener(mReOpneListener);
		// This margin is set after the message was added and before the retry text goes in, so it
		// separates the two.
		artt.topMargin = (int) (5*Utils.sDensity);
		lly.addView(request, artt);

		LinearLayout.LayoutParams div = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		div.gravity = Gravity.CENTER;
		lly.setVisibility(View.VISIBLE);
		addView(lly, div);
	}
	/**
	 * In landscape, after leaving full screen, the button's visibility is reset from the lite
	 * flag. That is the rule this class applies in portrait.
	 */
	View.OnClickListener mBackListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		    if(Utils.getScreenOrientation(mContext)==Configuration.ORIENTATION_PORTRAIT){
		    	if(mPlayerLis!=null){
		    	mPlayerLis.UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK);
		    	}
		    }else{
		    	if(mPlayerLis!=null){
		    		mPlayerLis.exitFullScreen();	
		    		    if(UIconfig.mCurrentConfig.mHaveBackLiteBtn){
		    		    	mBack.setVisibility(View.VISIBLE);
		    		    }else{
		    		    	mBack.setVisibility(View.GONE);
		    		    }
		    		}
		    }
		}
	};
	/**
	 * A retry while offline is ignored; otherwise playback reopens at the listener's current
	 * position.
	 */
	View.OnClickListener mReOpneListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if(mPlayerLis!=null&&NetworkUtil.isNetworkAvailable(mContext)){
				mPlayerLis.reOpen((int)mPlayerLis.getPlayPostion(), null, null, null);	
			}
		}
	};
	/**
	 * Builds the same state-driven back drawable as the pre-play screen. The scale is density ×
	 * 0.4 in portrait and density × 0.45 in landscape, and the pressed state is listed first
	 * because the first match wins.
	 */
	public StateListDrawable setbg(String id,String isp,DIRECTORY dir) {
		StateListDrawable sld = new StateListDrawable();
		float angle;
	if(Utils.getScreenOrientation(mContext)==Configuration.ORIENTATION_PORTRAIT){
		angle = Utils.sDensity * 2 / 5;
	}else{
		angle = Utils.sDensity * 9 / 20;
	}
		Drawable light = Utils.DRAWABLEFROMASSETS(id, dir, mContext,angle);
		Drawable leight_isp = Utils.DRAWABLEFROMASSETS(isp, dir, mContext, angle);
		Drawable pre = Utils.DRAWABLEFROMASSETS(isp, dir, mContext, angle);
		sld.addState(View.PRESSED_ENABLED_STATE_SET, pre);
		sld.addState(View.ENABLED_FOCUSED_STATE_SET, leight_isp);
		sld.addState(View.ENABLED_STATE_SET, light);
		sld.addState(View.FOCUSED_STATE_SET, leight_isp);
		sld.addState(View.EMPTY_STATE_SET, light);
		return sld ;
	}
}
