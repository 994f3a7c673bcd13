package com.tencent.qt.alg.io;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Bitmap copies and scaled decodes: decoding samples against the wanted size, so a large
 * image never decodes at full size.
 */
public class BitmapCopier {

    /** A mutable copy in the same config (ARGB_8888 when the source has none). */
    public static Bitmap copy(Bitmap source) {
        if (source == null) {
            return null;
        }
        Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        return source.copy(config, true);
    }

    /** Half the width and height of the source, for an image too large to send. */
    public static Bitmap shrink(Bitmap source) {
        int width = Math.max(1, source.getWidth() / 2);
        int height = Math.max(1, source.getHeight() / 2);
        return Bitmap.createScaledBitmap(source, width, height, true);
    }

    /** The largest power of two that keeps the decoded image at least reqWidth by reqHeight. */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap decodeResource(Resources res, int resId, int reqWidth, int reqHeight, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = config;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Decodes a resource sampled down, then scales it to exactly reqWidth by reqHeight. */
    public static Bitmap decodeScaled(Resources res, int resId, int reqWidth, int reqHeight, Bitmap.Config config) {
        Bitmap bitmap = decodeResource(res, resId, reqWidth, reqHeight, config);
        if (bitmap == null || (bitmap.getWidth() == reqWidth && bitmap.getHeight() == reqHeight)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
    }

    /** Decodes a file sampled down and scaled to exactly reqWidth by reqHeight; null if unreadable. */
    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, reqWidth, reqHeight, true);
    }

    /** The rotation that the photo's EXIF orientation asks for, in degrees. */
    public static int readRotateDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** The bitmap turned by degrees; the same bitmap when there is nothing to turn. */
    public static Bitmap rotate(int degrees, Bitmap bitmap) {
        if (degrees == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
