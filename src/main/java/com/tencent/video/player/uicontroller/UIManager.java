/*
 * Hosts the player's overlay views and swaps them as playback moves between states. The controller
 * view comes from a factory and is reused. The pre-play, error and complete screens are each put
 * in by clearing every child first, and the loading view is created lazily and toggled. Almost
 * every action is gated on the shared current UI config's controller flag. Play type 1 skips
 * starting and stopping the controller's timer. setmActivityContext should be called before
 * startPlay, because startPlay passes that context on.
 */
package com.tencent.video.player.uicontroller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.video.player.uicontroller.config.UIconfig;
import com.tencent.video.player.uicontroller.config.UIconfig.SCHEME;
import com.tencent.video.player.uicontroller.playerController.api.ControllerViewFactoryCreate;
import com.tencent.video.player.uicontroller.playerController.api.ILoading;
import com.tencent.video.player.uicontroller.playerController.api.IMediaControllerView;

public class UIManager extends FrameLayout {
	private UIControllerListener mPlayerLis;
	private SCHEME mStyle;
	private IMediaControllerView mMediaControllerView;
	private OpenPlayerView mOpenPlayerView=null;
	private Playerror mPlayerror=null;
	private ILoading mLoading=null;
	private int mModel,mWhat,mExtra;
	private String  mDetail;
	private Object mInfo;
	private VideoCompleteView mVideoCompleteView;
	private Boolean mIsDlnaShowing = false;
	private Context mContext ,mActivityContext;
	public UIManager(Context context, UIControllerListener listener) {
		super(context);
		this.mContext = context;
		// The scheme is read once here, so later changes to the global scheme do not reach this
		// instance.
		this.mStyle = UIconfig.mScheme;
		this.mPlayerLis = listener;
		initView(listener);
	}

	private void initView(UIControllerListener listener) {

		// Creates the controller with the live flag true; showController later updates it with the
		// real value.
		if (UIconfig.mCurrentConfig.mHaveController) {// 如果有底层UI交互
			if (mStyle == SCHEME.COMMON_STYLE) {
				mMediaControllerView = (IMediaControllerView) ControllerViewFactoryCreate
						.createMediaControllerView(mContext, listener, true);
				if(mMediaControllerView!=null){
				mMediaControllerView.addViewTo(UIManager.this);
				}
			}
		}
	}
	/*
	 * 开始播放
	 */
	public void startPlay() {
		if (mStyle == SCHEME.COMMON_STYLE) {
			// Clears any pre-play, error or complete screen before putting the controller back as
			// the only child.
			removeAllViews();
			if (mMediaControllerView != null
					&& UIconfig.mCurrentConfig.mHaveController) {
				mMediaControllerView.addViewTo(UIManager.this);
				if(mPlayerLis!=null&&mPlayerLis.getVideoInfoUI()!=null&&mPlayerLis.getVideoInfoUI().getmPlayType()==1){
					
				}else{
				mMediaControllerView.playTimer();
				}
				// Receives whatever setmActivityContext stored, which is null if it was never
				// called.
				mMediaControllerView.startInit(mActivityContext);
			}
		}
	}

	/**
	 * Both branches stop the timer unless the play type is 1. A pause does this in every scheme,
	 * while a full stop does it only in COMMON_STYLE.
	 */
	public void stopPlay(boolean isPause) {
		if(isPause){
			if (mMediaControllerView != null
					&& UIconfig.mCurrentConfig.mHaveController) {
				if(mPlayerLis!=null&&mPlayerLis.getVideoInfoUI()!=null&&mPlayerLis.getVideoInfoUI().getmPlayType()==1){
				}else{
					if(mMediaControllerView!=null){
				mMediaControllerView.stopTimer();
					}
				}
		} }else{
		if (mStyle == SCHEME.COMMON_STYLE) {
			if (mMediaControllerView != null && UIconfig.mCurrentConfig.mHaveController) {
				if(mPlayerLis!=null&&mPlayerLis.getVideoInfoUI()!=null&&mPlayerLis.getVideoInfoUI().getmPlayType()==1){}else{
					if(mMediaControllerView!=null){
						mMediaControllerView.stopTimer();
					}
				}
			}
		}
		}
	}

	/**
	 * Stores the error details, stops the timer, and replaces all children with a new error
	 * screen. With the controller flag off, nothing happens.
	 */
	public void playerror(int model, int what,    int extra, String detail, Object info){
		this.mModel=model;this.mWhat=what;this.mExtra=extra;
		this.mDetail=detail;this.mInfo=info;
		if(UIconfig.mCurrentConfig.mHaveController){
			if (mMediaControllerView != null)
				{
				mMediaControllerView.stopTimer();}
			removeAllViews();
		mPlayerror=new Playerror(mContext,mModel,mWhat,mExtra, mDetail, mInfo,mPlayerLis);
		addView(mPlayerror);
		}
	}
	public void playComplete(){
		if(UIconfig.mCurrentConfig.mHaveController){
			if (mMediaControllerView != null)
				{
				mMediaControllerView.stopTimer();}
			removeAllViews();
			mVideoCompleteView=new VideoCompleteView(mContext,mPlayerLis);
			addView(mVideoCompleteView);
		}
	}
	/**
	 * Stops the timer and replaces all children with a new pre-play screen showing the given cover
	 * image URL.
	 */
	public void openPlayer(String imageurl) {// 未打开播放
		if(UIconfig.mCurrentConfig.mHaveController){
			if(mMediaControllerView!=null)
				mMediaControllerView.stopTimer();
			removeAllViews();
			mOpenPlayerView=new OpenPlayerView(mContext,mPlayerLis,imageurl);
			addView(mOpenPlayerView);
		}
	}
	/**
	 * This and the next two remove methods act only on the last screen of their kind, and they
	 * keep the reference after removal.
	 */
	public void removeOpenView(){
		if(mOpenPlayerView!=null){
			removeView(mOpenPlayerView);
		}
	}
	public void removeErrorView(){
		if(mPlayerror!=null){
			removeView(mPlayerror);
		}
	}
	public void removeCompleteView(){
		if(mVideoCompleteView!=null){
			removeView(mVideoCompleteView);
		}
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {// 全局触屏
		return super.onTouchEvent(event);

	}

	/*
	 * 尝试播放结束
	 */
	public void tryPlayComplete() {
		// Stops the timer unless the play type is 1, then clears every child without adding a
		// replacement screen.
		if (mMediaControllerView != null
				&& UIconfig.mCurrentConfig.mHaveController) {
			if(mPlayerLis!=null&&mPlayerLis.getVideoInfoUI()!=null&&mPlayerLis.getVideoInfoUI().getmPlayType()==1){
				
			}else{
				if(mMediaControllerView!=null){
				mMediaControllerView.stopTimer();}
			}
			removeAllViews();
		}
	}
	/***
	 * 显示LOADING
	 */
	public void ShowLoading() {
		// Returns early without a controller or while the DLNA flag is set, so the loading view
		// stays untouched.
		if (!UIconfig.mCurrentConfig.mHaveController || mIsDlnaShowing)
			return;
		if(mLoading==null){
			mLoading=(ILoading) ControllerViewFactoryCreate.createLoading(mContext);
		}
		if (mLoading != null) {
			// Removed before it is added again, so a second call does not try to add a view that
			// already has a parent.
			mLoading.removeViewFrom(UIManager.this);
			mLoading.addViewTo(this);
			mLoading.setViewVisibility(View.VISIBLE);
			mLoading.start();
		}
	}
	/**
	 * 隐藏LOADING
	 */
	public void HideLoading(){
		if (!UIconfig.mCurrentConfig.mHaveController || mIsDlnaShowing)
			return;
		if (mLoading != null) {
			mLoading.setViewVisibility(View.GONE);
			mLoading.stop();
			mLoading.removeViewFrom(UIManager.this);
		}
	}
	public void hideController(){
		if (UIconfig.mCurrentConfig.mHaveController) {
			if(mMediaControllerView!=null){
				mMediaControllerView.setViewVisibility(View.GONE);
			}
		}
	}
	/**
	 * The first call creates the controller with the given live flag. Later calls update it for
	 * that flag and make it visible again.
	 */
	public void showController(boolean islive) {
		if (UIconfig.mCurrentConfig.mHaveController ) {
			if (mMediaControllerView == null) {
				// 创建UI
				mMediaControllerView = (IMediaControllerView) ControllerViewFactoryCreate
						.createMediaControllerView(mContext, mPlayerLis,
								islive);
				if (mMediaControllerView != null) {
					mMediaControllerView.addViewTo(UIManager.this);
				}
			} else {
				mMediaControllerView.updateView(islive);
				mMediaControllerView.setViewVisibility(View.VISIBLE);
			}
		} 
	}
	/**
	 * 资源准备好的时候
	 */
	public void preparedDanmu(boolean islive){
		if(mMediaControllerView!=null){
			mMediaControllerView.preparedDanmu(islive);
		}
	}
	/**
	 * This and the timer methods below call the controller directly, so they need it to exist.
	 * That means the controller flag was on and the factory returned a view.
	 */
	public void setListener(UIControllerListener listener){
		this.mPlayerLis=listener;
		mMediaControllerView.setListener(listener);
	}
	/*
	 * 开始计时
	 */
	public void playTimer(){
		mMediaControllerView.playTimer();
	}
	/*
	 * 停止计时
	 */

	public void stopTimer(){
		mMediaControllerView.stopTimer();
	}
	/**
	 * Stores the activity context that startPlay hands to the controller's startInit.
	 */
	public void setmActivityContext(Context context) {//设置主页面
		mActivityContext=context;
		
	}
	/**
	 * Returns false when there is no controller, so the caller can handle the touch itself.
	 */
	public boolean dealOntouch(MotionEvent event){
		if(mMediaControllerView!=null){
			return mMediaControllerView.dealTouch(event);	
		}
		return false;
	}
	/**
	 * 暂停播放
	 */
	public void pausePlaying() {
		if(mMediaControllerView!=null){
			mMediaControllerView.pausePlaying();
		}
		
	}

	public void resumePlaying() {
		if(mMediaControllerView!=null){
			mMediaControllerView.resumePlaying();
		}
		
	}
}
