/*
 * Skin variant of the image gallery with its own layout, showing the page count in the title and
 * the current image's name in the indicator view. launch builds the same three extras as the
 * parent's setIntent but targets this class, so the parent's loadFromIntent reads them unchanged.
 * The title-bar and placement overrides return the same values as the parent.
 */
package com.tencent.tgp.image_gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.R;

public class SkinGalleryActivity extends ImgGalleryActivity {

    private static String LOG_TAG = "SkinGalleryActivity";

    public static void launch(Context context, ImgGalleryData data, String title) {
        launch(context, data, title, true);
    }

    public static void launch(Context context, ImgGalleryData data, String title, boolean enableDownload) {

        Intent intent = new Intent(context, SkinGalleryActivity.class);
        intent.putExtra("ImgGalleryData", data);
        intent.putExtra("title", title);
        intent.putExtra("enable_download", enableDownload);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void adjustTitleHeight() {
        enableBackBarButton();
        showStatusBar();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.skin_img_gallery;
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
     * Replaces the parent's counter. The title becomes the stored title plus "(n/total)"; for
     * example, "Skins" at position 1 of 5 gives "Skins(2/5)". loadFromIntent sets title before
     * calling this, so the base text is current.
     */
    @Override
    protected void updateIndicator(int position) {
        int displayPosition = position + 1;
        final int total = galleryData.images.size();
        // An out-of-range position is logged and leaves both views unchanged.
        if (total <= position) {
            Logger.error(LOG_TAG, "totoal:" + total + ", position:" + position);
            return;
        }
        setTitle(String.format("%s(%d/%d)", title, displayPosition, total));
        // The indicator view shows the image's name instead of a count.
        pageIndicator.setText(galleryData.images.get(position).name);
    }


}
