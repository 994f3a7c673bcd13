/*
 * Shows a battery icon that follows the system battery broadcast. Every constructor calls
 * initView, which registers a receiver for battery-changed intents. Each intent is turned into a
 * charge status and a 0–100 percentage, and updateBattery picks one asset image from them. The
 * receiver is unregistered and dropped when the view leaves the window.
 */
package com.tencent.video.player.uicontroller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/*
 * 播放器界面显示的电池状况视图
 */
public class BatteryView extends ImageView {
	/**
	 * Registered in initView and unregistered on detach; setting it to null there stops a second
	 * detach from unregistering the same receiver again.
	 */
	private BroadcastReceiver receiver;

	@Override
	protected void onDetachedFromWindow() {
		if (receiver != null) {
			mContext.unregisterReceiver(receiver);
			receiver = null;
		}
		super.onDetachedFromWindow();
	}

	private Context mContext;

	private int status = -1;
	private int level = -1;

	public BatteryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);

	}

	public BatteryView(Context context) {
		super(context);
		initView(context);

	}

	/**
	 * Charging and full status take priority over the level. Otherwise the percentage picks a
	 * bucket: 90 and up, 65–89, 35–64, 15–34, and below 15, which also covers the -1 used when the
	 * level is unknown. While the view is not VISIBLE the icon keeps its old image until a later
	 * broadcast arrives.
	 */
	private void updateBattery(int status, int level) {
		if (getVisibility() == View.VISIBLE) {
			if (BatteryManager.BATTERY_STATUS_CHARGING == status) {
				setImageDrawable(Utils.DRAWABLEFROMASSETS(
						"battery_charging.png", Utils.DIRECTORY.COMMON,
						mContext, Utils.sDensity / 2));
			} else if (BatteryManager.BATTERY_STATUS_FULL == status) {
				setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_full.png",
						Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
			} else {
				if (level >= 90) {
					setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_100.png",
							Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
				} else if (level >= 65) {
					setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_80.png",
							Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
				} else if (level >= 35) {
					setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_50.png",
							Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
				} else if (level >= 15) {
					setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_20.png",
							Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
				} else {
					setImageDrawable(Utils.DRAWABLEFROMASSETS("battery_10.png",
							Utils.DIRECTORY.COMMON, mContext, Utils.sDensity / 2));
				}
			}

		}

	}

	private void initView(Context context) {
		mContext = context;
		receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
				int rawLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL,
						-1);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
				// Reset to -1 first so that a missing extra or a zero scale cannot divide by zero.
				// For example, level 50 on scale 200 gives 25, which shows the battery_20 image.
				level = -1;
				if (rawLevel >= 0 && scale > 0) {
					level = (rawLevel * 100) / scale;
				}
				updateBattery(status, level);
			}
		};
		// Battery-changed is a sticky broadcast, so registering normally delivers the current
		// state to onReceive at once.
		this.mContext.registerReceiver(receiver, new IntentFilter(
				Intent.ACTION_BATTERY_CHANGED));

	}

}
