/*
 * Zips a log file and uploads it over HTTP on a background thread, throttled per appId by
 * timestamps kept in default SharedPreferences. start validates its inputs and stores them in
 * fields, then shouldUpload decides and records the time. UploadTask then runs zipLogFile followed
 * by uploadFile, whose success callback deletes the zip.
 */
package com.tencent.common.uploadlog;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.uploader.Uploader;
import com.tencent.qt.alg.io.ZipArchiver;
import com.tencent.tgp.util.DebugConfig;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class LogUploader
{
  private Context context;
  private long appId = 0L;

  /**
   * When true, start skips the throttle check and schedules an upload on every valid call.
   */
  private boolean forceUpload = false;
  private String logPath = "";

  public LogUploader(boolean forceUpload)
  {
    this.forceUpload = forceUpload;
  }

  public LogUploader()
  {
    this(false);
  }

  public void start(Context context, long appId, String ticket, String logPath)
  {
    // A null context, a zero appId, or a null or empty logPath makes start a silent no-op, so
    // nothing is stored or scheduled.
    if ((context != null) && (0L != appId)) {
      if ((logPath != null) && (logPath.length() != 0)) {
        this.context = context;
        this.appId = appId;
        this.logPath = logPath;

        // When forceUpload is set, shouldUpload is not called, so no timestamp is written.
        if (this.forceUpload || shouldUpload(ticket)) {
          BackgroundExecutor.getInstance().execute(new UploadTask());
        }
      }
    }
  }

  /**
   * A ticket containing "<appId>_" is checked first against key "<appId>_back_UploadLogTime". If
   * that window has not elapsed, or the prefix is absent, any ticket containing the appId digits
   * falls through to "<appId>_UploadLogTime". Saving the time before returning true makes a repeat
   * call inside the window return false. A null ticket never uploads.
   */
  private boolean shouldUpload(String ticket) {
    boolean result = false;
    long current;
    long lastUploadTime;
    if (ticket != null) {
      current = System.currentTimeMillis();

      String head = this.appId + "_";
      if (ticket.contains(head)) {
        String key = head + "back_UploadLogTime";
        lastUploadTime = readTime(this.context, key, 0L);

        // at most once every 35 minutes
        if (current - lastUploadTime > 2100000L) {
          saveTime(this.context, key, current);
          return true;
        }
      }

      // at most once every 12 hours
      if (current - (lastUploadTime = readTime(this.context, this.appId + "_UploadLogTime", 0L)) > 43200000L) {
        if (ticket.contains(this.appId + ""))
        {
          saveTime(this.context, this.appId + "_UploadLogTime", current);
          result = true;
        }
      }
    }
    return result;
  }

  public long readTime(Context context, String key, long defValue) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    return settings.getLong(key, defValue);
  }

  public void saveTime(Context context, String key, long value) {
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
    // commit writes synchronously, so the new time is stored before the upload is scheduled.
    settings.edit().putLong(key, value).commit();
  }

  /**
   * Zips in place, then renames "<name>.zip" beside the log to "Android_<appId>.zip", deleting any
   * existing file of that name first. It returns the old path if the rename fails, and the new
   * path if no old zip exists.
   */
  private String zipLogFile() throws IOException
  {
    File logFile = new File(this.logPath);
    ZipArchiver.zipFile(logFile);

    String oldZipPath = logFile.getParent() + File.separator + logFile.getName() + ".zip";
    String newZipPath = logFile.getParent() + File.separator + "Android_" + this.appId + ".zip";

    File oldZipFile = new File(oldZipPath);
    File newZipFile = new File(newZipPath);

    if (oldZipFile.exists() && newZipFile.exists()) {
      newZipFile.delete();
    }
    if ((!oldZipFile.exists()) || (oldZipFile.renameTo(newZipFile))) {
      return newZipPath;
    }

    return oldZipPath;
  }

  /**
   * The form field name and the endpoint path are fixed; only host:port varies.
   */
  private void uploadFile(Context context, String logPath) {
    final File file = new File(logPath);
    Uploader uploader = Uploader.Factory.create(context);
    uploader.addFile("upload_file", file);
    Logger.debug("UploadLog", "AndroidUploadPrepared:%s", new Object[] { logPath });
    // the debug config key log_upload_server ("host:port") points the upload at another server
    String server = DebugConfig.getConfig("log_upload_server");
    if (server == null) {
      server = "203.0.113.10:8080";
    }
    uploader.upload("http://" + server + "/ibas/upload_pic/upload_client_log_mobile.jsp", new Uploader.ResultListener()
    {
      @Override
      public void onStart()
      {
      }

      @Override
      public void onSuccess(Map<String, String> headers, String body)
      {
        // Only a successful upload removes the zip; on failure it stays on disk.
        Logger.log("UploadLog", "AndroidUploadSuccess deleted?" + file.delete());
      }

      @Override
      public void onFailure(Uploader.ErroCode error, int httpStatus)
      {
        Logger.log("UploadLog", "AndroidUploadFail:" + httpStatus + error);
      }

      @Override
      public void onProgress(float progress)
      {
        Logger.log("UploadLog", "AndroidUploadChange:%f.", new Object[] { Float.valueOf(progress) });
      }
    });
  }

  private class UploadTask
    implements Runnable
  {
    private UploadTask()
    {
    }

    @Override
    public void run()
    {
      try {
        String zipPath = LogUploader.this.zipLogFile();
        LogUploader.this.uploadFile(LogUploader.this.context, zipPath);
      } catch (Exception e) {
        Logger.log(e);
      }
    }
  }
}
