/*
 * Reads image paths from the external MediaStore, newest first, groups them by parent folder, and
 * names folders by their last path segment.
 */
package com.tencent.tgp.util.picpicker;

import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PicScanner {
  /**
   * Appends to both caller lists: picList gets every image and picDirList one entry per parent
   * folder, in order of first appearance, with each PicItem2 added to both. Any exception is
   * printed and swallowed, leaving what was collected so far; the cursor is closed in every case.
   */
  public static void scanImages(List<PicItem2> picList, List<Map.Entry<String, List<PicItem2>>> picDirList) {
    Cursor cursor = null;
    try {
      long elapsedTime = System.currentTimeMillis();
      //类型为图片
      cursor = BaseApp.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media.DATA},
              null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
      if (cursor != null) {
        while (cursor.moveToNext()) {
          String picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
          // Rows whose path is empty or whose file no longer exists are skipped.
          if (TextUtils.isEmpty(picPath) || !new File(picPath).exists()) {
            continue;
          }
          //获取图片父目录
          int index = picPath.lastIndexOf(File.separator);
          if (index == -1) {
            continue;
          }
          // The folder key keeps its trailing separator, e.g. "/sdcard/DCIM/a.jpg" gives
          // "/sdcard/DCIM/".
          String picDirPath = picPath.substring(0, index + 1);
          //查找图片所在目录, 没有则新建
          Map.Entry dirItem = null;
          // Linear search, so the cost grows with the number of images times the number of
          // folders.
          for (Map.Entry<String, List<PicItem2>> item : picDirList) {
            if (item.getKey().equals(picDirPath)) {
              dirItem = item;
              break;
            }
          }
          if (dirItem == null) {
            dirItem = new AbstractMap.SimpleEntry<String, List<PicItem2>>(picDirPath, new ArrayList<PicItem2>());
            picDirList.add(dirItem);
          }
          PicItem2 picItem = new PicItem2(picPath);
          List<PicItem2> pics = (List<PicItem2>) dirItem.getValue();
          pics.add(picItem);
          picList.add(picItem);
        }
      }
      Logger.info("nibbleswan|PicScanner", String.format("[scan] elapsed time = %s(ms)", System.currentTimeMillis() - elapsedTime));
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  /**
   * Drops one trailing separator and returns the last segment: "/sdcard/DCIM/" gives "DCIM". A
   * path with no separator left, such as "/" or "DCIM", returns the separator itself.
   */
  public static String getLastDirName(String dirPath) {
    if (dirPath.endsWith(File.separator)) {
      dirPath = dirPath.substring(0, dirPath.length() - 1);
    }
    String result;
    int index = dirPath.lastIndexOf(File.separator);
    if (index == -1) {
      result = File.separator;
    } else {
      result = dirPath.substring(index + 1);
    }
    return result;
  }
}
