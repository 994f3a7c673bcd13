/*
 * Keeps a launch background image as a local file. downloadLaunchBg fetches it over HTTP, choosing
 * the debug or release URL by DebugConfig, and writes it to launchBgPath. createLaunchBgView
 * decodes that file downsampled to the screen size and sets it as the background of a plain View.
 * The two sides share only the file path, and the view is null whenever the file is missing or
 * cannot be decoded.
 */
package com.tencent.tgp.wzry.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

import com.tencent.common.log.Logger;
import com.tencent.common.util.DeviceUtil;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.qt.alg.io.ImageSaver;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.config.HttpUtil;

import java.io.File;
import java.net.HttpURLConnection;

public class LaunchBgUtil {
    /**
     * Single file under the image directory, written by downloadLaunchBg and read by
     * decodeSampledBitmap.
     */
    public static final String launchBgPath = StoragePaths.getImageDir() + "/lauch_bg";
    private static final String launchImageUrl = "http://download.example/image/launch/launch_android.jpg";
    private static final String launchImageDebugUrl = "http://download.example/image/launch/launch_android_debug.jpg";

    /**
     * 从指定url下载启动背景图并保存到本地
     */
    public static void downloadLaunchBg() {
        boolean result = false;
        File launchBgFile = new File(launchBgPath);
        try {
            File dir = launchBgFile.getParentFile();
            // The parent directory is created if missing; if that fails nothing is downloaded and
            // result stays false.
            if (dir != null && (dir.exists() || dir.mkdirs())) {
                String url = DebugConfig.DEBUG_MODE ? launchImageDebugUrl : launchImageUrl ;
                HttpURLConnection connection = HttpUtil.openConnection3(url);
                connection.setUseCaches(true);
                // A null body leaves result false; any throw in this block, including from the
                // connection, is caught and logged below.
                byte[] data = HttpUtil.readResponse(connection).bytes;
                if (data != null) {
                    result = ImageSaver.save(launchBgFile.getAbsolutePath(), data, 0, data.length);
                }
            }
        } catch (Throwable t) {
            Logger.logException("LauncherBgUtil", "", t);
        }
        Log.d("LauncherBgUtil", "Download success ?" + result);

        // After a failed download the old file is deleted only when a user has logged in;
        // otherwise the previous image is kept.
        if (!result && LoginUtil.hasLoggedIn(TApplication.getInstance()) && launchBgFile.exists()) {
            Log.d("LauncherBgUtil", "Delete launchBgFile " + launchBgFile.delete());
        }
    }

    /**
     * 始终返回null
     */
    public static Bitmap loadLaunchBitmap(Context context) {
        return null;
    }

    /**
     * 组装启动背景View
     *
     * @return 图片不存在时返回null
     */
    public static View createLaunchBgView(Context context) {
        View launchImageView = null;
        // Returns null when the file is absent or cannot be decoded, so callers must handle a
        // missing view.
        Bitmap bitmap = decodeSampledBitmap(launchBgPath);
        if (bitmap != null) {
            launchImageView = new View(context);
            launchImageView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
        return launchImageView;
    }

    /**
     * 读取指定路径图片资源，并执行压缩
     *
     * @param path 图片路径
     */
    public static Bitmap decodeSampledBitmap(String path) {
        Bitmap b = null;
        File file = new File(path);
        if (file.exists()) {
            try {

                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first pass reads only the dimensions, without allocating pixels, so
                // inSampleSize can be chosen against the screen size before the real decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = BitmapCopier.calculateInSampleSize(options.outWidth, options.outHeight,
                        DeviceUtil.getScreenWidth(TApplication.getInstance()), DeviceUtil.getScreenHeight(TApplication.getInstance()));
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                b = BitmapFactory.decodeFile(path, options);
            } catch (Throwable t) {
                // Any failure, including OutOfMemoryError, is logged and b stays null.
                Logger.logException(t);
            }
        }
        return b;
    }

}
