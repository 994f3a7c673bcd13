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
   * Read lazily by isExternalStorageMounted and overwritten whenever mediaStateReceiver gets a
   * broadcast.
   */
  private static volatile String mediaState;
  public static final Listener EMPTY_LISTENER = new Listener()
  {
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }
  };
  private static final Object DIR_LOCK = new Object();
  private static BroadcastReceiver mediaStateReceiver = new BroadcastReceiver()
  {
    {
      if (Boolean.FALSE)
        System.out.println(Hack.class);
    }

    @Override
    public void onReceive(Context paramAnonymousContext, Intent paramAnonymousIntent)
    {
      FileUtils.mediaState = Environment.getExternalStorageState();
    }
  };
  private static volatile boolean receiverRegistered = false;

  /**
   * Removes a file, or a directory with everything under it.
   */
  public static void deleteFile(File paramFile)
  {
    deleteContents(paramFile, false);
  }

  // With paramBoolean set, directories are emptied but kept.
  public static void deleteContents(File paramFile, boolean paramBoolean)
  {
    if ((paramFile != null) && (paramFile.exists()))
    {
      if (paramFile.isFile())
      {
        if (!paramFile.delete())
          Log.w("FileUtil", "file delete failure");
      }
      else
      {
        // listFiles returns null if the directory can't be read. The directory is then left in
        // place.
        File[] arrayOfFile = paramFile.listFiles();
        if (arrayOfFile != null)
        {
          for (File localFile : arrayOfFile)
            deleteContents(localFile, paramBoolean);
          // A directory is deleted only after its children, since a non-empty directory can't be
          // removed.
          if ((!paramBoolean) && (!paramFile.delete()))
            Log.w("FileUtil", "file delete failure");
        }
      }
    }
  }

  private static boolean isEmptyString(String paramString)
  {
    return (paramString == null) || (paramString.length() == 0);
  }

  /**
   * Returns null without mounted external storage. An empty name returns the root itself. A plain
   * file at the target path is deleted and replaced by a directory. The path is returned even when
   * mkdirs fails.
   */
  public static String getDirectory(Context paramContext, String paramString, boolean paramBoolean)
  {
    String str = getExternalRoot(paramContext, paramBoolean);
    if (str == null)
    {
      str = null;
    }
    else if (!isEmptyString(paramString))
    {
      File localFile = new File(str + File.separator + paramString);
      if ((!localFile.exists()) || (!localFile.isDirectory()))
        synchronized (DIR_LOCK)
        {
          if (!localFile.isDirectory())
          {
            deleteFile(localFile);
            if (!localFile.mkdirs())
              Log.w("FileUtil", "Unable to create external media directory " + str);
          }
          else if ((!localFile.exists()) && (!localFile.mkdirs()))
          {
            Log.w("FileUtil", "Unable to create external media directory " + str);
          }
        }
      str = localFile.getAbsolutePath();
    }
    return str;
  }

  /**
   * With paramBoolean false this is the package's "-ext" cache dir. With it true, this is the
   * "cache" folder under the "-ext" files dir.
   */
  private static String getExternalRoot(Context paramContext, boolean paramBoolean)
  {
    String str = null;
    if (isExternalStorageMounted())
    {
      File localFile;
      if (!paramBoolean)
        localFile = StorageDirs.resolveCacheDir(paramContext, true);
      else
        localFile = StorageDirs.resolveFilesDir(paramContext, "cache", true);
      if (localFile != null)
        str = localFile.getAbsolutePath();
    }
    return str;
  }

  public static boolean isExternalStorageMounted()
  {
    Object localObject = mediaState;
    if ((localObject == null) || (!receiverRegistered))
    {
      localObject = Environment.getExternalStorageState();
      mediaState = (String)localObject;
    }
    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    return "mounted".equals(localObject);
  }

  static class StorageDirs
  {
    /**
     * This is <external storage>/Android/data, fixed when the class loads.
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

    public static File getCacheDir(String paramString)
    {
      return new File(new File(DATA_ROOT, paramString), "cache");
    }

    public static File getFilesDir(String paramString)
    {
      return new File(new File(DATA_ROOT, paramString), "files");
    }

    /**
     * With paramBoolean false on SDK 8 or later, the platform dir is used. Otherwise the path
     * Android/data/<package>-ext/cache is built by hand. Returns null if it can't be created.
     */
    public static File resolveCacheDir(Context paramContext, boolean paramBoolean)
    {
      File localFile1;
      if ((!paramBoolean) && (Build.VERSION.SDK_INT >= 8))
      {
        localFile1 = paramContext.getExternalCacheDir();
      }
      else
      {
        // Both resolve methods lock the class, so directory creation is serialised between them.
        synchronized (StorageDirs.class)
        {
          localFile1 = getCacheDir(paramContext.getPackageName() + (paramBoolean ? "-ext" : ""));
          if (!localFile1.exists())
          {
            try
            {
              // The .nomedia file goes in Android/data, not in the package dir. createNewFile
              // returns false when it already exists.
              if (!new File(getDataRoot(), ".nomedia").createNewFile())
                Log.w("InnerEnvironment", "Unable to create failure");
            }
            catch (IOException localIOException)
            {
              localIOException.printStackTrace();
            }
            if (!localFile1.mkdirs())
            {
              Log.w("InnerEnvironment", "Unable to create external cache directory");
              localFile1 = null;
            }
          }
        }
      }
      return localFile1;
    }

    /**
     * Returns the paramString subfolder of the files dir, or the files dir itself when paramString
     * is null. Returns null if a directory can't be created.
     */
    public static File resolveFilesDir(Context paramContext, String paramString, boolean paramBoolean)
    {
      File localFile1 = null;
      if ((!paramBoolean) && (Build.VERSION.SDK_INT >= 8))
      {
        localFile1 = paramContext.getExternalFilesDir(paramString);
      }
      else
      {
        synchronized (StorageDirs.class)
        {
          File localFile3 = getFilesDir(paramContext.getPackageName() + (paramBoolean ? "-ext" : ""));
          if (!localFile3.exists())
          {
            try
            {
              if (!new File(getDataRoot(), ".nomedia").createNewFile())
                Log.w("InnerEnvironment", "Unable to create external files directory");
            }
            catch (IOException localIOException)
            {
            }
            if (!localFile3.mkdirs())
            {
              Log.w("InnerEnvironment", "Unable to create external files directory");
              return localFile1;
            }
          }
          if (paramString == null)
          {
            localFile1 = localFile3;
          }
          else
          {
            File localFile2 = new File(localFile3, paramString);
            if ((!localFile2.exists()) && (!localFile2.mkdirs()))
              Log.w("InnerEnvironment", "fill util op failure");
            else
              localFile1 = localFile2;
          }
        }
      }
      return localFile1;
    }
  }

  public static abstract interface Listener
  {
  }
}
