/*
 * Runs the QQ account-and-password login screen. It keeps the login button enabled only while both
 * fields hold text, and it loads cached account numbers on a background thread to fill a dropdown
 * list. onLoginClick sends the credentials through ConnectorService's login helper on a background
 * thread, and the callbacks post their results back to the UI thread. On success the screen opens
 * MainTabActivity and finishes. Error code 2 opens ImageCodeVerifyActivity with request code 1,
 * and onActivityResult handles its result. Timers started in onLoginClick and on the image-code
 * branch are ended in reportLoginResult.
 */
package com.tencent.tgp.wzry.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.AsyncExecutor;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.qt.alg.io.ListUtils;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.report.LoginReporter;
import com.tencent.tgp.report.ReportHelper;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.TimeTracer;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.activity.MainTabActivity;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.sso.BaseLoginService;
import com.tencent.tgp.wzry.util.CacheHelper;
import com.tencent.tgp.wzry.util.LaunchBgUtil;

import java.util.List;

public class LoginActivity extends NavigationBarActivity{

    @ViewId(id = R.id.logo)
    ImageView logoView;

    @ViewId(id = R.id.ll_username_input_container)
    LinearLayout usernameContainer;

    @ViewId(id = R.id.username)
    EditText usernameInput;

    @ViewId(id = R.id.ll_password_input_container)
    LinearLayout passwordContainer;

    @ViewId(id = R.id.password)
    EditText passwordInput;

    /**
     * Marker name for the TimeTracer span covering image-code verification; it starts when login
     * fails with code 2 and ends in reportLoginResult.
     */
    public static final String QQ_PASS_IMAGE_CODE = "QQ_PASS_IMAGE_CODE";
    @ViewId(id = R.id.rl_login_clear)
    RelativeLayout clearUsernameButton;

    @ViewId(id = R.id.rl_login_history)
    RelativeLayout accountHistoryButton;

    @ViewId(id = R.id.iv_arrow)
    ImageView historyArrow;

    @ViewId(id = R.id.rl_login_clear_password)
    RelativeLayout clearPasswordButton;

    @ViewId(id = R.id.ll_account_history)
    LinearLayout accountHistoryList;

    @ViewId(id = R.id.btn_login)
    Button loginButton;


    /**
     * Created in onCreate, shown when login starts and dismissed by both the failure and the
     * success handler on the UI thread.
     */
    StyledDialog loadingDialog;
    /**
     * Holds the full-screen background image view so onDestroy can clear it.
     */
    ImageView rootView2;

    public static final void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_login;
    }

    @Override
    protected int getContentPlacement() {
        return 1;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        setNavigationBarBackgroundTransparent();
        enableBackBarButton();
        setTitle("QQ账号登录");
        titleView.setContainerBackgroundResource(R.drawable.login_title_mask);
    }

    @Override
    protected boolean shouldSetBackground() {
        return false;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ViewInjector.inject(this, this);

        // The navigation bar is made transparent over the content, so the logo is pushed down by
        // titleHeight to sit below it.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        params.topMargin = titleHeight;
        logoView.setLayoutParams(params);

        // A failed bitmap load is only logged, and a null bitmap leaves the image view as the
        // layout defines it; either way the screen still opens.
        try {
            Bitmap launchBgBitmap = LaunchBgUtil.loadLaunchBitmap(activity);
            rootView2 = (ImageView) findViewById(R.id.root);
            if (launchBgBitmap != null) {
                rootView2.setScaleType(ImageView.ScaleType.CENTER_CROP);
                rootView2.setImageBitmap(launchBgBitmap);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }




        loadingDialog = new StyledDialog(activity);
        // Starts disabled; each text watcher re-checks both fields after every edit and enables
        // the button only when both are non-empty.
        loginButton.setEnabled(false);
        usernameInput.setOnFocusChangeListener((v, hasFocus) -> onUsernameFocusChanged(v, hasFocus));
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clearUsernameButton.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Any username edit wipes the password. The password field is then empty when the
                // check below runs, so login stays disabled until a password is typed again.
                passwordInput.setText("");
                hideAccountHistory();
                if (passwordInput.getText().length() > 0 && usernameInput.getText().length() > 0)
                    loginButton.setEnabled(true);
                else
                    loginButton.setEnabled(false);
            }
        });

        passwordInput.setOnFocusChangeListener((v, hasFocus) -> onPasswordFocusChanged(v, hasFocus));
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clearPasswordButton.setVisibility(s.toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                hideAccountHistory();
                if (passwordInput.getText().length() > 0 && usernameInput.getText().length() > 0)
                    loginButton.setEnabled(true);
                else
                    loginButton.setEnabled(false);
            }
        });

        clearPasswordButton.setOnClickListener(v -> onClearPasswordClick(v));
        clearUsernameButton.setOnClickListener(v -> onClearUsernameClick(v));
        accountHistoryButton.setOnClickListener(v -> onHistoryArrowClick(v));

        // The history is filled later through runOnUiThread, so it can replace whatever username
        // is in the field when it arrives.
        startAccountHistoryLoad();

        // Username must be set before password, because the username watcher clears the password
        // field.
        usernameInput.setText(DebugConfig.getConfig("login.username"));
        passwordInput.setText(DebugConfig.getConfig("login.password"));
    }

    /**
     * Only one clear button is shown at a time: focusing the username hides the password's clear
     * button and shows its own only if the field has text.
     */
    final void onUsernameFocusChanged(View v, boolean hasFocus) {
        usernameContainer.setSelected(hasFocus);
        if(hasFocus){
            clearPasswordButton.setVisibility(View.INVISIBLE);
            clearUsernameButton.setVisibility(TextUtils.isEmpty(usernameInput.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
        else{
            clearUsernameButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Losing password focus changes no buttons here; the password clear button is hidden when the
     * username field gains focus.
     */
    private void onPasswordFocusChanged(View v, boolean hasFocus) {
        passwordContainer.setSelected(hasFocus);
        if (hasFocus) {
            clearUsernameButton.setVisibility(View.INVISIBLE);
            clearPasswordButton.setVisibility(TextUtils.isEmpty(passwordInput.getText()) ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Emptying the field fires the password watcher, which hides this clear button and disables
     * login.
     */
    final void onClearPasswordClick(View v) {
        passwordInput.setText("");
        hideAccountHistory();
    }

    final void onClearUsernameClick(View v) {
        passwordInput.setText("");
        usernameInput.setText("");
        hideAccountHistory();
        // Requesting focus runs onUsernameFocusChanged, which sets the clear buttons for the
        // now-empty field.
        usernameInput.requestFocus();
    }

    final void onHistoryArrowClick(View v) {
        // Toggles the list by its current visibility, so repeated clicks alternately open and
        // close it.
        if (accountHistoryList.getVisibility() == View.VISIBLE) {
            hideAccountHistory();
        } else {
            showAccountHistory();
        }
    }

    private void hideAccountHistory() {
        // GONE rather than INVISIBLE, so the list takes no space when closed.
        accountHistoryList.setVisibility(View.GONE);
        historyArrow.setImageResource(R.drawable.login_input_arrow_down);
    }

    /**
     * Rows whose tag equals the typed account get colour c601 and all other rows get c500. For
     * example, with history ["123","456"] and input "456", the second row gets c601 and the first
     * gets c500. With empty input, row colours are left unchanged.
     */
    private void showAccountHistory() {
        accountHistoryList.setVisibility(View.VISIBLE);
        historyArrow.setImageResource(R.drawable.login_input_arrow_up);

        String input = usernameInput.getText().toString();
        if (!TextUtils.isEmpty(input)) {
            for (int i = 0; i < accountHistoryList.getChildCount(); i++) {
                View v = accountHistoryList.getChildAt(i);
                // Rows without a tag, or without the account TextView, are skipped.
                if (v.getTag() != null) {
                    TextView tv = (TextView) v.findViewById(R.id.tv_history_account);
                    if (tv != null) {
                        if (v.getTag().toString().equals(input)) {
                            tv.setTextColor(getResources().getColor(R.color.common_color_c601));
                        } else {
                            tv.setTextColor(getResources().getColor(R.color.common_color_c500));
                        }
                    }
                }
            }
        }
    }

    private void startAccountHistoryLoad() {
        // The cache is read off the UI thread; only the view updates are posted back.
        AsyncExecutor.execute(() -> loadAccountHistory());
    }

    /**
     * Reads the list cached under "login_account_history". A null or empty list posts nothing, and
     * any exception is swallowed silently, so the history button keeps its layout visibility.
     */
    final void loadAccountHistory() {
        try {
            List<String> uinList = (List<String>) CacheHelper.getCache("login_account_history");
            if (!ListUtils.isEmpty(uinList)) {
                Logger.info("LoginActivity", "缓存的uin列表" + uinList);
                runOnUiThread(() -> fillAccountHistory(uinList));
            }
        } catch (Exception e) {
        }
    }

    private void fillAccountHistory(List<String> uinList) {
        // The first entry is treated as the most recent account. Setting it fires the username
        // watcher, which clears the password and closes the list.
        String recentUin = uinList.get(0);
        usernameInput.setText(recentUin);
        usernameInput.setSelection(recentUin.length());
        // Rows are rebuilt from scratch, so a repeated fill does not duplicate entries.
        accountHistoryList.removeAllViews();
        for (String uin : uinList) {
            View hiv = LayoutInflater.from(activity).inflate(R.layout.listitem_login_history, accountHistoryList, false);
            final TextView tv = (TextView) hiv.findViewById(R.id.tv_history_account);
            tv.setText(uin);
            // The tag carries the account string that showAccountHistory compares against the
            // typed text.
            hiv.setTag(uin);
            hiv.setOnClickListener(v -> selectHistoryAccount(uin, v));
            accountHistoryList.addView(hiv);
        }
        // The history button is revealed only after at least one cached account has been added.
        accountHistoryButton.setVisibility(View.VISIBLE);
    }


    /**
     * Picking the account already in the field only closes the list. Picking another one replaces
     * the text and calls the focus listener with false so the username clear button hides.
     */
    private void selectHistoryAccount(String account, View v) {
        if (!(usernameInput.getText().toString().equals(account))) {
            usernameInput.setText(account);
            usernameInput.setSelection(account.length());
            if (usernameInput.getOnFocusChangeListener() != null) {
                usernameInput.getOnFocusChangeListener().onFocusChange(usernameInput, false);
            }
            passwordInput.setText("");
        }
        accountHistoryList.setVisibility(View.GONE);
        historyArrow.setImageResource(R.drawable.login_input_arrow_down);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView2 != null) {
            rootView2.setBackgroundDrawable(null);
        }
    }

    public void onLoginClick(View v) {
        // The dialog stays up until one of the callbacks dismisses it on the UI thread.
        loadingDialog.show("正在登录");

        // Marks the session ticket as a QQ account before the request is sent.
        TApplication.getSession(this).getTicket2().setAccountType(mtgp_account_type.QQ.getValue());

        MtaHelper.trackEvent("Login_QQ_Pass");
        // Starts the total-cost timer that reportLoginResult ends.
        TimeTracer.markStart("qq_pass_cost");
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The field contents are read when the background task runs and passed to the
                // login helper as strings.
                ConnectorService.getInstance().getLoginHelper().login(usernameInput.getText().toString(), passwordInput.getText().toString(), new BaseLoginService.LoginCallback() {

                    @Override
                    public void onLoginFailed(final int errorCode, final String errorMsg) {
                        // The callback may run off the UI thread, so the dialog and toast work is
                        // posted to it.
                        runOnUiThread(() -> showLoginFailure(errorCode, errorMsg));
                    }

                    final void showLoginFailure(int errorCode, String errorMessage) {
                        loadingDialog.dismiss();
                        // code 2 asks for an image verification code
                        if (errorCode == 2) {
                            // Starts the image-code timer. Request code 1 is the one
                            // onActivityResult checks for.
                            TimeTracer.markStart(QQ_PASS_IMAGE_CODE);
                            ImageCodeVerifyActivity.launchForResult(activity, usernameInput.getText().toString(), 1);
                        } else {
                            // Code 1 skips the failure report but still shows a toast; every other
                            // non-2 code is reported together with the timings.
                            if (errorCode != 1) {
                                LoginReporter.reportQqPassLogin(false, String.valueOf(errorCode));
                                reportLoginResult(false, errorCode);
                            }
                            if (!TextUtils.isEmpty(errorMessage)) {
                                ToastUtil.show(activity, errorMessage, false);
                            } else {
                                // Fallback when the service gives no message; code 5 with an empty
                                // message shows "登录失败(5)".
                                ToastUtil.show(activity, "登录失败(" + errorCode + ")", false);
                            }
                        }
                    }

                    @Override
                    public void onLoginSuccess(final long uin) {
                        // Reported before posting to the UI thread, so the timers stop when the
                        // callback arrives.
                        reportLoginResult(true, 0);
                        runOnUiThread(() -> finishLogin());
                    }

                    final void finishLogin() {
                        loadingDialog.dismiss();
                        MainTabActivity.launch(LoginActivity.this, null);
                        // Finishing removes the login screen, so Back from the main tabs does not
                        // return here.
                        finish();
                    }
                });
            }
        });
    }

    private void reportLoginResult(boolean success, int errorCode) {
        LoginReporter.reportQqPassLogin(success, String.valueOf(errorCode));

        // The reported duration excludes time spent on image verification. For example, a 9000 ms
        // total with 6000 ms in verification reports 3000 ms.
        long passCost = TimeTracer.markEnd("qq_pass_cost");
        long imageCodeTime =  TimeTracer.markEnd(QQ_PASS_IMAGE_CODE);
        Logger.log(logTag, "total:" + passCost + ", imageCodeTime:" + imageCodeTime);
        ReportHelper.DurationReporter.reportCost("qq_pass_cost", success, passCost - imageCodeTime);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles only the verification screen launched with request code 1. A result other than
        // RESULT_OK does nothing, and because the dialog was already dismissed, the user can try
        // again.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                MainTabActivity.launch(LoginActivity.this, null);
                reportLoginResult(true, 0);
            }
        }
    }
}
