/*
 * Static helpers for the sharing code: package-install checks, size-bounded JPEG compression,
 * bitmap scaling, thumbnail decoding with optional centre crop, saving a temporary PNG to external
 * storage, URL parsing, quiet stream closing and a log-plus-toast helper. The bitmap helpers can
 * recycle their input when asked, so callers must not use a recycled source afterwards. showToast
 * keeps one static Toast, so each new message replaces the previous one.
 */
package com.tencent.share;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

import junit.framework.Assert;

/**
 * 分享功能工具类
 **/
public class ShareUtils {

    /**
     * Only touched inside the UI-thread runnable in showToast, which cancels and replaces it on
     * each call.
     */
    private static Toast toast = null;

    /**
     * 检查是否安装了QQ
     *
     * @param act
     * @return
     */
    public static boolean isQqInstalled(Context act) {
        // True if any of the three package ids is installed; the checks short-circuit at the first
        // match.
        return isPackageInstalled(act, "com.tencent.mobileqq") ||
                isPackageInstalled(act, "com.tencent.mqq") ||
                isPackageInstalled(act, "com.tencent.qq");
    }

    public static boolean isPackageInstalled(Context act, String pkgId) {
        boolean isTencentQQInstalled = false;
        // A null or empty id returns false without querying the package manager.
        if (pkgId == null || "".equals(pkgId)) {
            return isTencentQQInstalled;
        }
        try {
            // Lookup only: success means installed, and NameNotFoundException means not installed.
            act.getPackageManager().getApplicationInfo(pkgId,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            isTencentQQInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isTencentQQInstalled = false;
        }

        return isTencentQQInstalled;
    }

    public static long nowMillis() {
        return System.currentTimeMillis();
    }


    public static byte[] compressToSize(Bitmap image, boolean isRecycle, long size) {
        int comp = 0;
        byte[] output = null;
        // Lowers JPEG quality by 10 per round (comp grows by 2): 100, 90, 80 and so on down to 0,
        // at most 11 rounds; e.g. if output sizes are 50000, 40000 and then 30000 bytes against a
        // 32768 limit, the loop stops at quality 80.
        for (; ; ) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int quality = 100 - 5 * comp;
                image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                output = baos.toByteArray();
                baos.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // 质量已降到最低时停止压缩
            if (output == null || output.length <= size || 100 - 5 * comp <= 0)
                break;
            comp += 2;
        }

        // Recycling happens after all rounds, so the source must stay usable until then.
        if (isRecycle) {
            image.recycle();
        }

        return output;

    }

    public static Bitmap scaleBitmap(Bitmap src, int maxwidth, boolean isRecycle) {
        if (src == null)
            return null;
        int height = src.getHeight();
        int width = src.getWidth();
        // Only shrinks, and keeps the aspect ratio with integer maths: 1080x1920 with maxwidth 720
        // gives 720 x (1920*720/1080) = 720x1280.
        if (width > maxwidth) {
            int scaledWidth = maxwidth;
            int scaledHeight = height * maxwidth / width;
            Bitmap scaledBitmap = !src.isRecycled() ? Bitmap.createScaledBitmap(src, scaledWidth, scaledHeight, false) : src;
            if (isRecycle) {
                src.recycle();
            }
            return scaledBitmap;
        }
        // A bitmap that is already narrow enough is returned as is and never recycled, even when
        // isRecycle is true.
        return src;
    }

	public static final void showToast(final Activity act, final String msg, String tag) {
		// The tag picks the log level: "w" warns, "e" logs an error, and anything else, including
		// null, logs at debug.
		if ("w".equals(tag)) {
			Log.w("OneShare", msg);
		} else if ("e".equals(tag)) {
			Log.e("OneShare", msg);
		} else {
			Log.d("OneShare", msg);
		}

		// The toast is posted to the UI thread so this can be called from any thread with a live
		// Activity.
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (toast != null) {
					toast.cancel();
					toast = null;
				}
				toast = Toast.makeText(act, msg, Toast.LENGTH_SHORT);
				toast.show();
			}
		});
	}

    /**
     * 直接把图片保存至SD卡,返回图片地址
     */
    public static String saveTempPng(Bitmap bm, String shareId) {
        String path = null;
        // Returns null when either argument is null or the directory can't be created.
        if ((null == shareId) || (null == bm)) {
            return path;
        }
        // A child path beginning with a slash still resolves under the parent, giving the same
        // directory that the file below builds by string concatenation.
        File pic = new File(Environment.getExternalStorageDirectory(), "/tencent/Qtl/temp/");
        if (!pic.exists()) {
            if (!pic.mkdirs()) {
                return path;
            }
        }

        // Empties the temp directory first, so only the newest saved image remains; failed
        // deletions are only logged.
        File[] tmpPicFiles = pic.listFiles();
        if (tmpPicFiles != null && tmpPicFiles.length > 0) {
            for (File f : tmpPicFiles) {
                if (!f.delete()) {
                    Log.w("makeTempFile", "删除文件失败：" + f.getPath());
                }
            }
        }

        File f = new File(Environment.getExternalStorageDirectory()
                + "/tencent/Qtl/temp/", shareId + System.currentTimeMillis() + ".png");

        OutputStream outStream = null;
        try {
            outStream = new FileOutputStream(f);
            bm.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            // The path is set only after compress and flush finish without throwing, so any
            // failure returns null.
            path = f.getAbsolutePath();
        } catch (Exception e) {
            Log.w("OneShare", e.toString());
        } finally {
            closeQuietly(outStream);
        }

        return path;
    }

    public static void closeQuietly(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static URL parseUrl(String url) {
        URL res = null;
        try {
            res = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return res;
    }

    public static Bitmap extractThumbnail(String filePath,

                                          int requiredHeight, int requiredWidth,

                                          boolean crop) {

        Bitmap bitmap = null;

        // Null or empty paths and non-positive sizes fail this junit assertion; only
        // OutOfMemoryError is caught below, so the error propagates.
        Assert.assertTrue(
                filePath != null && !filePath.equals("") && requiredHeight > 0
                        && requiredWidth > 0);

        try {

            BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;

            // The first pass reads only the image bounds into options; with inJustDecodeBounds a
            // decode returns no pixels, and the recycle guards the case where one comes back
            // anyway.
            bitmap = BitmapFactory.decodeFile(filePath, options);

            if (bitmap != null) {

                bitmap.recycle();

            }

            Log.d("OneShare.OneShareUtils", "extractThumbNail: round=" + requiredWidth
                    + "x" + requiredHeight + ", crop=" + crop);

            final double beY = options.outHeight * 1.0 / requiredHeight;

            final double beX = options.outWidth * 1.0 / requiredWidth;

            Log.d("OneShare.OneShareUtils", "extractThumbNail: extract beX = " + beX + ", beY = "
                    + beY);

            // Crop takes the smaller ratio so the decoded image still covers the target before
            // cropping; fit takes the larger ratio; e.g. 4000x3000 to 200x200 gives beX 20 and beY
            // 15, so 15 for crop and 20 for fit. The decoder rounds inSampleSize down to a power
            // of two.
            options.inSampleSize = (int) (crop ? (beY > beX ? beX : beY)

                    : (beY < beX ? beX : beY));

            if (options.inSampleSize <= 1) {

                options.inSampleSize = 1;

            }

            // 限制采样后的位图大小

            while (options.outHeight * options.outWidth / options.inSampleSize >

                    2764800) {

                // Raises the sample until pixel count divided by inSampleSize is at most 2764800,
                // e.g. 12,000,000 pixels needs a sample of 5.
                options.inSampleSize++;

            }

            int newHeight = requiredHeight;

            int newWidth = requiredWidth;

            if (crop) {

                if (beY > beX) {

                    // The side with the larger ratio is derived from the other so the aspect ratio
                    // is kept; for crop this makes both sides at least the required size, which
                    // the centre crop needs.
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);

                } else {

                    // Crop example: 4000x3000 to 200x200 has beY < beX, so newWidth =
                    // 200*4000/3000 = 266 and newHeight stays 200.
                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);

                }

            } else {

                if (beY < beX) {

                    // Fit example: 4000x3000 to 200x200 has beY < beX, so newHeight =
                    // 200*3000/4000 = 150 and newWidth stays 200.
                    newHeight = (int) (newWidth * 1.0 * options.outHeight / options.outWidth);

                } else {

                    newWidth = (int) (newHeight * 1.0 * options.outWidth / options.outHeight);

                }

            }

            options.inJustDecodeBounds = false;

            Log.i("OneShare.OneShareUtils", "bitmap required size=" + newWidth + "x"

                    + newHeight + ", orig=" + options.outWidth + "x" + options.outHeight

                    + ", sample=" + options.inSampleSize);

            // The second pass decodes pixels at the chosen sample size; a null result ends with
            // null.
            bitmap = BitmapFactory.decodeFile(filePath, options);

            if (bitmap == null) {

                Log.e("OneShare.OneShareUtils", "bitmap decode failed");

                return null;

            }

            Log.i("OneShare.OneShareUtils", "bitmap decoded size=" + bitmap.getWidth() + "x"

                    + bitmap.getHeight());

            // Filtering smooths the resize from the sampled size to the exact target size.
            final Bitmap scale = Bitmap.createScaledBitmap(bitmap, newWidth,

                    newHeight, true);

            if (scale != null) {

                bitmap.recycle();

                bitmap = scale;

            }

            if (crop) {

                // Centres the crop by halving the excess with a shift, e.g. width 266 to 200 gives
                // an x offset of 33 and a y offset of 0.
                final Bitmap cropped = Bitmap.createBitmap(bitmap,

                        (bitmap.getWidth() - requiredWidth) >> 1,

                        (bitmap.getHeight() - requiredHeight) >> 1, requiredWidth, requiredHeight);

                if (cropped == null) {

                    return bitmap;

                }

                bitmap.recycle();

                bitmap = cropped;

                Log.i("OneShare.OneShareUtils", "bitmap croped size=" + bitmap.getWidth() + "x"

                        + bitmap.getHeight());

            }

        } catch (final OutOfMemoryError e) {

            // Running out of memory while decoding or scaling makes the method return null instead
            // of throwing.
            bitmap = null;

            Log.e("OneShare.OneShareUtils", "decode bitmap failed: " + e.getMessage());

        }

        return bitmap;

    }
}
