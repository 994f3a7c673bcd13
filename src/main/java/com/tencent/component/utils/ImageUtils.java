/*
 * Reads an image's EXIF orientation as degrees and rotates a bitmap by redrawing it into a new
 * bitmap sized for the turn, recycling the source on success.
 */
package com.tencent.component.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public class ImageUtils
{
  /**
   * Returns null for an empty path or a read error. Orientations other than the three plain
   * rotations, such as flips or undefined, give 0.
   */
  public static Integer getExifOrientation(String path)
  {
    Integer degrees = null;
    int angle = 0;
    if (TextUtils.isEmpty(path))
      return degrees;
    try
    {
      int exifOrientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
      switch (exifOrientation)
      {
      case ExifInterface.ORIENTATION_ROTATE_180:
        angle = 180;
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        angle = 90;
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        angle = 270;
        break;
      default:
        break;
      }
      degrees = angle;
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    return degrees;
  }

  public static Bitmap rotateBitmap(Bitmap bitmap, int degrees)
  {
    if (bitmap == null)
      return null;
    // An angle of 450 becomes 90, and a multiple of 360 returns the same bitmap untouched.
    int angle = degrees % 360;
    if (angle == 0)
      return bitmap;
    // a quarter turn swaps width and height
    boolean quarterTurn = ((angle > 45) && (angle < 135)) || ((angle > 225) && (angle < 315));
    int newWidth = quarterTurn ? bitmap.getHeight() : bitmap.getWidth();
    int newHeight = quarterTurn ? bitmap.getWidth() : bitmap.getHeight();
    Bitmap rotated = null;
    try
    {
      // Any failure to allocate is swallowed, and the source bitmap is then returned unrotated and
      // not recycled.
      rotated = Bitmap.createBitmap(newWidth, newHeight, bitmap.getConfig());
    }
    catch (Throwable e)
    {
    }
    if ((rotated != null) && (rotated != bitmap))
    {
      Canvas canvas = new Canvas(rotated);
      // A 100x40 bitmap turned 90 degrees becomes 40x100, so dx is -30 and dy is 30. This centers
      // the source before it rotates about its own center.
      int dx = (newWidth - bitmap.getWidth()) / 2;
      int dy = (newHeight - bitmap.getHeight()) / 2;
      if ((dx != 0) || (dy != 0))
        canvas.translate(dx, dy);
      canvas.rotate(angle, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
      // The source is recycled, so callers must use the returned bitmap instead of the one they
      // passed in.
      bitmap.recycle();
      bitmap = rotated;
    }
    return bitmap;
  }
}
