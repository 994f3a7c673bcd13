/*
 * Application class that sets up each of its processes in its own way. attachBaseContext runs
 * first everywhere: it starts the logger, creates gCdnConfig, may start the daemon in the push
 * process, and ends by calling PatchManager.load. onCreate then picks the process by name. The
 * push process runs shared setup only when the CDN config allows it. The game process does its
 * setup on a background thread and installs a crash handler. Any other process runs the
 * AppInitializer tasks, creates the session and registers the login and launch listeners.
 */
package com.tencent.tgp.wzry.app;

import android.content.Context;
import android.util.Log;

import cn.dalderel.nuwa.Hack;
import cn.dalderel.nuwa.ex.PatchManager;
import cn.dalderel.nuwa.ex.util.ProcessUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.marswin89.marsdaemon.DaemonClient;
import com.marswin89.marsdaemon.DaemonConfigurations;
import com.marswin89.marsdaemon.stub.PersistentStubReceiver;
import com.marswin89.marsdaemon.stub.StubReceiver;
import com.marswin89.marsdaemon.stub.StubService;
import com.tencent.common.base.BaseApp;
import com.tencent.common.beacon.CrashReporter;
import com.tencent.common.debug.DebugHelper;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.log.Logger;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.feedback.eup.CrashReport;
import com.tencent.imageloader.core.ImageLoader;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.net.NetworkHelper2;
import com.tencent.tgp.net.RequestDispatcher;
import com.tencent.tgp.push.PushJobManager;
import com.tencent.tgp.push.PushKeepLiveService;
import com.tencent.tgp.push.PushProcStat;
import com.tencent.tgp.setting.traffic.TrafficSettingHelper;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.app.xinge.XgPushHelper;
import com.tencent.tgp.wzry.config.CdnConfigManager;
import com.tencent.tgp.wzry.login.LaunchActivity;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.tgp.wzry.pluginmanager.PollState;

import java.io.File;

public class TApplication extends BaseApp {

    public static final String tag = "TApplication";

    public final static String MEMORY = "LowMemory";

    /**
     * initStarted is set at the start of onInitialize so that later calls return at once;
     * initialized turns true only after that method's steps finish.
     */
    boolean initStarted = false;
    boolean initialized = false;
    /**
     * Becomes true once the daemon client is attached; a later attachBaseContext in the push
     * process then only calls the parent.
     */
    private boolean daemonStarted;
    private Receiver launchListener;
    private Receiver ssoLoginListener;
    private Receiver proxyLoginListener;

    /**
     * Built in attachBaseContext, which runs before onCreate, so the push-process check and
     * onInitialize read an existing instance.
     */
    public CdnConfigManager gCdnConfig;

    public volatile PollState gGameContext;

    /**
     * Written by the background init thread and read by the crash handler on whichever thread
     * crashes; volatile makes that write visible there.
     */
    public volatile boolean gGameProcInitialized;

    /**
     * Assigned only in initGameProcess, so in every other process it stays 0.
     */
    public volatile long gAppInitTime;

    public TApplication() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The push process returns here, so it never creates a session or registers listeners; it
        // runs initCommon only when the CDN config turns on crash reports.
        if (isPushProcess(this)) {
            //推送进程，按配置决定是否初始化公共环境
            if (gCdnConfig != null && gCdnConfig.isXgCrashReport())
                initCommon();
            return;
        }

        // A process named package plus ":game" gets its own context and background setup; every
        // other non-push process runs the main setup.
        if (isGameProcess(this)) {
            //初始化应用上下文信息
            gGameContext = new PollState();
            //初始化后台进程相关信息
            initGameProcess();
        } else {
            //主进程的初始化，因为客户端存在多进程
            initMainProcess();
        }
    }

    private void initGameProcess() {
        PushJobManager.getInstance(this).startJob();
        gAppInitTime = System.currentTimeMillis();

        // The heavy setup runs on the background executor so onCreate returns without waiting for
        // it.
        BackgroundExecutor.getInstance().execute(
                new Runnable() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void run() {
                        long start = System.currentTimeMillis();
                        initGameEnvironment();
                        // The ready flag is written last and under the application's monitor, so a
                        // reader that sees it true also sees the session.
                        synchronized (TApplication.this) {
                            session = new LoginSession();
                            setSession(session);
                            gGameProcInitialized = true;
                        }
                        Logger.info(tag, "asyc init ok, return, takes:" + (System.currentTimeMillis() - start));
                    }
                }, 1);

        // Read before it is replaced, so the new handler can pass each crash on to the previous
        // one.
        final Thread.UncaughtExceptionHandler defaultHandler =
                Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler exceptionHandler =
                new Thread.UncaughtExceptionHandler() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(Hack.class);
                        }
                    }

                    @Override
                    public void uncaughtException(Thread thread, Throwable ex) {
                        try {
                            Logger.error(tag, "exceptionHandler:" + defaultHandler);
                            Logger.printStackTrace(ex);
                            // The log tail and report go out only after initGameEnvironment has
                            // created the directories and run AnalyticsInitTask; earlier crashes
                            // are only logged.
                            if (gGameProcInitialized) {
                                StringBuilder builder = new StringBuilder();
                                CrashReporter.appendTailLines(new File(StoragePaths.getLogDir(), "root"), 100L, builder);
                                // The tail of the log file named root is sent as UTF-8 bytes
                                // together with the exception, under the label caught_error.
                                CrashReport.handleCatchException(Thread.currentThread(), ex, "caught_error",
                                        builder.toString().getBytes("utf-8"));
                            }
                        } catch (Exception e) {
                            Logger.verbose(tag, "", e);
                        } finally {
                            // The previous handler is called and then this process is killed, even
                            // if that handler returns.
                            defaultHandler.uncaughtException(thread, ex);
                            android.os.Process.killProcess(android.os.Process.myPid());
                        }
                    }
                };
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }

    private void initMainProcess() {
        PushJobManager.getInstance(this).startJob();
        RequestDispatcher.getInstance().setSender(NetworkHelper2.getInstance());
        long start = System.currentTimeMillis();
        Logger.verbose("TApplication", "AppInitializeTaskExecutor(" + this + "):start time = " + start);
        //初始化应用中，所要用到的工具类，配置文件
        new AppInitializer(this).start();
        long middle = System.currentTimeMillis();
        Logger.verbose("TApplication", "AppInitializeTaskExecutor(" + this + "):end time = " + middle + " , execute time = " + (middle - start));
        //登录信息存储
        session = new LoginSession();
        setSession(session);
        Logger.verbose("TApplication", "session init(" + this + "):end time = " + middle + " , execute time = " + (System.currentTimeMillis() - middle));
        // 监听SSO登录成功
        ssoLoginListener = new Receiver<LoginDataTypes.TicketHolder>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onEvent(LoginDataTypes.TicketHolder ticketHolder) {
                onSSOLogined(ticketHolder.ticket);
            }
        };
        // Listeners are keyed by event class; onUnInitialize must pass the same class and the same
        // instance to remove them, which is why they are kept in fields.
        NotificationCenter.getInstance().register(LoginDataTypes.TicketHolder.class, ssoLoginListener);

        // 监听代理登录成功
        proxyLoginListener = new Receiver<LoginDataTypes.EmptyHolder>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onEvent(LoginDataTypes.EmptyHolder ticketHolder) {
                onProxyLogined();
            }
        };
        NotificationCenter.getInstance().register(LoginDataTypes.EmptyHolder.class, proxyLoginListener);

        // onInitialize removes this listener after its first run, and onUnInitialize removes it as
        // well.
        launchListener = new LaunchEventReceiver(this);
        NotificationCenter.getInstance().register(LaunchActivity.LaunchEvent.class, launchListener);

        if (DebugConfig.DEBUG_MODE) {
            DebugHelper.attach(this);
            DebugHelper.start(this);
        }

        if (DebugConfig.DEBUG_MODE) {
        }
        PullToRefreshListView.a = true;
    }

    /**
     * Runs before onCreate in every process. The logger is set up first so that later steps can
     * log.
     */
    public final void attachBaseContext(Context base) {
        initLogger(base);
        gCdnConfig = new CdnConfigManager(base);
        if (isPushProcess(base)) {
            //推送服务的单独进程，做进程的守护功能
            PushProcStat procStat = new PushProcStat(base);
            // Each branch below calls super.attachBaseContext exactly once; the branches differ
            // only in the daemon setup.
            if (daemonStarted) {
                super.attachBaseContext(base);
                Log.w(tag, "push proc is init");
            } else if (procStat.shouldKeepAlive() && gCdnConfig.isPushOptimize()) {
                //允许保活且配置开启时，启动守护进程
                procStat.recordStartup();
                DaemonConfigurations config = createDaemonConfig();
                DaemonClient daemon = new DaemonClient(config);
                daemonStarted = true;
                daemon.onAttachBaseContext(base);

                super.attachBaseContext(base);
                attachBaseContextByDaemon(base);
            } else {
                super.attachBaseContext(base);
                Log.w(tag, "push proc crash too times, forbiden restart daemon!，opt:" + gCdnConfig.isPushOptimize());
            }
        } else {
            //非推送进程，直接走父方法
            super.attachBaseContext(base);
        }
        // Every process puts an installed hot-fix patch into its class loader while it starts.
        PatchManager.getInstance().load(base);
    }

    /**
     * Called only from the daemon branch of attachBaseContext, after the parent attach; the body
     * is empty here.
     */
    public void attachBaseContextByDaemon(Context base) {
    }

    @Override
    protected boolean shouldInitTools() {
        return isAppProcess();
    }

    public void onTerminate() {
        super.onTerminate();
        onUnInitialize();
    }

    /**
     * Milliseconds since initGameProcess ran: for example, init at 1000 and now at 4500 gives
     * 3500. Outside the game process the result is the full current epoch time.
     */
    public long getGameProcUptime() {
        return System.currentTimeMillis() - gAppInitTime;
    }

    private void initGameEnvironment() {
        // Timing starts at the process init time rather than at entry to this method, so the
        // logged duration also counts the wait in the executor.
        long start = gAppInitTime;

        initCommon();
        Logger.info(tag, "init takes:" + (System.currentTimeMillis() - start));
        CacheManager.init(this, StoragePaths.getCacheDir());
    }

    private void initLogger(Context base) {
        // The log file name comes from ProcessUtil.getLogName for this context, under the shared
        // log directory.
        Logger.init(true, StoragePaths.getLogDir(), ProcessUtil.getLogName(base));
        Logger.setDebug(DebugConfig.DEBUG_MODE);
    }

    /**
     * Shared by the push and game processes. Directories are created first, then hosts are loaded,
     * then the analytics task runs on the calling thread through execute.
     */
    private void initCommon() {
        StoragePaths.createAllDirs();
        DebugConfig.loadHosts();
        new AnalyticsInitTask(this).execute();
    }

    private boolean isGameProcess(Context context) {
        String currentProcessName = ProcessUtil.currentProcessName(context);
        Log.i("TApplication", "Current process:" + currentProcessName);
        return (getPackageName() + ":game").equals(currentProcessName);
    }

    private boolean isPushProcess(Context context) {
        // For package com.tencent.tgp.wzry this is the same name that createDaemonConfig uses for
        // its first process.
        String processName = context.getPackageName() + ":xg_service_v2";
        String currentProcessName = ProcessUtil.currentProcessName(context);
        return processName.equals(currentProcessName);
    }

    public void onInitialize() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        // The hosts are loaded by now, unlike in attachBaseContext: a config that did not arrive
        // there is loaded again.
        gCdnConfig.loadConfigIfAllowed();
        NetworkChangeReceiver.getInstance().register(this);
        ConnectorService.obtainInstance(this);
        // Set only after the config, the network receiver and the connector service are set up.
        initialized = true;
        // 只需初始化一次，不再监听启动事件
        NotificationCenter.getInstance().unregister(LaunchActivity.LaunchEvent.class, launchListener);
    }

    public boolean isInitialize() {
        return initialized;
    }

    public void onSSOLogined(String ticket) {

    }

    public void onProxyLogined() {
        // Reads whatever AppConfig holds at that moment, so loadConfig must have run for the
        // account for its saved values to apply.
        TrafficSettingHelper.applyTrafficSetting(AppConfig.trafficConfig);
        if (AppConfig.receiveXgPush) {
            // The static getSession ignores its argument and reads the application instance's
            // session; push is registered only when a session exists.
            LoginSession session = getSession(getInstance());
            if (session != null) {
                XgPushHelper.registerPush(session.getSessionId());
            }
        }
    }

    public void onLogout() {
        XgPushHelper.unregisterPush();
        NetworkChangeReceiver.getInstance().unregister(this);
    }

    public void onUnInitialize() {
        NotificationCenter.getInstance().unregister(LoginDataTypes.TicketHolder.class, ssoLoginListener);
        NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, proxyLoginListener);
        NotificationCenter.getInstance().unregister(LaunchActivity.LaunchEvent.class, launchListener);
    }

    @Deprecated
    public static LoginSession getSession(Context context) {
        return (LoginSession) ((TApplication) getInstance()).session;
    }

    @Override
    public LoginSession getSession() {
        return (LoginSession) session;
    }

    @Override
    protected boolean shouldInstallMultidex() {
        return true;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            // Only the app process clears the image memory cache; any throwable from that step is
            // caught and logged as a warning.
            if (isAppProcess()) {
                ImageLoader.getInstance().clearMemoryCache();
            }
        } catch (Throwable t) {
            Logger.warn(MEMORY, "onLowMemory");
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Logger.warn(MEMORY, "onTrimMemory:" + level);
    }

    /**
     * Pairs the push process, served by PushKeepLiveService and PersistentStubReceiver, with a
     * stub process served by StubService and StubReceiver; both process names are fixed strings.
     */
    protected DaemonConfigurations createDaemonConfig() {
        DaemonConfigurations.DaemonConfiguration service1 = new DaemonConfigurations.DaemonConfiguration(
                "com.tencent.tgp.wzry:xg_service_v2",
                PushKeepLiveService.class.getCanonicalName(),
                PersistentStubReceiver.class.getCanonicalName());
        DaemonConfigurations.DaemonConfiguration service2 = new DaemonConfigurations.DaemonConfiguration(
                "com.tencent.tgp.wzry:stub",
                StubService.class.getCanonicalName(),
                StubReceiver.class.getCanonicalName());
        return new DaemonConfigurations(service1, service2, new TApplication.EmptyDaemonListener());
    }

    /**
     * Every callback body is empty; an instance is passed so the daemon config has a listener.
     */
    private static class EmptyDaemonListener implements DaemonConfigurations.DaemonListener {
        private EmptyDaemonListener() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void onWatchDaemonDaed() {

        }

        @Override
        public void a(Context context) {

        }

        @Override
        public void b(Context context) {

        }
    }

}
