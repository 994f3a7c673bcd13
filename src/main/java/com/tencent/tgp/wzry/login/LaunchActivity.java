/*
 * Shows the launch screen, reports version, patch and crash data, then sends the user to the main
 * tabs, to quick login or to a debug address, or finishes the activity on exit. onCreate loads the
 * session and runs initLaunch on a background executor, which builds the background and hands it
 * to the UI thread. Setting a content view attaches a one-shot layout listener that sets
 * layoutReady. onStart folds the app, source-URL, external and push extras into one PENDING_INTENT
 * extra on the current intent. onResume starts a 50 ms polling handler that calls proceedToMain
 * once layout is ready and the application reports it is initialized, while the logout and exit
 * helpers restart this activity with CLEAR_TOP and a flag extra so the same routing runs again.
 */
package com.tencent.tgp.wzry.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.dalderel.nuwa.ex.CrashProcessor;
import cn.dalderel.nuwa.ex.PatchDownloadManager;
import cn.dalderel.nuwa.ex.PatchManager;
import cn.dalderel.nuwa.ex.util.FileUtil;

import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.DeviceUtil;
import com.tencent.common.util.IntentUtil;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.util.LaunchBgUtil;
import com.tencent.tgp.wzry.update.VersionManager;

import java.io.File;
import java.io.FileFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Properties;

import org.json.JSONObject;

public class LaunchActivity extends QTActivity {
    public static final String SCHEMA_PAGE_OLD = "mwzry";// 王者荣耀
    public static final String SCHEMA_PAGE = "mwzry";// 王者荣耀
    public static final String PENDING_INTENT = "pending_intent";
    public static final String PENDING_INTENT_SRC_INTENT = "pending_intent_src_intent";
    public static final String PENDING_INTENT_SRC_URL = "pending_intent_src_url";

    public static final String KEY_LOGOUT = "key_logout";
    public static final String KEY_EXIT = "key_exit";
    public static final String KEY_INTENT = "intent";
    /**
     * Set in onCreate before initLaunch is scheduled; reportPatchStatus and enterMainTab read its
     * create time and account type and set its uin.
     */
    private LoginSession session;
    /**
     * Copied from KEY_EXIT on every onResume; when true, page start and end reports are skipped
     * and proceedToMain finishes the activity instead of routing.
     */
    private boolean exiting;

    /**
     * Restarts this activity with KEY_LOGOUT; FLAG_ACTIVITY_CLEAR_TOP removes activities above an
     * existing instance, and proceedToMain then opens quick login instead of the main tabs.
     */
    public static final void launchWithLogout(Context context) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(KEY_LOGOUT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Clears the image loader's memory cache, then restarts this activity with KEY_EXIT, which
     * makes proceedToMain call finish() rather than route.
     */
    public static final void exit(Context context) {
        Logger.debug("LaunchActivity", "exit");
        // 清除多余的内存占用
        ImageLoader.getInstance().clearMemoryCache();

        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra(KEY_EXIT, true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 启动移动app内的某一页
     */
    public static void launchWithPendingIntent(Context context, String srcIntent) {
        context.startActivity(createPendingIntent(context, srcIntent));
    }

    public static Intent createPendingIntent(Context context, String srcIntent) {
        return createPendingIntent(context, srcIntent, -1);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added only when context is not an Activity, because Android will
     * not start an activity from such a context without it. The source string travels under
     * PENDING_INTENT_SRC_INTENT.
     */
    public static Intent createPendingIntent(Context context, String srcIntent, int targetId) {
        Intent intent = new Intent(context, LaunchActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PENDING_INTENT_SRC_INTENT, srcIntent);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launch;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        QTActivity.setLauncher(true);
    }

    /**
     * Nothing is sent when there is no crash processor. An install event with account, SDK level,
     * model and patch version goes out only when a patch is installed. The processor's stored
     * stats are then read and cleared from two preference files: the ui_* events come from
     * "<package>_stat" and the game_* events from "<package>_game_stat". An event is tracked only
     * for a result that comes back non-null.
     */
    private void reportPatchStatus() {
        final CrashProcessor processor = PatchManager.getInstance().getCrashProcessor();
        if(processor != null) {
            if (PatchManager.getInstance().isPatchInstalled()) {
                Properties patchStatusProp = new Properties();
                // Needs session to be non-null, so this method may only run after onCreate has
                // assigned it.
                patchStatusProp.setProperty("account", String.valueOf(session.getCreateTime()));
                patchStatusProp.setProperty("os", Build.VERSION.SDK_INT + "");
                patchStatusProp.setProperty("model", Build.MODEL);
                patchStatusProp.setProperty("p_version", PatchManager.getInstance().getInstallPatchVersion(this));
                MtaHelper.trackEvent("patch_status", patchStatusProp);
            }

            SharedPreferences crashPatchPrefs = getSharedPreferences(getPackageName() + "_stat", MODE_PRIVATE);
            SharedPreferences gameCrashPatchPrefs = getSharedPreferences(getPackageName() + "_game_stat", MODE_PRIVATE);

            Properties stringProperty = processor.getPatchAppliedStatPropAndClear(crashPatchPrefs);
            if(stringProperty != null) MtaHelper.trackEvent("ui_applied_patch", stringProperty);

            Properties stringPropertyCrash = processor.getCrashPatchStatPropAndClear(crashPatchPrefs, String.valueOf(session.getCreateTime()));
            if(stringPropertyCrash != null) MtaHelper.trackEvent("ui_crash_patch", stringPropertyCrash);

            Properties stringPropertyGame = processor.getPatchAppliedStatPropAndClear(gameCrashPatchPrefs);
            if(stringPropertyGame != null) MtaHelper.trackEvent("game_applied_patch", stringPropertyGame);

            Properties stringPropertyGameCrash = processor.getCrashPatchStatPropAndClear(gameCrashPatchPrefs, String.valueOf(session.getCreateTime()));
            if(stringPropertyGameCrash != null) MtaHelper.trackEvent("game_crash_patch", stringPropertyGameCrash);

        }

    }


    @Override
    protected void onCreate() {
        super.onCreate();
        Logger.info(logTag, "LifecycleTracer LaunchActivity onCreate");
        session = TApplication.getSession(getApplicationContext());
        // Launch work runs off the main thread; initLaunch posts its view work back through
        // runOnUiThread.
        AsyncExecutor.execute(() -> initLaunch());
    }

    /**
     * 本地打开启动页
     */
    final void initLaunch() {
        // Runs on the background executor. Version and patch reporting and the background decode
        // finish before the view is handed to the UI thread. Patch checking, the background
        // download and the crash upload come after that handoff is posted, so they do not hold
        // back the launch screen.
        VersionManager.reportVersion(activity);
        reportPatchStatus();
        final View launchBg = LaunchBgUtil.createLaunchBgView(activity);
        // The bundled bitmap is decoded only when LaunchBgUtil supplies no view, so at most one of
        // the two values passed on is non-null.
        final BitmapDrawable drawable = launchBg == null ? createLaunchBackground() : null;
        runOnUiThread(() -> showLaunchView(launchBg, drawable));
        new PatchDownloadManager().checkPatch(getApplicationContext());
        LaunchBgUtil.downloadLaunchBg();
        uploadCrash();
    }

    final void showLaunchView(View bgView, BitmapDrawable drawable) {
        // A custom view goes through the setContentView(View) override below, which attaches the
        // layout listener that sets layoutReady.
        if (bgView != null) {
            setContentView(bgView);
        } else {
            setContentView(R.layout.activity_launch);
            findViewById(R.id.launch_bg).setBackgroundDrawable(drawable);
        }
    }

    /**
     * 上报外部缓存目录中的crash日志
     */
    public void uploadCrash() {
        // getExternalCacheDir() returns null when external storage is unavailable, and listFiles
        // returns null on an I/O error, hence the two null checks.
        File cacheDir = getExternalCacheDir();
        if (cacheDir != null) {
            File[] crashLogs = cacheDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.getName().startsWith("crash_");
                }
            });
            if (crashLogs != null) {
                // The timing spans the whole upload loop and is logged in milliseconds after it.
                long uploadCrashLogBeginTime = System.currentTimeMillis();
                for (File crashFile : crashLogs) {
                    // Each "crash_" file is reported with the text FileUtil.readLastNLine returns
                    // for a limit of 1000, encoded as UTF-8. The file is deleted only when
                    // handleCatchException returns true, so a log that was not reported stays for
                    // the next launch; a failed delete is only logged.
                    try {
                        // 上报成功后删除日志文件
                        if (CrashReport.handleCatchException(Thread.currentThread(), new Throwable("crash_report"), crashFile.getName(), FileUtil.readLastNLine(crashFile, 1000).getBytes("UTF-8"))
                                && !crashFile.delete()) {
                            Logger.error(logTag, "delete failed");
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                long uploadCrashLogEndTime = System.currentTimeMillis();
                Logger.info(logTag, "upload crash log takes " + (uploadCrashLogEndTime - uploadCrashLogBeginTime));
            }
        }
    }

    /**
     * Empty marker posted through NotificationCenter when the launch view first lays out;
     * receivers react to its type alone.
     */
    public static class LaunchEvent {
    }

    /**
     * Requests launcher_bg at the screen width and height in RGB_565, which uses 2 bytes per pixel
     * instead of ARGB_8888's 4, and logs the byte count and decode time. It is reached only from
     * initLaunch on the background thread.
     */
    private BitmapDrawable createLaunchBackground() {
        long startTime = System.currentTimeMillis();

        int width = DeviceUtil.getScreenWidth(this);
        int height = DeviceUtil.getScreenHeight(this);
        Bitmap bitmap = BitmapCopier.decodeResource(getResources(), R.drawable.launcher_bg, width,
                height, Bitmap.Config.RGB_565);

        long endTime = System.currentTimeMillis();
        Logger.debug(logTag, "bitmapsize:" + bitmap.getByteCount() +
           "decode takes:" + (endTime - startTime));

        return new BitmapDrawable(bitmap);
    }

    /**
     * Set by layoutListener on the first global layout of the content view; the polling handler
     * does not proceed until it is true.
     */
    private boolean layoutReady = false;
    /**
     * The no-argument constructor binds the handler to the Looper of the thread that constructs
     * the activity. Message 100 polls every 50 ms: if the application finishes initializing 120 ms
     * after onResume, checks run at 0, 50, 100 and 150 ms, and proceedToMain runs at the fourth.
     * Messages with any other what are ignored.
     */
    private Handler initHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                // 等TApplication初始化完成
                if (layoutReady && ((TApplication) TApplication.getInstance()).isInitialize()) {
                    proceedToMain();
                } else {
                    initHandler.sendMessageDelayed(initHandler.obtainMessage(100), 50);
                }
            }

        }
    };

    /**
     * Turns an "appIntent" string extra into an ACTION_VIEW intent stored as PENDING_INTENT on the
     * current intent. Any exception is printed and leaves the intent as it was.
     */
    private void parseAppIntent() {
        try {
            // 解析app跳转Intent
            Intent launchIntent = getIntent();
            String intentText = IntentUtil.getStringExtraSafe(launchIntent, "appIntent");
            if (!TextUtils.isEmpty(intentText)) {
                intentText = intentText.trim();
                Intent targetIntent = new Intent(Intent.ACTION_VIEW);
                targetIntent.setData(Uri.parse(intentText));
                launchIntent.putExtra(PENDING_INTENT, targetIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like parseAppIntent but reads PENDING_INTENT_SRC_URL. Because it runs after
     * parseAppIntent, a source URL replaces an app intent stored before it.
     */
    private void parseSrcUrlIntent() {
        try {
            // 解析来源URL跳转Intent
            Intent launchIntent = getIntent();
            String intentText = IntentUtil.getStringExtraSafe(launchIntent, PENDING_INTENT_SRC_URL);
            if (!TextUtils.isEmpty(intentText)) {
                intentText = intentText.trim();
                Intent targetIntent = new Intent(Intent.ACTION_VIEW);
                targetIntent.setData(Uri.parse(intentText));
                launchIntent.putExtra(PENDING_INTENT, targetIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析外部启动intent
     */
    private void parseIntentExtra() {
        try {
            Intent launchIntent = getIntent();
            if (launchIntent != null) {
                Logger.info(logTag, "信息 intent:" + getIntent().getData());
                String intentText = launchIntent.getStringExtra(KEY_INTENT);
                if (intentText != null) {
                    // 解析intent数据,from qq
                    intentText = intentText.trim();
                    intentText = URLDecoder.decode(intentText, "UTF-8");
                    Logger.debug(logTag, String.format("[parse2QQIntent] plainIntentText = %s", intentText));

                    Intent qqIntent = new Intent(Intent.ACTION_VIEW);
                    qqIntent.setData(Uri.parse(intentText));
                    launchIntent.putExtra(PENDING_INTENT, qqIntent);
                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理从推送中附加的Intent数据.
     */
    private void parsePushIntent() {
        // Asks the push library whether this start came from a notification click; null means it
        // did not, and nothing is stored.
        XGPushClickedResult clickedResult = XGPushManager.onActivityStarted(this);

        if (clickedResult != null) {
            String customContent = clickedResult.getCustomContent();
            Logger.debug(logTag, "customContent:" + customContent);
            if (customContent != null && !customContent.isEmpty()) {
                try {
                    JSONObject json = new JSONObject(customContent);
                    // getString throws JSONException when KEY_INTENT is missing; the outer catch
                    // prints it and leaves the intent unchanged.
                    String intentText = json.getString(KEY_INTENT);
                    if (intentText == null || intentText.isEmpty()) {
                        return;
                    }
                    Intent launchIntent = getIntent();
                    if (launchIntent != null) {
                        // 解析intent数据
                        intentText = intentText.trim();
                        intentText = URLDecoder.decode(intentText, "UTF-8");
                        Intent pushIntent = new Intent(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(intentText);
                        // Only push URIs pass through convertTkvUri; the other three sources are
                        // stored as parsed.
                        uri = convertTkvUri(uri);
                        pushIntent.setData(uri);
                        launchIntent.putExtra(PENDING_INTENT, pushIntent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private Uri convertTkvUri(Uri uri) {
        try {
            if (uri != null && "tkv".equalsIgnoreCase(uri.getHost())) {
                String type = uri.getQueryParameter("type");
                if ("1".equalsIgnoreCase(type)) {
                    String vid = uri.getQueryParameter("vid");
                    String title = uri.getQueryParameter("title");
                    uri = Uri.parse(String.format("mwzry://chat_room?vid=%s&qtvid=%s&match_name=%s&match_pk=%s&icon_url=%s",
                            vid, "", title == null ? "" : title, "", ""));
                }
            }
        } catch (Exception e) {
            Logger.logException(logTag, "", e);
        }
        return uri;
    }

    /**
     * 解析跳转意图
     */
    private void parseIncomingIntents() {
        //解析app跳转Intent
        parseAppIntent();
        //解析来源URL跳转Intent
        parseSrcUrlIntent();
        //解析外部启动intent
        parseIntentExtra();
        //处理从推送中附加的Intent数据
        parsePushIntent();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Each of the four parsers overwrites PENDING_INTENT, so when several
        // sources are present the last in the order app, source URL, extra, push wins. The result
        // reaches the main tabs through the intent extras.
        parseIncomingIntents();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.debug("LaunchActivity", "onNewIntent");
        // setIntent makes later getIntent calls see the new extras, including the KEY_EXIT read in
        // onResume and the KEY_LOGOUT read in proceedToMain.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        // Read before super.onResume(), so exiting already reflects this intent when the base
        // class resumes.
        exiting = getIntent().getBooleanExtra(KEY_EXIT, false);
        super.onResume();
        Log.i("LifecycleTracer", "LifecycleTracer LaunchActivity onResume, isExit? " + exiting);
        // Removing pending 100 messages first leaves a single polling chain even when onResume
        // runs again before the last chain has finished.
        initHandler.removeMessages(100);
        initHandler.obtainMessage(100).sendToTarget();
    }

    @Override
    protected void reportPageStart() {
        if (!exiting) {
            super.reportPageStart();
        }
    }

    @Override
    protected void reportPageEnd() {
        if (!exiting) {
            super.reportPageEnd();
        }
    }

    private void proceedToMain() {
        final long startTime = System.currentTimeMillis();
        Logger.verbose(logTag, "LaunchActivity onResume(" + this + "):start time = " + startTime);
        try {
            // Logout is checked first, so it takes precedence over the debug jump and over exit.
            if (getIntent().getBooleanExtra(KEY_LOGOUT, false)) {
                QuickLoginActivity.launch(activity);
                return;
            }

            // 调试模式下直接跳转到配置的地址
            if (DebugConfig.DEBUG_MODE && !TextUtils.isEmpty(DebugConfig.jumpHost)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(DebugConfig.jumpHost));
                startActivity(intent);
                return;
            }

            // An exit finishes here; otherwise the login checks in enterMainTab run on a
            // background executor.
            if (exiting) {
                finish();
                Logger.info(logTag, "exit");
                return;
            } else {
                BackgroundExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        enterMainTab();
                    }
                });
            }
        } finally {
            // The finally block logs the elapsed time even after the early returns.
            final long endTime = System.currentTimeMillis();
            final String tag = "LaunchActivity onResume(" + this + "):";
            Logger.verbose(logTag, tag + "end time = " + endTime
                    + " , execute time = " + (endTime - startTime));
        }
    }

    /**
     * Runs on the background executor. When quick login is possible and the session has the
     * account type tested below, the last login account is parsed as a long uin; a non-numeric
     * value is logged and the uin is left as it was. SSO is then retried, and the main tabs open
     * with this activity's extras, including any PENDING_INTENT. Otherwise quick login opens after
     * 2000 ms on the main handler.
     */
    private void enterMainTab() {
        final ConnectorService service = ConnectorService.getInstance();
        if (service.canQuickLogin()) {
            if (session.getAccountType() == mtgp_account_type.QQ.getValue()) {
                try {
                    long uin = Long.parseLong(service.getLoginHelper().getLastLoginAccount());
                    session.setUin(uin);
                } catch (Exception e) {
                    Logger.logException(logTag, "", e);
                }
            }
            service.retryWithSso();
            MainTabActivity.launch(activity, IntentUtil.getExtrasSafe(getIntent()));
        } else {
            MainHandler.getInstance().postDelayed(() -> launchQuickLogin(), 2000);
        }
    }

    final void launchQuickLogin() {
        QuickLoginActivity.launch(activity);
    }

    private View contentView;
    /**
     * Removes itself on the first global layout, so it fires once per content view, then posts
     * LaunchEvent and sets layoutReady.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            removeOnGlobalLayoutListener(contentView, this);
            Log.i("LifecycleTracer", "LifecycleTracer LaunchActivity onLayout");
            NotificationCenter.getInstance().post(new LaunchEvent());
            layoutReady = true;
        }
    };

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // The listener is detached from the old view before it is attached to the new one, so a
        // replaced view cannot set layoutReady later.
        if (contentView != null) {
            removeOnGlobalLayoutListener(contentView, layoutListener);
        }

        contentView = view;

        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    /**
     * <Remove onGlobalLayout listener from ViewTreeObserver>
     *
     * @param view source view
     * @param listener the listener need to be removed
     */
    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static void removeOnGlobalLayoutListener(View view,
                                                    ViewTreeObserver.OnGlobalLayoutListener listener) {
        // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN), so older versions use
        // the deprecated removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
