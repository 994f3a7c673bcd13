package com.tencent.common.publish;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.imagechoose.BaseImageChooseActivity;
import com.tencent.common.imagechoose.PicGridAdapter;
import com.tencent.common.imagechoose.PicItem;
import com.tencent.common.log.Logger;
import com.tencent.component.utils.thread.ThreadPool;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.qt.alg.io.BitmapLoader;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.image_gallery.LocalImagePreviewActivity;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.picpicker.LocalPicPickerActivity;
import com.tencent.tgp.web.PicUploader;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.KeyboardUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Publish editor. Each picture is watermarked and uploaded in the background as soon as it is
 * selected. On commit it waits for uploads, then passes the URLs to onPublish.
 */
public abstract class BasePublishActivity extends BaseImageChooseActivity {
    public static final int MAX_PIC_COUNT = 3;
    public static final int MAX_TEXT_LENGTH = 1000;
    private static final int IMG_MAX_WIDTH = 1280;
    private static final int IMG_MAX_HEIGH = 1280;
    private static final int IMG_QALITY = 75;
    protected final String logTag = getClass().getSimpleName();
    private LoadingDialog loadingDialog;
    private TextView publishButton;
    private PicGridAdapter picAdapter;
    protected EditText contentEdit;
    private boolean finished;
    /**
     * Volatile because it is read and written on both the UI thread and pool threads.
     */
    private volatile boolean committing;
    private PicUploader uploader;
    /**
     * These collections are keyed by the picture's original path, not the watermarked copy.
     */
    private List<String> uploadingPaths;
    private List<String> uploadedPaths;
    private Map<String, UploadedPic> uploadedPics;

    public BasePublishActivity() {
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initViews();
        setTitle("发表评论");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * With content present, the first call only shows a confirm dialog. Confirming sets finished,
     * so the re-entrant call reaches super.finish(). BUTTON1 is the positive button.
     */
    public void finish() {
        if (!isEmptyContent() && !finished) {
            ConfirmDialogHelper.show(BasePublishActivity.this, null, "是否放弃本次编辑？", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON1) {
                        finished = true;
                        BasePublishActivity.this.finish();
                    }

                }
            });
        } else {
            super.finish();
        }

    }

    @Override
    protected void onImageCropped(final Bitmap bitmap) {
        long now = System.currentTimeMillis();
        // File name is the current time in ms, so two captures in the same millisecond share a
        // path.
        final String path = StoragePaths.getImageDir() + "/" + now + ".jpg";
        // The JPEG is encoded off the UI thread. addPic is posted back to the UI thread because it
        // touches the adapter.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImageSaver.save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, IMG_QALITY);

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        addPic(path);
                    }
                });
            }
        });

    }

    protected void setPicAddEnabled(boolean enabled) {
        picAdapter.setAddEnabled(enabled);
    }

    protected void addPic(String file) {
        // Builds a new list rather than adding to the adapter's. Captured photos are always marked
        // original.
        List<PicItem> addedPics = new ArrayList<>();
        addedPics.addAll(getPicItems());
        addedPics.add(new PicItem(file, true, PicItem.PICITEM_TYPE.TYPE_PIC));
        setPicItems(addedPics);
    }

    public void onTakePhotoClick() {
        List<PicItem> list = getPicItems();
        // The limit is inclusive: with 3 items the capture is refused.
        if (list.size() >= MAX_PIC_COUNT) {
            ToastUtil.show(this, "最多能发三张图片", false);
        } else {
            takePictureWithoutCrop();
        }
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    public void onSelectPicClick() {
        List<PicItem> picItems = getPicItems();
        ArrayList<String> selectedPics = new ArrayList<>();
        for (PicItem item : picItems) {
            selectedPics.add(item.path);
        }
        LocalPicPickerActivity.launchForResult(this, 0, selectedPics, MAX_PIC_COUNT);

    }

    /**
     * Request 0 comes from the picker and 1024 from the preview. Both replace the whole selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // One flag applies to every resulting item, including pictures kept from before.
            boolean isOrgin = data.getBooleanExtra("is_orgin", false);
            List<String> selectedPicPaths = new ArrayList<>();
            if (requestCode == 0) {
                // A photo taken inside the picker is appended to the current pictures. A normal
                // pick result is the complete new selection, so an empty one clears all pictures.
                if (LocalPicPickerActivity.extractIsTakePhotoFromResultIntent(data)) {
                    String photoPath = LocalPicPickerActivity.extractTakePhotoPicPathFromResultIntent(data);
                    if (!TextUtils.isEmpty(photoPath)) {
                        List<PicItem> allPics = getPicItems();
                        ArrayList<String> allSelectedPaths = new ArrayList<>();
                        for (PicItem picItem : allPics) {
                            allSelectedPaths.add(picItem.path);
                        }
                        selectedPicPaths.addAll(allSelectedPaths);
                        selectedPicPaths.add(photoPath);
                    }
                } else {
                    List<String> picPaths = LocalPicPickerActivity.extractSelectedPicPathsFromResultIntent(data);
                    if (picPaths != null && !picPaths.isEmpty()) {
                        selectedPicPaths.addAll(picPaths);
                    }
                }
            } else if (requestCode == 1024) {
                selectedPicPaths = data.getStringArrayListExtra("final_selected_pic");
            }
            List<PicItem> newSelectedPics = new ArrayList<>();
            for (String picPath : selectedPicPaths) {
                newSelectedPics.add(new PicItem(picPath, isOrgin, PicItem.PICITEM_TYPE.TYPE_PIC));
            }
            setPicItems(newSelectedPics);
        }
    }

    /**
     * Upload bookkeeping for deselected paths is dropped first. Then every item is handed to
     * uploadPic, which skips paths already uploaded or in flight. size stays 0 when the file does
     * not exist.
     */
    private void setPicItems(List<PicItem> picItems) {
        ArrayList<String> allSelectedPaths = new ArrayList<>();
        for (PicItem picItem : picItems) {
            allSelectedPaths.add(picItem.path);
        }
        uploadedPaths.retainAll(allSelectedPaths);
        uploadingPaths.retainAll(allSelectedPaths);
        for (PicItem item : picItems) {
            uploadPic(item.path);
            File file = new File(item.path);
            if (file.exists()) {
                item.size = file.length();
            }
        }
        picAdapter.setItems(picItems);
        updateCommitBtnState();
    }

    private void initViews() {
        loadingDialog = new LoadingDialog(this);
        uploadingPaths = Collections.synchronizedList(new ArrayList<String>());
        uploadedPaths = Collections.synchronizedList(new ArrayList<String>());
        uploadedPics = Collections.synchronizedMap(new HashMap<String, UploadedPic>());
        enableBackBarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        publishButton = (TextView) LayoutInflater.from(this).inflate(R.layout.action_bar_publish_txt, titleView.getContainer(), false);
        addCustomViewInRight(publishButton);
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitPublish();
            }
        });
        contentEdit = (EditText) findViewById(R.id.text_content);
        contentEdit.addTextChangedListener(createTextWatcher(MAX_TEXT_LENGTH));

        GridView gridView = (GridView) findViewById(R.id.photo_grid);
        picAdapter = new PicGridAdapter(this, new PicGridListener());
        gridView.setAdapter(picAdapter);
        picAdapter.setItems(Collections.<PicItem>emptyList());
        updateCommitBtnState();
        // Created after the initial empty setItems, so no upload can start before the uploader
        // exists.
        uploader = new PicUploader();
    }

    /**
     * Re-queues every picture without a successful upload. Ones still in flight are skipped inside
     * uploadPic.
     */
    void resendFailedPics() {
        Logger.debug(logTag, "resendFailed pic");
        for (PicItem item : getPicItems()) {
            if (!uploadedPaths.contains(item.path)) {
                uploadPic(item.path);
            }
        }
    }

    /**
     * Guarded by network availability and the committing flag, so repeated taps start one commit.
     * committing is cleared here on upload failure, otherwise by onPublishResult.
     */
    private void commitPublish() {
        Logger.debug(logTag, "commitPublish committing?" + committing);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showNetworkError(this);
            return;
        }
        if (committing) {
            Logger.info(logTag, "committing...");
            return;
        }

        loadingDialog.show("正在发表评论");
        committing = true;
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                resendFailedPics();
                int count = 0;
                // Polls every 500 ms, at most 12 times (about 6 s), while uploads run or any
                // picture lacks a URL.
                while ((!uploadingPaths.isEmpty() || !isAllPicSend()) && count < 12) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count++;
                }
                Logger.info(logTag, "sendingList:" + uploadingPaths.size() + ", successList:" + uploadedPaths.size());
                // Only pictures still in flight block publishing. A picture whose upload failed
                // outright is left out, and onPublish gets the URLs that did finish.
                if (uploadingPaths.size() > 0) {//图片没有全部上传
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.show("图片发布失败");
                            loadingDialog.hide();
                        }
                    });
                    committing = false;
                } else {
                    onPublish(getUploadedPaths());
                }
            }

        });
    }

    /**
     * Logs every missing picture rather than stopping at the first.
     */
    public boolean isAllPicSend() {
        boolean res = true;
        for (PicItem item : getPicItems()) {
            if (!uploadedPaths.contains(item.path)) {
                res = false;
                Logger.info(logTag, "pic not send, file:" + item.path);
            }
        }
        return res;
    }

    /**
     * Length is measured after normalizeText and the picture placeholder, so trimmed spaces and
     * collapsed blank lines do not count.
     */
    private TextWatcher createTextWatcher(final int TEXT_MAX_COUNT) {
        return new TextWatcher() {
            int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = getContentText(contentEdit.getText());
                updateCommitBtnState();
                int length = text.length();
                // Toasts only while over the limit and not shrinking, so deleting characters of
                // over-long text does not toast again.
                if (length > TEXT_MAX_COUNT && length >= lastLength) {
                    ToastUtil.show(BasePublishActivity.this, "超过字数限制!", false);
                }
                lastLength = length;
            }
        };
    }

    public boolean isEmptyContent() {
        // A null contentEdit means views are not built yet, which counts as empty so finish() does
        // not prompt.
        if (contentEdit == null || (TextUtils.isEmpty(getContentText(contentEdit.getText())) && picAdapter.getCount() == 0)) {
            return true;
        }
        return false;
    }

    public void updateCommitBtnState() {
        boolean hasValidContent = hasValidContent();
        publishButton.setEnabled(hasValidContent);
    }

    protected boolean hasValidContent() {
        String text = getContentText(contentEdit.getText());
        // Text must be 1..MAX_TEXT_LENGTH characters, but any picture makes content valid even
        // with over-long text.
        if ((text != null && text.length() > 0 && text.length() <= MAX_TEXT_LENGTH) || picAdapter.getCount() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private class PicGridListener implements PicGridAdapter.Listener {
        private PicGridListener() {
        }

        @Override
        public void onRemovePic(String path) {
            List<PicItem> picItems = getPicItems();
            // Relies on PicItem equality comparing only path; the other constructor arguments do
            // not matter.
            picItems.remove(new PicItem(path, false, PicItem.PICITEM_TYPE.TYPE_PIC));
            setPicItems(picItems);
        }

        @Override
        public void onPreviewPic(int index) {
            List<PicItem> picItems = getPicItems();
            List<ImgGalleryData.ImgInfo> imgPaths = new ArrayList<>();
            for (int i = 0; i < picItems.size(); i++) {
                PicItem item = picItems.get(i);
                ImgGalleryData.ImgInfo info = new ImgGalleryData.ImgInfo();
                info.url = "file://" + item.path;
                imgPaths.add(info);
            }
            ImgGalleryData data = new ImgGalleryData(index, imgPaths);
            LocalImagePreviewActivity.launchForResult(BasePublishActivity.this, data, 1024);
        }

        @Override
        public void onAddPicClick() {
            if (picAdapter.getCount() > MAX_PIC_COUNT) {
                ToastUtil.show(BasePublishActivity.this, String.format("最多选择%d张图片", MAX_PIC_COUNT), false);
            } else {
                onSelectPicClick();
            }
        }
    }


    /**
     * 图片上传成功后调用该函数进行发布
     *
     * @param picUrls url列表
     */
    protected abstract void onPublish(List<String> picUrls);

    public void onClickEmptyRegion(View view) {
        KeyboardUtil.hideKeyboard(this, contentEdit.getWindowToken());
    }

    /**
     * committing is cleared before the destroyed check so it never stays set. On success finished
     * is set so finish() skips the discard prompt.
     */
    protected void onPublishResult(boolean isSuccess, String msg) {
        committing = false;
        if (isDestroyed_()) {
            return;
        }
        loadingDialog.show(msg);
        loadingDialog.dismiss();
        if (isSuccess) {
            finished = true;
            finishWithResult();
        }
        loadingDialog.hide();
    }

    private void finishWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * A null adapter list becomes a fresh empty list; adding to it does not reach the adapter.
     */
    private List<PicItem> getPicItems() {
        List<PicItem> adapterPics = picAdapter.getItems();
        if (adapterPics == null) {
            adapterPics = new ArrayList<>();
        }
        return adapterPics;
    }

    /**
     * Empty text with uploaded pictures becomes a count message, e.g. 2 uploaded gives "上传了2张图片".
     * A picture-only post therefore still carries text.
     */
    protected String getContentText(CharSequence editableText) {
        String txt = normalizeText(editableText);
        if (TextUtils.isEmpty(txt)) {
            List<String> pics = getUploadedPaths();
            int size = pics == null ? 0 : pics.size();
            if (size > 0) {
                txt = String.format("上传了%d张图片", size);
            }
        }

        return txt;
    }

    /**
     * Trims, then collapses runs of two or more newlines into one: "a\n\n\nb" becomes "a\nb".
     */
    protected String normalizeText(CharSequence editableText) {
        String txt = editableText == null ? "" : editableText.toString();
        txt = txt.trim();
        Pattern pattern = Pattern.compile("[\n]{2,}");
        Matcher matcher = pattern.matcher(txt);
        txt = matcher.replaceAll("\n");

        return txt;
    }

    protected List<String> getUploadedPaths() {
        ArrayList<String> pathList = new ArrayList<>();
        collectUploadedPaths(pathList);
        return pathList;
    }

    /**
     * Walks uploadedPaths in completion order and stops at the first path that is no longer
     * selected. setPicItems prunes that list, so normally all are kept.
     */
    protected void collectUploadedPaths(List<String> picList) {
        List<PicItem> selectedPic = getPicItems();
        ArrayList<String> allPicPaths = new ArrayList<>();
        for (PicItem item : selectedPic) {
            allPicPaths.add(item.path);
        }

        List<String> compatibleDataPaths = new ArrayList<>();
        synchronized (uploadedPaths) {
            for (String picPath : uploadedPaths) {
                if (allPicPaths.contains(picPath)) {
                    compatibleDataPaths.add(picPath);
                } else {
                    break;
                }
            }
        }
        for (String path : compatibleDataPaths) {
            UploadedPic uploadedPic = uploadedPics.get(path);
            if (uploadedPic != null) {
                String url = uploadedPic.url;
                // Non-null URLs get a trailing slash if missing. A null URL is added as null.
                if (url != null && !url.endsWith("/")) {
                    url += "/";
                }
                picList.add(url);
            }
        }
    }

    static class UploadedPic {
        public String path;
        public String url;

        UploadedPic() {
        }
    }

    /**
     * Runs on the pool queue. Skips paths already uploaded or in flight. The upload sends a
     * watermarked temp copy, but results are recorded under the original path.
     */
    private void uploadPic(final String originalPath) {
        ThreadPool.getInstance().enqueue(new Runnable() {

            public void run() {
                if (uploadedPaths.contains(originalPath) || uploadingPaths.contains(originalPath)) {
                    Logger.info(logTag, "all selected pics was send");
                    return;
                }
                // The watermark uses the user's name, or the guest label when no user or name is
                // found.
                String uname = "游客";
                TGPUserProfile user = UserProfileManager.getInstance().getProfile(TApplication.getInstance().getSession().getSessionId());
                if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                    uname = user.getNickName();
                }
                // The name includes the current time in ms, so a previous run's file is not
                // reused.
                final File outputFile = new File(StoragePaths.getCacheDir() + "/" + PicUploader.getFileKey(originalPath) + "_" + System.currentTimeMillis() + ".jpg");
                String waterPicPath = null;
                if (!outputFile.exists()) {
                    waterPicPath = createWatermark(originalPath, outputFile, "掌上王者荣耀" + "@" + uname);
                } else {
                    waterPicPath = outputFile.getAbsolutePath();
                    Logger.info(logTag, "water mark pic exist");
                }

                uploadingPaths.add(originalPath);
                PicUploader.UploadResult result = uploader.upload(waterPicPath);
                uploadingPaths.remove(originalPath);
                Logger.info(logTag, "result:" + result.success + ", origin:" + originalPath + ", water pic:" + waterPicPath + ", " + result.url);
                if (result.success) {
                    // The temp file is deleted only after a successful upload.
                    synchronized (uploadedPaths) {
                        uploadedPaths.add(originalPath);
                        UploadedPic uploadedPic = new UploadedPic();
                        uploadedPic.path = waterPicPath;
                        uploadedPic.url = result.url;
                        uploadedPics.put(originalPath, uploadedPic);

                        boolean res = outputFile.delete();
                        Logger.info(logTag, "delete tmp file " + res);
                    }
                }

            }

        });
    }

    /**
     * Decodes at most 1280×1280, then copies onto a new bitmap because Canvas needs a mutable one.
     * Returns the written file's path, or the input path unchanged if writing failed.
     */
    public static String createWatermark(String path, File outputFile, String watermark) {
        Bitmap decoded = null;
        OutputStream out = null;
        try {
            decoded = BitmapLoader.decodeFile(path, IMG_MAX_WIDTH, IMG_MAX_HEIGH);
            if (decoded == null) {
                return path;
            }
            int w = decoded.getWidth();
            int h = decoded.getHeight();
            Logger.info("commentPublisActivity", "bitmap size:" + decoded.getRowBytes() * decoded.getHeight());
            Bitmap.Config config = decoded.getConfig();
            // getConfig() can be null for some decoded formats; RGB_565 is used then.
            if (config == null) {
                config = Bitmap.Config.RGB_565;
            }
            Bitmap watermarked = Bitmap.createBitmap(w, h, config);

            Canvas canvas = new Canvas(watermarked);
            canvas.drawBitmap(decoded, 0, 0, null);

            if (!TextUtils.isEmpty(watermark)) {
                Context context = TApplication.getInstance();
                Paint paint = new Paint();
                Rect textRect = new Rect();
                paint.setTextSize(DeviceUtil.dip2px(context, 10));
                paint.setShadowLayer(DeviceUtil.dip2px(context, 0.5f), 0, DeviceUtil.dip2px(context, 1), Color.BLACK);
                paint.setAntiAlias(true);
                paint.setColor(Color.WHITE);
                paint.getTextBounds(watermark, 0, watermark.length(), textRect);
                Logger.info("TLog", "width:" + textRect.width() + ", " + DeviceUtil.dip2px(context, 5));
                // Bottom-right placement: x is width minus text width minus 5dp, and the baseline
                // is height minus text height plus 3dp.
                canvas.drawText(watermark, w - textRect.width() - DeviceUtil.dip2px(context, 5), h - textRect.height() + DeviceUtil.dip2px(context, 3), paint);
            }
            out = new FileOutputStream(outputFile);
            watermarked.compress(Bitmap.CompressFormat.JPEG, IMG_QALITY, out);
            out.flush();
            path = outputFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            Logger.error("watermark", "", e);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }

        return path;
    }

}
