/*
 * A pop-up panel with two seek bars, one for media volume and one for screen brightness, plus a
 * follow button that starts hidden. Both bars use a 0..1000 scale: volume maps onto the
 * STREAM_MUSIC maximum and brightness onto the 0..255 system range. Every touch, slider release
 * and button click removes any pending DEALVIEW message on the shared handler and posts a new one
 * 5000 ms later, so whoever owns that handler hears of it once the user has left the panel alone
 * for five seconds. Each time the view becomes visible, both sliders reload the current system
 * values, and updateAudio lets the owner resync the volume bar.
 */
package com.tencent.video.player.uicontroller.playerController;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.provider.Settings.SettingNotFoundException;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.video.player.uicontroller.UIControllerListener;
import com.tencent.video.player.uicontroller.Utils;
import com.tencent.video.player.uicontroller.Utils.DIRECTORY;
import com.tencent.video.player.uicontroller.config.UIconfig;

public class ShowMoreView extends LinearLayout {
	/**
	 * Message code posted on mHandler; each interaction pushes its delivery another 5000 ms into
	 * the future.
	 */
	private static final int DEALVIEW = 8;
	private LinearLayout mShowMoreLayout;
	private AudioManager mAudioManager;
	/**
	 * STREAM_MUSIC maximum; initView swaps a value of 0 for 255 so the progress conversions never
	 * divide by zero.
	 */
	private int maxVolume;
	/**
	 * Read once in the constructor and used only to seed the volume slider.
	 */
	private int mCurrentVolume;
	private Context mContext;
	private SeekBar mVolumeSeekbar;
	private SeekBar mLightSeekbar;
	private UIControllerListener mLis;
	private ImageView mVolumeLeft;
	private ImageView mVolumeRight;
	private ImageView mLightLeft;
	private ImageView mLightRight;
	private Handler mHandler;
	private UIconfig.CONFIG mConfig;
	private TextView mConnect;
	/**
	 * Clicks on the panel's empty area change nothing and only restart the 5000 ms timeout.
	 */
	View.OnClickListener mLisTodo = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			resetMessage(DEALVIEW, 5000);
		}
	};
	/**
	 * Brightness mode read once at construction; it stays 0 if the setting is missing, and the
	 * brightness writers check it to decide whether to switch to manual mode first.
	 */
	private int screenMode;

	public ShowMoreView(Context context,final UIControllerListener lis,Handler handler,UIconfig.CONFIG config) {
		super(context);
		mLis = lis;
		mHandler = handler;
		mContext = context;
		mConfig = config;
		// These reads must come before initView, which builds the volume slider's starting
		// position from them.
		mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		try {
			screenMode = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
		} catch (SettingNotFoundException e) {
			e.printStackTrace();
		}
		initView();
	}

	private void initView() {
		mShowMoreLayout = new LinearLayout(mContext);
		mShowMoreLayout.setGravity(Gravity.RIGHT);
		mShowMoreLayout.setOrientation(LinearLayout.VERTICAL);
		mShowMoreLayout.setOnClickListener(mLisTodo);
		
		LinearLayout row1 = new LinearLayout(mContext);
		row1.setGravity(Gravity.CENTER);
		row1.setOrientation(LinearLayout.HORIZONTAL);
		
		mVolumeLeft = new ImageView(mContext);
		mVolumeLeft.setBackground(Utils.DRAWABLEFROMASSETS("control_icon_voice_down.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2));
		mVolumeRight = new ImageView(mContext);
		mVolumeRight.setBackground(Utils.DRAWABLEFROMASSETS("control_icon_voice_up.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2));
		// Guards the divisions below and in updateAudio and onVisibilityChanged against a zero
		// maximum.
		if (maxVolume == 0) {
			maxVolume = 255;
		}
		try {
			// Maps the volume onto 0..1000: volume 7 of a maximum of 15 gives 7*1000/15 = 466. If
			// building the bar runs out of memory, initView returns before any row is added.
			mVolumeSeekbar = getSeekBar(mAudioLis, mCurrentVolume*1000/maxVolume);
		} catch (OutOfMemoryError e) {
			return;
		}
		
		LayoutParams params1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params1.leftMargin = (int)(5*Utils.sDensity);
		params1.rightMargin = (int)(5*Utils.sDensity);
		row1.addView(mVolumeLeft, params1);
		// The 0.5 weight lets the seek bar take up the width left between the two fixed-size
		// icons.
		LayoutParams params2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 0.5);
		row1.addView(mVolumeSeekbar, params2);
		LayoutParams params3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params3.leftMargin = (int)(5*Utils.sDensity);
		params3.rightMargin = (int)(5*Utils.sDensity);
		row1.addView(mVolumeRight, params3);
		LayoutParams paramsrow1 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(54*Utils.sDensity));
		paramsrow1.leftMargin = (int)(5*Utils.sDensity);
		paramsrow1.rightMargin = (int)(5*Utils.sDensity);
		mShowMoreLayout.addView(row1, paramsrow1);
		
		TextView line1 =new TextView(mContext);
		LayoutParams paramsl = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(2*Utils.sDensity));
		line1.setBackground(Utils.DRAWABLEFROMASSETS("control_line_heng.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity));
		paramsl.leftMargin=(int)(15*Utils.sDensity);
		paramsl.rightMargin=(int)(15*Utils.sDensity);
		LinearLayout row2 = new LinearLayout(mContext);
		row2.setGravity(Gravity.CENTER);
		row2.setOrientation(LinearLayout.HORIZONTAL);
		
		mLightLeft = new ImageView(mContext);
		mLightLeft.setBackground(Utils.DRAWABLEFROMASSETS("control_icon_light_down.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2));
		mLightRight = new ImageView(mContext);
		mLightRight.setBackground(Utils.DRAWABLEFROMASSETS("control_icon_light_up.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2));
		try {
			// Brightness 128 on the 0..255 scale becomes 128*1000/255 = 501.
			mLightSeekbar = getSeekBar(mBrightLis, getScreenBrightness()*1000/255);
		} catch (OutOfMemoryError e) {
			
		}
		
		LayoutParams params21 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params21.leftMargin = (int)(5*Utils.sDensity);
		params21.rightMargin = (int)(5*Utils.sDensity);
		row2.addView(mLightLeft, params21);
		LayoutParams params22 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 0.5);
		row2.addView(mLightSeekbar, params22);
		LayoutParams params23 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params23.leftMargin = (int)(5*Utils.sDensity);
		params23.rightMargin = (int)(5*Utils.sDensity);
		row2.addView(mLightRight, params23);
		LayoutParams paramsrow2 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(54*Utils.sDensity));
		paramsrow2.leftMargin = (int)(5*Utils.sDensity);
		paramsrow2.rightMargin = (int)(5*Utils.sDensity);
		mShowMoreLayout.addView(row2, paramsrow2);
		
		TextView line2 =new TextView(mContext);
		LayoutParams paramsl2 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(2*Utils.sDensity));
		line2.setBackground(Utils.DRAWABLEFROMASSETS("control_line_heng.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity));
		paramsl2.leftMargin=(int)(15*Utils.sDensity);
		paramsl2.rightMargin=(int)(15*Utils.sDensity);
		LinearLayout row3 = new LinearLayout(mContext);
		row3.setVisibility(View.INVISIBLE);
		row3.setGravity(Gravity.CENTER);
		row3.setOrientation(LinearLayout.HORIZONTAL);
		
		// A 0.4 weight gives the button a share of row3's width next to the divider.
		LayoutParams paramsConnect = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, (float) 0.4);
		paramsConnect.gravity = Gravity.CENTER;
		mConnect = new TextView(mContext);
		Drawable fav = Utils.DRAWABLEFROMASSETS("control_icon_faverate.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2);
		mConnect.setCompoundDrawablesWithIntrinsicBounds(null, fav, null, null);
		mConnect.setText("\u5173\u6ce8");
		mConnect.setTextColor(Color.WHITE);
		mConnect.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		mConnect.setGravity(Gravity.CENTER);
		// Reports ATTATION_CLICK to the listener and restarts the timeout, both only when a
		// listener exists.
		mConnect.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mLis != null) {
					mLis.UIClickResponse(UIconfig.RESPANSESTATE.ATTATION_CLICK);
					resetMessage(DEALVIEW, 5000);
				}
			}
		});
		row3.addView(mConnect, paramsConnect);
		// A null config leaves the button as it is; a config without the watchlist hides the
		// button and drops its click handler.
		if (mConfig != null) {
			if (!mConfig.mHaveWatchlist) {
				mConnect.setVisibility(View.GONE);
				mConnect.setOnClickListener(null);
			}
		}
		TextView line3 = new TextView(mContext);
		LayoutParams paramsl3= new LayoutParams((int)(2*Utils.sDensity), LayoutParams.MATCH_PARENT);
		line3.setBackground(Utils.DRAWABLEFROMASSETS("control_line_shu.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity));
		paramsl3.topMargin=(int)(5*Utils.sDensity);
		paramsl3.bottomMargin=(int)(5*Utils.sDensity);
		row3.addView(line3, paramsl3);
		
		// The vertical divider stays only when both cache download and the watchlist are enabled.
		if (mConfig!=null) {
			if (!mConfig.mHaveCacheDownload || !mConfig.mHaveWatchlist) {
				line3.setVisibility(View.GONE);
			}
		}
		
		TextView line4 =new TextView(mContext);
		LayoutParams paramsl4 = new LayoutParams(LayoutParams.MATCH_PARENT, (int)(2*Utils.sDensity));
		line4.setBackground(Utils.DRAWABLEFROMASSETS("control_line_heng.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity));
		paramsl4.leftMargin=(int)(15*Utils.sDensity);
		paramsl4.rightMargin=(int)(15*Utils.sDensity);
		mShowMoreLayout.addView(line4,paramsl4);
		
		// The inner panel has a fixed 300x200 dp size and is centred inside this view.
		LayoutParams paramsrow3 = new LayoutParams((int)(300*Utils.sDensity), (int)(200*Utils.sDensity));
		setGravity(Gravity.CENTER);
		mShowMoreLayout.setGravity(Gravity.CENTER);
		addView(mShowMoreLayout, paramsrow3);
		
		// INVISIBLE rather than GONE, so the divider keeps its space in the layout when both
		// features are off.
		if (mConfig!=null) {
			if (!mConfig.mHaveCacheDownload && !mConfig.mHaveWatchlist) {
				line4.setVisibility(View.INVISIBLE);
			}
		}
		
	}
	
	/**
	 * Returns the system SCREEN_BRIGHTNESS value (0..255), or 0 if it can't be read.
	 */
	private int getScreenBrightness() {
		int screenBrightness = 0;
		ContentResolver contentResolver = mContext.getContentResolver();
		try {  
			screenBrightness = Settings.System.getInt(  
					contentResolver, Settings.System.SCREEN_BRIGHTNESS); 
		} catch (Exception e) {  
			e.printStackTrace();  
		} 
		return screenBrightness;
	}

	/**
	 * Takes brightness on the 0..255 scale and applies it twice: to this window as a fraction (153
	 * becomes 0.6) and to the system setting as a truncated int. The cast requires mContext to be
	 * an Activity, and writing Settings.System requires the app to hold the write-settings
	 * permission.
	 */
	private void setScreenBrightness(float brightness){  
		Window       window   = ((Activity)mContext).getWindow();  
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		
		// automatic brightness would override the manual value, so switch to manual mode
		if (screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
			Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
		}
		
		layoutParams.screenBrightness = brightness / 255.0F;  
		window.setAttributes(layoutParams);  	
		Settings.System.putInt(mContext.getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, (int) (brightness));
	} 

	/**
	 * Volume is written only when the finger lifts, not while dragging: progress 500 with a
	 * maximum of 15 gives 500*15/1000 = 7. Flag 0 asks for no system volume UI.
	 */
	SeekBar.OnSeekBarChangeListener mAudioLis = new SeekBar.OnSeekBarChangeListener() {

		public void onStopTrackingTouch(SeekBar seekBar) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
					seekBar.getProgress() * maxVolume / 1000, 0);
			// Restores the volume-down icon's background image after a drag.
			mVolumeLeft.setBackground(Utils.DRAWABLEFROMASSETS("control_icon_voice_down.png", Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2));
			resetMessage(DEALVIEW, 5000);
		}

		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
		}
	};

	/**
	 * Brightness is applied live during user drags and again on release, so the screen follows the
	 * thumb.
	 */
	SeekBar.OnSeekBarChangeListener mBrightLis = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Switches the system to manual mode first, because in automatic mode the system would
			// replace the value written below.
			if (screenMode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
				Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
			}
			// Progress 0 is clamped to 1, so brightness never reaches 0; progress 600 gives
			// 600*255/1000 = 153.
			if (seekBar.getProgress()<1) {
				setScreenBrightness(1f);
			}else{
				setScreenBrightness(seekBar.getProgress()*255/1000);
			}
			resetMessage(DEALVIEW, 5000);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			// Skips progress set from code, such as the refresh in onVisibilityChanged, so
			// reloading the slider doesn't write brightness back to the system.
			if (!fromUser) {
				return;
			}
			if (seekBar.getProgress()<1) {
				setScreenBrightness(1f);
			}else{
				setScreenBrightness(seekBar.getProgress()*255/1000);
			}
		}
	};
	
	@SuppressWarnings("deprecation")
	private SeekBar getSeekBar(SeekBar.OnSeekBarChangeListener lis,int sofar) {
		SeekBar seekBar = new SeekBar(mContext);
		seekBar.setPadding((int) (10 * Utils.sDensity), 0, (int) (10 * Utils.sDensity), 0);
		seekBar.setMinimumHeight((int) (3 * Utils.sDensity));
		seekBar.setIndeterminate(false);
		// The cast assumes the default progress drawable is a LayerDrawable.
		LayerDrawable drawable = (LayerDrawable) (seekBar.getProgressDrawable());
		Drawable[] drawables = new Drawable[drawable.getNumberOfLayers()];
		for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
			switch (drawable.getId(i)) {
			case android.R.id.background:
				Drawable backdrawable = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_background_1.9.png", DIRECTORY.COMMON, mContext, 3 * Utils.sDensity / 2);
				drawables[i] = backdrawable;
				break;
			case android.R.id.secondaryProgress:
				Drawable secdrawable = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_background_1.9.png", DIRECTORY.COMMON, mContext, 3 * Utils.sDensity / 2);
				drawables[i] = secdrawable;
				break;
			case android.R.id.progress:
				Drawable progressdrawable = drawable.getDrawable(i);
				Drawable drawable2 = Utils.DRAWABLEFROMASSETS("setting_bright_seekbar_progress.9.png", DIRECTORY.COMMON, mContext, 3 * Utils.sDensity / 2);
				ClipDrawable clipdrawble2 = new ClipDrawable(drawable2,Gravity.LEFT, ClipDrawable.HORIZONTAL);
				clipdrawble2.setLevel(progressdrawable.getLevel());
				drawables[i] = clipdrawble2;
				break;
			default:
				break;
			}
		}

		LayerDrawable drawable2 = new LayerDrawable(drawables);
		seekBar.setProgressDrawable(drawable2);
		seekBar.setFocusable(true);
		Drawable btnDrawable = Utils.DRAWABLEFROMASSETS("control_seekbar_btn.png", DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity/2);
		seekBar.setThumb(btnDrawable);
		// The maximum must be set before the progress: with the default maximum of 100, a starting
		// value such as 501 would be clamped to 100.
		seekBar.setMax(1000);
		seekBar.setProgress(sofar);
		if (btnDrawable!=null) {
			// Half the thumb's width, so the thumb is centred over each end of the track.
			seekBar.setThumbOffset(btnDrawable.getIntrinsicWidth()/2);
		}
		
		// force the private flag through reflection so the bar is never indeterminate-only
		Utils.setFieldValue(seekBar, "mOnlyIndeterminate", new Boolean(false));
		
		// The listener is attached last, so setting the starting progress above fires no callback.
		seekBar.setOnSeekBarChangeListener(lis);
		
		return seekBar;
	}
	
	/**
	 * Removing before sending leaves at most one pending message for what, and restarts its
	 * countdown on every call; with no handler it does nothing.
	 */
	private void resetMessage(int what,long millis) {
		if (mHandler != null) {
			mHandler.removeMessages(what);
			mHandler.sendEmptyMessageDelayed(what, millis);
		}
	}

	/**
	 * Lets the owner resync the volume slider, for example after a hardware key press; it does
	 * nothing while the panel is hidden.
	 */
	public void updateAudio() {
		if(getVisibility() == View.VISIBLE){
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mVolumeSeekbar.setProgress(currentVolume*1000/maxVolume);
		}
	} 

	/**
	 * Each time the view is shown, both sliders reload the current system values. These changes
	 * come from code, so the brightness listener ignores them, and the volume listener acts only
	 * when a touch ends.
	 */
	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		if (visibility == View.VISIBLE) {
			int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			mVolumeSeekbar.setProgress(currentVolume*1000/maxVolume);
			mLightSeekbar.setProgress(getScreenBrightness()*1000/255);
		}
		super.onVisibilityChanged(changedView, visibility);
	}
	
}
