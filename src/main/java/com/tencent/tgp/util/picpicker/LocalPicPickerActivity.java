/*
 * Lets the user pick up to a caller-given number of local images from a grid, browse them by
 * folder, or take a new photo instead, and returns the choice through the activity result. Callers
 * start it with launchForResult and read the reply with the static extract helpers, where
 * isTakePhoto tells whether the path list or the single photo path is filled. On the first resume
 * a background thread runs PicScanner, and its lists come back through MainHandler to
 * onScanCompleted, which builds the grid and folder adapters. Selection state lives both in
 * selectedPaths and in each PicItem2's flag, and setPicChecked changes the two together.
 */
package com.tencent.tgp.util.picpicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.common.base.BaseApp;
import com.tencent.common.base.title.QTImageButton;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.imageloader.core.DisplayImageOptions;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.imageloader.core.assist.ImageScaleType;
import com.tencent.imageloader.core.listener.PauseOnScrollListener;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ImageCaptureHelper;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.ViewHolder;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.util.LayoutListAdapter;

import java.lang.ref.WeakReference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 本地图片选择Activity
 * 可以拍照/选择现有图片
 *
 */
public class LocalPicPickerActivity extends NavigationBarActivity {
    private GridView picGridView;
    /**
     * Overlay that holds the folder list; tapping it outside the list closes it, and back closes
     * it before the activity can finish.
     */
    private ViewGroup dirListContainer;
    private ListView dirListView;
    private Button changeDirView;
    private QTImageButton confirmButton;

    private PicGridAdapter picAdapter;
    private DirListAdapter dirAdapter;
    /**
     * Position in the folder adapter of the folder the grid shows; 0 is the all-images entry that
     * onScanCompleted puts first.
     */
    private int currentDirIndex;

    /**
     * Paths in the order they were picked, returned as they are on confirm; it starts as the
     * caller's list from the intent.
     */
    private ArrayList<String> selectedPaths = new ArrayList<String>();

    /**
     * Upper bound on selectedPaths.size(), checked only in setPicChecked; readIntentExtras
     * replaces it with the intent extra, which also defaults to 4.
     */
    private int maxPicCount = 4;

    private static final String allPicsLabel = "全部图片";

    private StyledDialog loadingIndicator;

    /**
     * Holds the activity through a WeakReference, so a queued scan result does not keep a closed
     * activity reachable; if the activity has been collected the message is dropped.
     */
    public static class MainHandler extends Handler {
        private WeakReference<LocalPicPickerActivity> activityRef;

        public MainHandler(LocalPicPickerActivity activity) {
            this.activityRef = new WeakReference<LocalPicPickerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LocalPicPickerActivity activity = activityRef.get();
            if (activity != null) {
                activity.dispatchMessage(msg);
            }
        }
    }

    /**
     * Set on the first onResume so the scan runs once per activity instance, not again on each
     * return from the camera or from the background.
     */
    private boolean scanStarted;

    /**
     * Created with the activity on the main thread, so its messages and posted runnables run
     * there; runnables given to post run directly and never reach handleMessage.
     */
    private MainHandler handler = new MainHandler(this);

    /**
     * Preselects the tiles in selectedPaths and caps the selection at maxCount. Any exception
     * while building or starting the intent is printed and swallowed, so the caller then gets
     * neither a result nor an error.
     */
    public static void launchForResult(Activity activity, int requestCode, ArrayList<String> selectedPaths, int maxCount) {
        try {
            Intent intent = new Intent(activity, LocalPicPickerActivity.class);
            putPickerExtras(intent, selectedPaths, maxCount);
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void putPickerExtras(Intent intent, ArrayList<String> selectedPaths, int maxCount) {
        intent.putStringArrayListExtra("selectedPicPaths", selectedPaths);
        intent.putExtra("maxPicCount", maxCount);
    }

    /**
     * Returns false only if reading the intent throws, in which case onCreate finishes at once; a
     * missing list becomes an empty one and a missing count becomes 4.
     */
    private boolean readIntentExtras() {
        try {
            Intent intent = getIntent();
            selectedPaths = intent.getStringArrayListExtra("selectedPicPaths");
            if (selectedPaths == null) {
                selectedPaths = new ArrayList<String>();
            }
            maxPicCount = intent.getIntExtra("maxPicCount", 4);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The confirm handler sets the result first; onBackPressed then finishes the activity, or only
     * closes the folder list if it is showing.
     */
    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("选择图片");
        enableBackBarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        confirmButton = addRightBarButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPicsResult();
                onBackPressed();
            }
        });
        confirmButton.setTextColor(getResources().getColorStateList(R.color.white_text_color));
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_local_picpicker_content_view;
    }

    /**
     * initViews runs after readIntentExtras so that updateConfirmButton sees the caller's
     * selection and limit.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        if (!readIntentExtras()) {
            finish();
            return;
        }
        initViews();
    }

    private void initViews() {
        loadingIndicator = new StyledDialog(this);

        updateConfirmButton();

        picGridView = (GridView) findViewById(R.id.pic_grid_view);
        // Pauses image loading while the grid scrolls or flings and resumes it when scrolling
        // stops.
        picGridView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        dirListContainer = (ViewGroup) findViewById(R.id.dir_list_container_view);
        dirListContainer.setVisibility(View.GONE);
        dirListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleDirList(false);
            }
        });

        dirListView = (ListView) findViewById(R.id.dir_list_view);
        dirListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));

        // Its click handler is set only in onScanCompleted, so the folder list cannot be opened
        // before the scan result arrives.
        changeDirView = (Button) findViewById(R.id.change_dir_view);
    }

    /**
     * Shows the count against the limit, e.g. 2 picked with a limit of 4 gives "确定(2/4)"; with
     * nothing picked the button is disabled, so an empty selection cannot be confirmed.
     */
    private void updateConfirmButton() {
        if (selectedPaths.isEmpty()) {
            confirmButton.setText("确定");
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setText(String.format("确定(%s/%s)", selectedPaths.size(), maxPicCount));
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Marks the result as a gallery pick and sends the whole selectedPaths list, which still holds
     * any preselected paths the scan did not find.
     */
    private void setSelectedPicsResult() {
        final boolean isTakePhoto = false;
        Intent intent = new Intent();
        intent.putExtra("isTakePhoto", isTakePhoto);
        intent.putStringArrayListExtra("selectedPicPaths", selectedPaths);
        setResult(RESULT_OK, intent);
    }

    /**
     * Marks the result as a camera capture; the selection list is not included.
     */
    private void setTakePhotoResult(String picPath) {
        final boolean isTakePhoto = true;
        Intent intent = new Intent();
        intent.putExtra("isTakePhoto", isTakePhoto);
        intent.putExtra("takePhotoPicPath", picPath);
        setResult(RESULT_OK, intent);
    }

    /**
     * Defaults to false, so an intent without the flag reads as a gallery pick.
     */
    public static boolean extractIsTakePhotoFromResultIntent(Intent intent) {
        return intent.getBooleanExtra("isTakePhoto", false);
    }

    public static ArrayList<String> extractSelectedPicPathsFromResultIntent(Intent intent) {
        return intent.getStringArrayListExtra("selectedPicPaths");
    }

    public static String extractTakePhotoPicPathFromResultIntent(Intent intent) {
        return intent.getStringExtra("takePhotoPicPath");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!scanStarted) {
            scanStarted = true;
            startScanPics();
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the loading dialog so it does not outlive the activity.
        super.onDestroy();
        if (loadingIndicator != null) {
            loadingIndicator.dismiss();
            loadingIndicator = null;
        }
    }

    private void dispatchMessage(Message msg) {
        onScanCompleted(msg);
    }

    /**
     * Shows the loading dialog and scans on a new thread, because the MediaStore query and the
     * per-file existence checks block. If external storage is not mounted it shows a toast and
     * returns, leaving the grid empty and the folder button without a handler.
     */
    private void startScanPics() {
        if (isDestroyed_()) {
            Logger.debug("nibbleswan|LocalPicPickerActivity", "[startScanPics] activity is destroyed");
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            ToastUtil.show(this, "暂无外部存储", false);
            return;
        }
        loadingIndicator.show("正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<PicItem2> picDirList = new ArrayList<PicItem2>();
                List<Map.Entry<String, List<PicItem2>>> picDirMap = new ArrayList<Map.Entry<String, List<PicItem2>>>();
                // The same PicItem2 objects end up in the flat list and in the folder lists. The
                // tag 272 must match the check in onScanCompleted, and the array order (flat list,
                // then folder list) must match its casts.
                PicScanner.scanImages(picDirList, picDirMap);
                // 扫描在后台线程完成, 结果交回主线程处理
                handler.sendMessage(Message.obtain(handler, 272, new Object[]{picDirList, picDirMap}));
            }
        }).start();
    }

    /**
     * Runs on the main thread. Paths in selectedPaths that the scan did not find stay selected and
     * counted but have no tile.
     */
    private void onScanCompleted(Message message) {
        if (isDestroyed_()) {
            Logger.debug("nibbleswan|LocalPicPickerActivity", "[onMsgScanPicCompleted] activity is destroyed");
            return;
        }
        if (message.what == 272) {
            final Object[] params = (Object[]) message.obj;
            final List<PicItem2> picDirList = (List<PicItem2>) params[0];
            final List<Map.Entry<String, List<PicItem2>>> picDirMap = (List<Map.Entry<String, List<PicItem2>>>) params[1];
            loadingIndicator.hide();
            // Because folder lists hold the same objects as the flat list, marking them here shows
            // the marks in every folder.
            for (PicItem2 pic : picDirList) {
                if (selectedPaths.contains(pic.getPath())) {
                    pic.setSelected(true);
                }
            }
            // 首项为拍照入口, 首个目录为"全部图片"
            picDirList.add(0, new PicItem2("|takePhoto|"));
            // The all-images entry shares picDirList, so it also holds the camera placeholder,
            // which DirListAdapter leaves out of its count.
            picDirMap.add(0, new AbstractMap.SimpleEntry<String, List<PicItem2>>("|allPics|", picDirList));
            currentDirIndex = 0;
            changeDirView.setText(allPicsLabel);
            changeDirView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleDirList(dirListContainer.getVisibility() != View.VISIBLE);
                }
            });
            picAdapter = new PicGridAdapter(this, picDirList, R.layout.griditem_local_picpicker);
            picGridView.setAdapter(picAdapter);
            dirAdapter = new DirListAdapter(this, picDirMap, R.layout.listitem_local_picpicker_dirlist);
            dirListView.setAdapter(dirAdapter);
            picAdapter.notifyDataSetChanged();
            dirAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switching folders swaps the grid's list and scrolls to the top; choosing the current folder
     * again only closes the list. Only the all-images list holds the camera placeholder, so the
     * camera tile shows only there. Other folders are titled by their last path segment, e.g.
     * "/sdcard/DCIM/" shows "DCIM".
     */
    private void onDirSelected(int index, Map.Entry<String, List<PicItem2>> entity) {
        if (currentDirIndex != index) {
            currentDirIndex = index;
            dirAdapter.notifyDataSetChanged();
            picAdapter.setItemList(entity.getValue());
            picGridView.setSelection(0);
            String title;
            if ("|allPics|".equals(entity.getKey())) {
                title = allPicsLabel;
            } else {
                title = PicScanner.getLastDirName(entity.getKey());
            }
            changeDirView.setText(title);
        }
        toggleDirList(false);
    }

    /**
     * Showing fades the overlay in over 200 ms while the list slides up from one list height below
     * its place; hiding runs the reverse fade and slide with both views set to GONE.
     */
    private void toggleDirList(boolean show) {
        if (show) {
            Animation anim = new AlphaAnimation(0, 1f);
            anim.setDuration(200);
            dirListContainer.setVisibility(View.VISIBLE);
            dirListContainer.startAnimation(anim);
            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
            anim.setDuration(200);
            dirListView.setVisibility(View.VISIBLE);
            dirListView.startAnimation(anim);
        } else {
            Animation anim = new AlphaAnimation(1, 0f);
            anim.setDuration(200);
            dirListContainer.setVisibility(View.GONE);
            dirListContainer.startAnimation(anim);
            anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
            anim.setDuration(200);
            dirListView.setVisibility(View.GONE);
            dirListView.startAnimation(anim);
        }
    }

    /**
     * Unchecking always succeeds; checking fails with a toast once the limit is reached, e.g. with
     * maxPicCount 4 and four paths held, a fifth tap changes nothing. The flag and selectedPaths
     * change together, then the grid rebinds to redraw the overlay and checkbox.
     */
    private void setPicChecked(boolean checked, PicItem2 item) {
        if (!checked) {
            item.setSelected(false);
            selectedPaths.remove(item.getPath());
            updateConfirmButton();
            picAdapter.notifyDataSetChanged();
        } else if (selectedPaths.size() >= maxPicCount) {
            ToastUtil.show(this, String.format("你最多只能选择%s张图片", maxPicCount), false);
        } else {
            item.setSelected(true);
            selectedPaths.add(item.getPath());
            updateConfirmButton();
            picAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Binds image paths to square tiles and the camera placeholder to the capture layout.
     */
    private class PicGridAdapter extends LayoutListAdapter<PicItem2> {
        /**
         * Pixel side of a square tile, computed once and reused; 0 means not yet computed.
         */
        private int itemSize;

        public PicGridAdapter(Context context, List<PicItem2> list, int layoutId) {
            super(context, list, layoutId);
        }

        /**
         * Splits the screen width between columns after the side padding and the gaps. With width
         * 1080, padding 24, gap 12 and 3 columns: (1080 - 48 - 24) / 3 = 336. Below API 11 the
         * column count is not read from the grid and 3 is used.
         */
        private int getItemSize() {
            if (itemSize == 0) {
                final int screenWidth = DeviceUtil.getScreenWidth(BaseApp.getInstance());
                final int padding = BaseApp.getInstance().getResources().getDimensionPixelSize(R.dimen.local_pic_picker_grid_padding_horizontal);
                final int gap = BaseApp.getInstance().getResources().getDimensionPixelSize(R.dimen.local_pic_picker_grid_gap);
                final int colCount;
                if (Build.VERSION.SDK_INT >= 11) {
                    colCount = picGridView.getNumColumns();
                } else {
                    colCount = 3;
                }

                itemSize = (screenWidth-2*padding-(colCount-1)*gap)/colCount;
            }
            return itemSize;
        }

        /**
         * Width and height get the same value so every tile is square.
         */
        private void applyItemSize(ImageView imageView) {
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            layoutParams.width = getItemSize();
            layoutParams.height = getItemSize();
        }

        /**
         * Views are recycled, so both branches set every view's visibility and click listener;
         * otherwise a tile reused from the camera slot would keep the camera handler. Selected
         * images get a translucent black filter from the ARGB colour, which is cleared for
         * unselected ones.
         */
        @Override
        public void bindView(ViewHolder holder, final PicItem2 item, int position) {
            ImageView picImageView = (ImageView) holder.findView(R.id.img_avator);
            applyItemSize(picImageView);
            CheckBox selector = (CheckBox) holder.findView(R.id.img_selector);
            final View captureLayout = holder.findView(R.id.capture_layout);
            View topPanel = holder.findView(R.id.topPanel);
            // The camera entry is recognised only by its sentinel path from onScanCompleted.
            if ("|takePhoto|".equals(item.getPath())) {
                captureLayout.setVisibility(View.VISIBLE);
                picImageView.setVisibility(View.GONE);
                selector.setVisibility(View.GONE);
                topPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startTakePhoto();
                    }
                });
            } else {
                captureLayout.setVisibility(View.GONE);
                picImageView.setVisibility(View.VISIBLE);
                loadImage(picImageView, item.getPath());
                if (item.getSelected()) {
                    picImageView.setColorFilter(Color.parseColor("#77000000"));
                } else {
                    picImageView.setColorFilter(null);
                }
                selector.setVisibility(View.VISIBLE);
                selector.setChecked(item.getSelected());
                topPanel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles against the item's current flag, so a second tap unchecks it.
                        setPicChecked(!item.getSelected(), item);
                    }
                });
            }
        }
    }

    /**
     * Binds each folder row with its first image as cover, its name, its image count and a mark on
     * the current folder.
     */
    private class DirListAdapter extends LayoutListAdapter<Map.Entry<String, List<PicItem2>>> {
        public DirListAdapter(Context context, List<Map.Entry<String, List<PicItem2>>> list, int layoutId) {
            super(context, list, layoutId);
        }

        @Override
        public void bindView(ViewHolder holder, final Map.Entry<String, List<PicItem2>> item, final int position) {
            final boolean current = (position==currentDirIndex);
            final List<PicItem2> list = item.getValue();
            String picPath;
            String dirName;
            int picCount;
            // For the all-images list, index 0 is the camera entry: with it plus 5 images the
            // cover is list.get(1) and the count is 5. An empty folder gets no name, no cover and
            // a count of 0.
            if ("|allPics|".equals(item.getKey())) {
                // 跳过首项的拍照入口
                if (list != null && list.size()>1) {
                    picPath = list.get(1).getPath();
                    picCount = list.size()-1;
                    dirName = allPicsLabel;
                } else {
                    picPath = null;
                    picCount = 0;
                    dirName = null;
                }
            } else {
                if (list != null && list.size()>0) {
                    picPath = list.get(0).getPath();
                    picCount = list.size();
                    dirName = PicScanner.getLastDirName(item.getKey());
                } else {
                    picPath = null;
                    picCount = 0;
                    dirName = null;
                }
            }
            ImageView picImageView = (ImageView) holder.findView(R.id.img_avator);
            // A null path gives a null URL, which the display options map to the default drawable.
            loadImage(picImageView, picPath);
            ((TextView) holder.findView(R.id.dir_name)).setText(dirName);
            ((TextView) holder.findView(R.id.child_count)).setText(String.format("%s张", picCount));
            // INVISIBLE rather than GONE keeps the row layout the same whether or not it is
            // current.
            holder.findView(R.id.img_selector).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
            holder.findView(R.id.topPanel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDirSelected(position, item);
                }
            });
        }
    }

    /**
     * Request code 1 is handled by cameraHelper through onActivityResult. On capture the result is
     * set on the main thread and the picker closes; on cancel the picker stays open with its
     * selection.
     */
    private void startTakePhoto() {
        cameraHelper.startCapture(this, 1, StoragePaths.getImageDir(), new ImageCaptureHelper.CaptureCallback() {

            @Override
            public void onCaptured(final String filePath) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setTakePhotoResult(filePath);
                        onBackPressed();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private DisplayImageOptions displayOptions;

    /**
     * Built on first use and shared by grid tiles and folder rows; RGB_565 and power-of-two
     * sampling reduce memory for thumbnails, and one default drawable covers loading, failure and
     * an empty URL.
     */
    private DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            displayOptions = new DisplayImageOptions.Builder()
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                    .showImageOnLoading(R.drawable.mgc_default_pic)
                    .showImageOnFail(R.drawable.mgc_default_pic)
                    .showImageForEmptyUri(R.drawable.mgc_default_pic)
                    .build();
        }
        return displayOptions;
    }

    private void loadImage(ImageView imageView, String picPath) {
        final DisplayImageOptions imageOptions = getDisplayOptions();
        ImageLoader.getInstance().displayImage(localFilePath2FileUrl(picPath), imageView, imageOptions);
    }

    public static String localFilePath2FileUrl(String filePath) {
        return filePath == null ? null : String.format("%s%s", "file://", filePath);
    }

    public static String localFileUrl2FilePath(String fileUrl) {
        return fileUrl==null || !fileUrl.startsWith("file://") ? null : fileUrl.substring("file://".length());
    }

    /**
     * Used by startTakePhoto and by onActivityResult, which passes every activity result on to it.
     */
    private ImageCaptureHelper cameraHelper = new ImageCaptureHelper();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        cameraHelper.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back first closes an open folder list; only when the list is hidden does the activity go
     * back.
     */
    @Override
    public void onBackPressed() {
        if (dirListContainer.getVisibility() == View.VISIBLE) {
            toggleDirList(false);
        } else {
            super.onBackPressed();
        }
    }
}
