package com.tencent.qt.alg.io;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads image files: their size without decoding, and bitmaps decoded to fit a bound (sampled
 * down by powers of two, then scaled down keeping the aspect ratio). Writes a bitmap as JPEG.
 */
public class BitmapLoader {

    /** An image's width and height in pixels (0 when the file is no image). */
    public static class Size {
        public int width;
        public int height;

        public Size(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    public static Size getSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new Size(Math.max(0, options.outWidth), Math.max(0, options.outHeight));
    }

    /** The whole image; null when it cannot be decoded. */
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /** The image fitted inside maxWidth by maxHeight, keeping its aspect ratio; null when undecodable. */
    public static Bitmap decodeFile(String path, int maxWidth, int maxHeight) {
        return decodeScaled(path, getSize(path), maxWidth, maxHeight);
    }

    /**
     * The image of the given size fitted inside maxWidth by maxHeight, keeping its aspect ratio;
     * an image already inside the bound is decoded as it is.
     */
    public static Bitmap decodeScaled(String path, Size size, float maxWidth, float maxHeight) {
        if (size.width <= 0 || size.height <= 0) {
            return null;
        }
        float scale = Math.min(1f, Math.min(maxWidth / size.width, maxHeight / size.height));
        int targetWidth = Math.max(1, Math.round(size.width * scale));
        int targetHeight = Math.max(1, Math.round(size.height * scale));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = BitmapCopier.calculateInSampleSize(size.width, size.height, targetWidth, targetHeight);
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null || (bitmap.getWidth() == targetWidth && bitmap.getHeight() == targetHeight)) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);
        if (scaled != bitmap) {
            bitmap.recycle();
        }
        return scaled;
    }

    /** Writes the bitmap to path as a JPEG of full quality; whether it was written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        return ImageSaver.save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 100);
    }
}
