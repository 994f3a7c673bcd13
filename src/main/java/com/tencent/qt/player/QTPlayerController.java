/*
 * A RelativeLayout overlay of player controls that shows the title, clock, battery, network type,
 * play times, a seek bar and buttons for play/pause, definition, back and a brightness/volume
 * menu. The constructor inflates and wires the views first. It then registers one receiver for
 * battery changes and a custom clock action, and sets a repeating alarm that sends that action
 * every minute. The play button flips the shared PlayState between 2 and 3 and calls pause or
 * start on the DefinitionSelectListener, so setMediaPlayer must be called before play or back is
 * clicked. release undoes the attach, the menu, the receiver and the alarm, and it relies on the
 * receiver registered in the constructor.
 */
package com.tencent.qt.player;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qt.media.utils.VideoInfo;
import com.tencent.qt.media.widget.DefinitionSelectListener;
import com.tencent.qt.media.widget.VideoView;
import com.tencent.qt.player.view.BatteryView;
import com.tencent.qt.player.view.BrightnessVolumePopup;

public class QTPlayerController extends RelativeLayout {
	protected Context context;
	protected View anchorView;
	private BrightnessVolumePopup moreMenu;
	private VideoView videoView;
	private VideoInfo videoInfo;
	/**
	 * Static, like totalTimeView, so each new controller's initViews replaces the view that every
	 * instance writes times to.
	 */
	private static TextView currentTimeView;
	private int currentMinute;
	private int currentSecond;
	private static TextView totalTimeView;
	private SeekBar seekBar;
	private ImageView playButton;
	private Button extraButton;
	private Button definitionButton;
	private DefinitionPopup definitionPopup;
	private ImageView backButton;
	private ImageButton moreButton;
	private TextView titleView;
	private TextView timeView;
	private TextView netTypeView;
	private BatteryView batteryView;
	private boolean attached;
	private PlayState playState;
	private DefinitionSelectListener mediaPlayer;
	private AlarmManager alarmManager;
	private PendingIntent alarmIntent;

	public QTPlayerController(Context context, View view, PlayState playState) {
		super(context);
		this.attached = false;
		this.context = context;
		this.anchorView = view;
		this.playState = playState;
		// Views are bound before the receiver and alarm start, because updateClock and the
		// receiver write to timeView and batteryView.
		initViews();
		registerTimeReceiver();
		scheduleTimeUpdates();
		this.context = context;
		view = this.anchorView;
		// videoView stays null unless the anchor is a VideoView, and DefinitionPopup is then given
		// null.
		if (view instanceof VideoView) {
			this.videoView = (VideoView) view;
		}
	}

	public void setPlayVideoDefinition(VideoInfo videoInfo) {
		this.videoInfo = videoInfo;
		// A null VideoInfo leaves the definition button disabled with the empty text set in
		// initViews.
		if (this.videoInfo != null) {
			definitionButton.setEnabled(true);
			definitionButton.setText(videoInfo.getTitle());
		}
	}

	public void setMediaPlayer(DefinitionSelectListener mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	private void scheduleTimeUpdates() {
		// Sets the clock at once instead of waiting for the first broadcast.
		updateClock();
		alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent("action_updata_time");
		// Restricting the intent to this package limits delivery to receivers in this app, such as
		// timeReceiver, which filters on the same action string.
		intent.setPackage(context.getPackageName());
		alarmIntent = PendingIntent.getBroadcast(context, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// First alarm fires now and repeats every 60000 ms, one minute, on the elapsed-time clock,
		// which does not wake the device.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME,
				SystemClock.elapsedRealtime(), 60000L, alarmIntent);
	}

	public void setNetType(boolean isShow) {
		if (isShow) {
			netTypeView.setVisibility(View.VISIBLE);
		} else {
			netTypeView.setVisibility(View.GONE);
		}
	}

	private void setSeekBarState(boolean isShow) {
		if (isShow) {
			seekBar.setVisibility(View.VISIBLE);
			currentTimeView.setVisibility(View.VISIBLE);
			totalTimeView.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the space these views take in the layout, unlike GONE.
			seekBar.setVisibility(View.INVISIBLE);
			currentTimeView.setVisibility(View.INVISIBLE);
			totalTimeView.setVisibility(View.INVISIBLE);
		}
	}

	public void setTitle(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(AppResources.LayoutIds.unusedLayoutD,
				this);
		// The overlay starts hidden; the more and definition buttons hide it again when they open
		// their popups.
		setVisibility(GONE);
		netTypeView = ((TextView) findViewById(AppResources.ViewIds.netTypeId));
		setNetType(false);
		timeView = ((TextView) findViewById(AppResources.ViewIds.timeId));
		batteryView = ((BatteryView) findViewById(AppResources.ViewIds.batteryId));
		titleView = ((TextView) findViewById(AppResources.ViewIds.titleId));
		totalTimeView = ((TextView) findViewById(AppResources.ViewIds.totalTimeId));
		currentTimeView = ((TextView) findViewById(AppResources.ViewIds.currentTimeId));
		seekBar = ((SeekBar) findViewById(AppResources.ViewIds.seekBarId));
		setSeekBarState(false);
		playButton = ((ImageView) findViewById(AppResources.ViewIds.playButtonId));
		playButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// clicks are ignored while the state is still 0
				if (playState.getState() == 0) {
					return;
				}
				// State 2 pauses and moves to 3, and state 3 resumes and moves to 2. Any other
				// state, such as 1, is ignored like 0.
				if (playState.getState() == 2) {
					playState.setState(3);
					mediaPlayer.pause();
					playButton.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.playIcon));
					return;
				}
				if (playState.getState() == 3) {
					playState.setState(2);
					mediaPlayer.start();
					playButton.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.pauseIcon));
					return;
				}
			}
		});
		definitionButton = ((Button) findViewById(AppResources.ViewIds.definitionButtonId));
		// Stays blank and disabled until setPlayVideoDefinition supplies a non-null VideoInfo.
		definitionButton.setText("");
		definitionButton.setEnabled(false);
		definitionButton.setTextColor(getResources().getColor(AppResources.ColorIds.textColor));
		definitionButton
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						QTPlayerController.this.setVisibility(View.GONE);
						// A fresh popup is built on each click, so it always reflects the current
						// videoInfo and videoView.
						definitionPopup = new DefinitionPopup(
								definitionButton, videoView, videoInfo);
						if (!definitionPopup.isShowing()) {
							definitionPopup.show();
							return;
						}
						definitionPopup.dismiss();
					}
				});
		backButton = ((ImageView) findViewById(AppResources.ViewIds.backButtonId));
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				QTPlayerController.this.mediaPlayer.stop();
				((Activity) QTPlayerController.this.context).finish();
			}
		});
		extraButton = ((Button) findViewById(AppResources.ViewIds.hiddenButtonId));
		extraButton.setVisibility(View.GONE);
		moreButton = ((ImageButton) findViewById(AppResources.ViewIds.moreButtonId));
		moreButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				QTPlayerController.this.setVisibility(View.GONE);
				showMoreMenu();
			}
		});
	}

	private void showMoreMenu() {
		// The previous menu is dismissed before being replaced, so only one menu is open at a
		// time.
		if (moreMenu != null) {
			moreMenu.dismiss();
		}
		moreMenu = new BrightnessVolumePopup(this.context, moreButton);
		moreMenu.show();
	}

	public void dismissMoreMenu() {
		if (this.moreMenu != null) {
			moreMenu.destroy();
			moreMenu = null;
		}
	}

	/**
	 * Formats the values stored by setCurrentTime, which only stores them; call this afterwards to
	 * refresh the view. For example, 3 and 7 show as "03:07".
	 */
	public void updateCurrentTimeText() {
		currentTimeView.setText(String.format("%02d:%02d", Integer.valueOf(currentMinute), 
				Integer.valueOf(this.currentSecond)));
	}

	public void setCurrentTime(int minute, int second) {
		currentMinute = minute;
		currentSecond = second;
	}

	public void updatePlayButton() {
		if (playState != null) {
			// State 3 shows the play icon; every other state, including 0, shows the pause icon.
			if (playState.getState() == 3) {
				playButton.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.playIcon));
			} else {
				playButton.setImageDrawable(getResources().getDrawable(AppResources.DrawableIds.pauseIcon));
			}
		}
	}

	public void setTotalTime(int millis) {
		// Converts milliseconds to mm:ss; 125000 gives 125 s, shown as "02:05". Minutes do not
		// wrap at 60, so 3700000 shows as "61:40".
		totalTimeView.setText(String.format("%02d:%02d", Integer.valueOf(millis / 1000 / 60), Integer.valueOf(millis / 1000 % 60)));
	}

	public SeekBar getSeekBar() {
		return seekBar;
	}

	public void attachToParent() {
		// The overlay goes into the anchor's grandparent, not its parent. attached is set even
		// when no grandparent exists, so a later call does nothing.
		if ((!attached) && (anchorView != null)) {
			attached = true;
			ViewGroup parent = (ViewGroup) anchorView.getParent();
			if (parent != null) {
				parent = (ViewGroup) parent.getParent();
				if (parent != null)
					parent.addView(this);
			}
		} else {
			return;
		}
	}

	public void detachFromParent() {
		if ((attached) && (anchorView != null)) {
			attached = false;
			ViewGroup parent = (ViewGroup) anchorView.getParent();
			if (parent != null) {
				parent = (ViewGroup) parent.getParent();
				if (parent != null)
					parent.removeView(this);
			}
		}
	}

	public void release() {
		// Order matters only in that every step runs; the alarm cancel is wrapped so a failure
		// there does not stop release from finishing.
		detachFromParent();
		dismissMoreMenu();
		unregisterTimeReceiver();
		try {
			this.alarmManager.cancel(this.alarmIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void registerTimeReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_BATTERY_CHANGED);
		filter.addAction("action_updata_time");
		context.registerReceiver(timeReceiver, filter);
	}

	private void unregisterTimeReceiver() {
		// Must follow the registration made in the constructor; a second release would try to
		// unregister a receiver that is no longer registered.
		context.unregisterReceiver(timeReceiver);
	}

	private void updateClock() {
		// "hh" is a 12-hour field with no AM/PM marker, so 14:05 shows as "02:05".
		timeView.setText(DateFormat.format("hh:mm", System.currentTimeMillis()));
	}

	/**
	 * Assigned as a field initializer, so it exists before the constructor body registers it.
	 */
	private BroadcastReceiver timeReceiver = new BroadcastReceiver() {
		public void onReceive(Context ctx,
				Intent intent) {
			if (Intent.ACTION_BATTERY_CHANGED
					.equals(intent.getAction())) {
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				// Converts the battery level to a percentage; level 45 on scale 50 gives 90. A
				// missing level extra defaults to 0 and a missing scale to 100, which gives 0.
				batteryView.setPower(level * 100 / scale);
			} else if (intent.getAction().equals("action_updata_time")) {
				updateClock();
			}
		}
	};
}
