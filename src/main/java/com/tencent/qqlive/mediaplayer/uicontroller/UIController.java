/*
 * Connects a TVK_IMediaPlayer to an on-screen UiManager overlay. attachTo stores the player and
 * parent ViewGroup, registers the player listeners once and builds the overlay; initController
 * records the video and may start episode and live-info requests. Player callbacks and the inform*
 * calls post their work to the main thread, which updates mPlay_State, moves the overlay back to
 * the top of the parent and switches it between ad, loading, playing, paused and recommendation
 * views. Overlay actions reach one of two UIControllerListener objects: mPlayerLis for local
 * playback and mDlnaLis for casting. prepareDlnaOnClick swaps in mDlnaLis, and stopDlnaByCancel or
 * onStateChanged(1) swap mPlayerLis back. Recommendation and episode data arrive asynchronously
 * into synchronized fields, and recommendation results fall back to a cached default.
 */
package com.tencent.qqlive.mediaplayer.uicontroller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.tencent.qqlive.mediaplayer.api.TVK_DlnaDevice;
import com.tencent.qqlive.mediaplayer.api.TVK_IDlnaMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_IMediaPlayer;
import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_PlayerVideoInfo;
import com.tencent.qqlive.mediaplayer.api.TVK_SDKMgr;
import com.tencent.qqlive.mediaplayer.api.TVK_UserInfo;
import com.tencent.qqlive.mediaplayer.config.UIconfig;
import com.tencent.qqlive.mediaplayer.config.CacheManager;
import com.tencent.qqlive.mediaplayer.episode.EpisodeCallback;
import com.tencent.qqlive.mediaplayer.episode.EpisodeInfo;
import com.tencent.qqlive.mediaplayer.episode.EpisodeManager;
import com.tencent.qqlive.mediaplayer.episode.EpisodeRequestParas;
import com.tencent.qqlive.mediaplayer.utils.Logger;
import com.tencent.qqlive.mediaplayer.utils.MainThreadHelper;
import com.tencent.qqlive.mediaplayer.http.HttpClient;
import com.tencent.qqlive.mediaplayer.live.LiveCallbacks;
import com.tencent.qqlive.mediaplayer.live.LiveManager;
import com.tencent.qqlive.mediaplayer.live.LiveProgInfo;
import com.tencent.qqlive.mediaplayer.recommend.RecommendCallback;
import com.tencent.qqlive.mediaplayer.recommend.RecommendInfo;
import com.tencent.qqlive.mediaplayer.recommend.RecommendManager;
import com.tencent.qqlive.mediaplayer.recommend.RecommendRequestParas;
import com.tencent.qqlive.mediaplayer.uicontroller.callback.ControllerCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * Receives ControllerCallback calls from the player side and registers itself as a DlnaListener in
 * startDlna; many entry points can run before attachTo, which is why the overlay and player fields
 * are null-checked in many places.
 */
public class UIController implements TVK_IDlnaMgr.DlnaListener, ControllerCallback {
	private Context mContext;
	private TVK_IMediaPlayer mMediaPlayer;

	/**
	 * Replaced by SetVideoInfo on each initController call and filled in later by SetNetVideoInfo;
	 * stays null until a non-null video info is supplied.
	 */
	private VideoInfoUI mVideoInfoUI = null;
	/**
	 * Set true by either listener's reOpen once it passes the live-trial branch; while false,
	 * InformStartPlay in LIMIT_STYPE with a non-zero limit shows the trial tip instead of starting
	 * playback.
	 */
	private boolean mIsOpen = false;
	/**
	 * Set by InformStartPlay when playback is held behind the trial tip; a later reOpen on a play
	 * type 2 video clears it and just starts playing.
	 */
	private boolean mIsTryPlay = false;
	private ViewGroup mGroupView = null;

	/**
	 * Guards configListeners so the player callbacks are registered only once per controller, even
	 * when attachTo runs again.
	 */
	private boolean mIsListenerInit = false;

	private UiManager mUiManager;
	private long mAdDuration;
	/**
	 * Copied from the argument of informJustStart, informJustResume and informJustPause and read
	 * later inside the posted Runnable, so a newer call made before that Runnable runs decides
	 * which branch it takes.
	 */
	private boolean mIsad;
	/**
	 * Written by buffering and read inside its posted Runnable: 21 shows the loading view and 22
	 * hides it.
	 */
	private int mMsg;
	private TVK_IMediaPlayer.OnControllerClickListener mOnControllerClickListener;

	private HttpClient mHttpClient;
	/**
	 * Taken from the parent's root view in attachTo and used to build and init UiManager, instead
	 * of the context passed to the constructor.
	 */
	private Context acitvityContext;
	/**
	 * The prepared listeners and startPlayOnClick assign mPlay_State in this class.
	 */
	private enum PLAY_STATE {
		PLAY_IDLE,
		PLAY_CGI,
		PREAD_PREPARING,
		PREAD_PREPARED,
		PREAD_PLAYING,
		VIDEO_NETINFO,
		VIDEO_PREPARING,
		VIDEO_PREPARED,
		VIDEO_PLAYING,
		VIDEO_START;

		PLAY_STATE() {
		}
	}

	/**
	 * Starts at PLAY_IDLE; startPlayOnClick only starts or pauses the player while this is
	 * PREAD_PREPARED, VIDEO_PREPARED or VIDEO_PLAYING.
	 */
	private PLAY_STATE mPlay_State = PLAY_STATE.PLAY_IDLE;

	private static final String FILENAME = "UIController";
	private static final String TAG = "MediaPlayerMgr";

	private TVK_IDlnaMgr mDlnaManager;
	private TVK_DlnaDevice mDlnaDevice;

	private static final String DEFAULT_EPISODE_CACHE = "default_episode_cache";

	/**
	 * The stored context is later used for the DLNA toast, Utils.getNetType and openMediaPlayer;
	 * Utils.init runs here so that getRecommand can read the network type.
	 */
	public UIController(Context context) {
		mContext = context;
		Utils.init(context);
	}

	/**
	 * SetVideoInfo runs first because fetchEpisodeInfo and requireInfo both read mVideoInfoUI, so
	 * a non-null video info is expected when either request is made. Episodes start at index 0
	 * with count 5, and are requested only when UIconfig.config exists with episodeEnabled. Live
	 * info is requested only in LIMIT_STYPE with play type 1.
	 */
	@Override
	public void initController(Context context, TVK_UserInfo userInfo,
			TVK_PlayerVideoInfo mPlayerVideoInfo, String str1, long l, long l2) {

		SetVideoInfo(userInfo, mPlayerVideoInfo);
		if (UIconfig.config != null && UIconfig.config.episodeEnabled)
			fetchEpisodeInfo(0, 5);// 默认请求前5个选集

		if (UIconfig.scheme == UIconfig.SCHEME.LIMIT_STYPE
				&& mPlayerVideoInfo.getPlayType() == 1) {
			requireInfo(mContext, userInfo, mPlayerVideoInfo, str1, l, l2);
		}

		// Queues the loading view; it appears only once an overlay exists and uiEnabled is set.
		buffering(21);
	}

	/**
	 * mMediaPlayer must already be set, which attachTo does just before calling this. Callback
	 * bodies that change mPlay_State or touch views are posted through MainThreadHelper so that
	 * this work runs on the main thread.
	 */
	@SuppressWarnings("unused")
	public void configListeners() {
		if (!mIsListenerInit) {// 如果监听器没初始化
			mMediaPlayer.setOnPreAdListener(new TVK_IMediaPlayer.OnPreAdListener() {

				@Override
				public void onPreAdPreparing(TVK_IMediaPlayer mp) {
				}

				@Override
				public void onPreAdPrepared(TVK_IMediaPlayer mp, long duration) {
					// The ad duration is stored directly in the callback, while the state change
					// is posted.
					mAdDuration = duration;

					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {
							// PREAD_PREPARED lets startPlayOnClick start the pre-roll ad, and that
							// call moves the state to PREAD_PLAYING.
							mPlay_State = PLAY_STATE.PREAD_PREPARED;
						}
					});

				}
			});

			mMediaPlayer.setOnMidAdListener(new TVK_IMediaPlayer.OnMidAdListener() {

				@Override
				public void onMidAdCountdown(TVK_IMediaPlayer mp, long time) {
				}

				@Override
				public void onMidAdStartCountdown(TVK_IMediaPlayer mp,
						long point, long duration) {
					mAdDuration = duration;

					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}

				@Override
				public void onMidAdEndCountdown(TVK_IMediaPlayer mp, long time) {
					mAdDuration = time;
					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}

				@Override
				public void onMidAdPlayCompleted(TVK_IMediaPlayer mp) {
					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}
			});

			mMediaPlayer.setOnPostrollAdListener(new TVK_IMediaPlayer.OnPostrollAdListener() {

				@Override
				public void onPostrollAdPreparing(TVK_IMediaPlayer mp) {
				}

				@Override
				public void onPostrollAdPrepared(TVK_IMediaPlayer mp,
						long duration) {

					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}
			});

			mMediaPlayer.setOnAdClickedListener(new TVK_IMediaPlayer.OnAdClickedListener() {

				@Override
				public void onAdWarnerTipClick(TVK_IMediaPlayer mp) {
				}

				@Override
				public void onAdReturnClick(TVK_IMediaPlayer mp) {

				}

				@Override
				public void onAdSkipClick(TVK_IMediaPlayer mp, boolean isVipAd) {
				}

				@Override
				public void onLandingViewClosed(TVK_IMediaPlayer mp) {
				}

				@Override
				public void onAdExitFullScreenClick(TVK_IMediaPlayer mp) {
				}

				@Override
				public void onAdFullScreenClick(TVK_IMediaPlayer mp) {
				}

			});

			mMediaPlayer.setOnVideoPreparingListener(new TVK_IMediaPlayer.OnVideoPreparingListener() {

				@Override
				public void onVideoPreparing(TVK_IMediaPlayer mp) {

				}
			});

			mMediaPlayer.setOnVideoPreparedListener(new TVK_IMediaPlayer.OnVideoPreparedListener() {

				@Override
				public void onVideoPrepared(TVK_IMediaPlayer mp) {
					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {
							// VIDEO_PREPARED enables start and pause from startPlayOnClick; a
							// click that came before this point only recorded VIDEO_START.
							mPlay_State = PLAY_STATE.VIDEO_PREPARED;

							// For play type 2 the recommendation request is queued at prepare
							// time, through informPreLoad, the handler and then preLoading.
							if (mVideoInfoUI != null
									&& mVideoInfoUI.getPlayType() == 2)// 如果是直播要预加载推荐
							{
								informPreLoad();
							}
						}
					});
				}
			});

			mMediaPlayer.setOnCompletionListener(new TVK_IMediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(TVK_IMediaPlayer mp) {

					// mUiManager is checked here on the callback thread and again inside the
					// Runnable. Both branches move the overlay to the top and refresh it; the
					// second updateViews argument is true when the video has a non-zero limit and
					// false otherwise.
					if (mUiManager != null) {
						MainThreadHelper.post(new Runnable() {
							@Override
							public void run() {
								if (mVideoInfoUI != null
										&& mVideoInfoUI.getLimit() != 0) {
									if (mGroupView != null
											&& mUiManager != null
											&& !TextUtils.isEmpty(mVideoInfoUI
													.getVid())) {
										// Removing and re-adding makes the overlay the parent's
										// last child, so it draws above the video surface.
										mGroupView.removeView(mUiManager);
										mGroupView.addView(mUiManager);
										mUiManager.updateViews(false, true);
									}
								} else {
									if (mGroupView != null
											&& mUiManager != null
											&& mVideoInfoUI != null
											&& !TextUtils.isEmpty(mVideoInfoUI
													.getVid())) {
										mGroupView.removeView(mUiManager);
										mGroupView.addView(mUiManager);
										mUiManager.updateViews(false, false);
									}
								}
							}
						});
					}

				}

			});

			mMediaPlayer
					.setOnPermissionTimeoutListener(new TVK_IMediaPlayer.OnPermissionTimeoutListener() {

						@Override
						public void onPermissionTimeout(TVK_IMediaPlayer mp) {
							MainThreadHelper.post(new Runnable() {
								@Override
								public void run() {

								}
							});
						}

					});

			mMediaPlayer.setOnNetVideoInfoListener(new TVK_IMediaPlayer.OnNetVideoInfoListener() {

				@Override
				public void onNetVideoInfo(TVK_IMediaPlayer mp,
						TVK_NetVideoInfo netVideoInfo) {
					// Called directly in the callback rather than posted, so mVideoInfoUI's
					// definitions and play time change on whatever thread delivers this callback.
					SetNetVideoInfo(netVideoInfo);

					MainThreadHelper.post(new Runnable() {
						@Override
						public void run() {

						}
					});
				}

			});

			mMediaPlayer.setOnErrorListener(new TVK_IMediaPlayer.OnErrorListener() {

				@Override
				public boolean onError(TVK_IMediaPlayer mp, int what,
						int extra, int arg1, String arg2, Object arg3){
					return true;
				}
			});

			mMediaPlayer.setOnInfoListener(new TVK_IMediaPlayer.OnInfoListener() {

				@Override
				public boolean onInfo(TVK_IMediaPlayer mp, int what, Object obj) {
					return false;
				}
			});
			// Set only after every listener is registered.
			mIsListenerInit = true;
		}
	}

	/**
	 * When isCg is true, the overlay enters ad mode and the player starts. Otherwise, in
	 * LIMIT_STYPE with a non-zero limit and no reOpen yet, only the trial tip is shown and the
	 * player stays unstarted. For example, with a limit of 360 and mIsOpen false the tip appears;
	 * after reOpen sets mIsOpen, the next call starts playback.
	 */
	public void InformStartPlay(boolean isAd, boolean isCg) {
		if (isCg) {// 于发起广告始播
			if (mMediaPlayer != null && mUiManager != null) {
				mUiManager.showAdMode();
				mMediaPlayer.start();
			}
		} else {// 于发起正始播
			if (mMediaPlayer == null || mUiManager == null)
				return;
			if (UIconfig.scheme == UIconfig.SCHEME.LIMIT_STYPE) {// 鉴权模式
				if (!mIsOpen && mVideoInfoUI != null
						&& mVideoInfoUI.getLimit() != 0) {// 非点直接播放限制时长 判断是否在试播时长内
					mUiManager.showTrialTip();
					mIsTryPlay = true;
				} else {
					mUiManager.showPlayer();
					mMediaPlayer.start();
				}
			} else {
				mUiManager.showPlayer();
				mMediaPlayer.start();

			}
		}
	}

	/**
	 * The order matters: the player is stored and listeners configured before the overlay is
	 * rebuilt. getRootView needs a non-null parent, and the DLNA check needs a non-null
	 * UIconfig.config.
	 */
	@Override
	public void attachTo(ViewGroup parent, TVK_IMediaPlayer player) {
		mMediaPlayer = player;
		mGroupView = parent;
		configListeners();

		// Detaches the previous overlay, because a new UiManager replaces it below; in mini-window
		// mode it was already removed by dealMiniWindow.
		if (mGroupView != null && mUiManager != null && !mIsMin)
			mGroupView.removeView(mUiManager);

		if (UIconfig.config.dlnaEnabled)
			mHandler.sendEmptyMessage(DLNASEARCH);

		acitvityContext = mGroupView.getRootView().getContext();
		// A fresh UiManager wired to mPlayerLis is built on each attach, so any earlier swap to
		// the DLNA listener does not carry over.
		mUiManager = new UiManager(acitvityContext, mPlayerLis);
		if (mGroupView != null && mUiManager != null && !mIsMin) {
			mGroupView.addView(mUiManager);

			mGroupView.getLayoutParams();
			// The overlay starts in ad mode until informJustStart(false), InformStartPlay or
			// informJustResume switches it to the player view.
			mUiManager.showAdMode();
		}
		// init runs even in mini-window mode, when the overlay is not added to the parent.
		if (mGroupView != null && mUiManager != null)
			mUiManager.init(acitvityContext);
		buffering(21);

	}

	/**
	 * Replaces the whole VideoInfoUI, so title, definitions and play time are empty again until
	 * SetNetVideoInfo runs. A null playerVideoInfo leaves the previous object in place.
	 */
	public void SetVideoInfo(TVK_UserInfo userInfo, TVK_PlayerVideoInfo playerVideoInfo) {
		if (playerVideoInfo != null) {
			mVideoInfoUI = new VideoInfoUI();
			mVideoInfoUI.setVid(playerVideoInfo.getVid());
			mVideoInfoUI.setCid(playerVideoInfo.getCid());
			mVideoInfoUI.setPlayType(playerVideoInfo.getPlayType());
			mVideoInfoUI.setUserInfo(userInfo);
			mVideoInfoUI.setPlayerVideoInfo(playerVideoInfo);
		}
	}

	/**
	 * Builds a fresh definition list. The current definition is first taken from the net info only
	 * if none is set, then replaced by the list entry whose defn key matches. For example, with
	 * list [sd, hd] and current hd, the current definition becomes the same object as the second
	 * list entry.
	 */
	public void SetNetVideoInfo(TVK_NetVideoInfo info) {
		if (mVideoInfoUI == null || info == null)
			return;
		mVideoInfoUI.setTitle(info.getmTitle());
		List<DefinitionInfo> definitionList = new ArrayList<DefinitionInfo>();
		if (mVideoInfoUI.getCurDefinition() == null
				&& info.getCurDefinition() != null) {
			DefinitionInfo definition = new DefinitionInfo();
			definition.setDefn(info.getCurDefinition().getmDefn());
			// An empty or null name is set to "" on the net info object itself, so the copied name
			// is never null.
			if (TextUtils.isEmpty(info.getCurDefinition().getmDefnName()))
				info.getCurDefinition().setmDefnName("");
			definition.setDefnName(info.getCurDefinition().getmDefnName());
			definition.setVip(info.getCurDefinition().isVip());
			mVideoInfoUI.setCurDefinition(definition);
		}
		if (info.getDefinitionList() != null) {
			for (int i = 0; i < info.getDefinitionList().size(); i++) {
				DefinitionInfo definition = new DefinitionInfo();
				definition.setDefn(((TVK_NetVideoInfo.DefnInfo) info
						.getDefinitionList().get(i)).getmDefn());
				definition.setDefnName(((TVK_NetVideoInfo.DefnInfo) info
						.getDefinitionList().get(i)).getmDefnName());
				definition.setVip(((TVK_NetVideoInfo.DefnInfo) info
						.getDefinitionList().get(i)).isVip());
				if (info.getCurDefinition() != null
						&& info.getCurDefinition().getmDefn()
						.equals(((TVK_NetVideoInfo.DefnInfo) info
								.getDefinitionList().get(i)).getmDefn())) {
					mVideoInfoUI.setCurDefinition(definition);
				}

				definitionList.add(definition);
			}
		} else {
			// Without a list from the net info, the list holds only the current definition, which
			// may be null.
			definitionList.add(mVideoInfoUI.getCurDefinition());
		}

		mVideoInfoUI.setDefinitionList(definitionList);
		mVideoInfoUI.setPlayTime((int) info.getPlayTime());
		mVideoInfoUI.setExem(info.getmExem());
		mVideoInfoUI.setDuration(info.getDuration());
	}

	/**
	 * Errors reach the overlay only when one exists and UIconfig.config has uiEnabled.
	 */
	public void DealError(int what, int extra, int arg1, String arg2,
			Object arg3) {

		if (mUiManager != null && UIconfig.config.uiEnabled) {
			mUiManager.showError(what, extra, arg1, arg2, arg3);
		}
	}

	/**
	 * On success the live try time is stored and the trial tip is shown. On failure the try time
	 * becomes 0 and the tip is still shown, which needs mUiManager to be set.
	 */
	private LiveCallbacks.LiveListener mLiveInfoLis = new LiveCallbacks.LiveListener() {
		@Override
		public void onGetLiveInfoSucceed(int seq, LiveProgInfo liveProgInfo) {
			if (mUiManager != null) {
				mTryTime = (int) liveProgInfo.getTryTime();
				mUiManager.showTrialTip();
			}
		}

		@Override
		public void onGetLiveInfoFailed(int ret, LiveProgInfo liveProgInfo) {
			mTryTime = 0;
			mUiManager.showTrialTip();
		}
	};

	// 发请求获取直播信息
	private void requireInfo(Context context, TVK_UserInfo userInfo,
			TVK_PlayerVideoInfo mPlayerVideoInfo_in, String playDefinition,
			long playType, long playerId) {
		// Registers mLiveInfoLis on the shared LiveManager instance, then requests by vid and
		// definition; the playType and playerId arguments are not sent.
		LiveManager mLiveManager = LiveManager.getInstance();
		mLiveManager.setListener(mLiveInfoLis);
		mLiveManager.requestLiveInfo(userInfo, mPlayerVideoInfo_in.getVid(),
				playDefinition, null);

	}

	/**
	 * The mode is always forwarded. Mode 1 leaves casting: it restores mPlayerLis, unregisters
	 * from DLNA, resets the view and stops the local player. stopDlnaByCancel restarts the player
	 * instead of stopping it.
	 */
	@Override
	public void onStateChanged(int mUIState) {
		mUiManager.setMode(mUIState);
		if (mUIState == 1) {
			mUiManager.setListener(mPlayerLis);
			deallocDlna();
			mUiManager.resetView();
			mMediaPlayer.stop();
		}
	}

	@Override
	public void onDlnaDeviceChange() {

	}

	@Override
	public void OnNetVideoInfo(TVK_NetVideoInfo info) {
	}

	/**
	 * Set by the live-info callbacks; both listeners' getTryTime return mVideoInfoUI's play time
	 * instead.
	 */
	private int mTryTime = 0;

	@Override
	public void setOnControllerClickListener(
			TVK_IMediaPlayer.OnControllerClickListener onControllerClickListener) {
		this.mOnControllerClickListener = onControllerClickListener;
	}

	/**
	 * Handles overlay actions during local playback. attachTo installs it on each new UiManager,
	 * and it is restored after casting ends.
	 */
	UIControllerListener mPlayerLis = new UIControllerListener() {
		@Override
		public void startPlayOnClick(boolean isPlay) {
			if (mMediaPlayer == null) {
				Logger.log(FILENAME, 0, 10, TAG, "mMediaPlayer is null");
				return;
			} else {
				// In any other state, such as PLAY_IDLE or PREAD_PLAYING, a click only records
				// VIDEO_START and does not touch the player.
				if (mPlay_State == PLAY_STATE.VIDEO_PREPARED
						|| mPlay_State == PLAY_STATE.VIDEO_PLAYING
						|| mPlay_State == PLAY_STATE.PREAD_PREPARED) {
					if (isPlay) {
						if (mPlay_State == PLAY_STATE.PREAD_PREPARED)
							mPlay_State = PLAY_STATE.PREAD_PLAYING;
						else if (mPlay_State == PLAY_STATE.VIDEO_PREPARED)
							mPlay_State = PLAY_STATE.VIDEO_PLAYING;
						mMediaPlayer.start();
					} else {
						mMediaPlayer.pause();
					}
				}

				else
					mPlay_State = PLAY_STATE.VIDEO_START;

			}
		}

		@Override
		public void prepareDlnaOnClick() {
			// The order matters: the local player is paused and the overlay is switched to
			// mDlnaLis before casting begins, so all later overlay actions go to the cast device.
			mUiManager.setParentView(mGroupView);
			mMediaPlayer.pause();
			mUiManager.setListener(mDlnaLis);
			startDlna();
			mUiManager.showDlnaPanel();

		}

		@Override
		public void changeDlnaDeviceOnClick() {

		}

		@Override
		public void stopDlnaByCancel() {

		}

		@Override
		public int getDlnaVolume() {
			return 0;
		}

		@Override
		public void setDlnaVolume(int rate) {

		}

		@Override
		public boolean isHaveDlnaDecive() {
			// Reads the manager found by dlnaSearch or startDlna; with none, it reports no device.
			return mDlnaManager != null ? mDlnaManager.isHasDevice() : false;
		}

		@Override
		public String getDlnaDeviceName() {
			return null;
		}

		@Override
		public void startDanmuOnClick(boolean b) {

		}

		@Override
		public void seekPlayOnClick(int record) {
			mMediaPlayer.seekTo(record);
		}

		@Override
		public long getPlayPostion() {
			return mMediaPlayer.getCurrentPostion();
		}

		@Override
		public void fullScreenOnClick() {
			if (mOnControllerClickListener != null)
				mOnControllerClickListener.onFullScreenClick(null);
		}

		@Override
		public long getTotlePlayTime() {
			return mMediaPlayer.getDuration();
		}

		@Override
		public VideoInfoUI getVideoInfoUI() {
			return mVideoInfoUI;
		}

		@Override
		public int getTryTime() {
			// Returns the remaining play time, which onSurfaceDestoryed lowers by the seconds
			// already played.
			return mVideoInfoUI.getPlayTime();
		}

		// A pending live trial just resumes and returns. Otherwise mIsOpen is set, recommendations
		// are cleared, and either the definition is switched in place (cid given) or the player is
		// stopped and reopened. For example, with vid "a", cid null and current definition "hd",
		// the player stops, the video info gets "a" and openMediaPlayer runs with "hd".
		@Override
		public void reOpen(int definition, String vid, String cid,
				TVK_NetVideoInfo.RecommadInfo recommadInfo) {

			if (mMediaPlayer == null || mUiManager == null)
				return;
			// 判断为试播
			if (mIsTryPlay && mVideoInfoUI.getPlayType() == 2)// 直播
			{
				mUiManager.showPlayer();
				mMediaPlayer.start();
				mIsTryPlay = false;
				return;
			} else {
				mIsOpen = true;

			}
			mRecommendInfo = null;
			mRecommadState = UIControllerListener.RECOMMANDSTATE.NO_REQUEST;

			if (cid != null)
			{
				mUiManager.updateViews(true, false);
			}

			// 未指定时沿用当前清晰度
			String defn = cid;
			if (cid == null && mVideoInfoUI.getCurDefinition() != null)
				defn = mVideoInfoUI.getCurDefinition().getDefn();



			if (vid != null) {
				mVideoInfoUI.getPlayerVideoInfo().setVid(vid);
				mVideoInfoUI.getPlayerVideoInfo().setCid(vid);
			}

			// An exception from switchDefinition is logged and dropped, so the reopen callback and
			// the limit tip still run.
			if (cid != null) {
				try {
					mMediaPlayer.switchDefinition(defn);
				} catch (Exception e) {
					Logger.log(TAG, e);
				}
			} else {
				mMediaPlayer.stop();
				mMediaPlayer.openMediaPlayer(mContext,
						mVideoInfoUI.getUserInfo(),
						mVideoInfoUI.getPlayerVideoInfo(), defn, definition, 0);
			}

			if (mOnControllerClickListener != null)
				mOnControllerClickListener.onReopenClick(recommadInfo);

			// In LIMIT_STYPE the limit tip follows every reopen that is not a live trial.
			if (UIconfig.scheme == UIconfig.SCHEME.LIMIT_STYPE) {
				mUiManager.showLimitTip();
			} 
		}

		@Override
		public void preLoading() {

			// No recommendation request is made in LIMIT_STYPE with a non-zero limit or when there
			// is no vid; the stored result is cleared instead, so isHaveRec and getIsRecommand
			// report nothing.
			if ((UIconfig.scheme == UIconfig.SCHEME.LIMIT_STYPE && mVideoInfoUI
					.getLimit() != 0)
					|| TextUtils.isEmpty(mVideoInfoUI.getVid())) {
				mIsRecommand = false;
				mRecommendInfo = null;
			}// 鉴权模式下，不让拉推荐
			else
				getRecommand();
		}

		@Override
		public RecommendInfo getRecommendInfo() {
			return getmRecommendInfo();
		}

		@Override
		public EpisodeInfo getEpisodeInfo() {
			return getmEpisodeInfo();
		}

		@Override
		public void setNeedShow(UIControllerListener.RECOMMANDSTATE justNeedShow) {
			setmRecommadState(justNeedShow);
		}

		// Maps each response to one click callback, passing the player video info or null;
		// responses with no matching branch are ignored.
		@Override
		public void UIClickResponse(UIconfig.RESPANSESTATE mResponse) {
			if (mResponse == UIconfig.RESPANSESTATE.ATTATION_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onAttationClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.BACK_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onBackClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.CACHE_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onCacheClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener.onBackOnFullScreenClick(mVideoInfoUI != null ? mVideoInfoUI
							.getPlayerVideoInfo() : null);
			} else {
				if (mResponse == UIconfig.RESPANSESTATE.FEEDBACK_CLICK) {
					if (mOnControllerClickListener != null)
						mOnControllerClickListener.onFeedbackClick(mVideoInfoUI != null ? mVideoInfoUI
								.getPlayerVideoInfo() : null);
				}
			}
		}

		@Override
		public UIControllerListener.RECOMMANDSTATE getRecommandState() {
			return getmRecommadState();
		}

		@Override
		public void exitFullScreen() {
			// Behaves exactly like a BACK_CLICK_ON_FULLSCREEN response.
			UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
		}

		@Override
		public void setVideoScaleParam(int aspectRatio, int width, float height) {
			mMediaPlayer.setVideoScaleParam(aspectRatio, width, height);
		}

		@Override
		public void setXYaxis(int XYaxis) {
			mMediaPlayer.setXYaxis(XYaxis);
		}

		@Override
		public void CaptureImage(final String path, final String fileName) {
			// The capture listener is set before the capture request so the result reaches this
			// path and fileName.
			mMediaPlayer
					.setOnCaptureImageListener(new TVK_IMediaPlayer.OnCaptureImageListener() {
						@Override
						public void onCaptureImageSucceed(TVK_IMediaPlayer mp,
								int id, int errCode, int picType, Bitmap bm) {
							// Missing directories are created and any existing file is deleted, so
							// every capture replaces the previous file.
							File dir = new File(path);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							File file = new File(path, fileName);
							if (file.exists())
								file.delete();
							try {
								FileOutputStream out = new FileOutputStream(
										file);
								// PNG is lossless, so Bitmap.compress ignores the quality value
								// 90.
								bm.compress(Bitmap.CompressFormat.PNG, 90, out);
								out.flush();
								out.close();
							} catch (FileNotFoundException e) {
								Logger.log(FILENAME, 0, 20, TAG,
										"onCaptureImageSucceed:文件未找到");
								e.printStackTrace();
							} catch (IOException e) {
								Logger.log(FILENAME, 0, 20, TAG,
										"onCaptureImageSucceed:IO错误");
								e.printStackTrace();
							}

						}

						@Override
						public void onCaptureImageFailed(TVK_IMediaPlayer mp,
								int id, int errCode) {
							Logger.log(FILENAME, 0, 20, TAG,
									"onCaptureImageFailed: id = %d, errCode = %d",
									id, errCode);
						}
					});

			try {
				// Each of the three checked exceptions is logged with its own message and then
				// swallowed.
				mMediaPlayer.captureImageInTime(0, 0);
			} catch (IllegalStateException e) {
				Logger.log(FILENAME, 0, 20, TAG, "captureImageInTime:播放器未初始化");
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				Logger.log(FILENAME, 0, 20, TAG, "captureImageInTime:参数错误");
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				Logger.log(FILENAME, 0, 20, TAG, "captureImageInTime:截图异常");
				e.printStackTrace();
			}

		}

		@Override
		public void startDanmu() {
			if (mMediaPlayer != null) {
				mMediaPlayer.startPlayDanmu();
			}
		}

		@Override
		public void stopDanmu() {
			if (mMediaPlayer != null) {
				mMediaPlayer.stopPlayDanmu();
			}
		}

		@Override
		public boolean onTouch(MotionEvent event) {
			if (mMediaPlayer != null)
				return mMediaPlayer.onTouchEvent(null, event);
			else
				return false;
		}

		@Override
		public void hideLoading() {
			if (mUiManager != null)
				mUiManager.hideLoading();
		}
	};

	/**
	 * Puts the overlay in mode 0 and returns early when the SDK supplies no DLNA manager. The
	 * first available device is chosen; with an empty list, mDlnaDevice keeps its previous value,
	 * which may be null. Casting resumes from the local player's current position with the current
	 * definition key, or null.
	 */
	public void startDlna() {
		mUiManager.setMode(0);
		mDlnaManager = TVK_SDKMgr.getProxyFactory().getDlnaInstance();
		if (mDlnaManager == null)
			return;
		Toast.makeText(mContext,
				"mDlnaMgr.isHasDevice() = " + mDlnaManager.isHasDevice(),
				Toast.LENGTH_LONG).show();
		mDlnaManager.search(false);
		if (!mDlnaManager.getAvaiableDevice().isEmpty()) {
			mDlnaDevice = (TVK_DlnaDevice) mDlnaManager.getAvaiableDevice().get(0);
		}
		long position = 0;
		if (mMediaPlayer != null) {
			position = mMediaPlayer.getCurrentPostion();
		}
		if (mDlnaManager != null) {
			// Registers this controller for device callbacks before casting; deallocDlna undoes
			// it.
			mDlnaManager.register(this);
			mDlnaManager.cast(mDlnaDevice, mVideoInfoUI.getUserInfo(),
					mVideoInfoUI.getPlayerVideoInfo(), mVideoInfoUI
							.getCurDefinition() != null ? mVideoInfoUI
							.getCurDefinition().getDefn() : null, position, 0);
		}

	}

	/**
	 * Unregisters the listener but keeps the mDlnaManager reference, so isHaveDlnaDecive can still
	 * query it.
	 */
	public void deallocDlna() {
		if (mDlnaManager != null)
			mDlnaManager.unRegister(this); // 不要忘记释放
	}

	/**
	 * Handles overlay actions while casting: play, pause, seek, volume and re-cast go to
	 * mDlnaManager, while total duration still comes from the local player.
	 */
	UIControllerListener mDlnaLis = new UIControllerListener() {
		@Override
		public void startPlayOnClick(boolean isPlay) {
			if (mMediaPlayer == null) {
				Logger.log(FILENAME, 0, 10, TAG, "mDlnaManager is null");
				return;
			}
			if (mDlnaManager != null) {
				if (isPlay)
					mDlnaManager.start();
				else
					mDlnaManager.pause();
			}
		}

		@Override
		public void prepareDlnaOnClick() {

		}

		@Override
		public void changeDlnaDeviceOnClick() {
			// Runs startDlna again, which picks the first available device and casts from the
			// local player's position.
			startDlna();
		}

		@Override
		public void startDanmuOnClick(boolean b) {

		}

		@Override
		public void seekPlayOnClick(int record) {
			if (mDlnaManager != null)
				mDlnaManager.seekTo(record);
		}

		@Override
		public long getPlayPostion() {
			return mDlnaManager != null ? mDlnaManager.getCurrentPostion() : 0;
		}

		@Override
		public void fullScreenOnClick() {
			if (mOnControllerClickListener != null)
				mOnControllerClickListener.onFullScreenClick(null);
		}

		@Override
		public long getTotlePlayTime() {
			return mMediaPlayer.getDuration();
		}

		@Override
		public VideoInfoUI getVideoInfoUI() {
			return mVideoInfoUI;
		}

		@Override
		public int getTryTime() {
			return mVideoInfoUI.getPlayTime();
		}

		// The trial and reopen flags follow the same rules as mPlayerLis.reOpen. The cast is then
		// repeated to mDlnaDevice, with cid as the definition and the cast's own current position.
		@Override
		public void reOpen(int definition, String vid, String cid,
				TVK_NetVideoInfo.RecommadInfo recommadInfo) {
			if (mMediaPlayer == null || mUiManager == null)
				return;

			// 判断为试播
			if (mIsTryPlay && mVideoInfoUI.getPlayType() == 2)// 直播
			{
				mUiManager.showPlayer();
				if (mDlnaManager != null)
					mDlnaManager.start();
				mIsTryPlay = false;
				return;
			} else {
				mIsOpen = true;

			}
			mRecommendInfo = null;
			mRecommadState = UIControllerListener.RECOMMANDSTATE.NO_REQUEST;

			if (cid != null)
			{
				mUiManager.updateViews(true, false);
			}

			if (cid == null && mVideoInfoUI.getCurDefinition() != null) {
				mVideoInfoUI.getCurDefinition().getDefn();
			}

			if (vid != null) {
				// Only the vid is updated here; the cid of the video info is left as it was.
				mVideoInfoUI.getPlayerVideoInfo().setVid(vid);
			}

			if (mDlnaManager != null) {
				mDlnaManager.cast(mDlnaDevice, mVideoInfoUI.getUserInfo(),
						mVideoInfoUI.getPlayerVideoInfo(), cid, mDlnaManager
								.getCurrentPostion(), 0);
			}

		}

		@Override
		public void preLoading() {

			if ((UIconfig.scheme == UIconfig.SCHEME.LIMIT_STYPE && mVideoInfoUI
					.getLimit() != 0)) {

			} else
				getRecommand();
		}

		@Override
		public RecommendInfo getRecommendInfo() {
			return getmRecommendInfo();
		}

		@Override
		public EpisodeInfo getEpisodeInfo() {
			return getmEpisodeInfo();
		}

		@Override
		public void setNeedShow(UIControllerListener.RECOMMANDSTATE justNeedShow) {
			setmRecommadState(justNeedShow);
		}

		@Override
		public void UIClickResponse(UIconfig.RESPANSESTATE mResponse) {
			if (mResponse == UIconfig.RESPANSESTATE.ATTATION_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onAttationClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.BACK_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onBackClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.CACHE_CLICK) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener
							.onCacheClick(mVideoInfoUI != null ? mVideoInfoUI
									.getPlayerVideoInfo() : null);
			} else if (mResponse == UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN) {
				if (mOnControllerClickListener != null)
					mOnControllerClickListener.onBackOnFullScreenClick(mVideoInfoUI != null ? mVideoInfoUI
							.getPlayerVideoInfo() : null);
			}

		}

		@Override
		public UIControllerListener.RECOMMANDSTATE getRecommandState() {
			return getmRecommadState();
		}

		@Override
		public void exitFullScreen() {
			UIClickResponse(UIconfig.RESPANSESTATE.BACK_CLICK_ON_FULLSCREEN);
		}

		@Override
		public void setVideoScaleParam(int aspectRatio, int width, float height) {

		}

		@Override
		public void setXYaxis(int XYaxis) {

		}

		@Override
		public void CaptureImage(final String path, final String fileName) {

		}

		@Override
		public void startDanmu() {

		}

		@Override
		public void stopDanmu() {

		}

		@Override
		public String getDlnaDeviceName() {
			String deviceName = null;
			if (mDlnaDevice != null)
				deviceName = mDlnaDevice.mainName;
			return deviceName;

		}

		@Override
		public boolean isHaveDlnaDecive() {

			return mDlnaManager.isHasDevice();
		}

		@Override
		public int getDlnaVolume() {
			return mDlnaManager != null ? mDlnaManager.getVolume() : 0;
		}

		@Override
		public void setDlnaVolume(int rate) {
			if (mDlnaManager != null)
				mDlnaManager.setVolume(rate);
		}

		// The cast position is read before the cast stops; a non-zero value is applied to the
		// local player. For example, a cast at 65000 seeks the local player to 65000, while 0
		// leaves its position unchanged. The listener is then restored, casting stopped and
		// unregistered, mode 1 set and the local player restarted.
		@Override
		public void stopDlnaByCancel() {

			int postion = 0;
			if (mDlnaManager != null) {

				postion = (int) mDlnaManager.getCurrentPostion();

			}

			if (postion != 0)
				mMediaPlayer.seekTo(postion);

			mUiManager.setListener(mPlayerLis);
			if (mDlnaManager != null)
				mDlnaManager.stop(); // 结束推送
			deallocDlna();
			mUiManager.setMode(1);
			mUiManager.resetView();
			mMediaPlayer.start();

		}

		@Override
		public boolean onTouch(MotionEvent event) {
			if (mMediaPlayer != null)
				return mMediaPlayer.onTouchEvent(null, event);
			else
				return false;
		}

		@Override
		public void hideLoading() {

		}
	};

	// ///////////////////////////////////////////////////////////////////////////////////////////推荐相关//////////////////////////////////////////////////////////////////////////////////////
	private UIControllerListener.RECOMMANDSTATE mRecommadState = UIControllerListener.RECOMMANDSTATE.NO_REQUEST;

	public UIControllerListener.RECOMMANDSTATE getmRecommadState() {
		return mRecommadState;
	}

	public void setmRecommadState(UIControllerListener.RECOMMANDSTATE mRecommadState) {
		this.mRecommadState = mRecommadState;
	}

	private RecommendInfo mRecommendInfo = null;

	/**
	 * Only this getter and SetmIsGetRecommandInfo lock. reOpen, informPreLoad, resetUI and
	 * releasemRecommadInfo assign the field directly.
	 */
	public synchronized RecommendInfo getmRecommendInfo() {
		return mRecommendInfo;
	}

	public synchronized void SetmIsGetRecommandInfo(
			RecommendInfo recommendinfo) {
		mRecommendInfo = recommendinfo;
	}

	public void releasemRecommadInfo() {
		mRecommendInfo = null;
	}

	private static final String DEFAULT_RECOMMEND_CACHE = "default_recommend_cache";

	/**
	 * Asks for 25 items for the current vid; the callbacks store the result or fall back to the
	 * cached default.
	 */
	private void getRecommand() {
		RecommendRequestParas requestPara = new RecommendRequestParas.Builder(
				mVideoInfoUI.getVid()).setSize(25).build();

		RecommendCallback callback = new RecommendCallback() {
			@Override
			public void onSuccess(RecommendInfo info) {
				Logger.log("", 0, 50, "MediaPlayerMgr", "[recommendinfo]recommend size"
						+ info.getCoverItemsList().size());


                // Integer division by 4 on network type 1, otherwise by 6. For example, 25 items
                // give 6 or 4 and both pass; 3 items give 0, which switches to the cached default.
                int size = info.getCoverItemsList().size();
                if(Utils.getNetType(mContext) == 1)
                     size = size/4;
                else
                    size = size/6;

                if(size <= 0)//数据为空
                {
                    info = (RecommendInfo) CacheManager.getInstance().get(DEFAULT_RECOMMEND_CACHE);//取默认缓存数据

                    // When there is no cached default, the state stays REQUESTING and mIsRecommand
                    // stays false.
                    if(info == null)//如果没有更新默认缓存，不上报推荐结束
                        return;
                }
                else//缓存推荐数据
                {
                    // Only a non-empty result replaces the cached default, so an empty response
                    // never overwrites a good one.
                    CacheManager.getInstance().put(DEFAULT_RECOMMEND_CACHE, info);
                }

				SetmIsGetRecommandInfo(info);
				if (mRecommadState == UIControllerListener.RECOMMANDSTATE.JUST_NEED_SHOW
						|| mRecommadState == UIControllerListener.RECOMMANDSTATE.NEED_REQUEST) {

					if (mUiManager != null)
						mUiManager.showRecommend(info);

				}

				mRecommadState = UIControllerListener.RECOMMANDSTATE.REQUEST_END;
				mIsRecommand = true;
			}

			@Override
			public void onError(RecommendInfo info) {
				Logger.log("", 0, 20, "MediaPlayerMgr", "[recommendinfo] errorcode ="
						+ info.getCgiCode() + " errMsg =" + info.getErrMsg());

				//失败取默认缓存数据
				info = (RecommendInfo) CacheManager.getInstance().get(DEFAULT_RECOMMEND_CACHE);

				if(info == null)
				{
					mIsRecommand = false;
				}
				else
				{
					SetmIsGetRecommandInfo(info);
					if (mRecommadState == UIControllerListener.RECOMMANDSTATE.JUST_NEED_SHOW
							|| mRecommadState == UIControllerListener.RECOMMANDSTATE.NEED_REQUEST) {

						if (mUiManager != null)
							mUiManager.showRecommend(info);

					}

					mRecommadState = UIControllerListener.RECOMMANDSTATE.REQUEST_END;
					mIsRecommand = true;
				}


			}
		};
		// Reset before sending, so only a stored result or cached fallback marks the request as
		// finished.
		mIsRecommand = false;
		mRecommadState = UIControllerListener.RECOMMANDSTATE.REQUESTING;
		RecommendManager.getInstance().request(requestPara, callback);

	}

	/**
	 * Created without a Looper argument, so it is bound to the Looper of the thread that builds
	 * the controller. PRELOADING always goes to mPlayerLis, even while casting.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg == null)
				return;
			switch (msg.what) {
			case PRELOADING:
				mPlayerLis.preLoading();
				break;
			case DLNASEARCH:
				dlnaSearch();
				break;
			default:
				break;
			}

		}
	};

	private static final int PRELOADING = 1;
	private static final int DLNASEARCH = 2;

	/**
	 * Brings the overlay to the front of the parent before showing (21) or hiding (22) loading;
	 * any other value only reorders the views.
	 */
	private void buffering(final int msg) {

		mMsg = msg;
		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mUiManager != null) {
					if (mGroupView != null) {
						mGroupView.removeView(mUiManager);
						mGroupView.addView(mUiManager);
					}
					if (mMsg == 21 && UIconfig.config.uiEnabled)
						mUiManager.showLoading();
					if (mMsg == 22 && UIconfig.config.uiEnabled)
						mUiManager.hideLoading();
				}

			}
		});
	}

	protected Header[] getHeaders() {
		return new Header[] {
				new BasicHeader("Host", "api.example"),
				new BasicHeader("User-Agent", "qqlive") };

	}

	private EpisodeInfo mEpisodeInfo = null;

	public synchronized EpisodeInfo getmEpisodeInfo() {
		return mEpisodeInfo;
	}

	public synchronized void setmEpisodeInfo(EpisodeInfo episodeinfo) {
		mEpisodeInfo = episodeinfo;
	}

	public void releasemmEpisodeInfo() {
		mEpisodeInfo = null;
	}

	/**
	 * The index list holds the start index and the count, in that order; for example (0, 5) gives
	 * [0, 5]. On success the info is stored and the total episode count is copied to mVideoInfoUI,
	 * which must exist. An error is only logged and keeps any earlier episode info.
	 */
	public void fetchEpisodeInfo(int startIndex, int numberOfTabs) {
		List<Integer> indexes = new ArrayList<Integer>();
		indexes.add(new Integer(startIndex));
		indexes.add(new Integer(numberOfTabs));

		EpisodeRequestParas request = new EpisodeRequestParas();
		request.setVid(mVideoInfoUI.getVid());
		request.setIndexes(indexes);

		EpisodeCallback callback = new EpisodeCallback() {
			@Override
			public void onSuccess(EpisodeInfo info) {
				Logger.log("", 0, 50, "Episode",
						"[Episodeinfo]Episode size" + info.getEpisodes().size());

				setmEpisodeInfo(info);
				mVideoInfoUI.setEpisodeCount(info.getTotal());
			}

			@Override
			public void onError(EpisodeInfo info) {
				Logger.log("", 0, 20, "Episode",
						"[Episodeinfo] errorcode =" + info.getCgiCode()
								+ " errMsg =" + info.getErrMsg());
			}
		};

		EpisodeManager.getInstance().request(request, callback);
	}

	/**
	 * The branch is chosen inside the posted Runnable from mIsad. The non-ad path re-adds the
	 * overlay on top unless in mini-window mode, then shows the player view.
	 */
	@Override
	public void informJustStart(boolean isAd) {
		mIsad = isAd;
		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mIsad)// 于发起广告始播
				{
					if (mUiManager != null) {
						mUiManager.showAdMode();
					}
				} else {
					if (mGroupView != null && mUiManager != null && !mIsMin) {
						mGroupView.removeView(mUiManager);
						mGroupView.addView(mUiManager);

					}
					if (mUiManager != null) {
						mUiManager.showPlayer(); // 于发起正始播
					}

				}
			}
		});

	}

	public void upDatePlayTime(int playtime) {
	    // Skipped when no video info exists yet; getCurrentPlayTime reports 0 in that case.
	    if(mVideoInfoUI != null)
	        mVideoInfoUI.setPlayTime(playtime);
	}

	public int getCurrentPlayTime() {
		return mVideoInfoUI != null ? mVideoInfoUI.getPlayTime() : 0;
	}

	private String mPreLoadVid = null;

	/**
	 * Work is posted to the main thread. When the vid check passes, the stored recommendation is
	 * cleared, the vid is recorded in mPreLoadVid and the request goes through mHandler to
	 * mPlayerLis.preLoading. resetUI clears mPreLoadVid so a later call requests again.
	 */
	public void informPreLoad() {

		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {

				if (mVideoInfoUI != null
						&& mPreLoadVid != mVideoInfoUI.getVid())// 发起推荐请求，避免多次请求
				{
					mRecommendInfo = null;
					mPreLoadVid = mVideoInfoUI.getVid();
					mHandler.sendEmptyMessage(PRELOADING);
				}
			}
		});
	}

	private void InforMidAd(final boolean isAd, int point) {
		if (isAd) {// 于发起广告始播
			if (mUiManager != null)
				mUiManager.showAdMode();
		} else// 于发起正始播
		{
			if (mUiManager != null) {
				mUiManager.setVisible(false);
			}
		}
	}

	/**
	 * Set only after a fresh result or a cached fallback has been stored; cleared when a request
	 * starts, when it fails with no cache, or when preLoading skips the request.
	 */
	private boolean mIsRecommand = false;

	@Override
	public boolean getIsRecommand() {

		return mIsRecommand;
	}

	/**
	 * While true, attachTo and the inform* methods leave the overlay detached from the parent.
	 */
	private boolean mIsMin = false;

	/**
	 * Needs mGroupView whenever an overlay exists. Going small detaches the overlay, and leaving
	 * mini mode re-adds it as the top child.
	 */
	@Override
	public void dealMiniWindow(boolean isSmall) {

		if (isSmall && mUiManager != null) {
			mGroupView.removeView(mUiManager);
			mIsMin = true;

		} else {
			if (mUiManager != null) {
				mIsMin = false;
				mGroupView.removeView(mUiManager);
				mGroupView.addView(mUiManager);
			}
		}
	}

	/**
	 * Runs on the main thread: the overlay's children are cleared and it is detached. The
	 * recommendation and mPreLoadVid are cleared only when a recommendation is stored, so the next
	 * informPreLoad requests again.
	 */
	@Override
	public void resetUI() {

		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mUiManager != null && mGroupView != null) {
					mUiManager.removeAllViews();
					mGroupView.removeView(mUiManager);
				}
				if (mRecommendInfo != null)// 置空推荐
				{
					mRecommendInfo = null;
					mPreLoadVid = null;
				}
			}
		});

	}

	/**
	 * Queued from attachTo so a device search is already under way before casting starts;
	 * isHaveDlnaDecive in mPlayerLis reads this manager.
	 */
	private void dlnaSearch() {
		if (UIconfig.config.dlnaEnabled) {
			mDlnaManager = TVK_SDKMgr.getProxyFactory().getDlnaInstance();
			if (mDlnaManager != null)
				mDlnaManager.search(false);
		}
	}

	@Override
	public void onSurfaceCreated() {

	}

	@Override
	public void onSurfaceDestoryed() {
		// 扣除已播放的秒数
		if(mVideoInfoUI != null && mMediaPlayer != null)
		{
		     // Subtracts the whole seconds played from the remaining time; for example, 300 with
		     // the position at 45000 gives 300 - 45 = 255.
		     mVideoInfoUI.setPlayTime(mVideoInfoUI.getPlayTime() -  (int)mMediaPlayer.getCurrentPostion()/1000);
		}
		
	}

	@Override
	public void InformShowRecommend() {
		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mUiManager != null)
					mUiManager.updateViews(false, false);
			}
		});
	}

	@Override
	public boolean ontouchevent(MotionEvent event) {

		if (mUiManager != null)
			return mUiManager.handleTouch(event);
		else
			return false;
	}

	/**
	 * True only when a stored recommendation has at least 24 cover items; a full 25-item response
	 * qualifies, and a cached default with fewer items does not.
	 */
	public boolean isHaveRec() {
		if (mRecommendInfo != null
				&& mRecommendInfo.getCoverItemsList().size() >= 24)
			return true;
		else
			return false;
	}

	@Override
	public void informJustResume(boolean isAd) {
		mIsad = isAd;
		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mIsad)// 于发起广告始播
				{
					if (mUiManager != null) {
						mUiManager.showAdMode();
					}
				} else {
					if (mUiManager != null) {
						mUiManager.setVisible(false);
						mUiManager.hideLoading();
					}
					if (mGroupView != null && mUiManager != null && !mIsMin) {
						mGroupView.removeView(mUiManager);
						mGroupView.addView(mUiManager);

					}

					if (mUiManager != null) {
						mUiManager.showResumed(); // 于发起正始播
					}

				}
			}
		});

	}

	@Override
	public void informJustPause(boolean isAd) {
		mIsad = isAd;
		MainThreadHelper.post(new Runnable() {
			@Override
			public void run() {
				if (mIsad)// 于发起广告始播
				{
					if (mUiManager != null) {
						mUiManager.showAdMode();
					}
				} else {
					if (mUiManager != null)
						mUiManager.setVisible(false);

					if (mGroupView != null && mUiManager != null && !mIsMin) {
						mGroupView.removeView(mUiManager);
						mGroupView.addView(mUiManager);

					}
					if (mUiManager != null) {
						mUiManager.showPaused(); // 于发起正始播
					}

				}
			}
		});

	}

}
