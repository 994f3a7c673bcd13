/*
 * Builds every child in code and sends each tap to UIControllerListener, keeping three flags of
 * its own. mIsPlaying drives the play/pause label and the auto-hide, mTimerOn the progress loop,
 * and mTracking keeps that loop off the seek bar during a drag. One Handler carries the delayed
 * jobs, each under its own message code. Most posts first remove a pending message of the same
 * code, so a restart replaces a job rather than adding a second. startInit, pausePlaying and
 * resumePlaying set the playing state, the timer and the rows together, and updateView switches
 * between the live and on-demand layouts.
 */
package com.tencent.video.player.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.video.player.uicontroller.BatteryView;
import com.tencent.video.player.uicontroller.DefnInfoUI;
import com.tencent.video.player.uicontroller.UIControllerListener;
import com.tencent.video.player.uicontroller.Utils;
import com.tencent.video.player.uicontroller.VideoInfoUI;
import com.tencent.video.player.uicontroller.config.UIconfig;
import com.tencent.video.player.uicontroller.playerController.api.IMediaControllerView;

import java.util.List;
import java.util.Locale;

/**
 * The control bar over the video: a top row (back, title, battery) and a bottom row (play/pause,
 * played time, progress, total time, definition, full screen, more). Built by
 * ControllerViewFactoryCreate through its (Context, UIControllerListener, Boolean) constructor;
 * the Boolean says whether the stream is live, which hides the progress and the times.
 * <p>
 * A tap on the video shows or hides both rows; while playing they hide again 5 s after the last
 * touch. The progress is read from the listener once a second between playTimer and stopTimer.
 */
public class MediaControllerView extends FrameLayout implements IMediaControllerView {
    /** Hides the "more" panel; the same code ShowMoreView sends after its last touch. */
    private static final int HIDE_MORE = 8;
    /**
     * Message codes for mHandler next to HIDE_MORE; the values only need to differ from one
     * another.
     */
    private static final int HIDE_BARS = 9;
    private static final int UPDATE_PROGRESS = 10;
    /**
     * Used both for hiding the rows and for hiding the more panel.
     */
    private static final long HIDE_DELAY_MS = 5000;
    /**
     * Each update reposts the next one this long after it has run, so time spent in the update
     * adds to the period.
     */
    private static final long PROGRESS_PERIOD_MS = 1000;

    private Context mContext;
    /**
     * Set by startInit when it is given a non-null context. It is preferred over mContext for the
     * orientation check and for building ShowMoreView.
     */
    private Context mActivityContext;
    private UIControllerListener mLis;
    /**
     * When true, updateProgress returns at once and playTimer does nothing, so no progress loop
     * runs.
     */
    private boolean mIsLive;
    /**
     * Changed only through setPlayingState; scheduleHide posts a hide only while this is true.
     */
    private boolean mIsPlaying;
    /**
     * Kept across detaching so that onAttachedToWindow knows whether to restart the loop.
     */
    private boolean mTimerOn;
    /**
     * True from onStartTrackingTouch to onStopTrackingTouch. While it is set, updateProgress
     * leaves the thumb and the played time alone, so the drag is not pulled back.
     */
    private boolean mTracking;

    private LinearLayout mTopBar;
    private LinearLayout mBottomBar;
    private TextView mBack;
    private TextView mTitle;
    private TextView mPlayPause;
    private TextView mCurrentTime;
    private TextView mTotalTime;
    private AnimaitonSeekBar mSeekBar;
    private TextView mDefinition;
    private TextView mFullScreen;
    private TextView mMore;
    private TextView mDanmu;
    /**
     * Rebuilt from VideoInfoUI each time it opens, and closed whenever the rows hide.
     */
    private LinearLayout mDefinitionList;
    /**
     * Created on the first tap of the more button, then reused by changing its visibility.
     */
    private ShowMoreView mShowMoreView;

    /**
     * The Handler binds to the looper of the thread that constructs the view, and all its jobs
     * touch the views on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HIDE_MORE:
                    if (mShowMoreView != null) {
                        mShowMoreView.setVisibility(View.GONE);
                    }
                    break;
                case HIDE_BARS:
                    showBars(false);
                    break;
                case UPDATE_PROGRESS:
                    updateProgress();
                    // The loop keeps itself going only while mTimerOn is set, so stopTimer can end
                    // it by clearing the flag and dropping the pending message.
                    if (mTimerOn) {
                        sendEmptyMessageDelayed(UPDATE_PROGRESS, PROGRESS_PERIOD_MS);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public MediaControllerView(Context context, UIControllerListener listener, Boolean isLive) {
        super(context);
        mContext = context;
        mLis = listener;
        // A null Boolean counts as not live.
        mIsLive = isLive != null && isLive;
        initView();
        // Must follow initView because it changes the views built there; for live streams it hides
        // the progress and the times.
        updateView(mIsLive);
    }

    /**
     * Truncates toward zero; at density 2.75, dp(40) gives 110.
     */
    private int dp(float value) {
        return (int) (value * Utils.sDensity);
    }

    /**
     * Shared by every button and time label: white centred text with 8 dp side padding and 4 dp
     * top and bottom padding. Callers recolour or realign the result as needed.
     */
    private TextView label(String text, float sizeDip) {
        TextView tv = new TextView(mContext);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDip);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(8), dp(4), dp(8), dp(4));
        return tv;
    }

    private void initView() {
        // The whole overlay is clickable, so a tap anywhere a child does not take toggles the
        // rows.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBars();
            }
        });

        // top row
        mTopBar = new LinearLayout(mContext);
        mTopBar.setOrientation(LinearLayout.HORIZONTAL);
        mTopBar.setGravity(Gravity.CENTER_VERTICAL);
        // Alpha 0x99 is 153 of 255, about 60% opaque black.
        mTopBar.setBackgroundColor(0x99000000);
        mBack = label("\u8fd4\u56de", 14);
        mBack.setOnClickListener(mBackListener);
        mTopBar.addView(mBack, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mTitle = label("", 14);
        mTitle.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the title all the space left between back and battery,
        // ellipsized at the end when it is too long.
        mTopBar.addView(mTitle, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        BatteryView battery = new BatteryView(mContext);
        LinearLayout.LayoutParams batteryParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        batteryParams.rightMargin = dp(10);
        mTopBar.addView(battery, batteryParams);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(40));
        topParams.gravity = Gravity.TOP;
        addView(mTopBar, topParams);

        // bottom row
        mBottomBar = new LinearLayout(mContext);
        mBottomBar.setOrientation(LinearLayout.HORIZONTAL);
        mBottomBar.setGravity(Gravity.CENTER_VERTICAL);
        mBottomBar.setBackgroundColor(0x99000000);
        mPlayPause = label("\u64ad\u653e", 14);
        mPlayPause.setOnClickListener(mPlayPauseListener);
        mBottomBar.addView(mPlayPause, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mCurrentTime = label(formatTime(0), 12);
        mBottomBar.addView(mCurrentTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mSeekBar = new AnimaitonSeekBar(mContext);
        // With max 0 the thumb cannot move until updateProgress sees a positive duration.
        mSeekBar.setMax(0);
        mSeekBar.setOnSeekBarChangeListener(mSeekListener);
        mBottomBar.addView(mSeekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mTotalTime = label(formatTime(0), 12);
        mBottomBar.addView(mTotalTime, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mDanmu = label("\u5f39\u5e55", 14);
        mDanmu.setSelected(false);
        mDanmu.setOnClickListener(mDanmuListener);
        // Stays hidden until preparedDanmu shows it; its selected state is the on/off flag that
        // the click listener flips.
        mDanmu.setVisibility(View.GONE);
        mBottomBar.addView(mDanmu, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mDefinition = label("", 14);
        mDefinition.setOnClickListener(mDefinitionListener);
        mBottomBar.addView(mDefinition, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mFullScreen = label("\u5168\u5c4f", 14);
        mFullScreen.setOnClickListener(mFullScreenListener);
        mBottomBar.addView(mFullScreen, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mMore = label("\u66f4\u591a", 14);
        mMore.setOnClickListener(mMoreListener);
        mBottomBar.addView(mMore, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(44));
        bottomParams.gravity = Gravity.BOTTOM;
        addView(mBottomBar, bottomParams);

        // definition choices, above the bottom row at the right
        mDefinitionList = new LinearLayout(mContext);
        mDefinitionList.setOrientation(LinearLayout.VERTICAL);
        mDefinitionList.setBackgroundColor(0xCC000000);
        mDefinitionList.setVisibility(View.GONE);
        FrameLayout.LayoutParams defnParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        defnParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // A bottom margin equal to the 44 dp row places the menu just above it, 60 dp in from the
        // right edge.
        defnParams.bottomMargin = dp(44);
        defnParams.rightMargin = dp(60);
        addView(mDefinitionList, defnParams);

        // Read once here, so later changes to UIconfig.mCurrentConfig do not show or hide these
        // two buttons; the danmu button is checked again in preparedDanmu.
        UIconfig.CONFIG config = UIconfig.mCurrentConfig;
        mDefinition.setVisibility(config.mHaveDefn ? View.VISIBLE : View.GONE);
        mMore.setVisibility(config.mHaveShowMore ? View.VISIBLE : View.GONE);
    }

    /** "mm:ss", or "h:mm:ss" from one hour on. */
    static String formatTime(long ms) {
        // Negative input counts as 0 and the milliseconds are dropped. For example, 3,725,400 ms
        // gives 3725 s, so h 1, m 2, s 5 and "1:02:05", while 65,000 ms gives "01:05".
        long total = Math.max(0, ms) / 1000;
        long h = total / 3600;
        long m = (total % 3600) / 60;
        long s = total % 60;
        // Locale.US keeps the digits ASCII whatever the device locale.
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }

    private boolean isLandscape() {
        // Falls back to mContext until startInit has supplied an activity context.
        return Utils.getScreenOrientation(mActivityContext != null ? mActivityContext : mContext)
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void updateProgress() {
        if (mLis == null || mIsLive) {
            return;
        }
        long duration = mLis.getTotlePlayTime();
        long position = mLis.getPlayPostion();
        // The max changes only for a positive duration that differs from it, so a 0 or negative
        // duration keeps the old max.
        if (duration > 0 && mSeekBar.getMax() != (int) duration) {
            mSeekBar.setMax((int) duration);
        }
        // During a drag the thumb and the played time follow the finger, while the total time
        // still updates.
        if (!mTracking) {
            mSeekBar.setProgress((int) position);
            mCurrentTime.setText(formatTime(position));
        }
        // A duration of 0 or less shows as 00:00.
        mTotalTime.setText(formatTime(duration));
    }

    private void updateInfo() {
        VideoInfoUI info = mLis == null ? null : mLis.getVideoInfoUI();
        // Without a listener or a VideoInfoUI, the title and definition keep their old text; a
        // null title or show name becomes an empty label.
        if (info == null) {
            return;
        }
        mTitle.setText(info.getmTitle() == null ? "" : info.getmTitle());
        DefnInfoUI cur = info.getmCurDefn();
        mDefinition.setText(cur == null || cur.getmDefnShowName() == null ? "" : cur.getmDefnShowName());
    }

    private void setPlayingState(boolean playing) {
        mIsPlaying = playing;
        mPlayPause.setText(playing ? "\u6682\u505c" : "\u64ad\u653e");
    }

    /**
     * Hiding the rows also closes the definition menu, but showing them does not reopen it; the
     * more panel is left as it is.
     */
    private void showBars(boolean show) {
        int v = show ? View.VISIBLE : View.GONE;
        mTopBar.setVisibility(v);
        mBottomBar.setVisibility(v);
        if (!show) {
            mDefinitionList.setVisibility(View.GONE);
        }
    }

    private void toggleBars() {
        // The bottom row decides the toggle; the top row always matches it because only showBars
        // sets either. scheduleHide then cancels any pending hide and starts a new one only if the
        // rows are now shown and playing.
        showBars(mBottomBar.getVisibility() != View.VISIBLE);
        scheduleHide();
    }

    /** While playing, the rows hide again 5 s after the last touch. */
    private void scheduleHide() {
        // Clearing first means each call restarts the countdown instead of adding a second one;
        // when paused or hidden, this is all the call does.
        mHandler.removeMessages(HIDE_BARS);
        if (mIsPlaying && mBottomBar.getVisibility() == View.VISIBLE) {
            mHandler.sendEmptyMessageDelayed(HIDE_BARS, HIDE_DELAY_MS);
        }
    }

    /**
     * Clears and refills the menu so it shows the current list and the current choice. With no
     * listener, no info or no entries, it stays hidden.
     */
    private void showDefinitions() {
        mDefinitionList.removeAllViews();
        VideoInfoUI info = mLis == null ? null : mLis.getVideoInfoUI();
        List<DefnInfoUI> list = info == null ? null : info.getmDefnList();
        if (list == null || list.isEmpty()) {
            mDefinitionList.setVisibility(View.GONE);
            return;
        }
        DefnInfoUI cur = info.getmCurDefn();
        for (final DefnInfoUI defn : list) {
            // Null entries are skipped.
            if (defn == null) {
                continue;
            }
            // Falls back to the raw definition value when no show name is set.
            TextView item = label(defn.getmDefnShowName() == null ? defn.getmDefn() : defn.getmDefnShowName(), 14);
            // TextUtils.equals also treats two nulls as equal; the matching entry is drawn orange.
            boolean current = cur != null && TextUtils.equals(cur.getmDefn(), defn.getmDefn());
            item.setTextColor(current ? Color.rgb(255, 112, 0) : Color.WHITE);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDefinitionList.setVisibility(View.GONE);
                    chooseDefinition(defn);
                }
            });
            mDefinitionList.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        mDefinitionList.setVisibility(View.VISIBLE);
    }

    private void chooseDefinition(DefnInfoUI defn) {
        if (mLis == null) {
            return;
        }
        VideoInfoUI info = mLis.getVideoInfoUI();
        DefnInfoUI cur = info == null ? null : info.getmCurDefn();
        // Picking the definition already in use does nothing. Otherwise the choice is stored in
        // VideoInfoUI, shown on the button, and the player is reopened at the current position.
        if (cur != null && TextUtils.equals(cur.getmDefn(), defn.getmDefn())) {
            return;
        }
        if (info != null) {
            info.setmCurDefn(defn);
        }
        mDefinition.setText(defn.getmDefnShowName() == null ? "" : defn.getmDefnShowName());
        // a definition given as cid switches the running player to it
        mLis.reOpen((int) mLis.getPlayPostion(), null, defn.getmDefn(), null);
    }

    private final OnClickListener mPlayPauseListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLis == null) {
                return;
            }
            // The new state is the inverse of mIsPlaying, the view's own flag; the player is not
            // asked.
            boolean start = !mIsPlaying;
            mLis.startPlayOnClick(start);
            setPlayingState(start);
            if (start) {
                playTimer();
            } else {
                stopTimer();
            }
            // Runs after the state change, so a pause cancels the hide and a play starts a fresh
            // countdown.
            scheduleHide();
        }
    };

    private final OnClickListener mBackListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLis == null) {
                return;
            }
            // As on the open view: portrait reports the back tap, landscape leaves full screen.
            if (isLandscape()) {
                mLis.exitFullScreen();
            } else {
                mLis.UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK);
            }
        }
    };

    private final OnClickListener mFullScreenListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLis == null) {
                return;
            }
            // In landscape the same button leaves full screen, so the screen orientation makes it
            // a toggle.
            if (isLandscape()) {
                mLis.exitFullScreen();
            } else {
                mLis.fullScreenOnClick();
            }
            scheduleHide();
        }
    };

    private final OnClickListener mDefinitionListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDefinitionList.getVisibility() == View.VISIBLE) {
                mDefinitionList.setVisibility(View.GONE);
            } else {
                showDefinitions();
            }
            scheduleHide();
        }
    };

    private final OnClickListener mMoreListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Prefers the activity context, and passes mHandler so the panel can post HIDE_MORE
            // back.
            Context ctx = mActivityContext != null ? mActivityContext : mContext;
            if (mShowMoreView == null) {
                // Built once, with the config current at the first tap; later taps only show it
                // again.
                mShowMoreView = new ShowMoreView(ctx, mLis, mHandler, UIconfig.mCurrentConfig);
                mShowMoreView.setBackgroundColor(0xCC000000);
                addView(mShowMoreView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                // A tap on the panel's own background hides it.
                mShowMoreView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mShowMoreView.setVisibility(View.GONE);
                    }
                });
            } else {
                mShowMoreView.setVisibility(View.VISIBLE);
            }
            // Each opening restarts the timer that hides the panel.
            mHandler.removeMessages(HIDE_MORE);
            mHandler.sendEmptyMessageDelayed(HIDE_MORE, HIDE_DELAY_MS);
        }
    };

    private final OnClickListener mDanmuListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mLis == null) {
                return;
            }
            // The button's selected state is the only record of whether danmu is on. The listener
            // gets startDanmuOnClick, then startDanmu or stopDanmu.
            boolean on = !mDanmu.isSelected();
            mDanmu.setSelected(on);
            mDanmu.setTextColor(on ? Color.rgb(255, 112, 0) : Color.WHITE);
            mLis.startDanmuOnClick(on);
            if (on) {
                mLis.startDanmu();
            } else {
                mLis.stopDanmu();
            }
        }
    };

    private final SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only drags update the text here, because updateProgress sets it itself when it moves
            // the thumb.
            if (fromUser) {
                mCurrentTime.setText(formatTime(progress));
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            mTracking = true;
            // Stops the rows from hiding in the middle of a drag.
            mHandler.removeMessages(HIDE_BARS);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            mTracking = false;
            if (mLis != null) {
                // The seek is sent once, on release, in the same units as the max taken from
                // getTotlePlayTime.
                mLis.seekPlayOnClick(seekBar.getProgress());
            }
            scheduleHide();
        }
    };

    @Override
    public void addViewTo(ViewGroup viewGroup) {
        // A view can have only one parent, and adding it to a second would throw, so it is removed
        // from the old parent first.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        viewGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void playTimer() {
        // No loop runs for live streams. Removing the pending update first means repeated calls do
        // not start parallel loops, and the first update runs right away rather than a period
        // later.
        if (mIsLive) {
            return;
        }
        mTimerOn = true;
        mHandler.removeMessages(UPDATE_PROGRESS);
        mHandler.sendEmptyMessage(UPDATE_PROGRESS);
    }

    @Override
    public void stopTimer() {
        mTimerOn = false;
        // Clearing the flag alone would still let one queued update run; removing it stops the
        // loop at once.
        mHandler.removeMessages(UPDATE_PROGRESS);
    }

    /** Called when playback starts: the rows show the video's title and definition. */
    @Override
    public void startInit(Context activityContext) {
        // A null argument keeps the context set earlier.
        if (activityContext != null) {
            mActivityContext = activityContext;
        }
        // Treats playback as running: the label switches to pause, the info and progress are
        // filled in, the rows show and the countdown starts. The progress loop itself is not
        // started here.
        setPlayingState(true);
        updateInfo();
        updateProgress();
        showBars(true);
        setVisibility(View.VISIBLE);
        scheduleHide();
    }

    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
        if (visibility != View.VISIBLE) {
            // The pending hide is dropped, so the rows keep their state for when the overlay is
            // shown again.
            mHandler.removeMessages(HIDE_BARS);
        }
    }

    @Override
    public void updateView(boolean isLive) {
        mIsLive = isLive;
        int v = isLive ? View.GONE : View.VISIBLE;
        // The seek bar becomes INVISIBLE rather than GONE, so it keeps its weighted space and the
        // buttons stay at the right, while the times are GONE.
        mSeekBar.setVisibility(isLive ? View.INVISIBLE : View.VISIBLE);
        mCurrentTime.setVisibility(v);
        mTotalTime.setVisibility(v);
        // Live streams also stop a running loop; switching back to on-demand does not restart it,
        // which takes playTimer.
        if (isLive) {
            stopTimer();
        }
        updateInfo();
    }

    @Override
    public void preparedDanmu(boolean isLive) {
        // Shown only when the current config allows danmu.
        mDanmu.setVisibility(UIconfig.mCurrentConfig.mHaveDanmu ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListener(UIControllerListener listener) {
        // Used for all later taps and updates; nothing already shown is refreshed.
        mLis = listener;
    }

    /** A tap shows or hides the rows; other touches are left to the caller. */
    @Override
    public boolean dealTouch(MotionEvent event) {
        // Any ACTION_UP counts, so a swipe that ends over the video also toggles the rows; true is
        // returned only then.
        if (event != null && event.getAction() == MotionEvent.ACTION_UP) {
            toggleBars();
            return true;
        }
        return false;
    }

    @Override
    public void pausePlaying() {
        // Leaves the rows shown with no hide pending, and refreshes the progress once so the
        // paused position is current.
        setPlayingState(false);
        stopTimer();
        updateProgress();
        showBars(true);
        mHandler.removeMessages(HIDE_BARS);
    }

    @Override
    public void resumePlaying() {
        setPlayingState(true);
        // Restarts the progress loop and the hide countdown.
        playTimer();
        scheduleHide();
    }

    /** The overlay is taken off and put back often; the progress loop pauses while it is off. */
    @Override
    protected void onDetachedFromWindow() {
        // Only the queued update is dropped; mTimerOn stays set for the restart on reattach.
        mHandler.removeMessages(UPDATE_PROGRESS);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts right away only if the loop was on when the view was detached.
        if (mTimerOn) {
            mHandler.removeMessages(UPDATE_PROGRESS);
            mHandler.sendEmptyMessage(UPDATE_PROGRESS);
        }
    }
}
