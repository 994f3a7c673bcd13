/*
 * Prepares a local image for upload off the calling thread. A CompressTask can rotate the image by
 * its EXIF orientation and recompress it, writing any changed image to a new file in the cache
 * directory. processAsync runs the task on a new thread and posts it back through
 * PreprocessCallback on a Looper's thread. The task's filePath starts as the original path and is
 * replaced only when a new file is written, so callers read getFilePath once the callback fires.
 * Width, height and picture type are worked out lazily from the current path and cached.
 */
package com.tencent.common.picuploader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.squareup.wire.ProtoEnum;
import com.tencent.common.log.Logger;
import com.tencent.component.utils.ImageUtils;
import com.tencent.qt.alg.io.BitmapLoader;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.share.ShareUtils;
import com.tencent.tgp.util.StoragePaths;

import java.io.File;

/**
 * 和压缩转向 有关的 预处理器
 *
 */
public class ImagePreprocessor {

    public interface PreprocessCallback{
        void onProcessed(CompressTask task);
    }

    /**
     * One image's settings, its current file path and the flags recording what was actually done
     * to it.
     */
    public static class CompressTask {
        private String originalPath;    //原始文件路径
        private String filePath;    //经过处理后的文件路径  如果没有处理就是原始文件路径
        private boolean compressEnabled;    //设置是否压缩
        private boolean rotateEnabled;  //设置是否转向
        /**
         * Zero means not yet measured. Once read, the values are cached, so calling getWidth or
         * getHeight before compressAndRotate keeps the original file's size.
         */
        private int width;
        private int height;
        /**
         * Zero means not yet derived; getPicType fills it from the path's extension.
         */
        private int picType;
        private boolean compressed;
        private boolean rotated;
        private String extra;

        /**
         * isFilter turns compression on and isProcessFileUpload turns rotation on.
         */
        public CompressTask(String originalPath,boolean isFilter, boolean isProcessFileUpload) {
            this.originalPath = originalPath;
            this.filePath = originalPath;
            this.compressEnabled = isFilter;
            this.rotateEnabled = isProcessFileUpload;
        }

        /**
         * Chooses among compress and rotate, compress only, rotate only, or nothing. filePath
         * changes only after a new file has been saved. Any exception is logged and swallowed,
         * leaving filePath at its previous value.
         */
        public void compressAndRotate() {
            Bitmap bm = null;
            Bitmap rotatedBitmap = null;
            Bitmap afterRotatedBm = null;
            Bitmap beforeRotatedBm = null;

            try {
                String beforePath = filePath;
                File fromFile = new File(filePath);

                int rotate = 0;
                boolean canRotateNeed = false;
                if(rotateEnabled){
                    final Integer orientation = ImageUtils.getExifOrientation(fromFile.getAbsolutePath());
                    // A null orientation, 0 or 360 means no rotation. For example, 90 sets rotate
                    // to 90 and marks rotation as needed.
                    if(orientation != null && orientation%360 != 0){    //需要处理
                        rotate = orientation;
                        canRotateNeed = true;
                    }
                }

                boolean canCompressNeed = false;
                if(compressEnabled){
                    long fileSize = fromFile.length();
                    // 小于 400KB 的 jpg 不压缩
                    boolean sizeTooSmall =  fileSize < 409600L;
                    // 409600 bytes is 400 KB. A 300 KB jpg is skipped, while a 500 KB jpg or a 300
                    // KB png is compressed. The type comes from the path's extension, and an
                    // unknown extension counts as jpg.
                    canCompressNeed = !sizeTooSmall || getPicType() != pic_type.PIC_TYPE_JPG.getValue();
                }

                if(canCompressNeed){
                    BitmapLoader.Size origSize = BitmapLoader.getSize(fromFile.getAbsolutePath());
                    // Decodes the image scaled against a 1280 by 1280 bound, then asks
                    // ShareUtils.compressToSize for bytes under the same 409600 limit used above.
                    bm = BitmapLoader.decodeScaled(fromFile.getAbsolutePath(),origSize, 1280.0F, 1280.0F);
                    byte[] compressedData = ShareUtils.compressToSize(bm, true, 409600L);
                    if(canRotateNeed){
                        // Rotation is applied after compression: the compressed bytes are decoded
                        // again, rotated, and re-encoded by saveBitmap.
                        beforeRotatedBm = BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length);
                        rotatedBitmap = ImageUtils.rotateBitmap(beforeRotatedBm,rotate);
                        String afterRotatedFilePath = createTempPath();
                        BitmapLoader.saveBitmap(rotatedBitmap, afterRotatedFilePath);
                        filePath = afterRotatedFilePath;
                        compressed = true;
                        rotated = true;
                    }else{  //之压缩
                        // No rotation is needed, so the compressed bytes are written straight to
                        // the new file.
                        String afterRotatedFilePath = createTempPath();
                        ImageSaver.save(afterRotatedFilePath, compressedData, 0, compressedData.length);
                        filePath = afterRotatedFilePath;
                        compressed = true;
                    }
                }else if(canRotateNeed){
                    // Rotate only: the full original file is decoded, with no scaling.
                    beforeRotatedBm = BitmapLoader.decodeFile(fromFile.getAbsolutePath());
                    afterRotatedBm = ImageUtils.rotateBitmap(beforeRotatedBm, rotate);
                    String afterRotatedFilePath = createTempPath();
                    BitmapLoader.saveBitmap(afterRotatedBm, afterRotatedFilePath);
                    filePath = afterRotatedFilePath;
                    rotated = true;
                }

                File toFile = new File(filePath);
                Logger.debug("nibbleswan|ImagePreprocessor", String.format("[compressAndRotateIfCan] beforeFilePath = %s, afterFilePath = %s. compress(can = %s, need = %s, compressed = %s, beforeSize = %s, afterSize = %s), rotate(can = %s, need = %s, rotated = %s)",
                        beforePath, filePath,
                        compressEnabled, canCompressNeed, compressed, fromFile.length(), toFile.length(),
                        rotateEnabled, canRotateNeed, rotated));
            } catch (Exception e) {
                Logger.error("nibbleswan|ImagePreprocessor", String.format("[compressAndRotateIfCan] exception: %s", e));
                e.printStackTrace();
            }finally {
                // Each bitmap created above is recycled here, whether the steps finished or threw.
                if (beforeRotatedBm != null && !beforeRotatedBm.isRecycled()) {
                    beforeRotatedBm.recycle();
                }
                if (bm != null && !bm.isRecycled()) {
                    bm.recycle();
                }
                if (afterRotatedBm != null && !afterRotatedBm.isRecycled()) {
                    afterRotatedBm.recycle();
                }
                if(rotatedBitmap != null && !rotatedBitmap.isRecycled()){
                    rotatedBitmap.recycle();
                }
            }
        }

        private String createTempPath() {
            // Named by the current millisecond with a .jpg extension, so two calls within the same
            // millisecond get the same path.
            return StoragePaths.getCacheDir() + "/" + System.currentTimeMillis() + ".jpg";
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }
        public String getExtra() {
            return extra;
        }
        public boolean hasExtra(){
            return !TextUtils.isEmpty(getExtra());
        }
        public int getWidth() {
            if(width == 0){
                width = BitmapLoader.getSize(filePath).width;
            }
            return width;
        }
        public int getHeight() {
            if(height == 0){
                height = BitmapLoader.getSize(filePath).height;
            }
            return height;
        }
        public int getPicType() {
            // Computed once and defaults to jpg. For example, "a.PNG" lowers to "a.png" and gives
            // 3. A task processed earlier reads its new .jpg path.
            if(picType == 0){
                picType = pic_type.PIC_TYPE_JPG.getValue();
                final String loweredPath = filePath.toLowerCase();
                if (loweredPath.endsWith(".jpg")){
                    picType = pic_type.PIC_TYPE_JPG.getValue();
                } else if(loweredPath.endsWith(".gif")){
                    picType = pic_type.PIC_TYPE_GIF.getValue();
                } else if(loweredPath.endsWith(".png")){
                    picType = pic_type.PIC_TYPE_PNG.getValue();
                }
            }

            return picType;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    /**
     * volatile together with the double check in getInstance keeps another thread from seeing a
     * half-built instance.
     */
    private static  volatile ImagePreprocessor instance;

    public static ImagePreprocessor getInstance(){
        if(instance == null){
            synchronized (ImagePreprocessor.class) {
                if (instance == null) {
                    instance = new ImagePreprocessor();
                }
            }
        }
        return instance;
    }

    protected ImagePreprocessor() {
    }

    public void processAsync(final PreprocessCallback callback, String originalFilePath, boolean isFilter, boolean isProcessFileUpload, Looper looper){
        final CompressTask task = new CompressTask(originalFilePath, isFilter, isProcessFileUpload);
        // The callback runs on the given looper's thread, or on the calling thread's own Looper
        // when none is passed.
        final Handler handler = new Handler(looper != null? looper: Looper.myLooper());
        // Each call starts its own thread; there is no pooling and no cancellation.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                task.compressAndRotate();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the file work is still done, but nobody is
                        // told.
                        if(callback != null){
                            callback.onProcessed(task);
                        }
                    }
                });
            }
        });
        thread.start();
    }

    public void process(final PreprocessCallback callback, String originalFilePath){
        // Turns on both compression and rotation and answers on the caller's Looper.
        processAsync(callback, originalFilePath, true, true, null);
    }


    /**
     * Codes written into requests: jpg 1, gif 2, png 3.
     */
    public enum pic_type implements ProtoEnum {
        PIC_TYPE_JPG(1),
        PIC_TYPE_GIF(2),
        PIC_TYPE_PNG(3);
        private final int value;
        pic_type(int value) {
            this.value = value;
        }
        @Override
        public int getValue() {
            return value;
        }
    }
}
