/*
 * Quick-login screen offering QQ and wx sign-in over a launch background. A QQ click starts the
 * intent from the SSO helper with request code 0. onActivityResult then resolves the returned
 * signature and hands it to QuickLoginAuthRunnable, and the callbacks in loginWithQqSso report
 * timing and open the main tab. A wx click schedules timeoutTask, registers three
 * NotificationCenter receivers and sends an auth request; wxLoginListener stores the returned code
 * in the session ticket and retries the connection through SSO. loadingDialog is the progress
 * state shared by both paths, and onDestroy unregisters the receivers and clears the background.
 */
package com.tencent.tgp.wzry.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.notification.KeyedReceiver;
import com.tencent.common.notification.NotificationCenter;
import com.tencent.common.notification.Receiver;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.DeviceUtil;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.qt.alg.io.BitmapCopier;
import com.tencent.share.platform.WXApiHolder;
import com.tencent.tgp.report.LoginReporter;
import com.tencent.tgp.report.ReportHelper;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.util.TimeTracer;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.LoginDataTypes;
import com.tencent.tgp.wzry.loginservice.sso.BaseLoginService;
import com.tencent.tgp.wzry.loginservice.sso.QqSsoLoginService;
import com.tencent.tgp.wzry.util.LaunchBgUtil;

import java.util.Properties;

import oicq.wlogin_sdk.request.WUserSigInfo;

public class QuickLoginActivity extends QTActivity {
    /**
     * Progress dialog shared by both login paths. It is created at the end of onCreate and shown
     * while a login is pending. The result handlers dismiss or cancel it, and onDestroy dismisses
     * it again.
     */
    private StyledDialog loadingDialog;

    /**
     * Session taken from TApplication; its ticket2 receives the chosen account type and, on the wx
     * path, the returned code.
     */
    private LoginSession session;

    /**
     * Kept so onDestroy can drop the background drawable that the fallback branch of onCreate
     * sets.
     */
    private ImageView backgroundView;


    public static final void launch(Context c) {
        c.startActivity(new Intent(c, QuickLoginActivity.class));
    }

    /**
     * Calling finish() after starting the main tab removes this screen from the back stack, so
     * pressing back from the main tab does not return here.
     */
    private void launchMainTab() {
        MainTabActivity.launch(this, null);
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_quick_login;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Any exception during view setup is only logged. The dialog on the last line sits outside
        // the try, so it is created even when setup fails.
        try {
            this.session = TApplication.getSession(getApplicationContext());

            // When a launch bitmap exists, it is shown as the image with CENTER_CROP. When it is
            // null, the bundled launcher_bg is decoded at the screen's width and height in RGB_565
            // and set as the view background instead.
            Bitmap background = LaunchBgUtil.loadLaunchBitmap(activity);
            backgroundView = (ImageView) findViewById(R.id.root);
            if (background != null) {
                backgroundView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                backgroundView.setImageBitmap(background);
            } else {
                Bitmap backgroundBitmap = BitmapCopier.decodeResource(getResources(), R.drawable.launcher_bg, DeviceUtil.getScreenWidth(this), DeviceUtil.getScreenHeight(this), Bitmap.Config.RGB_565);
                backgroundView.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
            }

            // DebouncedClickListener calls onSafeClick, which routes to the private QQ handler
            // here and to the wx handler below.
            findViewById(R.id.qq_login_container).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    QuickLoginActivity.this.onQqLoginClick(v);
                }
            });
            findViewById(R.id.wx_login_container).setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    QuickLoginActivity.this.onWxQuickLoginClick(v);
                }
            });
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }
        loadingDialog = new StyledDialog(this.activity);
    }

    @Override
    public void onDestroy() {
        // Undoes what the wx path registered. The three receivers are unregistered here as well,
        // in case no event ever arrived to make them unregister themselves.
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        NotificationCenter.getInstance().unregister("wx_login_event", wxLoginListener);
        NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, loginEventListener);
        NotificationCenter.getInstance().unregister("proxy_fail_event", proxyFailListener);

        if (backgroundView != null) {
            backgroundView.setBackgroundDrawable(null);
        }
    }

    public void onNormalLoginClick(View v) {
        LoginActivity.launch(this.activity);
    }

    /**
     * A null intent from createQloginIntent is taken as the QQ app being absent: a failed event is
     * tracked and a toast asks for the latest version. Otherwise the dialog shows, the qq_sso_cost
     * timer starts, and the intent is started with request code 0, the code onActivityResult
     * checks.
     */
    private void onQqLoginClick(View v) {
        Intent intent = ConnectorService.getInstance().getLoginHelper().createQloginIntent();
        boolean installQQ = intent != null;
        Properties properties = new Properties();
        if (!installQQ) {
            properties.setProperty("sucess", "false");
            MtaHelper.trackEvent("Login_QQ_Quick", properties);
            ToastUtil.show(this.activity, "请安装最新版手机QQ！", false);
        } else {
            loadingDialog.show("正在登录");
            try {
                properties.setProperty("sucess", "true");
                MtaHelper.trackEvent("Login_QQ_Quick", properties);

                TimeTracer.markStart("qq_sso_cost");
                startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException e) {
                Logger.printStackTrace(e);
            }

            // This runs after the try, so the account type is set to QQ even when starting the
            // activity threw; it is skipped when the session has no ticket2.
            if (session.getTicket2() != null) {
                session.getTicket2().setAccountType(mtgp_account_type.QQ.getValue());
            }
        }
    }

    /**
     * Guarded on null and isShowing; package-private so other classes in this package can close
     * the dialog.
     */
    final void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The 10 * 1000 = 10000 ms timeout is posted first, before the api.a() check, so it is
     * scheduled on every click, even when the branch below only shows the install toast.
     */
    public void onWxQuickLoginClick(View v) {
        int timeoutSecond = 10;
        MainHandler.getInstance().postDelayed(timeoutTask, timeoutSecond * 1000);
        com.tencent.mm.sdk.g.a_2 api = WXApiHolder.getInstance(getApplicationContext()).getWxApi();
        Properties properties = new Properties();
        if (!api.a()) {
            properties.setProperty("sucess", "false");
            MtaHelper.trackEvent("LOGIN_WX", properties);
            ToastUtil.show(this.activity, "请安装最新版微信！", false);
        } else {
            // Receivers are registered before sendAuth, so any reply posted after sending finds
            // them in place.
            NotificationCenter.getInstance().register("wx_login_event", wxLoginListener);
            NotificationCenter.getInstance().register(LoginDataTypes.EmptyHolder.class, loginEventListener);
            NotificationCenter.getInstance().register("proxy_fail_event", proxyFailListener);
            // If sendAuth returns false, a failure toast shows and the dialog does not. If it
            // returns true, the dialog shows and the event is tracked as a success.
            if (!WXApiHolder.getInstance(getApplicationContext()).sendAuth(null)) {
                ToastUtil.show(activity, "登录失败", false);
            } else {
                loadingDialog.show("正在登录");
                try {
                    properties.setProperty("sucess", "true");
                    MtaHelper.trackEvent("LOGIN_WX", properties);
                } catch (ActivityNotFoundException e) {
                    Logger.printStackTrace(e);
                }
            }
        }
    }

    /**
     * Handles one wx auth response. It unregisters itself first so later events are ignored, and
     * it returns early if the activity is destroyed.
     */
    private KeyedReceiver<com.tencent.mm.sdk.modelmsg.c.b> wxLoginListener = new KeyedReceiver<com.tencent.mm.sdk.modelmsg.c.b>() {
        @Override
        public void onKeyedEvent(String event, com.tencent.mm.sdk.modelmsg.c.b resp) {
            NotificationCenter.getInstance().unregister("wx_login_event", wxLoginListener);
            if (isDestroyed_()) {
                return;
            }
            // Failure is reported whenever resp is null, resp.a is nonzero or resp.e is empty. For
            // example, resp.a = -2 is reported as "code_-2" and then takes the cancelled branch;
            // resp.a = 0 with an empty resp.e reports "code_0" and ends in the last else.
            if (resp == null
                    || resp.a != 0
                    || TextUtils.isEmpty(resp.e)) {
                LoginReporter.reportWxCodeLogin(false, resp == null ? null : "code_" + resp.a);
            }

            if (resp == null) {
                loadingDialog.dismiss();
                ToastUtil.show(activity, "登录失败！", false);
            } else if (resp.a == -2) {
                loadingDialog.dismiss();
                ToastUtil.show(activity, "登录授权已被取消", false);
            } else if (resp.a == 0 && !TextUtils.isEmpty(resp.e)) {
                LoginReporter.reportWxCodeLogin(true, null);
                loadingDialog.dismiss();
                launchMainTab();
                Logger.debug("login.QuickLoginActivity", "code:" + resp.e);
                session.getTicket2().setAccountType(mtgp_account_type.WECHAT.getValue());
                session.getTicket2().setWxCode(resp.e);
                ConnectorService.getInstance().retryWithSso();
            } else {
                loadingDialog.dismiss();
                ToastUtil.show(activity, "登录失败,请稍后重试", false);
            }
        }

    };
    /**
     * Built at field initialization from this, and posted by onWxQuickLoginClick.
     */
    private Runnable timeoutTask = QuickLoginFinishRunnable.create(this);
    /**
     * One-shot receiver: it unregisters itself on the first EmptyHolder event and logs the event
     * only while the activity is still alive.
     */
    private Receiver<LoginDataTypes.EmptyHolder> loginEventListener = new Receiver<LoginDataTypes.EmptyHolder>() {
        @Override
        public void onEvent(LoginDataTypes.EmptyHolder event) {
            NotificationCenter.getInstance().unregister(LoginDataTypes.EmptyHolder.class, loginEventListener);
            if (isDestroyed_()) {
                return;
            }
            Logger.info("login.QuickLoginActivity", String.format("[onEvent] event=%s", event));
        }
    };

    /**
     * One-shot receiver for proxy_fail_event: it turns the loading dialog into a failure tip and
     * lets the dialog dismiss itself after a delay.
     */
    private KeyedReceiver<Object> proxyFailListener = new KeyedReceiver<Object>() {
        @Override
        public void onKeyedEvent(String s, Object o) {
            NotificationCenter.getInstance().unregister("proxy_fail_event", proxyFailListener);
            loadingDialog.setMessage("登录失败,请稍后重试");
            loadingDialog.showTip();
            loadingDialog.dismissDelayed();
        }
    };

    /**
     * Only request code 0, the code onQqLoginClick uses, is handled; other codes pass through the
     * switch untouched.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
        case 0:
            // A missing intent or any result other than RESULT_OK cancels the dialog and stops
            // here.
            if (intent == null || resultCode != Activity.RESULT_OK) {
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
                return;
            }
            QqSsoLoginService service = ConnectorService.getInstance().getLoginHelper();
            WUserSigInfo sig = service.resolveQloginIntent(intent);
            // A resolved signature goes to QuickLoginAuthRunnable through AsyncExecutor. A null
            // signature dismisses the dialog and shows the quick-login failure toast.
            if (sig != null) {
                AsyncExecutor.execute(QuickLoginAuthRunnable.create(this, service, sig));
            } else {
                loadingDialog.dismiss();
                ToastUtil.show(activity, "快速登录失败", false);
            }
            break;
        }
    }

    /**
     * Logs in with the QQ signature. Both callbacks end the qq_sso_cost timer started in
     * onQqLoginClick and report the cost with a success flag before touching the UI.
     */
    final void loginWithQqSso(QqSsoLoginService service, WUserSigInfo sig) {
        service.loginWithQuickSigInfo(sig, new BaseLoginService.LoginCallback() {

            @Override
            public void onLoginFailed(int ret, String errmsg) {
                Logger.error("login.QuickLoginActivity", "ret:" + ret + ", errmsg:" + errmsg);

                long cost = TimeTracer.markEnd("qq_sso_cost");
                Logger.info("login.QuickLoginActivity", "qq sso fail cost:" + cost);
                ReportHelper.DurationReporter.reportCost("qq_sso_cost", false, cost);
                if (isDestroyed_()) {
                    return;
                }
                // Falls back to the default failure text when errmsg is null or empty.
                ToastUtil.show(activity, TextUtils.isEmpty(errmsg) ? "快速登录失败" : errmsg, false);
                loadingDialog.dismiss();
            }

            @Override
            public void onLoginSuccess(long result) {
                long cost = TimeTracer.markEnd("qq_sso_cost");
                Logger.info("login.QuickLoginActivity", "qq sso success cost:" + cost);
                ReportHelper.DurationReporter.reportCost("qq_sso_cost", true, cost);

                // launchMainTab runs before the destroyed check; only the dialog dismissal depends
                // on that check.
                launchMainTab();
                if (isDestroyed_()) {
                    return;
                }
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back calls LaunchActivity.exit and consumes the key. If exit throws, the exception is
        // logged and the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                LaunchActivity.exit(this);
                return true;
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
