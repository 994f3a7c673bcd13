/*
 * Shows the screen before playback starts: a placeholder background, an optional cover image, a
 * back button and a centred play button. The constructor stores the context, listener and image
 * URL before initView builds the children, so all the views exist once construction ends. Back in
 * portrait reports a BACK_CLICK to the listener, while back in landscape asks it to leave full
 * screen. Play asks the listener to reopen at its current position, but only when the network is
 * up.
 */
package com.tencent.video.player.uicontroller;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.tencent.common.util.NetworkUtil;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.video.player.ResourceIds;
import com.tencent.video.player.uicontroller.Utils.DIRECTORY;
import com.tencent.video.player.uicontroller.config.UIconfig;

public class OpenPlayerView extends FrameLayout {
	private Context mContext;
	private UIControllerListener mPlayerLis;
	private String mVideoImageUrl;

	public OpenPlayerView(Context context, UIControllerListener listener,
			String url) {
		super(context);
		this.mContext = context;
		this.mPlayerLis = listener;
		this.mVideoImageUrl = url;
		initView();
	}

	private void initView() {
		setBackgroundColor(getResources().getColor(ResourceIds.Misc.PLACEHOLDER));
		// The cover image is added first because a FrameLayout draws later children on top. The
		// back and play buttons therefore sit over it.
		if (!TextUtils.isEmpty(mVideoImageUrl)) {
			ImageView mImageView = new ImageView(mContext);
			mImageView.setScaleType(ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(mVideoImageUrl, mImageView);
			addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}

		final ImageView mBack = new ImageView(mContext);
		// With density 2 this is 32 px on the left and 20 px on top, since 32 × 0.65 = 20.8 is
		// truncated.
		int pedding = (int) (16 * Utils.sDensity);
		mBack.setPadding(pedding, (int) (pedding * 0.65), 0, 0);
		mBack.setImageDrawable(setbg("ic_back_bg_player.png",
				"ic_back_bg_player_s.png", DIRECTORY.COMMON));
		LinearLayout.LayoutParams topleftvaram = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		topleftvaram.gravity = Gravity.LEFT | Gravity.TOP;
		mBack.setScaleType(ScaleType.CENTER);
		addView(mBack, topleftvaram);
		// Portrait uses the lite back-button flag and landscape uses the full back-button flag,
		// both read from the shared current UI config.
		if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
			if (UIconfig.mCurrentConfig.mHaveBackLiteBtn) {
				mBack.setVisibility(View.VISIBLE);
			} else {
				mBack.setVisibility(View.GONE);
			}

		} else {
			if (UIconfig.mCurrentConfig.mHaveBackBtn) {
				mBack.setVisibility(View.VISIBLE);
			} else {
				mBack.setVisibility(View.GONE);
			}
		}
		mBack.setOnClickListener(mBackListener);
		// Runs last so the play button is the top-most child.
		CreatePlayUI();
	}

	private void CreatePlayUI() {
		// 中间的播放按钮
		final ImageView play = new ImageView(mContext);
		play.setImageDrawable(Utils.DRAWABLEFROMASSETS("control_open_play_icon.png",
				DIRECTORY.CONTROLLERBASE, mContext, 1));
		play.setScaleType(ScaleType.CENTER);
		LinearLayout.LayoutParams centerlayoutvaram = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		centerlayoutvaram.gravity = Gravity.CENTER;
		play.setOnClickListener(mReOpneListener);
		FrameLayout.LayoutParams playvaram = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		playvaram.gravity = Gravity.CENTER;
		addView(play, playvaram);
	}

	View.OnClickListener mBackListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
				if (mPlayerLis != null) {
					mPlayerLis
							.UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK);
				}
			} else {
				if (mPlayerLis != null) {
					mPlayerLis.exitFullScreen();
				}
			}
		}
	};
	/**
	 * Does nothing while offline or with no listener, so a tap without network is silently
	 * ignored.
	 */
	View.OnClickListener mReOpneListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (mPlayerLis != null && NetworkUtil.isNetworkAvailable(mContext)) {
				mPlayerLis.reOpen((int) mPlayerLis.getPlayPostion(), null,
						null, null);
			}
		}
	};

	/**
	 * Builds a state drawable from two asset names: the first for the normal and enabled states,
	 * the second for pressed and focused. Portrait loads both at density × 0.4 and landscape at
	 * density × 0.45, so density 3 gives 1.2 or 1.35.
	 */
	public StateListDrawable setbg(String id, String isp, DIRECTORY dir) {
		StateListDrawable sld = new StateListDrawable();
		float angle;
		if (Utils.getScreenOrientation(mContext) == Configuration.ORIENTATION_PORTRAIT) {
			angle = Utils.sDensity * 2 / 5;
		} else {
			angle = Utils.sDensity * 9 / 20;
		}
		Drawable light = Utils.DRAWABLEFROMASSETS(id, dir, mContext, angle);
		Drawable leight_isp = Utils.DRAWABLEFROMASSETS(isp, dir, mContext,
				angle);
		Drawable pre = Utils.DRAWABLEFROMASSETS(isp, dir, mContext, angle);
		// A StateListDrawable uses the first entry that matches, so pressed must come before the
		// plain enabled entry. The empty set, added last, is the fallback for every other state.
		sld.addState(View.PRESSED_ENABLED_STATE_SET, pre);
		sld.addState(View.ENABLED_FOCUSED_STATE_SET, leight_isp);
		sld.addState(View.ENABLED_STATE_SET, light);
		sld.addState(View.FOCUSED_STATE_SET, leight_isp);
		sld.addState(View.EMPTY_STATE_SET, light);

		return sld;
	}

}
