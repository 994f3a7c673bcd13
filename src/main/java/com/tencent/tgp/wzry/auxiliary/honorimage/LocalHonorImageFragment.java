/*
 * Lists honor screenshots stored on the device and lets the user upload them. Each setRefreshing
 * call asks loadLocalImages to rescan the storage tree, fills the parent's item list and the page
 * count shown in the activity's tab titles, and toggles the upload button. Pressing upload
 * disables the button, registers a broadcast receiver and starts the upload service. When the
 * refresh broadcast arrives, the receiver calls setRefreshing(true), which rescans and re-enables
 * the button. The receiver is held in one field and is unregistered before re-registering and on
 * destroy.
 */
package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.util.DateUtil;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;
import com.tencent.tgp.wzry.pluginmanager.event.GameEvent;
import com.tencent.tgp.wzry.pluginmanager.upload.UploadManager;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class LocalHonorImageFragment extends HonorImageFragment {
    private Button uploadButton;

    private HonorImageActivity activity;

    private ImageRefreshReceiver refreshReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_honor_pull2refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a HonorImageActivity or this cast throws. The field is read later for
        // its manage-mode flag.
        activity = (HonorImageActivity) getActivity();
    }

    @Override
    public void onInitViews(View rootView) {
        super.onInitViews(rootView);
        uploadButton = (Button) rootView.findViewById(R.id.upload_pic);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On mobile data the user is asked to confirm first, and only the positive button
                // uploads. On any other available network the upload starts at once. With no
                // network a toast is shown and nothing starts.
                if (NetworkUtil.isMobileNetwork(getActivity())) {
                    ConfirmDialogHelper.show(getActivity(), "上传荣誉截图", "当前网络为数据网络,确定上传荣誉截图?", "上传", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                uploadHonorImage();
                            }
                        }
                    });
                } else if (NetworkUtil.isNetworkAvailable(getActivity())) {
                    uploadHonorImage();
                } else {
                    ToastUtil.show(getActivity(), "网络不可用,稍后再试", false);
                }
            }
        });

    }

    private void uploadHonorImage() {
        // The button keeps this disabled, in-progress state until setRefreshing runs after the
        // refresh broadcast and restores it.
        uploadButton.setEnabled(false);
        uploadButton.setText("上传中...");

        registerRefreshReceiver();

        UploadManager.getInstance().startUploadService(true);
    }

    private void registerRefreshReceiver() {
        // Dropping any earlier receiver first keeps at most one registered, so repeated uploads do
        // not stack receivers that would each trigger a rescan. Failures are logged, not rethrown.
        unregisterRefreshReceiver();
        try {
            refreshReceiver = new ImageRefreshReceiver();
            IntentFilter intentFilter = new IntentFilter("com.tencent.tgp.wzry.refresh_local_img");
            getContext().registerReceiver(refreshReceiver, intentFilter);
        } catch (Throwable e) {
            Logger.error("LocalHonorImageFragment", "", e);
        }
    }

    private void unregisterRefreshReceiver() {
        try {
            // The null check makes repeated calls harmless. Clearing the field afterwards lets the
            // next registration start from an empty slot.
            if (refreshReceiver != null) {
                getContext().unregisterReceiver(refreshReceiver);
                refreshReceiver = null;
            }
        } catch (Throwable e) {
            Logger.error("LocalHonorImageFragment", "", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterRefreshReceiver();
    }

    @Override
    protected void setRefreshing(boolean refreshing) {
        // A null list means the screenshot directory could not be found. Then only the empty view
        // and the refresh indicator are updated, and items and the button are left as they were.
        List<HonorImageInfoBean> list = loadLocalImages();

        if (list == null) {
            emptyView.setContent("没有本地图片");
            refreshView.onRefreshComplete();
            emptyView.setViewMode(1);
        } else {
            // With refreshing true the old items are replaced. With false, the freshly scanned
            // list is appended after what items already holds.
            if (refreshing) {
                items.clear();
            }
            items.addAll(list);
            setAllCount(items.size());
            isRefreshing = refreshing;
            appendData(groupByDate());

            uploadButton.setEnabled(true);
            uploadButton.setText("一键上传");

            // The upload button is shown only when there is at least one image and the activity is
            // either absent or not in manage mode.
            if (!items.isEmpty() && (activity == null || !activity.manageMode)) {
                uploadButton.setVisibility(View.VISIBLE);
            } else {
                uploadButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onChoiceModeChanged(boolean manageMode) {
        super.onChoiceModeChanged(manageMode);
        if (uploadButton != null) {
            uploadButton.setVisibility(manageMode ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected String getEmptyText() {
        return "本地没有荣誉截图~";
    }

    /**
     * @return 本地图片列表,截图目录不存在时为 null
     */
    public synchronized List<HonorImageInfoBean> loadLocalImages() {
        List<HonorImageInfoBean> imageInfoBeans = null;
        // UploadManager is asked for the storage path for a null key, and that path's parent
        // directory is scanned. An empty path, a missing parent or an unlistable parent each give
        // null rather than an empty list.
        String externalStorageDir = UploadManager.getInstance().getStorageDir((String) null);

        if (!TextUtils.isEmpty(externalStorageDir)) {
            File externalDirFile = new File(externalStorageDir).getParentFile();
            if (externalDirFile != null && externalDirFile.exists() && externalDirFile.listFiles() != null) {
                imageInfoBeans = scanImageFiles(externalDirFile);
            }
        }

        return imageInfoBeans;
    }

    /**
     * The count is stored under key 1 of the activity's pageCounts, and the tab titles are rebuilt
     * from it. Outside HonorImageActivity nothing happens.
     */
    public void setAllCount(int count) {
        if (getActivity() instanceof HonorImageActivity) {
            HonorImageActivity activity = (HonorImageActivity) getActivity();
            activity.pageCounts.put(1, count);
            activity.heroIndicator.setListData(activity.getTabTitles());
        }
    }

    private List<HonorImageInfoBean> scanImageFiles(File importDir) {
        File[] list = importDir.listFiles();
        List<String> imageFileNames = new ArrayList<>();
        LinkedList<File> todoList = new LinkedList<>();

        // Entries directly under importDir are queued as they are. listFiles returns null for
        // plain files, so images are collected only from subdirectories, at any depth, in
        // breadth-first order.
        if (list != null) {
            todoList.addAll(Arrays.asList(list));
        }

        List<HonorImageInfoBean> imageInfoBeans = new ArrayList<>();
        boolean hasBugPic = false;
        // The cap is checked only before each directory is taken. A directory that has been
        // started is read to the end, so the result can exceed 100 entries.
        while (!todoList.isEmpty() && imageInfoBeans.size() <= 100) {

            File dir = todoList.removeFirst();

            File[] files = dir.listFiles();

            Logger.info("LocalHonorImageFragment", "dir:" + dir + ", files:" + dir);

            if (files != null) {
                for (File f : files) {
                    String fPath = f.getAbsolutePath();
                    if (f.isFile() && isImageFile(fPath)) {
                        // broken captures are deleted and reported below
                        if (UploadManager.isExpired(f)) {
                            // A file is skipped only when it is expired and its deletion succeeds;
                            // if the delete fails, the file is still listed. Any successful
                            // deletion sets hasBugPic, which leads to a single report after the
                            // walk.
                            if (f.delete()) {
                                hasBugPic = true;
                                continue;
                            }
                        }

                        imageFileNames.add(fPath);

                        //translate path into imageinfobean
                        HonorImageInfoBean infoBean = buildImageBean(f);
                        if (infoBean != null) {
                            imageInfoBeans.add(infoBean);
                        }

                    } else if (f.isDirectory()){
                        todoList.add(f);
                    }
                }
            }
        }

        if (hasBugPic) {
            Logger.info("LocalHonorImageFragment", "has bug pic cap");
            ReportUtil.reportMtaEvent("BUG_CAP_PIC", (Properties) null);
        }

        return imageInfoBeans;
    }

    private boolean isImageFile(String fPath) {
        if (fPath == null) {
            return false;
        }
        // Matching is on the raw, case-sensitive suffix, so photo.JPG is rejected.
        return fPath.endsWith("jpg") || fPath.endsWith("png") || fPath.endsWith("jpeg");
    }

    private HonorImageInfoBean buildImageBean(File f) {
        String fileName = f.getName();
        // Names are split on underscores. With three parts the timestamp comes from the third, and
        // with four from the fourth; for example, a_b_1500000000.jpg gives 1500000000. Any other
        // part count leaves timeStamp at the bean's default.
        String[] parts = fileName.split("_");

        HonorImageInfoBean infoBean = new HonorImageInfoBean();

        // The file URI string serves as id, full-size URL and thumbnail URL alike, so the list
        // loads each image straight from disk.
        infoBean.imageId = Uri.fromFile(f).toString();
        infoBean.imageUrl = infoBean.imageId;
        infoBean.imageSmallUrl = infoBean.imageUrl;

        // A GameEvent found from the file name sets the type and label; a name with no match
        // leaves both unset.
        GameEvent eventType = GameEvent.getGameEventBy(f.getName());
        if (eventType != null) {
            infoBean.imageType = eventType.getVal();
            infoBean.imageLable = eventType.getChineseName();
        }

        infoBean.imageTitle = "";

        if (parts.length == 3) {
            infoBean.timeStamp = parseTimeStamp(parts[2]);
        } else if (parts.length == 4) {
            infoBean.timeStamp = parseTimeStamp(parts[3]);
        }

        // A formatting failure is printed and leaves imageTimeStr unset, and the bean is still
        // returned.
        try {
            infoBean.imageTimeStr = DateUtil.formatDateWithPattern(infoBean.timeStamp, "HH:mm:ss");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return infoBean;
    }

    /**
     * Expects exactly one dot. "1500000000.jpg" splits into two parts and the first is parsed.
     * "1500000000", "x.y.jpg" and an empty string all give 0.
     */
    private long parseTimeStamp(String ts) {
        if (!TextUtils.isEmpty(ts)) {
            String[] parts = ts.split("\\.");
            if (parts != null && parts.length == 2) {
                return ParseUtil.parseLong(parts[0]);
            }
        }

        return 0;
    }

    /**
     * Bound to the refresh action registered in registerRefreshReceiver. Each broadcast triggers a
     * full rescan that replaces the list.
     */
    private class ImageRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            setRefreshing(true);
        }
    }
}
