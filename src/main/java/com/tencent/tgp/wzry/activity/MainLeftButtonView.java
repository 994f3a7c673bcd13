/*
 * Custom header view that shows the logged-in user's avatar and opens the main activity's left
 * drawer when clicked. It fetches the profile through UserProfileManager using the session id,
 * both when it is built and whenever a UserHeadChangedEvent arrives while registerListener is in
 * effect. Only the one-argument constructor picks up the MainTabActivity from its context. Views
 * inflated from XML need setActivity before clicks do anything.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.common.util.inject.ViewId;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class MainLeftButtonView extends RelativeLayout implements View.OnClickListener, Receiver<UserHeadChangedEvent> {
	@ViewId(R.id.img_user_header)
	private AsyncRoundedImageView avatarView;
	/**
	 * Stays null until set; while it is null, onClick does nothing.
	 */
	private MainTabActivity mainActivity;
	/**
	 * Null until the first profile callback; a callback that delivers null resets it.
	 */
	private TGPUserProfile user=null;

	@Override
	public boolean isInEditMode() {
		return false;
	}

	public MainLeftButtonView(Context context) {
		super(context);
		initView(context, null);
		// The XML constructors below leave mainActivity unset.
		if (context instanceof MainTabActivity)
			setActivity((MainTabActivity) context);
	}

	public MainLeftButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context, attrs);
	}

	public MainLeftButtonView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		initView(context, attrs);
	}

	public void setActivity(Activity activity) {
		// A non-MainTabActivity argument leaves the current activity unchanged.
		if (activity instanceof MainTabActivity) {
			mainActivity = (MainTabActivity) activity;
		}
		// initView has already requested the profile, so this sends a second request only if that
		// first result has not arrived yet.
		if(user == null)
			loadUser();
	}

	/**
	 * While registered, each UserHeadChangedEvent reloads the profile and avatar. Pair this call
	 * with unregisterListener.
	 */
	public void registerListener(){
		NotificationCenter.getInstance().register(UserHeadChangedEvent.class,this);
	}

	public void unregisterListener(){
		NotificationCenter.getInstance().unregister(UserHeadChangedEvent.class,this);
	}

	@Override
	public void onEvent(UserHeadChangedEvent userHeadChangedEvent) {
		Logger.debug("MainLeftButtonView","UserHeadChangedEvent chagned");
		loadUser();
	}

	private void initView(Context context, AttributeSet attrs) {
		// The layout is inflated first because injectViews looks up the avatar view among the
		// inflated children.
		View.inflate(context, R.layout.view_main_left_button, this);
		injectViews();
		loadUser();
		setOnClickListener(this);
	}

	private void injectViews() {
		ViewInjector.inject(this, this);
	}

	@Override
	public void onClick(View view) {
		// Clicks do nothing when no activity is set or the activity is destroyed, and also when it
		// has no left fragment.
		if (mainActivity != null && !mainActivity.isDestroyed_()) {
			MainLeftFragment leftFragment = mainActivity.getMainLeftFragment();
			if (leftFragment != null) {
				leftFragment.setDrawerOpen(true);
			}
		}
	}

	public void loadUser() {
		LoginSession session = TApplication.getSession(TApplication.getInstance());
		if (session != null) {
			final String openid = session.getSessionId();
			// With no session or an empty session id, no request is made and the current avatar
			// stays.
			if (!TextUtils.isEmpty(openid)) {
				UserProfileManager.getInstance().getUserProfile(openid, false, new UserCallback<TGPUserProfile>() {
					@Override
					public void onResult(TGPUserProfile userProfile, boolean isFromCache) {
						// Stores the result whether it is cached or fresh and whether or not it is
						// null, then redraws the avatar.
						user = userProfile;
						loadAvatar();
					}
				});
			}
		}
	}

	private void loadAvatar() {
		if (user != null) {
			// An empty head URL keeps whatever image is already shown.
			if (!TextUtils.isEmpty(user.getHeadUrl())) {
				ImageLoaderHelper.displayImage(user.getHeadUrl(), avatarView, R.drawable.sns_default);
			}
		}
	}
}
