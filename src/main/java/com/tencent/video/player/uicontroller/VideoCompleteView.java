/*
 * Builds its whole layout in code: a black frame holding a centred vertical column. The column has
 * a white caption and, 5 dp below it, an orange replay link whose tap is forwarded to the listener
 * as a reOpen call. The view holds no playback state; it keeps only the context and listener it
 * was given.
 */
package com.tencent.video.player.uicontroller;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown when a video has played to its end: a caption and a replay link that reopens the video
 * from the start.
 */
public class VideoCompleteView extends FrameLayout {
	private Context mContext;
	private UIControllerListener mPlayerLis;

	public VideoCompleteView(Context context, UIControllerListener listener) {
		super(context);
		this.mContext = context;
		this.mPlayerLis = listener;
		setBackgroundColor(Color.BLACK);
		initView();
	}

	private void initView() {
		LinearLayout lly = new LinearLayout(mContext);
		lly.setOrientation(LinearLayout.VERTICAL);
		lly.setGravity(Gravity.CENTER);

		TextView tip = new TextView(mContext);
		tip.setTextColor(Color.WHITE);
		tip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
		tip.setText("\u64ad\u653e\u5b8c\u6bd5");
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		lly.addView(tip, params);

		TextView replay = new TextView(mContext);
		replay.setTextColor(Color.rgb(255, 112, 0));
		replay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f);
		replay.setText("\u91cd\u65b0\u64ad\u653e");
		replay.setOnClickListener(mReplayListener);
		LinearLayout.LayoutParams replayParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		replayParams.gravity = Gravity.CENTER;
		// The margin comes from Utils.sDensity, so it stays 5 px until Utils.initParams has run;
		// at density 3 it is 15 px.
		replayParams.topMargin = (int) (5 * Utils.sDensity);
		lly.addView(replay, replayParams);

		addView(lly, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * A field initializer runs before the constructor body, so this listener already exists when
	 * initView attaches it to the replay link.
	 */
	View.OnClickListener mReplayListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mPlayerLis != null) {
				// Replays from position 0 with null ids; without a listener the tap does nothing.
				mPlayerLis.reOpen(0, null, null, null);
			}
		}
	};
}
