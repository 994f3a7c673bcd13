package com.tencent.tgp.image_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

import java.util.ArrayList;

public class LocalImagePreviewActivity extends ImgGalleryActivity {

    public static final int REQ_PREVIEW_SELECTED_IMG = 1024;
    public static final String RESULT_SELECTED_PIC = "final_selected_pic";
    public static final String BACK_TO_PUBLISH_PAGE = "back_to_publish_page";
    protected ArrayList<String> selectedPics = new ArrayList<String>();

    /**
     * Opens the preview for a result under requestId with an empty title; the chosen list comes
     * back under RESULT_SELECTED_PIC.
     */
    public static void launchForResult(Activity context, ImgGalleryData imgInfo, int requestId) {
        Intent intent = new Intent(context, LocalImagePreviewActivity.class);
        intent.putExtra("ImgGalleryData", imgInfo);
        intent.putExtra("title", "");
        context.startActivityForResult(intent, requestId);
    }


    public static void launch(Context context, ImgGalleryData imgInfo, String title) {
        Intent intent = new Intent(context, LocalImagePreviewActivity.class);
        intent.putExtra("ImgGalleryData", imgInfo);
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Reassigns the field to whatever the hook returns, so a subclass can supply its own start
        // list.
        selectedPics = getInitSelectedPic();

        findViewById(R.id.footer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int index = getCurrentPosition();
                // The path is removed first because the index is read from galleryData before the
                // next line deletes that entry.
                selectedPics.remove(stripFilePrefix(galleryData.images.get(index).url));
                galleryData.images.remove(index);
                // Once the last image is removed there is nothing left to page through, so the
                // empty selection is returned and the screen closes; otherwise the adapter is told
                // to rebuild its pages.
                if (galleryData.images.size() == 0) {
                    returnSelection(false);
                    finish();
                } else {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
            }
        });
        addDoneButton();
    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection(false);
                finish();
            }
        });
        showStatusBar();
    }

    protected void addDoneButton() {
        addRightBarButton("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection(false);
                finish();
            }
        });
    }

    /**
     * go2pub is stored under BACK_TO_PUBLISH_PAGE. This class passes false at each of its calls;
     * the single-select subclass's footer passes true.
     */
    protected void returnSelection(boolean go2pub) {
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_SELECTED_PIC, selectedPics);
        data.putExtra(BACK_TO_PUBLISH_PAGE, go2pub);
        setResult(Activity.RESULT_OK, data);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.gallery_img_preview_gallery;
    }

    protected int getSelectMode() {
        return 1;
    }

    /**
     * 当前页面的图片路径
     */
    protected String getCurrentPicPath(){
        int index = getCurrentPosition();
        String originUrl = galleryData.images.get(index).url;
        // Uses the same prefix stripping as stripFilePrefix, applied to the page currently shown.
        return originUrl.substring("file://".length(), originUrl.length());
    }

    /**
     * Shows a one-based "current/total" title; for example, position 2 of 5 images gives "3/5".
     */
    @Override
    protected void updateIndicator(int position) {
        int current = position + 1;
        int totalCount = galleryData.images.size();
        // After the footer deletes images the position can point past the end; such calls are
        // logged and leave the title unchanged.
        if(totalCount <= position){
            Logger.e("ImagePreviewActivity", "totoal:"+ totalCount +", position:"+position);
            return;
        }

        setTitle(String.format("%d/%d", current, totalCount));
    }

    private String stripFilePrefix(String originUrl) {
        return originUrl.substring("file://".length(), originUrl.length());
    }

    /**
     * Appends each gallery path to the existing selectedPics list and returns that same list; with
     * no gallery data it returns a fresh empty list instead.
     */
    public ArrayList<String> getInitSelectedPic() {
        if (galleryData == null || galleryData.images == null) {
            return new ArrayList<String>();
        }
        for (ImgGalleryData.ImgInfo item : galleryData.images) {
            selectedPics.add(stripFilePrefix(item.url));
        }
        return selectedPics;
    }
}
