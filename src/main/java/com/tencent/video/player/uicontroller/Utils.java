package com.tencent.video.player.uicontroller;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Screen parameters and asset images shared by the player overlay views.
 */
public class Utils {

    /** Screen density, set by initParams; 1 until then. */
    public static float sDensity = 1f;

    /** Asset folders of the overlay images. */
    public enum DIRECTORY {
        COMMON("player/common"),
        CONTROLLERBASE("player/controllerbase");

        final String path;

        DIRECTORY(String path) {
            this.path = path;
        }
    }

    public static void initParams(Activity activity) {
        sDensity = activity.getResources().getDisplayMetrics().density;
    }

    public static int getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * Loads an image from the assets and scales it by the given factor (1 keeps the file's size).
     * Returns null when the file is missing or cannot be decoded.
     */
    public static Drawable DRAWABLEFROMASSETS(String fileName, DIRECTORY dir, Context context, float scale) {
        InputStream in = null;
        try {
            in = context.getAssets().open(dir.path + "/" + fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return null;
            }
            if (scale > 0 && scale != 1f) {
                int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
                int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
            Resources res = context.getResources();
            BitmapDrawable drawable = new BitmapDrawable(res, bitmap);
            drawable.setTargetDensity(res.getDisplayMetrics());
            return drawable;
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Sets a field by name, searching the object's class and its superclasses. Returns false when
     * no such field exists or it cannot be set.
     */
    public static boolean setFieldValue(Object target, String fieldName, Object value) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                field.set(target, value);
                return true;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }
}
