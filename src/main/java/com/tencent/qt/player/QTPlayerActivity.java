/*
 * Plays a live stream full screen in landscape for a room id passed in the launch intent. Creation
 * requests stream info asynchronously; the result comes back through onParsed or onError(int) and
 * is posted to PlayerHandler, which picks a definition, stores the info in the static
 * currentVideoInfo and starts playback. Player errors, completion and buffering stalls all reopen
 * the current definition's URL from that shared info, and loading and buffering times are reported
 * as stats events. A connectivity receiver, registered only while resumed, pauses playback and
 * shows a confirmation dialog when the device moves onto mobile data.
 */
package com.tencent.qt.player;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.qt.media.player.IMediaPlayer;
import com.tencent.qt.media.utils.VideoInfo;
import com.tencent.qt.media.utils.VideoInfoCallback;
import com.tencent.qt.media.widget.VideoView;

import java.lang.ref.WeakReference;
import java.util.Properties;

public class QTPlayerActivity extends QTActivity implements IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnInfoListener, IMediaPlayer.OnPreparedListener, VideoInfoCallback {

  private static final String TAG = "QTPlayerActivity";
  /**
   * Message codes for uiHandler; RETRY_GET_LIVE_ADDRESS matches the 1001 posted by onError(int),
   * and the parsed-info message uses the literal 1000.
   */
  private static final int HIDE_CONTROLLER_TIMEOUT = 0;
  private static final int UPDATE_CURRENT_TIME_STEP = 1;
  private static final int RETRY_GET_LIVE_ADDRESS = 1001;   // 重试获取直播地址
  /**
   * Negative, so it cannot clash with the small positive codes or the 1000/1001 codes handled by
   * the same switch.
   */
  private static final int RETRY_BUFFERING_STREAM = -1000;   // 缓冲超时，重开直播流
  /**
   * Last network type seen: -1 when there is no active network, otherwise a ConnectivityManager
   * TYPE_ value. After creation the receiver updates it only when the device moves onto mobile
   * data.
   */
  private int networkType;

  private Dialog alertDialog;
  private Dialog exitDialog;
  /**
   * Set only when the activity is created on WiFi; shouldWarnMobile warns on resume only in that
   * case.
   */
  private boolean startedOnWifi = false;
  private boolean softDecoder = false;
  private PlayState playState;
  private String roomId;
  private String title;

  private SharedPreferences prefs;
  private NetworkBroadcastReceiver networkReceiver = new NetworkBroadcastReceiver();
  private boolean receiverRegistered = false;
  private IntentFilter receiverFilter = new IntentFilter();
  /**
   * Becomes true once the user confirms the mobile-data dialog, and from then on suppresses every
   * mobile warning for this activity.
   */
  private boolean mobileAllowed = false;
  protected String playUrl = "";
  /**
   * Counts player errors since the last successful prepare; onError compares it against its limit.
   */
  private int errorCount = 0;
  /**
   * Counts buffering starts over the whole session and is reset only when it passes 30.
   */
  private int bufferingCount = 0;
  /**
   * Time in milliseconds of the latest stream open or buffering start; buffering-end events
   * measure against it.
   */
  private long loadStartTime = 0;
  private float elapsedSeconds = 0.0f;
  private boolean buffering = false;
  /**
   * Static so the static PlayerHandler can read it. The reopen paths in onError, onCompletion and
   * the buffering retry dereference it, so they rely on message 1000 having been handled first.
   */
  private static VideoInfo currentVideoInfo;

  private ImageView loadingIndicator;
  private AnimationDrawable loadingAnimation;
  private Animation fadeAnimation;
  private VideoView videoView;
  protected QTPlayerController controller;
  private View touchOverlay;
  /**
   * Set true on every open so that the next buffering-end event is reported as load time and not
   * as a stall.
   */
  private boolean awaitingFirstFrame = true;

  private Handler uiHandler = new PlayerHandler(this);

  @Override
  protected void onCreate() {
    super.onCreate();

    // Keeps the screen awake, hides the status bar and lets the sensor choose between the two
    // landscape orientations.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    setContentView(AppResources.LayoutIds.playerLayout);

    Intent intent = getIntent();
    roomId = intent.getStringExtra("roomid");
    title = intent.getStringExtra("title");

    // The "soft" flag is written by onError after a hardware decode failure, so later launches
    // start on the software decoder.
    prefs = getSharedPreferences("decoder", MODE_PRIVATE);
    softDecoder = prefs.getBoolean("soft", false);
    loadingIndicator = (ImageView) findViewById(AppResources.ViewIds.loadingIndicator);
    if (loadingIndicator != null) {
      initLoadingAnimation();
    }

    playState = new PlayState();
    videoView = (VideoView) findViewById(AppResources.ViewIds.videoView);
    if (videoView != null) {
      videoView.setMediaBufferingIndicator(loadingIndicator);
      Log.d(TAG, "android.os.Build.MODEL:" + android.os.Build.MODEL);
      // These models on API 16 are forced onto the software decoder for this session only; the
      // choice is not written to prefs. "MI 2S" only needs to appear in the model name, while "MI
      // 2" must match it exactly.
      if (android.os.Build.MODEL.contains("MI 2S") || android.os.Build.MODEL.contentEquals("MI 2")) {
        if (android.os.Build.VERSION.SDK_INT == 16) {
          softDecoder = true;
        }
      }
      if (softDecoder) {
        videoView.setForceSoftDecoder(softDecoder);
      }

      videoView.requestFocus();
      videoView.setOnPreparedListener(this);
      videoView.setOnInfoListener(this);
      videoView.setOnErrorListener(this);
      videoView.setOnCompletionListener(this);

      // With no connected network the exit dialog is shown and no request is made. Otherwise the
      // reply arrives later through onParsed or onError(int).
      if (!hasConnectedNetwork()) {
        showErrorAndExit("当前无可用网络！");
      } else {
        videoView.requestVideoInfo(roomId, "m3u8", 0, this);
      }

      // The controller must exist before initNetType, which calls controller.setNetType.
      initControls();
      initNetType();
      showLoading();

      MtaHelper.trackEvent("LivePlaying", new Properties());
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    playState.setState(1);
    controller.setVisibility(View.VISIBLE);
    // On a switch from WiFi to mobile, playback is not resumed here; the dialog's confirm button
    // resumes it.
    if (shouldWarnMobile()) {
      showMobileWarning("你正处于非WLAN网络环境中，是否继续？");
    } else {
      if (videoView.isInPlaybackState()) {
        videoView.restorePlayback();
        videoView.startPlayback();
      }
    }
    playState.setState(2);
    controller.updatePlayButton();

    // Registered only while resumed and unregistered in onPause. The flag keeps registration from
    // doubling and stops unregisterReceiver from being called for a receiver that is not
    // registered, which would throw.
    registerNetworkReceiver();
    Logger.info(TAG, "===onResume  playstate: " + playState.getState());

    MtaHelper.startEvent("LiveTime", new Properties());
  }

  @Override
  public void onPause() {
    super.onPause();
    if (videoView.isInPlaybackState()) {
      videoView.pausePlayback();
      playState.setState(3);
      controller.updatePlayButton();
    }

    unregisterNetworkReceiver();
    // Dismissed but kept in the field, so showMobileWarning or showErrorAndExit can show the same
    // dialog again later.
    dismissDialog();

    MtaHelper.endEvent("LiveTime", new Properties());
  }

  @Override
  public void onDestroy() {
    // Drops pending hide, retry and stream messages so none runs against a destroyed activity.
    uiHandler.removeCallbacksAndMessages(null);
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    }
    if (fadeAnimation != null) {
      loadingIndicator.clearAnimation();
    }

    if (controller != null) {
      controller.release();
    }

    if (videoView != null) {
      videoView.releasePlayer();
    }

    super.onDestroy();
  }

  private void dismissDialog() {
    if (alertDialog != null && alertDialog.isShowing()) {
      alertDialog.dismiss();
    }
  }

  private void initControls() {
    touchOverlay = (View) findViewById(AppResources.ViewIds.touchOverlay);
    controller = new QTPlayerController(this, videoView, playState);
    controller.attachToParent();
    controller.setMediaPlayer(videoView.getMediaPlayer());
    controller.setTitle(title);

    if (touchOverlay != null) {
      touchOverlay.setOnTouchListener(new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
          // Each touch toggles the controller. Showing it schedules an auto-hide 6000 ms later;
          // hiding it cancels any pending hide so an old timer cannot hide it right after it is
          // shown again. Returning false lets the touch continue to other handlers.
          if (controller.getVisibility() == View.VISIBLE) {
            uiHandler.removeMessages(HIDE_CONTROLLER_TIMEOUT);
            controller.setVisibility(View.GONE);
          } else {
            controller.setVisibility(View.VISIBLE);
            uiHandler.sendEmptyMessageDelayed(HIDE_CONTROLLER_TIMEOUT, 6000);
          }
          return false;
        }
      });
    }
  }

  private void initNetType() {
    networkType = getNetworkType();
    if (networkType == ConnectivityManager.TYPE_WIFI) {
      startedOnWifi = true;
      controller.setNetType(true);
    }
  }

  private void registerNetworkReceiver() {
    if (!receiverRegistered) {
      // The same action string as ConnectivityManager.CONNECTIVITY_ACTION.
      receiverFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      registerReceiver(networkReceiver, receiverFilter);
      receiverRegistered = true;
    }
  }

  private void unregisterNetworkReceiver() {
    if (receiverRegistered) {
      unregisterReceiver(networkReceiver);
      receiverRegistered = false;
    }
  }

  /**
   * True only when the user has not already allowed mobile data, the active network is a connected
   * mobile one, and playback started on WiFi.
   */
  private boolean shouldWarnMobile() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
    return !mobileAllowed && networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()
        && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE
        && startedOnWifi;
  }

  /**
   * Checks every network, not only the active one; true as soon as any of them reports CONNECTED,
   * false for a null or empty array.
   */
  private boolean hasConnectedNetwork() {
    ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean networkConnected = false;
    NetworkInfo[] networks = cm.getAllNetworkInfo();
    if (networks != null) {
      for (int i = 0; i < networks.length; i++) {
        NetworkInfo info = networks[i];
        if (info.getState() == NetworkInfo.State.CONNECTED) {
          networkConnected = true;
          break;
        }
      }
    }

    return networkConnected;
  }

  /**
   * Returns -1 when there is no active network or the lookup throws.
   */
  private int getNetworkType() {
    int deviceType = -1;
    try {
      ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = cm.getActiveNetworkInfo();
      if (networkInfo != null) {
        deviceType = networkInfo.getType();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    return deviceType;
  }

  /**
   * Exactly one of the two animations is set: a frame animation when the indicator's drawable is
   * one, otherwise a tween loaded from resources.
   */
  protected void initLoadingAnimation() {
    Drawable drawable = loadingIndicator.getDrawable();
    if (drawable instanceof AnimationDrawable) {
      loadingAnimation = (AnimationDrawable) drawable;
    } else {
      fadeAnimation = AnimationUtils.loadAnimation(this, AppResources.MiscIds.miscId);
    }
  }

  private void showLoading() {
    loadingIndicator.setVisibility(View.VISIBLE);
    if (loadingAnimation != null) {
      loadingAnimation.start();
    } else if (fadeAnimation != null) {
      loadingIndicator.startAnimation(fadeAnimation);
    }
  }

  private void hideLoading() {
    loadingIndicator.setVisibility(View.GONE);
    if (loadingAnimation != null) {
      loadingAnimation.stop();
    } else if (fadeAnimation != null) {
      loadingIndicator.clearAnimation();
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Re-applies layout mode 1 after a configuration change such as rotation.
    videoView.setVideoLayout(1);
  }

  protected class NetworkBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The controller's network flag is cleared first and set again only for a connected WiFi
      // network, so any other state shows as non-WiFi.
      if (intent != null && intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (controller != null) {
          controller.setNetType(false);
        }
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
          int deviceType = networkInfo.getType();
          if (!mobileAllowed && networkInfo.isAvailable() && networkInfo.isConnected()
              && deviceType == ConnectivityManager.TYPE_MOBILE) {
            // Pauses and warns only on a change of type; for example, after a WiFi-to-mobile
            // switch has set networkType to mobile, further mobile broadcasts do nothing.
            if (deviceType != networkType) {
              networkType = deviceType;
              videoView.pausePlayback();
              playState.setState(3);
              showMobileWarning("你正处于非WLAN网络环境中，是否继续？");
            }
          }

          if (networkInfo.isAvailable() && networkInfo.isConnected()
              && deviceType == ConnectivityManager.TYPE_WIFI) {
            if (controller != null) {
              controller.setNetType(true);
            }
          }

          if (controller != null) {
            controller.updatePlayButton();
          }
        }
      }
    }
  }

  @Override
  public void onPrepared(IMediaPlayer mp) {
    // Resetting errorCount here makes the limit in onError count only failures since the last
    // successful prepare.
    awaitingFirstFrame = true;
    hideLoading();
    errorCount = 0;
  }

  @Override
  public boolean onError(IMediaPlayer mp, int what, int extra) {
    // Trace: counts 0 through 10 each retry and increment, so eleven errors are retried and the
    // twelfth shows the exit dialog. The count then stays at 11, so later errors only show that
    // dialog again.
    if (errorCount > 10) {
      showErrorAndExit("播放异常，请重试!");
    } else {
      Logger.error(TAG, "onError   what: " + what + "  extra: " + extra);

      // Extra 900 is handled as a hardware decode failure: soft decoding is saved, applied, and
      // the stream info is requested again, so playback restarts through message 1000.
      if (extra == 900) {
        softDecoder = true;
        prefs.edit().putBoolean("soft", softDecoder).commit();
        videoView.setForceSoftDecoder(softDecoder);
        videoView.requestVideoInfo(roomId, "m3u8", 0, this);
        Properties prop = new Properties();
        prop.setProperty("model", android.os.Build.MODEL);
        MtaHelper.trackEvent("HWDecodeErr", prop);
      } else {
        // Any other error reopens the URL for the currently selected definition and restarts the
        // load timer.
        Log.e(TAG, "restart stream url:" + currentVideoInfo.getUrlByDefinition(currentVideoInfo.getDefinition()));
        awaitingFirstFrame = true;
        videoView.setVideoPath(currentVideoInfo.getUrlByDefinition(currentVideoInfo.getDefinition()));
        videoView.startPlayback();
        loadStartTime = System.currentTimeMillis();
      }

      errorCount++;
    }

    // Returning true marks the error as handled by this listener.
    return true;
  }

  @Override
  public boolean onInfo(IMediaPlayer mp, int what, int extra) {
    // 701 and 702 match Android's MEDIA_INFO_BUFFERING_START and MEDIA_INFO_BUFFERING_END info
    // codes.
    if (what == 701) {// 开始缓存
      bufferingCount++;
      showLoading();
      // Each buffering start restarts a 20-second watchdog; if 702 does not arrive first,
      // RETRY_BUFFERING_STREAM reopens the stream.
      if (uiHandler.hasMessages(RETRY_BUFFERING_STREAM)) {
        uiHandler.removeMessages(RETRY_BUFFERING_STREAM);
      }
      uiHandler.sendEmptyMessageDelayed(RETRY_BUFFERING_STREAM, 20000);
      Log.d(TAG, "Buffering  count: " + bufferingCount);
      // On the 31st buffering start the stream is reopened at once. In that branch buffering is
      // left unchanged and loadStartTime is not reset here, because the handler sets both timing
      // fields when it reopens.
      if (bufferingCount > 30) { // 缓冲超过30次，重开直播流
        Log.d(TAG, "Buffering  more , reopen stream!");
        uiHandler.sendEmptyMessage(RETRY_BUFFERING_STREAM);
        bufferingCount = 0;
      } else {
        buffering = true;
        loadStartTime = System.currentTimeMillis();
      }
    } else if (what == 702) {// 缓存完成
      hideLoading();
      if (uiHandler.hasMessages(RETRY_BUFFERING_STREAM)) {
        uiHandler.removeMessages(RETRY_BUFFERING_STREAM);
      }

      // First buffering end after an open reports load time: opened at 10,000 ms and ended at
      // 12,345 ms gives 2.345 s, formatted as "2.35" in the default locale.
      if (awaitingFirstFrame) {
        awaitingFirstFrame = false;
        elapsedSeconds = (float) (System.currentTimeMillis() - loadStartTime) / 1000;
        String interval = String.format("%.2f", elapsedSeconds);
        Properties prop = new Properties();
        prop.setProperty("LoadingTime", interval);
        Log.d(TAG, "Loading prop : " + prop.toString());
        MtaHelper.trackEvent("LiveLoadingTime", prop);
      } else {
        // Later buffering ends are reported only when a 701 set the flag. The duration falls into
        // a bucket whose upper edge is inclusive, so 4.2 s gives "3 ~ 5s" and exactly 5.0 s also
        // gives "3 ~ 5s".
        if (buffering) {
          elapsedSeconds = (float) (System.currentTimeMillis() - loadStartTime) / 1000;
          Properties prop = new Properties();
          prop.setProperty("StreamDefinition", currentVideoInfo.getTitle());
          // A negative duration, for example after a clock change, matches no bucket, so
          // BufferDuration is left out.
          if (elapsedSeconds >= 0 && elapsedSeconds <= 1) {
            prop.setProperty("BufferDuration", "0 ~ 1s");
          } else if (elapsedSeconds > 1 && elapsedSeconds <= 3) {
            prop.setProperty("BufferDuration", "1 ~ 3s");
          } else if (elapsedSeconds > 3 && elapsedSeconds <= 5) {
            prop.setProperty("BufferDuration", "3 ~ 5s");
          } else if (elapsedSeconds > 5 && elapsedSeconds <= 10) {
            prop.setProperty("BufferDuration", "5 ~ 10s");
          } else if (elapsedSeconds > 10 && elapsedSeconds <= 15) {
            prop.setProperty("BufferDuration", "10 ~ 15s");
          } else if (elapsedSeconds > 15 && elapsedSeconds <= 20) {
            prop.setProperty("BufferDuration", "15 ~ 20s");
          } else if (elapsedSeconds > 20 && elapsedSeconds <= 25) {
            prop.setProperty("BufferDuration", "20 ~ 25s");
          } else if (elapsedSeconds > 25 && elapsedSeconds <= 30) {
            prop.setProperty("BufferDuration", "25 ~ 30s");
          } else if (elapsedSeconds > 30) {
            prop.setProperty("BufferDuration", " > 30s");
          }
          String s = String.format("%.2f", elapsedSeconds);
          prop.setProperty("BufferingTime", s);
          prop.setProperty("model", android.os.Build.MODEL);
          Log.d(TAG, "Buffering End prop : " + prop.toString());
          MtaHelper.trackEvent("LiveBufferingTime", prop);
          buffering = false;
        }
      }
    }

    return true;
  }

  @Override
  public void onCompletion(IMediaPlayer mp, int what) {
    Logger.error(TAG, "onCompletion   what: " + what);
    // When the stream ends, the current definition's URL is reopened at once; unlike onError, this
    // path has no retry limit.
    awaitingFirstFrame = true;
    videoView.setVideoPath(currentVideoInfo.getUrlByDefinition(currentVideoInfo.getDefinition()));
    videoView.startPlayback();
    loadStartTime = System.currentTimeMillis();
  }

  /**
   * One dialog field serves both this warning and the error exit, and the error exit replaces a
   * built warning. Once it is built, a later call only re-shows it, with the message and buttons
   * it was first created with.
   */
  protected void showMobileWarning(String message) {
    // Does nothing once the activity is destroyed, so no dialog is shown for a dead window.
    if (!isDestroyed_()) {
      if (alertDialog == null) {
        alertDialog = new AlertDialog.Builder(this).setTitle("网络提示").setMessage(message)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Confirming resumes playback and sets mobileAllowed, which silences both
                // shouldWarnMobile and the receiver's warning from then on.
                videoView.restorePlayback();
                videoView.startPlayback();
                mobileAllowed = true;
              }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the dialog, so playback stays paused.
                dialog.dismiss();
              }
            }).create();
        alertDialog.show();
      } else {
        if (!alertDialog.isShowing()) {
          alertDialog.show();
        }
      }
    }
  }

  protected void showErrorAndExit(String message) {
    if (!isDestroyed_()) {
      // Builds a new dialog unless the current one is already the exit dialog, dismissing any
      // mobile warning first. After that, later calls only re-show it with its first message, so a
      // later playback error still shows the earlier network message.
      if (alertDialog == null || alertDialog != exitDialog) {
        dismissDialog();
        alertDialog = new AlertDialog.Builder(this).setTitle("网络提示").setMessage(message)
            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closing this dialog always ends the activity.
                finish();
              }
            }).create();
        exitDialog = alertDialog;
        alertDialog.show();
      } else {
        if (!alertDialog.isShowing()) {
          alertDialog.show();
        }
      }
    }
  }

  @Override
  public void onParsed(VideoInfo videoInfo) {
    // Hands the parsed info to uiHandler, which was created with the activity on the main thread,
    // so choosing a definition and starting playback happen there.
    Message message = uiHandler.obtainMessage();
    message.what = 1000;
    message.obj = videoInfo;
    uiHandler.sendMessage(message);
  }

  @Override
  public void onError(int errorCode) {
    Message message = uiHandler.obtainMessage();
    // The error code is discarded; 1001 is handled as RETRY_GET_LIVE_ADDRESS.
    message.what = 1001;
    uiHandler.sendMessage(message);
  }

  static class PlayerHandler extends Handler {
    /**
     * Held weakly so that queued delayed messages do not keep a finished activity alive; messages
     * arriving after it is collected are ignored.
     */
    private WeakReference<QTPlayerActivity> activityRef;
    /**
     * Counts live-address failures across this handler's life and is never reset on success. The
     * first four failures retry the request; the fifth shows the exit dialog and leaves the count
     * at 1.
     */
    private int retryCount = 0;

    PlayerHandler(QTPlayerActivity activity) {
      activityRef = new WeakReference<QTPlayerActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
      QTPlayerActivity activity = activityRef.get();
      if (activity != null) {
        switch (msg.what) {
        case HIDE_CONTROLLER_TIMEOUT: {
          if (activity.controller != null) {
            activity.controller.setVisibility(View.GONE);
          }
          break;
        }
        case UPDATE_CURRENT_TIME_STEP: {
          if (activity.controller != null) {
            activity.controller.updateCurrentTimeText();
          }
          break;
        }
        case RETRY_GET_LIVE_ADDRESS: {
          if (activity != null) {
            Logger.error(TAG, "==== get live address failed! ");
            if (retryCount > 3) {
              retryCount = 0;
              activity.showErrorAndExit("获取直播地址失败!");
            } else {
              activity.videoView.requestVideoInfo(activity.roomId, "m3u8", 0, activity);
            }
            retryCount++;
          }
          break;
        }
        case RETRY_BUFFERING_STREAM: {
          Logger.error(TAG, "==== loading timeout to reopen stream ! ");
          // Same reopen sequence used by onError and onCompletion: mark the first frame as
          // pending, reload the current URL and restart the timer.
          activity.awaitingFirstFrame = true;
          activity.videoView.setVideoPath(currentVideoInfo.getUrlByDefinition(currentVideoInfo.getDefinition()));
          activity.videoView.startPlayback();
          activity.loadStartTime = System.currentTimeMillis();
          break;
        }
        case 1000: {
          QTPlayerActivity.currentVideoInfo = (VideoInfo) msg.obj;
          // Stream 3 is removed before any definition is chosen, so it is never offered to the
          // controller.
          currentVideoInfo.removeStream(3);
          int defaultDef;
          // A non-empty remote "default_definition" wins and is clamped to the stream's range;
          // with a minimum of 1 and a maximum of 4, "6" becomes 4 and "0" becomes 1. Without it,
          // only WiFi on API 16 or later with hardware decoding picks the maximum; every other
          // case picks the minimum.
          String customDefinition = MtaHelper.getCustomProperty("default_definition", "");
          if (!customDefinition.isEmpty()) {
            defaultDef = Integer.parseInt(customDefinition);
            if (defaultDef > currentVideoInfo.getMaxDefinition()) {
              defaultDef = currentVideoInfo.getMaxDefinition();
            } else if (defaultDef < currentVideoInfo.getMinDefinition()) {
              defaultDef = currentVideoInfo.getMinDefinition();
            }
          } else {
            if (activity.getNetworkType() == ConnectivityManager.TYPE_WIFI) {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (activity.softDecoder) {
                  defaultDef = currentVideoInfo.getMinDefinition();
                } else {
                  defaultDef = currentVideoInfo.getMaxDefinition();
                }
              } else {
                defaultDef = currentVideoInfo.getMinDefinition();
              }

            } else {
              defaultDef = currentVideoInfo.getMinDefinition();
            }
          }

          if (activity != null) {
            String url = currentVideoInfo.getUrlByDefinition(defaultDef);
            // If the chosen definition has no URL, playback falls back to the minimum definition.
            if (url == null) {
              defaultDef = currentVideoInfo.getMinDefinition();
              url = currentVideoInfo.getUrlByDefinition(defaultDef);
            }
            Log.d(TAG, "==== start live!  def: " + defaultDef);
            currentVideoInfo.setDefinition(defaultDef);
            // The chosen definition is stored in the info before it is passed to the controller,
            // and the reopen paths read it back with getDefinition.
            activity.controller.setPlayVideoDefinition(currentVideoInfo);

            activity.awaitingFirstFrame = true;
            activity.videoView.setVideoPath(url);
            activity.videoView.startPlayback();
            activity.loadStartTime = System.currentTimeMillis();
            activity.playState.setState(2);
          }
          break;
        }
        default:
          break;
        }
      }
    }
  }
}
