/*
 * Resolves directories on external storage, creates them as needed, and deletes files or directory
 * trees. getDirectory asks getExternalRoot for a root; that method checks the mount state, then
 * uses StorageDirs to build an "-ext" cache or files path under Android/data. getDirectory then
 * creates the named subdirectory under DIR_LOCK. The mount state is held in mediaState, which the
 * broadcast receiver refreshes; isExternalStorageMounted queries Environment again whenever no
 * state is cached or receiverRegistered is false.
 */
package com.tencent.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import cn.dalderel.nuwa.Hack;

import java.io.File;
import java.io.IOException;

public class FileUtils
{
  /**
   * Volatile, so a state written by the receiver's thread is visible to callers on other threads.
   */
  private static volatile String mediaState;
  public static final Listener EMPTY_LISTENER = new Listener()
  {
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }
  };
  /**
   * Serializes the check, delete and create steps in getDirectory so two threads don't work on the
   * same path at once.
   */
  private static final Object DIR_LOCK = new Object();
  private static BroadcastReceiver mediaStateReceiver = new BroadcastReceiver()
  {
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
      FileUtils.mediaState = Environment.getExternalStorageState();
    }
  };
  private static volatile boolean receiverRegistered = false;

  public static void deleteFile(File file)
  {
    deleteContents(file, false);
  }

  // With keepDirectories set, directories are emptied but kept.
  public static void deleteContents(File file, boolean keepDirectories)
  {
    // A null or missing path does nothing.
    if ((file != null) && (file.exists()))
    {
      if (file.isFile())
      {
        if (!file.delete())
          Log.w("FileUtil", "file delete failure");
      }
      else
      {
        File[] children = file.listFiles();
        // listFiles returns null on an I/O error; in that case nothing is deleted, not even the
        // directory itself.
        if (children != null)
        {
          for (File child : children)
            deleteContents(child, keepDirectories);
          // The directory is deleted only after its children, since a non-empty directory can't be
          // removed. Failures are only logged.
          if ((!keepDirectories) && (!file.delete()))
            Log.w("FileUtil", "file delete failure");
        }
      }
    }
  }

  private static boolean isEmptyString(String value)
  {
    return (value == null) || (value.length() == 0);
  }

  /**
   * Returns null when external storage is unmounted or no root resolves, and returns the root
   * itself when the name is null or empty. Otherwise it returns root/name, creating it if needed.
   */
  public static String getDirectory(Context context, String name, boolean inFilesDir)
  {
    String path = getExternalRoot(context, inFilesDir);
    if (path == null)
    {
      path = null;
    }
    else if (!isEmptyString(name))
    {
      File dir = new File(path + File.separator + name);
      // This unlocked check skips the lock when the directory already exists; the state is checked
      // again inside the lock.
      if ((!dir.exists()) || (!dir.isDirectory()))
        synchronized (DIR_LOCK)
        {
          // A missing path and a plain file both fail isDirectory. A file in the way is deleted
          // first so that mkdirs can create the directory there.
          if (!dir.isDirectory())
          {
            deleteFile(dir);
            if (!dir.mkdirs())
              Log.w("FileUtil", "Unable to create external media directory " + path);
          }
          else if ((!dir.exists()) && (!dir.mkdirs()))
          {
            Log.w("FileUtil", "Unable to create external media directory " + path);
          }
        }
      // The path is returned even if mkdirs failed, so callers must not assume the directory
      // exists.
      path = dir.getAbsolutePath();
    }
    return path;
  }

  /**
   * With inFilesDir false this is the package's "-ext" cache dir. With it true, this is the
   * "cache" folder under the "-ext" files dir.
   */
  private static String getExternalRoot(Context context, boolean inFilesDir)
  {
    String path = null;
    if (isExternalStorageMounted())
    {
      File dir;
      if (!inFilesDir)
        dir = StorageDirs.resolveCacheDir(context, true);
      else
        dir = StorageDirs.resolveFilesDir(context, "cache", true);
      if (dir != null)
        path = dir.getAbsolutePath();
    }
    return path;
  }

  public static boolean isExternalStorageMounted()
  {
    String state = mediaState;
    // Queries Environment again when nothing is cached or the receiver is not marked registered.
    if ((state == null) || (!receiverRegistered))
    {
      state = Environment.getExternalStorageState();
      mediaState = state;
    }
    // Compares against "mounted", the value of Environment.MEDIA_MOUNTED.
    return "mounted".equals(state);
  }

  static class StorageDirs
  {
    /**
     * Computed once, when the class loads, from the external storage directory.
     */
    private static final File DATA_ROOT = new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data");

    StorageDirs()
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    public static File getDataRoot()
    {
      return DATA_ROOT;
    }

    public static File getCacheDir(String packageDir)
    {
      return new File(new File(DATA_ROOT, packageDir), "cache");
    }

    public static File getFilesDir(String packageDir)
    {
      return new File(new File(DATA_ROOT, packageDir), "files");
    }

    /**
     * With useExtDir false on SDK 8 or later, the platform dir is used. Otherwise the path
     * Android/data/<package>-ext/cache is built by hand. Returns null if it can't be created.
     */
    public static File resolveCacheDir(Context context, boolean useExtDir)
    {
      File cacheDir;
      if ((!useExtDir) && (Build.VERSION.SDK_INT >= 8))
      {
        // getExternalCacheDir can return null, for example when storage is unavailable.
        cacheDir = context.getExternalCacheDir();
      }
      else
      {
        synchronized (StorageDirs.class)
        {
          // For package com.foo with useExtDir set, this is Android/data/com.foo-ext/cache.
          cacheDir = getCacheDir(context.getPackageName() + (useExtDir ? "-ext" : ""));
          if (!cacheDir.exists())
          {
            try
            {
              // Puts a .nomedia file in Android/data before the first creation. createNewFile
              // returns false when the file already exists, and that is only logged.
              if (!new File(getDataRoot(), ".nomedia").createNewFile())
                Log.w("InnerEnvironment", "Unable to create failure");
            }
            catch (IOException e)
            {
              e.printStackTrace();
            }
            if (!cacheDir.mkdirs())
            {
              Log.w("InnerEnvironment", "Unable to create external cache directory");
              // A failed mkdirs makes the result null.
              cacheDir = null;
            }
          }
        }
      }
      return cacheDir;
    }

    /**
     * Returns the type subfolder of the files dir, or the files dir itself when type
     * is null. Returns null if a directory can't be created.
     */
    public static File resolveFilesDir(Context context, String type, boolean useExtDir)
    {
      File result = null;
      if ((!useExtDir) && (Build.VERSION.SDK_INT >= 8))
      {
        result = context.getExternalFilesDir(type);
      }
      else
      {
        synchronized (StorageDirs.class)
        {
          File filesDir = getFilesDir(context.getPackageName() + (useExtDir ? "-ext" : ""));
          if (!filesDir.exists())
          {
            try
            {
              if (!new File(getDataRoot(), ".nomedia").createNewFile())
                Log.w("InnerEnvironment", "Unable to create external files directory");
            }
            catch (IOException e)
            {
            }
            if (!filesDir.mkdirs())
            {
              Log.w("InnerEnvironment", "Unable to create external files directory");
              // result is still null at this point.
              return result;
            }
          }
          if (type == null)
          {
            result = filesDir;
          }
          else
          {
            File subDir = new File(filesDir, type);
            // An existing subfolder is reused. If it is missing and cannot be created, result
            // stays null.
            if ((!subDir.exists()) && (!subDir.mkdirs()))
              Log.w("InnerEnvironment", "fill util op failure");
            else
              result = subDir;
          }
        }
      }
      return result;
    }
  }

  public static abstract interface Listener
  {
  }
}
