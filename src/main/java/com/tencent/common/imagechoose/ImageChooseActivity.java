package com.tencent.common.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.tencent.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picks one image for the caller: from the camera or the album, through the crop step. The
 * cropped image is saved as a JPEG under IMG_SAVE_FOLDER and its path goes back as CHOOSED_IMAGE.
 * A cancel at any step returns RESULT_CANCELED.
 */
public class ImageChooseActivity extends BaseImageChooseActivity {
    /** Result extra: absolute path of the chosen image. */
    public static final String CHOOSED_IMAGE = "choosed_image";

    private static final String EXTRA_MODE = "choose_mode";
    private static final int MODE_TAKE_PICTURE = 1;
    private static final int MODE_CHOOSE_PICTURE = 2;

    public static void launchForTakePicture(Activity activity, int requestCode) {
        launch(activity, requestCode, MODE_TAKE_PICTURE);
    }

    public static void launchForChoosePicture(Activity activity, int requestCode) {
        launch(activity, requestCode, MODE_CHOOSE_PICTURE);
    }

    private static void launch(Activity activity, int requestCode, int mode) {
        Intent intent = new Intent(activity, ImageChooseActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivityForResult(intent, requestCode);
    }

    /** No content of its own: the camera or album shows at once. */
    @Override
    protected int getContentLayoutId2() {
        return 0;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Only the first creation starts the camera or album; a re-creation waits for its result.
        if (getIntent().getBooleanExtra("started", false)) {
            return;
        }
        getIntent().putExtra("started", true);
        if (getIntent().getIntExtra(EXTRA_MODE, MODE_CHOOSE_PICTURE) == MODE_TAKE_PICTURE) {
            takePicture();
        } else {
            pickImage();
        }
    }

    @Override
    protected void onChooseCanceled() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onImageCropped(Bitmap bitmap) {
        File dir = new File(IMG_SAVE_FOLDER);
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.error("ImageChooseActivity", "Can not make img folder !");
        }
        File file = new File(dir, "choose_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            Logger.error("ImageChooseActivity", "save cropped image failed", e);
            setResult(RESULT_CANCELED);
            finish();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // Nothing more to do.
                }
            }
        }
        Intent data = new Intent();
        data.putExtra(CHOOSED_IMAGE, file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
