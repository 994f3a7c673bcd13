/*
 * Shows a share sheet driven by static state: the launch helpers set the image, callbacks and mode
 * before starting it, onCreate builds a preview and a grid of enabled platforms, and a tap either
 * returns the chosen channel as a result or runs the share through sharePlatform. shareMode
 * decides both the layout and which Share method is called. sharePlatform ends the activity after
 * each attempt. onDestroy then clears the static image, scaled image, callback, provider and
 * platform listener, so the next launch starts empty.
 */
package com.tencent.oneshare;

import com.tencent.tgp.wzry.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.share.IntCallback;
import com.tencent.share.Share;
import com.tencent.share.ShareCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享的页面，提供平台选择界面。选择某一个平台后开始分享，结果通过{@link ShareCallback}回调。
 * @see ShareManager
 * @see ShareCallback
 *
 */
public class ShareActivity extends Activity {
	/**
	 * Gets both the start and interrupt notices after a share attempt, plus the install-prompt
	 * errors; when it is null, those errors show as toasts instead.
	 */
	private volatile static ShareCallback shareCallback;
	/**
	 * Told the chosen channel id before sharing starts, but not in select-only mode.
	 */
	private volatile static IntCallback platformListener;
	private volatile static int shareMode;// 0.分享链接和图片(shareWithImage),1.分享图片(shareImage),2.带类型的分享
	/**
	 * Takes priority over imagePath in every mode; launchShare stores a copy here, and
	 * imageProvider can replace it when a platform is tapped.
	 */
	private volatile static Bitmap shareImage = null;
	/**
	 * Filled by a background thread started in onCreate; until it arrives, mode 1 shares the full
	 * image instead.
	 */
	private volatile static Bitmap shareImageScale = null;// 缩放后的分享图片
	private volatile static ShareManager.BitmapProvider imageProvider = null;
	/**
	 * Layout given to setContentView; ShareManager sets it when its instance is constructed.
	 */
	private static int contentViewId;
	private static int contentTheme;
	/**
	 * True when the launch intent carries just_select_platform; a tap then returns the channel
	 * instead of sharing.
	 */
	private boolean justSelectPlatform;
	public static final String SELECTED_PLATFORM = "selected_platform";
	public static final String IMAGE_PATH = "imagePath";
	private Context activityContext = this;


	public static Bitmap getShareImage() {
		return shareImage;
	}

	public static void setShareImage(Bitmap shareImage) {
		ShareActivity.shareImage = shareImage;
	}

	public static Bitmap getShareImageScale() {
		return shareImageScale;
	}

	public static void setShareImageScale(Bitmap shareImageScale) {
		ShareActivity.shareImageScale = shareImageScale;
	}

	// -----------------------------------------------------------------------------
	// 设置
	// -----------------------------------------------------------------------------
	public static void setContentViewID(int id) {
		ShareActivity.contentViewId = id;
	}

	public static void setContentTheme(int themeResId) {
		ShareActivity.contentTheme = themeResId;
	}
	
	protected static void setImageProvider(ShareManager.BitmapProvider provider) {
		imageProvider = provider;
	}

	// -----------------------------------------------------------------------------
	// 分享回调函数
	// -----------------------------------------------------------------------------

	protected static void setShareCallback(ShareCallback callback) {
		shareCallback = callback;
	}

	protected static void setPlatformListener(IntCallback listener) {
		platformListener = listener;
	}

	// -----------------------------------------------------------------------------
	// 分享图片
	// -----------------------------------------------------------------------------
	protected static void shareBitmap(Activity activity, String title, Bitmap bm) {
		startShare(activity, title, bm, null);
	}

	protected static void shareImagePath(Activity activity, String title, String imagePath) {
		startShare(activity, title, null, imagePath);
	}

	private static void startShare(Activity activity, String title, Bitmap bitmap, String imagePath) {
		launchShare(activity, title, bitmap, imagePath, null);
	}

	// 正式开始分享
	private static void launchShare(Activity activity, String title, Bitmap bitmap, String imagePath, Integer requestCode) {
		// Every launch through this path uses the image-only mode and overwrites any mode left
		// from an earlier launch.
		shareMode = 1;
		copyShareImage(bitmap);// 复制一份分享图片
		Intent intent = new Intent(activity, ShareActivity.class);
		intent.putExtra("title", title);
		intent.putExtra(IMAGE_PATH, imagePath);
		// A request code turns the screen into a picker: the extra makes it hand SELECTED_PLATFORM
		// back to the caller instead of sharing.
		if (requestCode != null) {
			intent.putExtra("just_select_platform", true);
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivity(intent);
		}
	}

	// 复制一份分享图片，复制失败时直接使用原图
	private static void copyShareImage(Bitmap shareImage) {
		if (shareImage == null) {
			return;
		}
		try {
			// The copy is immutable and separate, so later changes to the caller's bitmap do not
			// reach the shared image.
			ShareActivity.shareImage = shareImage.copy(shareImage.getConfig(), false);
		} catch (Throwable e) {
			Log.e("OneShare", e.getMessage());
			ShareActivity.shareImage = shareImage;
		}
	}

	// -----------------------------------------------------------------------------
	// 分享的UI
	// -----------------------------------------------------------------------------

	private String shareTitle;
	private String summary;
	private String targetUrl;
	private String imagePath; // 图片链接
	private String audioUrl; // 音乐链接
	private Share.AutoType audioType; // 链接类型

	public String getShareTitle() {
		return shareTitle;
	}

	/**
	 * 分享UI所在的activity
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme is applied before setContentView so that the inflated views pick it up.
		if (contentTheme != 0) {
			setTheme(contentTheme); // 设置主题
		}
		// requestWindowFeature must run before setContentView; the Android framework rejects it
		// afterwards.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(ShareActivity.contentViewId);

		View view = findViewById(R.id.share_root);
		if (view != null) {
			// Image-only mode gets an opaque black backdrop behind the preview; other modes use
			// half-transparent black over the caller's screen.
			int color = 0x80000000;
			if (shareMode == 1) {
				color = 0xFF000000;
			}
			view.setBackgroundColor(color);
		}

		Intent intent = this.getIntent();
		shareTitle = intent.getStringExtra("title");
		imagePath = intent.getStringExtra(IMAGE_PATH);

		View titleLayout = findViewById(R.id.share_title_layout);
		if (titleLayout != null) {
			int visibility = View.GONE;
			// The title row shows only outside mode 0, and only when the title is not empty.
			if (shareMode != 0 && !TextUtils.isEmpty(shareTitle)) {
				visibility = View.VISIBLE;
			}
			titleLayout.setVisibility(visibility);
		}

		if (shareMode != 1) {// 非直接显示图片
			View previewLayout = findViewById(R.id.share_preview);
			if (previewLayout != null) {
				// INVISIBLE rather than GONE hides the preview but keeps its space in the layout.
				previewLayout.setVisibility(View.INVISIBLE);
			}
			if (view != null) {
				// Tapping anywhere on the backdrop closes the sheet without sharing.
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
			}
			summary = intent.getStringExtra("summary");
			targetUrl = intent.getStringExtra("targetUrl");
			audioUrl = intent.getStringExtra("audioUrl");
			audioType = (Share.AutoType) intent.getSerializableExtra("audioType");
		} else {
			view = findViewById(R.id.share_title);
			if (view != null) {
				TextView textView = (TextView) view;
				textView.setText(shareTitle);
			}
			view = findViewById(R.id.share_cancel);
			if (view != null) {
				view.setOnClickListener(clickListener);
			}
			ImageView imageView = (ImageView) findViewById(R.id.share_image);
			// The image comes from the static bitmap first. Failing that, an http(s) path is
			// loaded asynchronously by ImageLoader, and any other path is decoded here as a local
			// file.
			if (shareImage != null) {
				imageView.setImageBitmap(shareImage);
			} else if (imagePath != null) {
				if (imagePath.startsWith("http://") || imagePath.startsWith("https://")) {
					ImageLoader.getInstance().displayImage(imagePath, imageView);
				} else {

					// 这里有内存溢出风险：传入很大的本地图片时，解码成bitmap可能抛出OutOfMemoryError，
					// 此时提示“内存不够,显示分享错误！”。

					Bitmap bm = null;
					try {
						// decodeFile returns null for a missing or undecodable file, and that case
						// shows the same memory toast.
						bm = BitmapFactory.decodeFile(imagePath);
						if (bm != null) {
							imageView.setImageBitmap(bm);
						} else {
							Toast.makeText(getApplicationContext(), "内存不够,显示分享错误！", Toast.LENGTH_LONG).show();
						}
					} catch (Throwable e) {
						// Only OutOfMemoryError shows a toast; every throwable is logged.
						if (e instanceof OutOfMemoryError) {
							Toast.makeText(getApplicationContext(), "内存不够,显示分享错误！", Toast.LENGTH_LONG).show();
						}
						Logger.error("ShareActivity", "", e);
					}

				}
			}
		}
		// The scaled copy is made off the main thread. sharePlatform uses it only once it is set
		// and differs from the original, so a tap before it finishes shares the full image.
		if (shareImage != null) {
			// 图片缩放线程
			BackgroundExecutor.getInstance().execute(new Runnable() {
				@Override
				public void run() {
					ShareActivity.shareImageScale = BitmapCopier.copy(shareImage);
				}
			});
		}
		setupPlatforms();
	}

	private void setupPlatforms() {
		justSelectPlatform = getIntent().getBooleanExtra("just_select_platform", false);
		// Grid order is fixed as 16, 128, 8, 4, 1, 2, 32, whatever the mask. For example, a mask
		// of 5 shows only the 4 entry and then the 1 entry.
		List<Platform> platforms = new ArrayList<Platform>();
		ShareManager shareManager = ShareManager.getInstance(getApplicationContext());
		if (shareManager.isPlatformEnabled(16)) {
			platforms.add(Platform.ZM);
		}
		if (shareManager.isPlatformEnabled(128)) {
			platforms.add(Platform.FRIEND_CYCLE);
		}
		if (shareManager.isPlatformEnabled(8)) {
			platforms.add(Platform.WEIXIN_TIMELINE);
		}
		if (shareManager.isPlatformEnabled(4)) {
			platforms.add(Platform.WEIXIN);
		}
		if (shareManager.isPlatformEnabled(1)) {
			platforms.add(Platform.QQ);
		}
		if (shareManager.isPlatformEnabled(2)) {
			platforms.add(Platform.QZONE);
		}
		if (shareManager.isPlatformEnabled(32)) {
			platforms.add(Platform.WEIBO);
		}
		GridView gridView = (GridView) findViewById(R.id.platform_grid);
		gridView.setAdapter(new PlatformAdapter(this, platforms, clickListener));
	}

	private void sharePlatform(int channel) {
		// A null share skips straight to the error branches below.
		Share share = ShareManager.getInstance(this).getShare(channel, activityContext);
		// The entry report goes out on every tap, before availability is known, so it counts
		// attempts rather than finished shares; uin is passed as -1 and hasImg as true.
		ShareManager.getInstance(this).reportShare(channel, this, -1, true, null);// 分享入口统计
		boolean isStarted = false;
		// All three must hold: a share object, share(this) returning true, and isAvailable().
		// share(this) runs before any callback is attached.
		if (share != null && share.share(this) && share.isAvailable()) { // 判断平台是否可以分享
			share.setCallback(shareCallback);// 分享结果回调

			// A provider replaces the launch-time image with a fresh immutable copy taken at tap
			// time; if it returns null, the existing image stays.
			if (imageProvider != null) {
				Bitmap bmp = imageProvider.getBitmap();
				if (bmp != null) {
					shareImage = bmp.copy(bmp.getConfig(), false);
				}
			}

			if (shareMode == 0) {
				if (channel == 16) {// 掌盟只分享链接
					isStarted = share.shareLink(this, shareTitle, summary, imagePath, targetUrl);
				} else {
					// Mode 0 uses the richest content it has: the bitmap, then imagePath as the
					// link's image, then the bundled default drawable.
					if (shareImage != null) {
						isStarted = share.shareWithImage(this, shareTitle, summary, shareImage, targetUrl);
					} else if (imagePath != null) {
						isStarted = share.shareLink(this, shareTitle, summary, imagePath, targetUrl);
					} else {
						Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
						isStarted = share.shareWithImage(this, shareTitle, summary, b, targetUrl);
					}
				}
			} else if (shareMode == 1) {
				if (shareImage != null) {
					if (shareImageScale != null && !shareImage.equals(shareImageScale)) {
						isStarted = share.shareImage(this, shareImageScale);
					} else {
						isStarted = share.shareImage(this, shareImage);
					}
				} else if (imagePath != null) {
					// Without a bitmap, mode 1 hands the path or URL itself to shareUrl instead of
					// decoding it again.
					isStarted = share.shareUrl(this, imagePath);
				} else {
					Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
					isStarted = share.shareImage(this, b);
				}
			} else if (shareMode == 2) {
				// Mode 2 follows mode 0's order but passes audioUrl and audioType to the typed
				// variants, and it has no link-only case for channel 16.
				if (shareImage != null) {
					isStarted = share.shareWithImageAndType(this, shareTitle, summary, shareImage, targetUrl, audioUrl, audioType);
				} else if (imagePath != null) {
					isStarted = share.shareLinkWithType(this, shareTitle, summary, imagePath, targetUrl, audioUrl, audioType);
				} else {
					Bitmap b = BitmapFactory.decodeResource(getResources(), R.drawable.share_default_image);
					isStarted = share.shareWithImageAndType(this, shareTitle, summary, b, targetUrl, audioUrl, audioType);
				}
			}
			Log.w("OneShare", (isStarted ? "开始分享成功" : "开始分享失败"));
			if (shareCallback != null) {
				if (isStarted) {
					// Both outcomes go through onError with code 399617 plus the channel, so
					// channel 4 reports 399621; only the message text tells a start from an
					// interruption.
					shareCallback.onError(399617 + channel, "开始", null);
				} else {
					shareCallback.onError(399617 + channel, "中断", null);
				}
			}
		} else if (1 != channel && 2 != channel) {
			if (shareCallback == null) {
				Toast.makeText(activityContext, "请安装最新版本微信！", Toast.LENGTH_SHORT).show();
			} else {
				shareCallback.onError(399616, "请安装最新版本微信！", null);
			}
		} else {
			if (shareCallback == null) {
				Toast.makeText(activityContext, "请安装最新版本手机QQ！", Toast.LENGTH_SHORT).show();
			} else {
				shareCallback.onError(399616, "请安装最新版本手机QQ！", null);
			}
		}
		// The sheet closes after every attempt, whether or not it started, and onDestroy then
		// clears the static state.
		finish();
	}

	// 选择平台
	private ShareClickListener clickListener = new ShareClickListener();

	/**
	 * Handles both the cancel button and grid taps; as an inner class it reads the activity's
	 * justSelectPlatform and calls its private sharePlatform.
	 */
	private class ShareClickListener implements View.OnClickListener, PlatformAdapter.PlatformSelectListener {
		@Override
		public void onClick(View view) {
			if (view.getId() == R.id.share_cancel) {
				ShareActivity.this.setResult(Activity.RESULT_CANCELED);
				ShareActivity.this.finish();
			}
		}

		@Override
		public void onPlatformSelected(Platform platform) {
			int platformId = platform.channelId;
			if (justSelectPlatform) {
				// The channel is added to the launch intent itself, which then goes back as the
				// result data.
				Intent intent = ShareActivity.this.getIntent();
				intent.putExtra(SELECTED_PLATFORM, platformId);
				ShareActivity.this.setResult(Activity.RESULT_OK, intent);
				ShareActivity.this.finish();
			} else {
				if (platformListener != null) {
					platformListener.onResult(platformId);
				}
				sharePlatform(platformId);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing these statics keeps the next launch from seeing this share's image, callback or
		// provider, and drops the static references to both bitmaps.
		setShareImage(null);
		setShareImageScale(null);
		setShareCallback(null);
		setImageProvider(null);
		setPlatformListener(null);
	}
}
