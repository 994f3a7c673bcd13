/*
 * Lets the user take or pick a photo and delivers it as a Bitmap to a subclass. A subclass calls
 * pickImage, takePicture or takePictureWithoutCrop. onActivityResult sends gallery and camera
 * results on to CropImageUI, and for the no-crop capture it decodes and rotates the file itself;
 * either way the bitmap goes to onImageCropped. The cropped image comes back through the static
 * CropImageUI.mCroppedBitmap, which each launch clears first and the result handler clears after
 * use. photoFile is the capture target shared between launch and result, and it is kept in
 * instance state.
 */
package com.tencent.common.imagechoose;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.tencent.common.log.Logger;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.qt.alg.io.BitmapLoader;
import com.tencent.qt.alg.io.IoUtil;
import com.tencent.tgp.base.NavigationBarActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class BaseImageChooseActivity extends NavigationBarActivity {
    /**
     * Target file the camera writes into, set by createPhotoFile and read again in
     * onActivityResult, possibly after the activity has been recreated.
     */
    private File photoFile;
    /**
     * Request codes that tell the four results apart in onActivityResult; gallery and
     * camera-with-crop results lead to a crop request, whose result carries the final bitmap.
     */
    public static final int REQUEST_CODE_GALLERY = 0x1;
    public static final int REQUEST_CODE_TAKE_PICTURE = 0x2;
    public static final int REQUEST_CODE_CROP_IMAGE = 0x3;
    public static final int REQUEST_CODE_TAKE_PICTURE_WITHOUT_CROP = 0x4;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Public Pictures directory on shared storage, resolved once when the class loads.
     */
    public static final String IMG_SAVE_FOLDER = Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES).getAbsolutePath();

    @Override
    protected void onCreate() {
        super.onCreate();
        // Picks a capture target up front, so takePicture, which does not pick one itself, has a
        // file to hand to the camera.
        createPhotoFile();
    }

    private void createPhotoFile() {
        String state = Environment.getExternalStorageState();
        // This minute-resolution name is used only for internal storage, so two captures within
        // the same minute there resolve to the same file; the external branch uses a millisecond
        // timestamp instead.
        String fileName = new SimpleDateFormat("yyMMdd_HHmm").format(new Date()) + ".jpg";

        // 优先保存到SD Card
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File dir = new File(IMG_SAVE_FOLDER);
            // If the folder cannot be created, the failure is only logged and photoFile still
            // points inside it.
            if (!dir.exists()) {
                boolean isOk = dir.mkdirs();
                if (!isOk) {
                    Logger.error("ImageChooseActivity", "Can not make img folder !");
                }
            }
            photoFile = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        } else { // 保存到内部存储
            photoFile = new File(getFilesDir(), fileName);
        }
        System.out.println("image photoFile = " + photoFile.getAbsolutePath());
    }

    /**
     * 拍摄一张图片，不进行裁剪
     */
    protected void takePictureWithoutCrop() {
        // Picks a fresh target each time, so on external storage a new capture gets its own
        // millisecond-named file.
        createPhotoFile();
        CropImageUI.mCroppedBitmap = null;

        Uri uri = null;
        String state = Environment.getExternalStorageState();
        // With shared storage mounted the camera writes straight to photoFile; otherwise it writes
        // through InternalStorageContentProvider's URI.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            uri = Uri.fromFile(photoFile);
        } else {
            uri = InternalStorageContentProvider.CONTENT_URI;
        }

        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            // The result arrives in onActivityResult under REQUEST_CODE_TAKE_PICTURE_WITHOUT_CROP;
            // if no camera app exists, the exception is only logged and nothing further happens.
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE_WITHOUT_CROP);
        } catch (ActivityNotFoundException e) {
            Logger.printStackTrace(e);
        }
    }

    /**
     * 拍摄一张图片，进行裁剪
     */
    protected void takePicture() {
        // Clears any earlier bitmap so an old crop result cannot be delivered for this request.
        CropImageUI.mCroppedBitmap = null;

        Uri uri = null;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            uri = Uri.fromFile(photoFile);
        } else {
            uri = InternalStorageContentProvider.CONTENT_URI;
        }


        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("return-data", true);
            // Unlike the no-crop variant, this reuses the current photoFile, chosen in onCreate or
            // by the last createPhotoFile call.
            startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
        } catch (ActivityNotFoundException e) {
            Logger.debug("ImageChooseActivity", "cannot take picture", e);
        }
    }

    /**
     * 选择相册
     */
    protected void pickImage() {
        CropImageUI.mCroppedBitmap = null;
        // Any app that can pick an image may answer; its result URI is forwarded to the crop
        // screen.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_GALLERY);
    }

    protected void onChooseCanceled() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Any result other than OK, including a cancelled crop, ends the flow through
        // onChooseCanceled without touching photoFile or the shared bitmap.
        if (resultCode != RESULT_OK) {
            onChooseCanceled();
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_GALLERY: {
                try {
                    Uri inputUri = intent.getData();
                    if (inputUri != null) {
                        // A gallery URI has no file to read EXIF from, so the rotation comes from
                        // the MediaStore orientation column and the file argument is null.
                        Intent cropIntent = CropImageUI.launchIntent(
                                this, intent.getData(), null,
                                getOrientation(inputUri), getAspectRatio());
                        startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
                    }
                } catch (Exception e) {
                    Log.e("ImageChooseActivity", "Error while creating temp file", e);

                }
            }
            break;
            case REQUEST_CODE_TAKE_PICTURE: {
                // If the camera returned OK without writing the file, nothing is cropped and no
                // callback fires.
                if (photoFile.exists()) {
                    Uri contentUri = Uri.parse("file://" + photoFile.getAbsolutePath());
                    // Asks the media scanner to index the new photo so it shows up in the gallery.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

                    // Passes the file along with its rotation, so CropImageUI can re-read the EXIF
                    // orientation itself.
                    Intent cropIntent = CropImageUI.launchIntent(
                            this, Uri.fromFile(photoFile), photoFile,
                            BitmapCopier.readRotateDegree(photoFile.getAbsolutePath()), getAspectRatio());
                    startActivityForResult(cropIntent, REQUEST_CODE_CROP_IMAGE);
                }
            }
            break;
            case REQUEST_CODE_CROP_IMAGE: {
                // CropImageUI sets this static field just before finishing with RESULT_OK;
                // clearing it after delivery keeps the same bitmap from being delivered twice.
                if (CropImageUI.mCroppedBitmap != null) {
                    onImageCropped(CropImageUI.mCroppedBitmap);
                    CropImageUI.mCroppedBitmap = null;
                }
            }
            break;
            case REQUEST_CODE_TAKE_PICTURE_WITHOUT_CROP: {
                Log.d("image", "exists" + photoFile.exists());
                if (photoFile.exists()) {
                    Uri contentUri = Uri.parse("file://" + photoFile.getAbsolutePath());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, contentUri));

                    int rotateDegree = BitmapCopier.readRotateDegree(photoFile.getAbsolutePath());
                    // Decodes with 1280 by 1280 passed as bounds before rotating.
                    Bitmap mPhotoUploadBitmap = BitmapLoader.decodeFile(photoFile.getAbsolutePath(), 1280, 1280);
                    Bitmap rotateBitmap = BitmapCopier.rotate(rotateDegree, mPhotoUploadBitmap);
                    // If rotation produced a new bitmap, the decoded one is recycled; when both
                    // are the same object it must stay alive because it is passed on.
                    if (!mPhotoUploadBitmap.equals(rotateBitmap)) {
                        if (!mPhotoUploadBitmap.isRecycled()) {
                            mPhotoUploadBitmap.recycle();
                        }
                    }

                    onImageCropped(rotateBitmap);
                }
            }
            break;
        }
    }

    protected abstract void onImageCropped(Bitmap bitmap);

    /**
     * Reads the orientation column of the first row for the URI. Any exception from the query or
     * the read is logged and 0 is returned, as it also is when the cursor has no rows.
     */
    public int getOrientation(Uri imageUri) {
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(
                    imageUri,
                    new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor.moveToFirst()) {

                return cursor.getInt(0);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static reference so a bitmap that was never delivered does not outlive this
        // screen.
        CropImageUI.mCroppedBitmap = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The capture path must survive recreation, which can happen while the camera app is in
        // front; restoring it replaces the path createPhotoFile picked, so the result handler
        // checks the file the camera actually wrote.
        if (photoFile != null) {
            outState.putString("photo_file_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        String path = savedInstanceState.getString("photo_file_path");
        if (path != null) {
            photoFile = new File(path);
        }
    }

    /**
     * Passed to CropImageUI as ratioX2Y; 1 gives a square crop frame, and subclasses may override
     * it.
     */
    protected int getAspectRatio() {
        return 1;
    }
}
