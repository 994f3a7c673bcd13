package com.tencent.tgp.wzry.auxiliary.honorimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.tgp.image_gallery.ImgGalleryActivity;
import com.tencent.tgp.image_gallery.ImgGalleryData;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.auxiliary.honorimage.protocol.DelHonorImageListProtocol;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HonorImageShowActivity extends ImgGalleryActivity {

    @ViewId(R.id.tv_del)
    private TextView deleteButton;

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_image_show;
    }

    public static void launch(Context context, ImgGalleryData data, String title) {
        Intent intent = new Intent(context, HonorImageShowActivity.class);
        ImgGalleryActivity.setIntent(context, intent, data, title, true);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Fills deleteButton from the layout before it is used below.
        ViewInjector.inject(this, this);
        deleteButton.setVisibility(View.VISIBLE);
        if (downloadButton != null){
            downloadButton.setVisibility(View.VISIBLE);
        }
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps that arrive once the activity is being destroyed.
                if (isDestroyed_()) {
                    return;
                }

                int position = getCurrentPosition();
                // Guards against a missing gallery or a position beyond the image list.
                if (galleryData == null || galleryData.images == null || position >= galleryData.images.size()) {
                    return;
                }

                String url = galleryData.images.get(position).url;
                // A local file is deleted from disk; the toast and close happen only if
                // File.delete returns true, and any error is logged.
                if (url.startsWith("file://")) {
                    try {
                        Uri uri = Uri.parse(url);
                        File file = new File(uri.getPath());
                        if (file.delete()) {
                            ToastUtil.show(getApplicationContext(), "删除截图成功", false);
                            finish();
                        }
                    } catch (Throwable throwable) {
                        Logger.error("HonorImageShowActivity", "", throwable);
                    }
                } else {
                    // Any other url goes to shareImage, which sends the delete request to the
                    // server.
                    shareImage(galleryData.images.get(position).url);
                }
                // Tracked on every tap that passes the guards, whatever the outcome.
                MtaHelper.trackEvent("HONOR_IMAGE_DEL_ON_SHARE", true);
            }
        });

        // After two seconds the bars are hidden, unless the activity is already being destroyed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (touchListener != null && isDestroyed_() == false){
                    touchListener.hideBars();
                }
            }
        }, 2000);
    }

    /**
     * Sends the url as the only id in the request, together with the session id and the session's
     * current area.
     */
    private void shareImage(final String imageUrl) {
        DelHonorImageListProtocol protocol = new DelHonorImageListProtocol();
        String uuid = TApplication.getInstance().getSession().getSessionId();
        int areaId = TApplication.getSession(getApplication()).getAreaId();
        List<String> ids = new ArrayList<>();
        ids.add(imageUrl);
        DelHonorImageListProtocol.DelHonorImageParam param = new DelHonorImageListProtocol.DelHonorImageParam(uuid, areaId, ids);
        protocol.send(param, new ResultCallback<DelHonorImageListProtocol.DelHonorImageResult>() {

            @Override
            public void onSuccess(DelHonorImageListProtocol.DelHonorImageResult delHonorImageResult) {
                ToastUtil.show(getApplicationContext(), "删除截图成功", false);
                Map<String, Object> map = new HashMap<>();
                // Map keyed by url with a null value, read by the fragment as the set of deleted
                // ids.
                map.put(imageUrl, null);
                // The first true is read as isOpen by the fragment's receiver, which triggers the
                // removal.
                NotificationCenter.getInstance().post(new HonorStatUtils.ReportParams(true, map, false));
                finish();
            }

            @Override
            public void onError(int i, String s) {
                // The server's error text is shown as a toast, and the gallery stays open.
                ToastUtil.show(getApplicationContext(), s, false);
            }
        });
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setTitle("截图详情");
        enableBackBarButton();
    }

    @Override
    protected boolean shouldShowShareButton() {
        return true;
    }

    @Override
    protected String getShareSubject() {
        return "分享荣誉截图";
    }



    @Override
    protected void onAfterShare() {
        MtaHelper.trackEvent("HONOR_IMAGE_SHARE", true);
    }

    @Override
    protected void onAfterDownload() {
        MtaHelper.trackEvent("HONOR_IMAGE_SAVE_LOCAL", true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
