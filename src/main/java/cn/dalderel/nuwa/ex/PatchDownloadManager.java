/*
 * Looks up a hotfix patch for the running app build in a remote config, downloads it and hands it
 * to PatchService. checkPatch drives the flow: it stops on the google_market channel, fetches the
 * config text, picks the first JSON entry whose version equals the app version and whose range
 * holds the session create time, then builds the local file path. The per-patch download step
 * re-checks the installed patch, version and range, streams the file and accepts it only if its
 * MD5 matches and the security checker verifies it. checkPatch then repeats the version and
 * signature checks before starting the service, and each failed step logs and returns early.
 */
package cn.dalderel.nuwa.ex;

import android.content.Context;
import android.text.TextUtils;

import cn.dalderel.nuwa.ex.util.NumUtil;
import cn.dalderel.nuwa.ex.util.SignatureUtil;
import cn.dalderel.nuwa.ex.util.VersionUtil;

import com.tencent.common.base.BaseApp;
import com.tencent.common.stats.ChannelHelper;
import com.tencent.tgp.patch.PatchService;
import com.tencent.tgp.util.DebugConfig;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONArray;
import org.json.JSONObject;

public class PatchDownloadManager {

    private static final String TAG = "patch.PatchDownloadManager";

    private static final boolean DEBUG = false;

    public static final String PATCH_DOWNLOAD_URL = "http://patch.example/global_config/patch.config";

    public static final String PATCH_DEBUG_DOWNLOAD_URL = "http://patch.example/global_config/patch_debug.config";

    /**
     * Read buffer size for both HTTP readers.
     */
    public static final int BUFSIZE = 8192;

    /**
     * Separates the lower and upper bound in a range string such as "100:200".
     */
    private static final String SPLITER = ":";

    /**
     * Redirects followed by download(String, String) over this instance's life; it is only ever
     * incremented, so at most two redirects are followed in total, not per download.
     */
    private int mRedirectCount;

    public static final String GOOGLE_MARKET = "google_market";

    /**
     * Builds <filesDir>/patch/patch_<version>_<reversion>.apk, e.g. version 120 and reversion 3
     * give patch_120_3.apk. If the directory can't be created it falls back to filesDir itself;
     * any throwable yields null, and the later new File(null) throws inside the file download's
     * try, so that download returns false.
     */
    private String getPatchDownloadPath(PatchInfo patchInfo) {
        String downloadPath;
        String filename = String.format("patch_%d_%d.apk", patchInfo.version, patchInfo.reversion);
        try {
            File filesDir = BaseApp.getInstance().getFilesDir();
            File patchFile = new File(filesDir, "patch");
            if (!patchFile.exists()) {
                boolean b = patchFile.mkdirs();
                if (!b) {
                    PatchLogger.e(TAG, "create download file failed, use files dir path");
                    return new File(filesDir, filename).getAbsolutePath();
                }
            }
            downloadPath = new File(patchFile, filename).getAbsolutePath();
        } catch (Throwable throwable) {
            PatchLogger.e(TAG, "", throwable);
            downloadPath = null;
        }

        return downloadPath;
    }

    /**
     * True only when the channel equals "google_market" exactly; a null channel gives false.
     */
    private boolean isGoogleMarket(Context context){
        boolean result = false;
        String channel = ChannelHelper.getChannel(context);
        if (GOOGLE_MARKET.equals(channel)) {
            result = true;
        }
        return result;
    }

    public void checkPatch(Context context) {
        boolean ret = false;

        if (isGoogleMarket(context)) {
            PatchLogger.i(TAG, "google market disallow hotfix");
            return;
        }

        // A null result (non-200 status or an exception) and an empty body both end the check
        // here.
        String patchInfoStr = downloadAsTxt(PATCH_DOWNLOAD_URL);
        if (TextUtils.isEmpty(patchInfoStr)) {
            PatchLogger.e(TAG, "patchInfo is empty, return");
            return;
        }

        PatchInfo patchInfo = parseMatchedPatchInfo(context, patchInfoStr);
        if (patchInfo == null) {
            PatchLogger.e(TAG, "no match patch info , return, " + patchInfoStr);
            return;
        }

        // Replaces any "path" value taken from the config with the app-private location.
        patchInfo.localPath = getPatchDownloadPath(patchInfo);

        PatchLogger.i(TAG, "localPath:" + patchInfo.localPath);
        ret = download(context, patchInfo);
        if (!ret) {
            PatchLogger.e(TAG, "download failed, return");
            return;
        }

        PatchLogger.i(TAG, "patchInfo:" + patchInfo);

        // Version and signature are checked again after download, against the installed patch info
        // read at this point.
        int appVersion = PatchManager.getAppVersion(context);
        PatchInfo localPatchInfo = PatchManager.getInstance().getInstalledPatchInfo(context);
        ret = VersionUtil.versionCheck(localPatchInfo, patchInfo, appVersion);
        if (!ret) {
            PatchLogger.e(TAG, "version not match!!! local:" + localPatchInfo + ", remote:" + patchInfo + ", appVersion:" + appVersion);
            return;
        }
        ret = PatchManager.getmSecurityChecker(context).verifyApk(new File(patchInfo.localPath));
        if (!ret) {
            PatchLogger.e(TAG, "signature does not match, return");
            return;
        }

        PatchLogger.i(TAG, "before preinstall patchInfo");

        // Reached only once download, MD5, version and signature checks have all passed.
        PatchService.start(context, patchInfo);
        PatchLogger.i(TAG, "after preinstall patchInfo:" + patchInfo);
    }

    /**
     * Succeeds only if the patch is wanted, the file downloads, the config's MD5 is non-empty and
     * equals the file's, and the security checker accepts the APK; an empty md5 in the config
     * always fails.
     */
    private boolean download(Context context, PatchInfo patchInfo) {
        boolean ret;
        ret = shouldDownloadPath(context, patchInfo);
        if (!ret){
            return false;
        }

        ret = download(patchInfo.patchUrl, patchInfo.localPath);
        if (!ret) {
            PatchLogger.e(TAG, "download failed, url:" + patchInfo.patchUrl);
            return false;
        }

        String md5Hex = SignatureUtil.md5Hex(patchInfo.localPath);
        PatchLogger.i(TAG, "md5hex:" + md5Hex + ", patchInfo.md5:" + patchInfo.md5);
        boolean result = false;
        if (!TextUtils.isEmpty(patchInfo.md5) && patchInfo.md5.equals(md5Hex)) {
            boolean b = PatchManager.getmSecurityChecker(context).verifyApk(new File(patchInfo.localPath));
            if (b) {
                result = true;
            } else {
                PatchLogger.i(TAG, "signature validate failed");
            }
        }

        return result;
    }

    /**
     * Returns false when the installed patch has the same non-empty MD5 and its file still exists,
     * so an identical patch isn't fetched again. Otherwise it needs a passing version check, a
     * matching range and a non-empty URL; exceptions in these checks are printed and give false.
     */
    private boolean shouldDownloadPath(Context context, PatchInfo patchInfo) {
        boolean result = false;
        if (patchInfo != null) {
            PatchInfo localPatchInfo = PatchManager.getInstance().getInstalledPatchInfo(context);
            String appInnerPath = localPatchInfo == null ? null : localPatchInfo.appInnerPath;
            if (localPatchInfo != null && !TextUtils.isEmpty(appInnerPath) && new File(appInnerPath).exists() && !TextUtils.isEmpty(localPatchInfo.md5) && localPatchInfo.md5.equals(patchInfo.md5)) {
                PatchLogger.i(TAG, "local patch exist");
            } else {
                try {
                    boolean ret;
                    ret = VersionUtil.versionCheck(localPatchInfo, patchInfo, PatchManager.getAppVersion(context));
                    if (!ret) {
                        PatchLogger.i(TAG, "shouldDownloadPath local version is newest, local:" + localPatchInfo + ", remote:" + patchInfo);
                        return false;
                    }
                    ret = isUinMatch(patchInfo.uinRange);
                    if (!ret) {
                        PatchLogger.i(TAG, "uin or versioin does not match, return");
                        return false;
                    }

                    if (TextUtils.isEmpty(patchInfo.patchUrl)) {
                        return false;
                    }

                    result = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Tests the current session's create time against the range, e.g. range "1000:2000" with
     * create time 1500 matches.
     */
    public static boolean isUinMatch(String uinRange) {
        long uin = BaseApp.getInstance().getSession().getCreateTime();
        PatchLogger.i(TAG, "uin:" + uin + ", uinRange:" + uinRange);
        return isInRangle(uinRange, uin);
    }

    /**
     * Both bounds are inclusive and the string must split into exactly two parts on ':'; null,
     * empty or otherwise shaped strings give false. Non-numeric bounds behave as NumUtil.parseLong
     * decides.
     */
    private static boolean isInRangle(String range, long uin) {
        if (!TextUtils.isEmpty(range)) {
            String[] arr = range.split(SPLITER);
            if (arr.length == 2) {
                if (uin >= NumUtil.parseLong(arr[0]) && uin <= NumUtil.parseLong(arr[1])) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return false;
    }

    // Input is a JSON array of entries with "version", "reversion", "uin" ("min:max"), "path", "md5", "url" and "desc".
    private PatchInfo parseMatchedPatchInfo(Context context, String patchInfoStr) {
        // Only the first matching entry is used and later entries are ignored. A missing "uin" key
        // makes getString throw, and a non-object entry makes optJSONObject return null; either
        // aborts the whole scan and returns null.
        PatchInfo patchInfo = null;
        try {
            JSONArray jsonArray = new JSONArray(patchInfoStr);
            JSONObject jsonObject;
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.optJSONObject(i);
                int version = jsonObject.optInt("version", 0);
                int reversion = jsonObject.optInt("reversion", 0);
                String uin = jsonObject.getString("uin");

                if (version == PatchManager.getAppVersion(context) && isUinMatch(uin)) {
                    patchInfo = new PatchInfo();
                    patchInfo.localPath = jsonObject.optString("path");
                    patchInfo.md5 = jsonObject.optString("md5");
                    patchInfo.version = version;
                    patchInfo.reversion = reversion;
                    patchInfo.uinRange = uin;
                    patchInfo.patchUrl = jsonObject.optString("url");
                    patchInfo.desc = jsonObject.optString("desc");
                    break;
                }
                // Logged for each non-matching entry, since a match breaks out before this line.
                PatchLogger.i(TAG, "appversion:" + PatchManager.getAppVersion(context) + ", remote version:" + version + "， " + patchInfoStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return patchInfo;
    }

    private String readAsString(String path) {
        String result = null;
        InputStreamReader reader = null;

        try {
            reader = new InputStreamReader(new FileInputStream(path), Charset.defaultCharset());

            StringBuilder builder = new StringBuilder();
            char[] data = new char[4096];
            for (int bufSize; (bufSize = reader.read(data)) != -1; builder.append(data, 0, bufSize));
            result = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * Returns the body decoded as UTF-8 on HTTP 200, or null on any other status or exception;
     * unlike the file download it has no 301/302 handling of its own.
     */
    private String downloadAsTxt(String path) {
        String result = null;
        HttpURLConnection conn = null;
        ByteArrayOutputStream out = null;

        try {
            conn = getUrlConnection(path);
            int status = conn.getResponseCode();
            PatchLogger.w(TAG, "status code :" + conn.getResponseCode());
            if (status == HttpURLConnection.HTTP_OK) {
                // 获取响应的输入流
                InputStream is = new BufferedInputStream(conn.getInputStream());
                byte[] buffer = new byte[BUFSIZE];
                int len;

                out = new ByteArrayOutputStream(1024);
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.flush();
                result = new String(out.toByteArray(), Charset.forName("UTF-8"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /** 下载文件 **/
    private boolean download(String url, String filePath) {
        // On HTTP 200 writes the body to filePath, deleting any existing file first, and returns
        // true once it is flushed. A 301 or 302 recurses into the Location header while the shared
        // redirect count is under two; other statuses and exceptions return false.
        HttpURLConnection conn = null;
        boolean result = false;

        FileOutputStream fout = null;
        try {
            conn = getUrlConnection(url);
            int status = conn.getResponseCode();
            PatchLogger.w(TAG, "status code :" + conn.getResponseCode());
            if (status == HttpURLConnection.HTTP_OK) {
                // 获取响应的输入流
                InputStream is = new BufferedInputStream(conn.getInputStream());
                byte[] x = new byte[BUFSIZE];
                File file = new File(filePath);
                if (file.exists()) {
                    PatchLogger.e(TAG, "delete exist file '" + filePath + "'");
                    file.delete();
                }

                fout = new FileOutputStream(file);
                int len;
                while ((len = is.read(x, 0, x.length)) != -1) {
                    fout.write(x, 0, len);
                }

                fout.flush();
                result = true;
            } else if (mRedirectCount < 2 && (status == HttpURLConnection.HTTP_MOVED_PERM || status == HttpURLConnection.HTTP_MOVED_TEMP)){
                // Incremented before recursing, so a redirect chain stops once the shared count
                // reaches two.
                mRedirectCount++;
                String location = conn.getHeaderField("Location");
                result = download(location, filePath);
            } else {
                PatchLogger.e(TAG, "download error, status:" + status + ", url:" + url);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }

            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }
        return result;
    }

    /**
     * The path first passes through DebugConfig.rewriteUrl; only the read timeout is set, at
     * 30,000 ms.
     */
    private HttpURLConnection getUrlConnection(String path) throws IOException {
        URL url = new URL(DebugConfig.rewriteUrl(path));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(30 * 1000);
        return conn;
    }
}
