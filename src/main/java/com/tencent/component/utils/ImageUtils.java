package com.tencent.component.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.IOException;

public class ImageUtils
{
  /**
   * Returns null for an empty path or a read error. Otherwise returns the clockwise degrees. EXIF
   * values 3, 6 and 8 give 180, 90 and 270. A missing tag or any other value gives 0.
   */
  public static Integer getExifOrientation(String paramString)
  {
    Integer localObject = null;
    int i = 0;
    if (TextUtils.isEmpty(paramString))
      return localObject;
    try
    {
      int j = new ExifInterface(paramString).getAttributeInt("Orientation", 0);
      switch (j)
      {
      case 3:
        i = 180;
        break;
      case 6:
        i = 90;
        break;
      case 8:
        i = 270;
        break;
      default:
        break;
      }
      localObject = i;
    }
    catch (IOException localIOException)
    {
      localIOException.printStackTrace();
    }
    return localObject;
  }

  public static Bitmap rotateBitmap(Bitmap paramBitmap, int paramInt)
  {
    if (paramBitmap == null)
      return null;
    // Example: 450 becomes 90.
    int i = paramInt % 360;
    if (i == 0)
      return paramBitmap;
    // a quarter turn swaps width and height
    boolean j = ((i > 45) && (i < 135)) || ((i > 225) && (i < 315));
    int k = j ? paramBitmap.getHeight() : paramBitmap.getWidth();
    int m = j ? paramBitmap.getWidth() : paramBitmap.getHeight();
    Bitmap localBitmap2 = null;
    try
    {
      localBitmap2 = Bitmap.createBitmap(k, m, paramBitmap.getConfig());
    }
    catch (Throwable localThrowable)
    {
    }
    // If allocation fails, the original bitmap is returned unrotated and not recycled.
    if ((localBitmap2 != null) && (localBitmap2 != paramBitmap))
    {
      Canvas localCanvas = new Canvas(localBitmap2);
      // These offsets centre the source on the new canvas. Example: 200x100 turned 90 degrees
      // gives a 100x200 canvas and a translate of (-50, 50).
      int n = (k - paramBitmap.getWidth()) / 2;
      int i1 = (m - paramBitmap.getHeight()) / 2;
      if ((n != 0) || (i1 != 0))
        localCanvas.translate(n, i1);
      localCanvas.rotate(i, paramBitmap.getWidth() / 2, paramBitmap.getHeight() / 2);
      localCanvas.drawBitmap(paramBitmap, 0.0F, 0.0F, null);
      // The input is recycled once a rotated copy exists, so callers must use only the returned
      // bitmap.
      paramBitmap.recycle();
      paramBitmap = localBitmap2;
    }
    return paramBitmap;
  }
}
