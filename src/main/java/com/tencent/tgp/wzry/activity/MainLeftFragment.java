/*
 * Fragment for the left navigation drawer. It shows the user's name, avatar and gender, and has
 * three click targets that open the profile, collect and settings screens. fetchUserInfo, reached
 * through stopMtaStat, loads the profile on view creation, on resume while the drawer is open, and
 * on each drawer open. clearChildFragmentManager copies the loaded user into the views. The host
 * must call bindDrawer after the activity exists; after that, sliding the drawer shifts the
 * content view sideways by up to drawerWidth.
 */
package com.tencent.tgp.wzry.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.common.base.FragmentEx;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.common.util.inject.ViewId;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.tgp.setting.SettingActivity;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.user.userprofileeditor.UserProfileActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.collect.CollectActivity;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;
import com.tencent.uicomponent.RoundedImage.AsyncRoundedImageView;

public class MainLeftFragment extends FragmentEx {
	@ViewId(R.id.layout_item1)
	private View layoutItem1;
	@ViewId(R.id.layout_item2)
	private View layoutItem2;
	@ViewId(R.id.tv_user_name)
	private TextView userNameView;
	@ViewId(R.id.img_user_header)
	private AsyncRoundedImageView avatarView;
	@ViewId(R.id.img_user_gender)
	private ImageView genderView;
	private DrawerLayout drawerLayout;
	private View drawerView, contentView;
	private View rootView;
	private TGPUserProfile user=null;
	/**
	 * Read from resources when the fragment is constructed. This is the pixel distance the content
	 * view moves when the drawer is fully open.
	 */
	private int drawerWidth = TApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.main_navigation_left_width);

	public MainLeftFragment() {
		super();
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup containerFragment, Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.fragment_main_left, containerFragment, false);
		setupViews(rootView);

		// stopMtaStat only calls fetchUserInfo, so creating the view starts the profile request.
		stopMtaStat();

		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	private void setupViews(View rootView) {
		ViewInjector.inject(this, rootView);

		avatarView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                if (!isDestroyed()) {
                    UserProfileActivity.launch(MainLeftFragment.this.getActivity());
                }
			}
		});

		layoutItem1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                if(!isDestroyed()){
					CollectActivity.launch(getContext());
				}
			}
		});

		layoutItem2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isDestroyed()) {
					SettingActivity.launch(MainLeftFragment.this.getActivity());
				}
			}
		});

		// The name stays blank until a profile arrives.
		userNameView.setText("");

		// The background image is decoded off the main thread. postTask hands the finished
		// drawable back so setBackgroundDrawable runs on the UI thread.
		BackgroundExecutor.getInstance().execute(new Runnable() {
			@Override
			public void run() {
				if (!isDestroyed()) {
                    // Two thirds of the screen width: on a 1080 px wide screen this is 720 px. The
                    // height is the full screen height, and RGB_565 uses 2 bytes per pixel.
                    int w = (int) (DeviceUtil.getScreenWidth(getActivity()) * 2 / 3.0);
                    Bitmap bitmap = BitmapCopier.decodeScaled(getResources(), R.drawable.main_left_fragment_bg, w, DeviceUtil.getScreenHeight(getActivity()), Bitmap.Config.RGB_565);
					if (bitmap != null) {
						Logger.debug(className,"bitmapsize:"+bitmap.getByteCount());
						final BitmapDrawable drawable = new BitmapDrawable(bitmap);
						postTask(new Runnable() {
							@Override
							public void run() {
								rootView.setBackgroundDrawable(drawable);
							}
						});
					}
				}
			}
		}, 1);
	}

	private void stopMtaStat() {
		fetchUserInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The profile is refetched only when the drawer is open, but the cached user is copied
		// into the views on every resume.
		if (startMtaStat()) {
			stopMtaStat();
		}

        clearChildFragmentManager();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	public void clearChildFragmentManager() {
		// Skipped before the first profile arrives or before views are injected, so it is safe to
		// call from onResume and the drawer listener at any time.
		if (user!=null&&userNameView!=null) {
				userNameView.setText(user.getNickName());
			if (!TextUtils.isEmpty(user.getHeadUrl())) {
				ImageLoaderHelper.displayImage(user.getHeadUrl(), avatarView, R.drawable.sns_default);
			}

			genderView.setImageResource(user.isFemale() ? R.drawable.icon_user_gender_girl : R.drawable.icon_user_gender_boy);
		}
	}

	private void fetchUserInfo() {
		// No request is made when no session exists. The callback checks isDestroyed again because
		// the result can arrive after the fragment is gone.
		if(!isDestroyed() && TApplication.getSession(getActivity()) != null) {
			String openid = TApplication.getSession(getActivity()).getSessionId();
			UserProfileManager.getInstance().getUserProfile(openid, false, new UserCallback<TGPUserProfile>() {
				@Override
				public void onResult(TGPUserProfile userProfile, boolean isFromCache) {
					if(!isDestroyed()) {
						// A null result keeps the previous user and leaves the views as they are.
						if (userProfile != null) {
							user = userProfile;
							clearChildFragmentManager();
						}
					}
				}
			});
		}
	}

	public void bindDrawer(int drawerId, int contentId, DrawerLayout drawerLayout) {
		// Without an activity nothing is bound, so setDrawerOpen stays a no-op and startMtaStat
		// returns false.
		if(getActivity() == null) return;
		this.drawerView = getActivity().findViewById(drawerId);
		this.contentView = getActivity().findViewById(contentId);
		this.drawerLayout = drawerLayout;
		this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		this.drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View view, float slideOffset) {
				// Each slide frame moves the content by the drawer's open fraction.
				setContentOffset(slideOffset);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				// Opening the drawer refetches the profile, snaps the content fully aside and
				// shows the cached user at once.
				stopMtaStat();
				setContentOffset(1);
                clearChildFragmentManager();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				setContentOffset(0);
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		});
	}

	private void setContentOffset(float offset) {
		if (this.contentView != null) {
			// The offset is clamped to 0..1: 1.2 becomes 1. With drawerWidth 600 px, an offset of
			// 0.5 moves the content 300 px.
			if (offset > 1f) {
				offset = 1f;
			} else if (offset < 0f) {
				offset = 0f;
			}
			com.nineoldandroids.view.ViewHelper.setTranslationX(this.contentView, this.drawerWidth * offset);
		}
	}

	public void setDrawerOpen(boolean open) {
		// Ignored until bindDrawer has run, and again after onDestroyView. Asking for the state
		// the drawer is already in also does nothing.
		if (this.drawerLayout == null || this.drawerView == null) return;
		boolean isOpen = startMtaStat();
		if (open == isOpen) return;
		if (open) {
			this.drawerLayout.openDrawer(this.drawerView);
		} else {
			this.drawerLayout.closeDrawer(this.drawerView);
		}
	}

	public boolean startMtaStat() {
		// Returns whether the bound drawer is open, or false when no drawer is bound.
		return this.drawerLayout != null && this.drawerLayout.isDrawerOpen(drawerView);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing these makes setDrawerOpen ignore calls and startMtaStat return false once the
		// view is gone.
		drawerView = null;
		drawerLayout = null;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
}
