/*
 * Crop screen that loads an image URI off the main thread, shows it in a CropImageView and returns
 * the cropped Bitmap. onCreate reads the extras built by launchIntent. A background task then may
 * read the EXIF orientation from the source file, decodes a downsampled bitmap that is rotated or
 * mirrored into mBitmap, and posts message 0 to the handler. The handler runs on the main thread,
 * dismisses the loading dialog, and either installs the bitmap in the view or cancels. The save
 * button stores the crop in the static mCroppedBitmap and finishes with RESULT_OK, which is how
 * the caller receives it.
 */
package com.tencent.common.imagechoose;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.ui.LoadingDialog;
import com.tencent.common.util.DeviceUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class CropImageUI extends NavigationBarActivity {

    /**
     * Shared starting value for mirror; nothing in this class changes it.
     */
    private static boolean defaultMirror = false;
    /**
     * Decoded and transformed image, written by the background loader and read by the handler
     * after message 0.
     */
    public Bitmap mBitmap;
    /**
     * Largest pixel count, as a multiple of the screen's, decoded at the requested sample; larger
     * images get a bigger inSampleSize in createDecodeOptions.
     */
    public static final int PIXEL_LIMIT = 4;
    private Uri sourceUri;
    private File sourceFile;

    /**
     * Static, so it outlives this activity finishing; only the save button sets it here, and
     * BaseImageChooseActivity reads and clears it.
     */
    public static Bitmap mCroppedBitmap; // transfer between activities
    private CropImageView cropImageView;
    private LoadingDialog progressDialog;
    private int ratioX2Y = 1; // X/Y
    private int rotateDegree = 0;
    private boolean mirror = defaultMirror;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                if (mBitmap != null) {
                    int width = 640;
                    // Sets the crop frame size: ratio 1 gives 640 by 640 and any other ratio 640
                    // by 320, so ratio 2 yields a 2:1 frame.
                    int height = ratioX2Y == 1 ? 640 : 320;
                    cropImageView.setDrawable(new BitmapDrawable(mBitmap), width, height);
                } else {
                    // A null bitmap means decoding failed or ran out of memory, so the screen
                    // closes with RESULT_CANCELED.
                    ToastUtil.show(activity, "图片过大，内存不足", true);
                    CropImageUI.this.setResult(Activity.RESULT_CANCELED);
                    CropImageUI.this.finish();
                }
            }
        }
    };

    /**
     * Builds the intent whose extras onCreate reads back under the same keys; file may be null, as
     * for gallery picks, which skips the EXIF lookup.
     */
    public static Intent launchIntent(Activity activity, Uri sourceUri, File file, int rotateDegree, int ratioX2Y) {
        Intent intent = new Intent(activity, CropImageUI.class);
        intent.putExtra("uri", sourceUri);
        intent.putExtra("rotateDegree", rotateDegree);
        intent.putExtra("ratioX2Y", ratioX2Y);
        intent.putExtra("file", file);
        return intent;
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        sourceUri = getIntent().getParcelableExtra("uri");
        ratioX2Y = getIntent().getIntExtra("ratioX2Y", 1);
        rotateDegree = getIntent().getIntExtra("rotateDegree", 0);
        cropImageView = (CropImageView) findViewById(R.id.cropImg);
        sourceFile = (File) getIntent().getSerializableExtra("file");

        // Without a source URI there is nothing to load, so the screen closes before adding the
        // save button or starting the loader.
        if (sourceUri == null) {
            finish();
            return;
        }

        addRightBarButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap croppedBitmap;
                try {
                    // On the first OutOfMemoryError it collects garbage and retries once; a second
                    // failure leaves croppedBitmap null.
                    croppedBitmap = cropImageView.getCropImage();
                } catch (OutOfMemoryError e) {
                    Logger.printStackTrace(e);
                    System.gc();
                    System.runFinalization();
                    try {
                        croppedBitmap = cropImageView.getCropImage();
                    } catch (OutOfMemoryError e1) {
                        Logger.printStackTrace(e1);
                        croppedBitmap = null;
                    }
                }

                if (croppedBitmap != null) {
                    mCroppedBitmap = croppedBitmap;
                    CropImageUI.this.setResult(Activity.RESULT_OK);
                } else {
                    mCroppedBitmap = null;
                    ToastUtil.show(CropImageUI.this, "编辑失败！", false);
                    CropImageUI.this.setResult(Activity.RESULT_CANCELED);
                }
                CropImageUI.this.finish();
            }
        });

        progressDialog = LoadingDialog.show(this, "正在加载图片", false, null);

        // Decoding runs off the main thread, and the result reaches the UI only through the
        // handler message.
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (sourceFile != null) {
                    // EXIF can only be read from a real file, so gallery picks keep the degree
                    // from the intent.
                    readExifOrientation();
                }

                mBitmap = loadBitmap();
                handler.sendEmptyMessage(0);
            }
        });
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("编辑");
        enableBackBarButton();
    }

    /**
     * Overrides rotateDegree only for the 90, 180 and 270 tags, and sets mirror only for a
     * horizontal flip; other values keep the intent's degree. Read errors are logged and leave
     * both fields unchanged.
     */
    private void readExifOrientation() {
        try {
            ExifInterface exif = new ExifInterface(sourceFile.getAbsolutePath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            Logger.debug("crop", "exifInterface orientation = %d\t", orientation);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    mirror = true;
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
    }

    private Bitmap loadBitmap() {
        try {
            Bitmap bitmap;
            // Rotation builds a second full bitmap, so rotated images start at twice the sample
            // size to leave room for it.
            if (rotateDegree == 0) {
                bitmap = decodeBitmap(sourceUri, createDecodeOptions(1));
            } else {
                bitmap = decodeBitmap(sourceUri, createDecodeOptions(2));
            }
            Logger.debug(logTag, "origin Bitmap width = %d, height = %d",
                    bitmap.getWidth(), bitmap.getHeight());
            return rotateOrReverse(bitmap, rotateDegree, mirror);
        } catch (OutOfMemoryError e) {
            Logger.printStackTrace(new Exception(e));
            // After running out of memory it retries once at sample 2; a second failure finishes
            // the screen and the method returns null.
            try {
                return rotateOrReverse(decodeBitmap(sourceUri, createDecodeOptions(2)), rotateDegree, mirror);
            } catch (OutOfMemoryError eo) {
                Logger.printStackTrace(new Exception(e));
                finish();
            } catch (Throwable t) {
                finish();
            }
        } catch (Throwable e) {
            Logger.printStackTrace(new Exception(e));
        }
        return null;
    }

    /**
     * Decodes only the bounds first, then multiplies the sample by the square root of how far the
     * pixel count exceeds PIXEL_LIMIT screens, since inSampleSize divides each side. Example: an
     * 8000 by 6000 image on a 1080 by 1920 screen gives t of about 23.1; sqrt(23.1 / 4) is about
     * 2.4, so sample 1 becomes 2 and sample 2 becomes 4 after truncation.
     */
    private BitmapFactory.Options createDecodeOptions(int sample) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        BitmapFactory.Options optOption = new BitmapFactory.Options();
        optOption.inJustDecodeBounds = true;
        try {
            decodeBitmap(sourceUri, optOption);
        } catch (Throwable e) {
            Logger.printStackTrace(e);
        }
        final float t = 1.0f * optOption.outWidth * optOption.outHeight / DeviceUtil.getScreenWidth(activity) / DeviceUtil.getScreenHeight(activity);

        if (t > PIXEL_LIMIT) {
            Logger.debug(logTag, " t = %f", t);
            opt.inSampleSize = (int) ((double) sample * Math.sqrt(t / PIXEL_LIMIT));
        } else {
            opt.inSampleSize = sample;
        }
        Logger.debug(logTag, " opt.inSampleSize = %d", opt.inSampleSize);
        // RGB_565 stores two bytes per pixel instead of four.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inDither = false;
        opt.inInputShareable = true;
        return opt;
    }

    private Bitmap decodeBitmap(Uri uri, BitmapFactory.Options opt) throws IOException {
        // Opened through the content resolver, so both file and content URIs can be decoded.
        InputStream stream = getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opt);
        if (stream != null) {
            stream.close();
        }
        return bitmap;
    }

    /**
     * Rotates about the image center when the degree is nonzero; otherwise it mirrors horizontally
     * when asked, so the two are never combined. The source is recycled only when createBitmap
     * returns a different object, and on OutOfMemoryError the untransformed source is returned.
     */
    public static Bitmap rotateOrReverse(Bitmap source, int rotateDegree, boolean mirror) {
        if (rotateDegree != 0 && source != null) {
            Matrix m = new Matrix();
            m.setRotate(rotateDegree, (float) source.getWidth() / 2, (float) source.getHeight() / 2); //顺时针旋转
            try {
                Bitmap rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);

                if (source != rotateBitmap) {
                    source.recycle();
                }
                source = rotateBitmap;

            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }
            return source;
        } else if (mirror) {
            if (source == null) {
                return source;
            }

            Matrix m = new Matrix();
            // Scaling x by -1 flips the image left to right.
            m.postScale(-1, 1);

            try {
                Bitmap rotateBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);

                if (source != rotateBitmap) {
                    source.recycle();
                }

                source = rotateBitmap;

            } catch (OutOfMemoryError ex) {
                ex.printStackTrace();
            }

            return source;
        }

        return source;
    }
}
