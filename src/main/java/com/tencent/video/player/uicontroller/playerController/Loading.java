/*
 * Builds a buffering indicator: a looping frame animation, a fixed buffering label and a text for
 * the bytes received per interval, centered in this FrameLayout. start() runs the animation and a
 * Timer. The Timer's task posts messages to a Handler, and the handler updates the speed text on
 * the thread that created the view. Each speed is the device-wide received-byte total from
 * TrafficStats minus the total kept in mLastReadByte. stop() halts the animation, cancels the
 * timer and drops queued messages. The ILoading methods add this view to a parent, remove it, or
 * set its visibility.
 */
package com.tencent.video.player.uicontroller.playerController;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.video.player.uicontroller.Utils;
import com.tencent.video.player.uicontroller.playerController.api.ILoading;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class Loading extends FrameLayout implements ILoading {
    /**
     * Message code: compute a new speed and show it.
     */
    private final static int UPDATE_RATE = 1;
    /**
     * Message code: reset the byte baseline without changing the text.
     */
    private final static int REFRESH_RATE = 2;
    /**
     * 100 MiB (104857600 bytes). A delta at or above this, or a negative one, is shown as raw
     * bytes and not scaled to KB or MB.
     */
    private final static long MAX_SPEED_SIZE = 100 * 1024 * 1024;

    /**
     * Speed text, written by the handler on each UPDATE_RATE.
     */
    private TextView mLoadingSpeed;
    private AnimationDrawable mFrameDrawable;
    private Context mContext;
    /**
     * A new Timer is made on each start(), because a cancelled Timer cannot schedule tasks again.
     */
    private Timer mTimer;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg == null)
                return;
            switch (msg.what) {
                case UPDATE_RATE:

                    mLoadingSpeed.setText(computeNetworkSpeed());
                    break;
                case REFRESH_RATE:
                    refreshLastReadByte();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Total received bytes at the last reading. The next speed is the new total minus this value.
     */
    private long mLastReadByte = 0;

    /**
     * The baseline is set before initViewFrameAnimal, so the first speed it shows counts bytes
     * since construction, not a device-wide total. mContext must be assigned before
     * initViewFrameAnimal, which uses it to load assets and create child views.
     */
    public Loading(Context context) {
        super(context);
        refreshLastReadByte();
        mContext = context;
        initViewFrameAnimal();

    }

    /**
     * Returns a new one-second rotation from 0 to 360 degrees about the view's own center, slowing
     * toward the end.
     */
    public RotateAnimation getRotateAnimation() {
        RotateAnimation mRefreshAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        mRefreshAnimation.setInterpolator(new DecelerateInterpolator());

        mRefreshAnimation.setDuration(1000);

        return mRefreshAnimation;
    }

    /**
     * Null arguments are skipped, so a missing drawable is left out of the animation instead of
     * being passed to addFrame.
     */
    private void addFrameForAnimal(AnimationDrawable animationDrawable, Drawable drawable, int stayDuration) {
        if (null == animationDrawable || null == drawable)
            return;

        animationDrawable.addFrame(drawable, stayDuration);
    }

    /**
     * Adds 30 frames, loading00 to loading29, each shown for 50 ms, which makes one cycle 1.5 s.
     * Each frame is loaded from assets at three quarters of Utils.sDensity. It then builds one
     * centered horizontal row holding the animation, the label and the speed text.
     */
    private void initViewFrameAnimal() {
        mFrameDrawable = new AnimationDrawable();

        int stayDuration = 50;
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading00.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading01.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading02.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading03.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading04.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading05.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading06.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading07.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading08.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading09.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading10.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading11.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading12.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading13.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading14.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading15.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading16.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading17.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading18.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading19.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading20.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading21.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading22.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading23.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading24.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading25.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading26.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading27.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading28.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);
        addFrameForAnimal(mFrameDrawable, Utils.DRAWABLEFROMASSETS("loading29.png",
                Utils.DIRECTORY.CONTROLLERBASE, mContext, Utils.sDensity * (3f / 4f)),
                stayDuration);

        // The outer layout fills this view and centers the inner row in both directions.
        LinearLayout outerLinearLayout = new LinearLayout(mContext);
        LinearLayout linearLayout = new LinearLayout(mContext);

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        ImageView frameImageView = new ImageView(mContext);
        frameImageView.setImageDrawable(mFrameDrawable);
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins are scaled by density and truncated. At sDensity 2 they are 8 px on the right
        // and 4 px on the left.
        frameParams.rightMargin = (int) (Utils.sDensity * 4);
        frameParams.leftMargin = (int) (Utils.sDensity * 2);

        linearLayout.addView(frameImageView, frameParams);

        TextView loadingTitle = new TextView(mContext);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        titleParams.gravity = Gravity.CENTER;

        loadingTitle.setEllipsize(TextUtils.TruncateAt.END);
        loadingTitle.setShadowLayer(1f, 2f, 2f, Color.BLACK);

        loadingTitle.setTextSize(14);
        loadingTitle.setText("正在缓冲...");
        loadingTitle.setTextColor(Color.WHITE);

        mLoadingSpeed = new TextView(mContext);
        LinearLayout.LayoutParams titleParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams2.gravity = Gravity.CENTER;
        mLoadingSpeed.setEllipsize(TextUtils.TruncateAt.END);
        mLoadingSpeed.setShadowLayer(1f, 2f, 2f, Color.BLACK);

        mLoadingSpeed.setTextSize(14);
        // This first call also moves mLastReadByte to the current total.
        mLoadingSpeed.setText(computeNetworkSpeed());
        mLoadingSpeed.setTextColor(Color.WHITE);

        LinearLayout.LayoutParams speedLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.addView(loadingTitle, speedLP);
        linearLayout.addView(mLoadingSpeed, speedLP);
        outerLinearLayout.addView(linearLayout);
        outerLinearLayout.setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT, for both width and height.
        LinearLayout.LayoutParams outParams = new LinearLayout.LayoutParams(-1, -1);
        outParams.gravity = Gravity.CENTER;
        addView(outerLinearLayout, outParams);
    }

    /**
     * The animation is started only when it is not already running. The byte baseline is reset
     * through the handler, and any earlier timer is cancelled before a new one is made, so only
     * one task posts updates at a time.
     */
    @Override
    public void start() {
        if (null != mFrameDrawable && !mFrameDrawable.isRunning()) {
            mFrameDrawable.start();
            // Makes the animation loop instead of stopping on its last frame.
            mFrameDrawable.setOneShot(false);
        }
        // Posted rather than called directly. It enters the queue before the timer's first
        // UPDATE_RATE arrives 200 ms later, so the baseline is reset first. That first update
        // therefore covers only about 200 ms of traffic, not a full second.
        mHandler.sendEmptyMessage(REFRESH_RATE);
        if (null != mTimer)
            mTimer.cancel();
        mTimer = new Timer();
        // First update after 200 ms, then every 1000 ms. Each update measures the bytes received
        // since the previous one.
        mTimer.schedule(new MyTimer(mHandler), 200L, 1000L);
    }

    /**
     * The view and its last speed text are left as they are. A later start() makes a new timer and
     * a fresh baseline.
     */
    @Override
    public void stop() {
        if (null != mFrameDrawable && mFrameDrawable.isRunning()) {
            mFrameDrawable.stop();
        }
        if (null != mTimer)
            mTimer.cancel();
        // Removes any UPDATE_RATE or REFRESH_RATE still queued, so queued updates do not run after
        // stop.
        if (null != mHandler)
            mHandler.removeCallbacksAndMessages(null);
    }

    // formats the bytes received since the last read
    private String computeNetworkSpeed() {
        // Example: a delta of 1572864 bytes gives value1 = 1. The remainder is 1536 % 1024 = 512,
        // and 512 * 10 / 1024 = 5, so the text is "1.5MB". A delta of 5000 gives 5000 / 1024 = 4,
        // so "4KB/s". Exactly 1024 is not greater than 1024, so it shows "1024Bytes/s". A negative
        // delta, such as after the counter resets, is shown raw. If TrafficStats reports
        // UNSUPPORTED (-1) both times, the delta is 0.
        long readByte = TrafficStats.getTotalRxBytes();
        long speedSize = readByte - mLastReadByte;
        String speed = "";

        if (speedSize >= 0 && speedSize < MAX_SPEED_SIZE) {
            if (speedSize > 1024 * 1024) {
                int value1 = (int) (speedSize / 1024 / 1024);
                int value2 = (int) (speedSize / 1024 % 1024 * 10 / 1024);
                String num = value2 > 0 ? "." + String.valueOf(value2) : "";
                speed = String.valueOf(value1) + num + "MB";
            } else {
                if (speedSize > 1024) {
                    int value1 = (int) (speedSize / 1024);
                    speed = value1 + "KB/s";
                } else {
                    speed = speedSize + "Bytes/s";
                }
            }
        } else {
            speed = speedSize + "Bytes/s";
        }
        // The baseline always advances, even when the delta was out of range, so the next reading
        // covers a fresh interval.
        mLastReadByte = readByte;
        return speed;
    }

    /**
     * Moves the baseline without making any text. It is used at construction and on each start(),
     * so time spent stopped is not counted.
     */
    private void refreshLastReadByte() {
        mLastReadByte = TrafficStats.getTotalRxBytes();
    }

    /**
     * Runs on the Timer's background thread and only posts UPDATE_RATE. The handler is held
     * weakly, so once it has been collected the task does nothing.
     */
    private static class MyTimer extends TimerTask {
        private WeakReference<Handler> mHandlerRef;

        public MyTimer(Handler handler) {
            mHandlerRef = new WeakReference<Handler>(handler);
        }

        @Override
        public void run() {
            Handler handler = mHandlerRef.get();
            if (null != handler)
                handler.sendEmptyMessage(UPDATE_RATE);
        }
    }

    /**
     * Adds this view with the parent's default layout params. If this view already has a parent,
     * ViewGroup.addView throws.
     */
    @Override
    public void addViewTo(ViewGroup viewGroup) {
        viewGroup.addView(this);
    }

    @Override
    public void removeViewFrom(ViewGroup viewGroup) {
        viewGroup.removeView(this);
    }

    /**
     * Forwards to View.setVisibility. It does not start or stop the animation or the timer.
     */
    @Override
    public void setViewVisibility(int visibility) {
        setVisibility(visibility);
    }

}
