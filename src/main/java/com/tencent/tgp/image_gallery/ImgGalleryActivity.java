/*
 * Shows a swipeable full-screen gallery of images passed in the launching Intent, with a page
 * counter, a download button and an optional share button. launch and setIntent pack the
 * ImgGalleryData, title and download flag into extras. onCreate builds the views, and
 * loadFromIntent then reads those extras back, refreshes the pager adapter and jumps to the data's
 * starting position. Each pager page loads its URL through the shared ImageLoader and shows the
 * bitmap when it arrives, while saving and sharing read the same loader's disk or memory cache on
 * a worker thread. BarToggleListener hides or shows the navigation bar and footer together on
 * single taps.
 */
package com.tencent.tgp.image_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.assist.FailReason;
import com.tencent.oneshare.ShareManager;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.ImageLoaderHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class ImgGalleryActivity extends NavigationBarActivity {

    private static String LOG_TAG = "ImgGalleryActivity";
    /**
     * Resolved once when the class loads; both the save path and the success toast text use this
     * directory.
     */
    private static final File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
    protected View downloadButton;
    protected ImgGalleryData galleryData;
    protected TextView pageIndicator;
    private PreviewPagerAdapter adapter;
    protected ImageTouchViewPager viewPager;
    protected BarToggleListener touchListener;
    protected String title;
    WeakReference<Bitmap> bitmapRef = null;

    public static void launch(Context context, ImgGalleryData data, String title) {
        launch(context, data, title, true);
    }

    /**
     * Always targets ImgGalleryActivity itself, not a subclass, with the extras packed by
     * setIntent.
     */
    public static void launch(Context context, ImgGalleryData data, String title, boolean enableDownload) {
        Intent intent = new Intent(context, ImgGalleryActivity.class);
        setIntent(context, intent, data, title, enableDownload);
        context.startActivity(intent);
    }

    /**
     * The extra keys written here must match the ones loadFromIntent and initViews read back.
     * FLAG_ACTIVITY_NEW_TASK is added when the context is not an Activity, such as an application
     * or service context, because Android requires it to start an activity from outside one.
     */
    public static void setIntent(Context context, Intent intent, ImgGalleryData data, String title, boolean enableDownload) {
        intent.putExtra("ImgGalleryData", data);
        intent.putExtra("title", title);
        intent.putExtra("enable_download", enableDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initShareButton();
        // initViews must run before loadFromIntent, which uses the adapter, viewPager,
        // pageIndicator and touchListener created there.
        initViews();
        loadFromIntent();
    }

    private void initShareButton() {
        if (shouldShowShareButton()) {
            enableShareBarButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click can still arrive after destruction, when galleryData and viewPager
                    // have already been cleared.
                    if (isDestroyed_()) {
                        return;
                    }

                    final int position = getCurrentPosition();
                    // The bounds check skips a pager index past the end of the list; for example,
                    // position 3 with 3 images shares nothing.
                    if (galleryData != null && galleryData.images != null && position < galleryData.images.size()) {
                        shareImage(galleryData.images.get(position).url);
                        onAfterShare();
                    }

                }
            });
        }
    }

    protected int getCurrentPosition() {
        // Falls back to 0 once onDestroy has nulled the pager.
        return null != viewPager ? viewPager.getCurrentItem() : 0;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that loadFromIntent reads the new extras rather than those
        // from the first launch.
        setIntent(intent);
        loadFromIntent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager = null;
        pageIndicator = null;
        touchListener = null;

        // Removes each gallery URL from the shared memory cache so its bitmaps are released with
        // this screen; entries whose info or url is null are skipped.
        if (galleryData != null) {
            com.tencent.imageloader.cache.memory.MemoryCache<String, Bitmap> memoryCache = ImageLoader.getInstance().getMemoryCache();
            for (ImgGalleryData.ImgInfo info : galleryData.images) {
                if (info != null && info.url != null) {
                    memoryCache.remove(info.url);
                }
            }
            galleryData = null;
        }
    }

    private void initViews() {
        touchListener = new BarToggleListener();
        viewPager = (ImageTouchViewPager) findViewById(R.id.gallery);
        adapter = new PreviewPagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setOnPageSelectedListener(new ImageTouchViewPager.OnPageSelectedListener() {
            @Override
            public void onPageSelected(int pos) {
                ImgGalleryActivity.this.onPageSelected(pos);
            }
        });
        // Asks the pager to keep one neighbouring page on each side instantiated.
        viewPager.setOffscreenPageLimit(1);
        pageIndicator = (TextView) findViewById(R.id.focus);
        downloadButton = findViewById(R.id.download);
        // Defaults to showing the button when the extra is absent.
        boolean enable_download = getIntent().getBooleanExtra("enable_download", true);
        downloadButton.setVisibility(enable_download ? View.VISIBLE : View.GONE);
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDownloadClicked(v);
            }
        });
    }

    private void onPageSelected(int pos) {
        updateIndicator(pos);
    }

    private void onDownloadClicked(View v) {
        // Uses the same bounds check as sharing. onAfterDownload runs right after the save is
        // queued, not after it finishes.
        final int currentPos = viewPager.getCurrentItem();
        if (galleryData != null && galleryData.images != null && currentPos < galleryData.images.size()) {
            saveImage(this, galleryData.images.get(currentPos).url);
            onAfterDownload();
        }
    }

    /**
     * @param url 要保存的图片url
     */
    private static void saveImage(final Context context, final String url) {
        // The file work runs on AsyncExecutor, and the result toast is posted back to the main
        // thread because ToastUtil touches the UI. The anonymous runnables hold the context until
        // they finish.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final boolean saved = saveToPicturesDir(context, url);
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        showSaveResult(context, saved);
                    }
                });
            }
        });
    }

    /**
     * 保存图片到pictures目录
     */
    private static boolean saveToPicturesDir(Context context, String url) {
        // Creates the directory on first use; if mkdirs fails, nothing is written and false is
        // returned.
        if (!picturesDir.exists()) {
            boolean success = picturesDir.mkdirs();
            Logger.info(LOG_TAG, "mkdir " + picturesDir + " success:" + success);
            if (!success) {
                return false;
            }
        }
        // Files are named by the current time in milliseconds plus ".jpg".
        final File saveFile = new File(picturesDir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        return saveImageToFile(context, url, saveFile);
    }

    /**
     * Prefers a byte copy of the disk-cached file, which keeps the downloaded encoding. Only when
     * no cached file exists does it re-encode the memory-cached bitmap as a JPEG at quality 100.
     */
    private static boolean saveImageToFile(Context context, String imgUrl, File saveFile) {
        final boolean copied;
        final ImageLoader imageLoader = ImageLoader.getInstance();
        final File cacheFile = imageLoader.getDiskCache().getFile(imgUrl);
        Logger.info(LOG_TAG, "imgUrl:" + imgUrl + ", imgFile:" + cacheFile);
        if (cacheFile != null && cacheFile.exists()) {
            copied = ImageSaver.copyFile(cacheFile, saveFile);
        } else {
            final Bitmap bitmap = imageLoader.getMemoryCache().get(imgUrl);
            copied = ImageSaver.save(bitmap, saveFile, Bitmap.CompressFormat.JPEG, 100);
        }
        // After a successful write, the media scanner broadcast lets the new file show up in
        // gallery apps.
        if (copied) {
            final Uri scannerDiskFileUri = Uri.parse("file://" + saveFile.getAbsolutePath());
            final Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scannerDiskFileUri);
            context.sendBroadcast(scannerIntent);
        }
        return copied;
    }

    private static void showSaveResult(Context context, boolean success) {
        // On success, shows the success icon and the directory path; on failure, shows the notice
        // icon and a fixed failure message.
        int icon = R.drawable.icon_success;
        if (!success) {
            icon = R.drawable.notice;
        }
        String text;
        if (success) {
            text = "图片已保存到：" + picturesDir;
        } else {
            text = "图片保存失败 !";
        }
        ToastUtil.showWithIcon(icon, context, text, false);
    }

    private void loadFromIntent() {
        // Reads the extras written by setIntent or SkinGalleryActivity.launch. A missing or
        // wrongly typed parcel finishes the activity.
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        Object obj = intent.getParcelableExtra("ImgGalleryData");
        if (obj == null || !(obj instanceof ImgGalleryData)) {
            Log.e(LOG_TAG, "ImgGalleryData ERROR");
            finish();
            return;
        }
        // Uses ImgGalleryData.equals, which compares the position and each image entry, so a
        // repeated onNewIntent with identical data leaves the current page and bars untouched.
        if (obj.equals(this.galleryData)) {
            Log.w(LOG_TAG, "Same gallery data !");
            return;
        }

        if (TextUtils.isEmpty(title)) {
            title = "图片浏览";
        }
        setTitle(title);
        this.title = title;
        galleryData = (ImgGalleryData) obj;
        // Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every page
        // for the new list. The pager and counter then move to the data's starting position, and
        // the bars are shown again.
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(galleryData.position);
        updateIndicator(galleryData.position);
        touchListener.showBars();
    }

    protected void updateIndicator(int position) {
        // The counter is one-based; for example, position 0 of 5 images shows "1/5".
        final int total = galleryData.images.size();
        pageIndicator.setText(String.format("%d/%d", position + 1, total));
    }

    private void showImage(Bitmap bitmap, View itemView, int requestPosition) {
        // Called from the loader callback, which may fire after the user has left, so a finishing
        // activity is skipped.
        if (isFinishing()) {
            return;
        }
        ImageViewTouch image = (ImageViewTouch) itemView.findViewById(R.id.img);
        itemView.findViewById(R.id.progress).setVisibility(View.GONE);
        if (bitmap != null) {
            image.setTag("img#" + requestPosition);
            image.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
            image.setImageBitmap(bitmap);
            // The tap listener is attached only once a bitmap arrives, so taps on a page that is
            // still loading or has failed do not toggle the bars.
            image.setSingleTapListener(touchListener);
        }
    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
        showStatusBar();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.news_img_gallery;
    }

    @Override
    protected int getContentPlacement() {
        return 1;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Subclass hooks. The share button stays off unless a subclass returns true, and onAfterShare
     * and onAfterDownload run right after the share or save has been started.
     */
    protected boolean shouldShowShareButton() {
        return false;
    }

    protected void onAfterShare() {
    }

    protected void onAfterDownload() {
    }

    protected String getShareSubject() {
        return "";
    }

    private void shareImage(final String url) {
        // Runs on BackgroundExecutor, and only an image already in the memory cache can be shared;
        // otherwise nothing happens. It copies the bitmap, writes it as a JPEG into the public
        // DCIM directory, and hands that path to ShareManager with the subject from
        // getShareSubject. Any Throwable is logged, so the worker does not crash.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bitmap = ImageLoader.getInstance().getMemoryCache().get(url);
                    if (bitmap != null) {
                        Bitmap copy = BitmapCopier.copy(bitmap);
                        final File destFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + ".jpg");
                        boolean success = ImageSaver.save(copy, destFile, Bitmap.CompressFormat.JPEG, 100);
                        if (success) {
                            ShareManager.getInstance(activity).shareImagePath(activity, getShareSubject(), destFile.getAbsolutePath());
                        }
                    }
                } catch (Throwable e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * barsHidden records which state is showing so each allowed tap flips it, and lastSwitchTime
     * throttles the taps.
     */
    public class BarToggleListener implements ImageViewTouch.SingleTapListener {
        private long lastSwitchTime;
        private final View footerView;
        private boolean barsHidden;

        private BarToggleListener() {
            footerView = findViewById(R.id.footer);
        }

        @Override
        public void onSingleTap() {
            if (isSwitchThrottled()) {
                return;
            }
            if (barsHidden) {
                showBars();
            } else {
                hideBars();
            }
        }

        /**
         * Allows one toggle per 600 ms. After a switch at 500 ms, a tap at 1000 ms is ignored,
         * while a tap at 1100 ms goes through and becomes the new reference; ignored taps do not
         * reset the timer.
         */
        private boolean isSwitchThrottled() {
            long now = System.currentTimeMillis();
            if (now - lastSwitchTime < 600) {
                Log.w(LOG_TAG, "switch ignored !");
                return true;
            }
            lastSwitchTime = now;
            return false;
        }

        public void hideBars() {
            barsHidden = true;
            hideNavigationBar(true);
            // The footer is made INVISIBLE only when the slide-down animation ends, so it stays
            // drawn while it moves; INVISIBLE keeps its layout space.
            Animation hideAnimation = AnimationUtils.loadAnimation(ImgGalleryActivity.this, R.anim.move_down_bottom);
            hideAnimation.setAnimationListener(new AnimationEndListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    footerView.setVisibility(View.INVISIBLE);
                }
            });
            footerView.startAnimation(hideAnimation);
        }

        protected void showBars() {
            barsHidden = false;
            showNavigationBar(true);
            // Visibility is restored before the slide-up animation starts so the footer is drawn
            // while it moves in.
            footerView.setVisibility(View.VISIBLE);
            footerView.startAnimation(AnimationUtils.loadAnimation(ImgGalleryActivity.this, R.anim.move_up));
        }
    }


    /**
     * Pages are keyed by the string url + position, which is stored as the item view's tag and
     * returned as the page object; isViewFromObject and destroyItem use it to find a page's view.
     * For example, "a.jpg" at position 2 gives the key "a.jpg2".
     */
    private class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return galleryData == null ? 0 : galleryData.images.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // which loadFromIntent relies on to show a new gallery.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object != null && object.equals(view.getTag());
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            String url = galleryData.images.get(position).url;
            // Inflating with a parent attaches the item to the container and returns the container
            // itself, so the new view is fetched as its last child.
            LayoutInflater.from(ImgGalleryActivity.this).inflate(R.layout.news_img_gallery_item, container);
            final View itemView = container.getChildAt(container.getChildCount() - 1);
            itemView.setTag(url + position);
            DisplayImageOptions options = ImageLoaderHelper.getDisplayOptions(0);

            // Each callback updates only this page's own progress bar and failure hint; on
            // success, showImage places the bitmap.
            ImageLoader.getInstance().loadImage(url, options, new com.tencent.imageloader.core.listener.ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    (itemView.findViewById(R.id.progress)).setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    (itemView.findViewById(R.id.progress)).setVisibility(View.GONE);
                    (itemView.findViewById(R.id.download_fail_hint)).setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loaded) {
                    showImage(loaded, itemView, position);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    (itemView.findViewById(R.id.progress)).setVisibility(View.GONE);
                }

            });

            return url + position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the first child whose tag equals the page key, then stops.
            for (int i = 0, sz = container.getChildCount(); i < sz; i++) {
                View curView = container.getChildAt(i);
                if (isViewFromObject(curView, object)) {
                    container.removeView(curView);
                    break;
                }
            }
        }
    }
}
