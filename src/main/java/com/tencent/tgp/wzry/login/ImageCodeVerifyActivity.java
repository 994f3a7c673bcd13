/*
 * Shows the image verification code that a QQ login step asks for, lets the user type it, submits
 * it through the login helper of ConnectorService and returns the outcome to the launching
 * activity. launchForResult passes the account in the intent; onCreate reads it and closes at once
 * if it is empty, otherwise it wires the submit, refresh and input views and shows the image the
 * helper already holds for that account. The helper answers through the CodeImageListener
 * callbacks, which post their work to the UI thread before touching views. A correct code stores
 * the login ticket and returns RESULT_OK, a wrong password returns PWD_WRONG, and other failures
 * keep the screen open for another try.
 */
package com.tencent.tgp.wzry.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.common.log.Logger;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.common.util.NetworkUtil;
import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewInjector;
import com.tencent.uicomponent.KeyboardUtil;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.report.LoginReporter;
import com.tencent.tgp.loginservice.ticket.UserSigTicket;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ConnectorService;
import com.tencent.tgp.wzry.loginservice.sso.QqSsoLoginService;
import com.tencent.tgp.wzry.util.LaunchBgUtil;

import oicq.wlogin_sdk.request.WUserSigInfo;
import oicq.wlogin_sdk.tools.ErrMsg;

public class ImageCodeVerifyActivity extends NavigationBarActivity implements QqSsoLoginService.CodeImageListener {
    /**
     * Result code set when verification reports resultCode 1, so the caller can tell a wrong
     * password apart from RESULT_OK and from a plain back press.
     */
    public static final int PWD_WRONG = -100;

    @ViewId(R.id.logo)
    private ImageView logoView;

    @ViewId(R.id.code)
    private ImageView codeImageView;

    @ViewId(R.id.ll_code_input_container)
    private LinearLayout codeInputContainer;

    @ViewId(R.id.inputCode)
    private EditText codeInput;

    @ViewId(R.id.btnCode)
    private Button submitButton;

    @ViewId(R.id.refresh)
    private TextView refreshButton;

    /**
     * Read from the "account" intent extra; it keys every helper call: picture lookup, refresh and
     * verify.
     */
    private String account;

    /**
     * Filled by the global layout listener on the first layout pass that gives a non-zero height.
     */
    private int contentHeight;

    private RelativeLayout contentView;

    /**
     * Shown when a code is submitted and dismissed in handleVerifyResult for every result code.
     */
    StyledDialog loadingDialog;

    /**
     * The account must be non-empty, or onCreate finishes straight away and the caller gets the
     * default cancelled result.
     */
    public static final void launchForResult(Activity activity, String account, int requestCode) {
        Intent intent = new Intent(activity, ImageCodeVerifyActivity.class);
        intent.putExtra("account", account);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_imgcode_verify;
    }

    @Override
    protected int getContentPlacement() {
        return 1;
    }

    @Override
    protected void adjustTitleHeight() {
        super.adjustTitleHeight();
        enableBackBarButton();
        setTitle("登录异常");
        titleView.setContainerBackgroundResource(R.drawable.login_title_mask);
    }

    @Override
    protected boolean shouldSetBackground() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ViewInjector.inject(this, this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logoView.getLayoutParams();
        // A top margin equal to the title height places the logo below the title bar.
        layoutParams.topMargin = titleHeight;
        logoView.setLayoutParams(layoutParams);

        // The launch background is only decoration: a null bitmap leaves the root image as it is,
        // and any exception is logged without stopping setup.
        try {
            Bitmap bitmap = LaunchBgUtil.loadLaunchBitmap(activity);
            if (bitmap != null) {
                ImageView img = (ImageView) findViewById(R.id.root);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            Logger.printStackTrace(e);
        }

        loadingDialog = new StyledDialog(this);
        this.account = getIntent().getStringExtra("account");
        // Without an account no helper call can be keyed, so the activity closes before any
        // listener is wired.
        if (TextUtils.isEmpty(account)) {
            finish();
        } else {
            initSubmitButton();
            initRefreshButton();
            initInputViews();
        }

    }

    private void initSubmitButton() {
        // Stays disabled until the text watcher sees a valid code.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                loadingDialog.show("正在验证");
                // The typed code is sent as bytes in the platform default charset; the answer
                // comes back in onVerifyCodeImage.
                ConnectorService.getInstance().getLoginHelper().checkPictureAndGetSt(account, codeInput.getText().toString().getBytes(), ImageCodeVerifyActivity.this);
            }
        });
    }

    private void initRefreshButton() {
        refreshButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        refreshButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Offline taps only show a toast; otherwise the new image arrives through
                // onRefreshCodeImage.
                if (!NetworkUtil.isNetworkAvailable(getApplicationContext())) {
                    ToastUtil.show(getApplicationContext(), "无网络,稍后再试", false);
                } else {
                    ConnectorService.getInstance().getLoginHelper().refreshPictureData(account, ImageCodeVerifyActivity.this);
                }
            }
        });
        // The touch listener only recolours the text; onRefreshTouch returns false, so the view
        // still handles the touch and the click listener fires.
        refreshButton.setOnTouchListener((v, event) -> onRefreshTouch(v, event));
    }

    final boolean onRefreshTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                refreshButton.setTextColor(getResources().getColor(R.color.common_color_c42));
                break;
            case MotionEvent.ACTION_UP:
                refreshButton.setTextColor(getResources().getColor(R.color.common_color_c43));
                break;
        }
        return false;
    }

    private void initInputViews() {

        codeInput.addTextChangedListener(new TextWatcher() {
            // Set in beforeTextChanged so onTextChanged can tell a deletion from an insertion.
            int previousLength ;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                boolean isValid = isValidCode(s);
                submitButton.setEnabled(isValid);
                // Deleting "a" to leave "" gives 0 - 1 = -1: a deletion, so the button turns off
                // without a warning toast.
                boolean isDeleteAction = s.length() - previousLength < 0;
                if (!isValid && !isDeleteAction) {
                    ToastUtil.show(activity,"请输入合法的验证码字符！", false);
                }
            }

            // Non-empty, ASCII letters and digits only, at most 32 bytes
            private boolean isValidCode(final CharSequence s) {
                boolean isValid = !TextUtils.isEmpty(s) ;
                if (isValid) {
                    for (int i = 0; i < s.length(); i++) {
                        final char c = s.charAt(i);
                        if (!(c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')) {
                            isValid = false;
                            break;
                        }
                    }
                }
                if (isValid) {
                    // Only ASCII letters and digits reach this point, so the byte count equals the
                    // character count: 32 characters pass and 33 fail.
                    return s.toString().getBytes().length <= 32;
                } else {
                    return isValid;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousLength = s.length();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Focus on the input marks its container as selected, so the container's styling follows
        // focus.
        codeInput.setOnFocusChangeListener(this::setInputContainerSelected);
        contentView = (RelativeLayout) findViewById(R.id.content_view);
        // Any touch on the content area hides the soft keyboard; returning true consumes the
        // touch.
        contentView.setOnTouchListener(this::hideKeyboardOnTouch);

        // May finish the activity when the helper has no image for the account.
        loadCodeImage();

        ViewTreeObserver vto = contentView.getViewTreeObserver();
        if (vto != null) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    contentHeight = contentView.getHeight();
                    // The listener stays attached through layout passes that report zero height
                    // and removes itself once a real height is seen.
                    if (contentHeight != 0)
                        contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }

    }

    void setInputContainerSelected(View v, boolean selected) {
        codeInputContainer.setSelected(selected);
    }

    boolean hideKeyboardOnTouch(View v, MotionEvent event) {
        KeyboardUtil.hideKeyboard(activity, contentView.getWindowToken());
        return true;
    }

    private void loadCodeImage() {
        byte[] imgData = ConnectorService.getInstance().getLoginHelper().getPictureData(account);
        // With no stored image there is nothing to verify against, so the screen closes.
        if (imgData == null || imgData.length == 0) {
            finish();
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        codeImageView.setBackgroundDrawable(drawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passes the whole window view tree to recycleView once the activity is being destroyed.
        recycleView(getWindow().getDecorView());
    }

    @Override
    public void onRefreshCodeImage(final int i, final byte[] bytes, final ErrMsg errMsg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A zero code with data replaces the shown image; a failure shows a toast only
                // while the activity is alive and a message is present.
                if (i == 0 && bytes != null) {
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                    codeImageView.setBackgroundDrawable(drawable);
                } else if (i != 0 && !isDestroyed_() && errMsg != null) {
                    ToastUtil.show(ImageCodeVerifyActivity.this, errMsg.c(), false);
                }
            }
        });
    }

    @Override
    public void onVerifyCodeImage(final int resultCode, final byte[] bytes, final long uin, final WUserSigInfo wUserSigInfo, final String s) {
        // The helper's callback is moved to the UI thread because handleVerifyResult touches the
        // dialog, views and activity result.
        this.runOnUiThread(() -> handleVerifyResult(resultCode, s, bytes, uin, wUserSigInfo));
    }

    final void handleVerifyResult(int resultCode, String s, byte[] bytes, long uin, WUserSigInfo wUserSigInfo) {
        loadingDialog.dismiss();
        // Code 2 means the typed code was wrong, 1 a wrong password, 0 success with no toast, and
        // any other code shows the helper's message or a default one.
        if (resultCode == 2) {
            ToastUtil.show(activity, TextUtils.isEmpty(s) ? "验证码错误,请重新输入" : s, false);
        } else if (resultCode == 1) {
            ToastUtil.show(activity, "密码错误", false);
        } else if (resultCode != 0) {
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show(activity, "验证码错误,请重新输入", false);
            } else {
                ToastUtil.show(activity, s, false);
            }
        }
        if (resultCode == 2) {
            // For code 2 the helper sends a fresh image in bytes; it replaces the old one so the
            // user can try again.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            codeImageView.setBackgroundDrawable(drawable);
        } else if (resultCode == 0) {
            // On success the login is reported, the session stores the ticket for the uin, the
            // network engine is told the uin, and the caller gets RESULT_OK.
            LoginReporter.reportQqPassLogin(true, null);
            TApplication.getSession(activity).onQqSsoTicket(uin, new UserSigTicket(wUserSigInfo));
            NetworkEngine.shareEngine().onLogin(uin);
            setResult(Activity.RESULT_OK);
            finish();
        } else if (resultCode == 1) {
            // A wrong password closes this screen with PWD_WRONG; codes other than 0, 1 and 2
            // leave the activity open for another attempt.
            LoginReporter.reportQqPassLogin(false, "S_PWD_WRONG");
            setResult(PWD_WRONG);
            finish();
        }
    }
}
