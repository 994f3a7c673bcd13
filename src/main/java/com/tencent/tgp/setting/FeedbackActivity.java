/*
 * Collects a written opinion, counts its characters as they are typed, and submits it as an
 * analytics event, optionally together with a log. onCommitClick validates the text and network,
 * chooses whether a log goes along, asking first when off Wi-Fi with the log box checked, and then
 * calls submitFeedback directly or through sendFeedbackWithLog. submitFeedback builds one tagged
 * string from account, time, version and device, records it, and closes the screen.
 */
package com.tencent.tgp.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.util.NetworkUtil;
import com.tencent.protocol.honorking_comm.mtgp_account_type;
import com.tencent.uicomponent.KeyboardUtil;
import com.tencent.tgp.base.NavigationBarActivity;
import com.tencent.tgp.util.AppVersion;
import com.tencent.tgp.util.PageLauncher;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;

public class FeedbackActivity extends NavigationBarActivity {

    private TextView wordCountView;
    private CheckBox logCheckBox;
    private EditText feedbackEditText;

    public static final void launch(Context context) {
        Intent callIntent = new Intent(context, FeedbackActivity.class);
        context.startActivity(callIntent);
    }

    @Override
    protected void adjustTitleHeight() {
        setTitle("感谢你的意见");
        enableBackBarButton();
    }

    @Override
    protected int getContentLayoutId2() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        feedbackEditText = (EditText) findViewById(R.id.et_feedback_content);
        wordCountView = (TextView) findViewById(R.id.tv_left_wordnum);
        logCheckBox = (CheckBox) findViewById(R.id.enable_log);
        feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 200, e.g. 12 characters give (12/200); nothing
                // here stops input past 200.
                FeedbackActivity.this.wordCountView.setText("(" + s.length() + "/200)");

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onCommitClick(View v) {
        Editable editable = feedbackEditText.getText();
        // Trimming makes whitespace-only text count as empty, and a null Editable becomes an empty
        // string.
        final String content = editable == null ? "" : editable.toString().trim();
        // The checks run in order: empty text and no network stop with a toast; off Wi-Fi with the
        // log box checked a dialog asks first; on Wi-Fi the log is sent whether or not the box is
        // checked; in all other cases the text goes alone.
        if (TextUtils.isEmpty(content)) {
            //空反馈禁止提交
            ToastUtil.show(this, "你不能提交空反馈。", false);
        } else if (!NetworkUtil.isNetworkAvailable(activity)) {
            //无网络，禁止提交
            ToastUtil.show(this, "网络不可用,打开网络后重试", false);
        } else if (!NetworkUtil.isWifi(this) && logCheckBox.isChecked()) {
            //非wifi的情况下，选择了发送日志，弹窗确认
            ConfirmDialogHelper.show(this, "确认发送日志", "已选择发送日志，当前非wifi场景发送日志会消耗流量", "仅发送意见", "发送日志和意见", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the positive button sends the opinion alone; any other button value,
                    // the negative one included, sends it with the log.
                    if (which == DialogInterface.BUTTON_POSITIVE) {//发送意见
                        submitFeedback(content, false);
                    } else {//发送日志和意见
                        sendFeedbackWithLog(content);
                    }
                }
              });
        } else if (NetworkUtil.isWifi(this)) {
            //wifi的情况下, 直接发送日志
            sendFeedbackWithLog(content);
        } else {
            //其他情况，不发送日志
            submitFeedback(content, false);
        }
    }

    /**
     * Calls PageLauncher.launchSession with true on the application context before submitting with
     * the log flag set.
     */
    private void sendFeedbackWithLog(String content) {
        PageLauncher.launchSession(getApplicationContext(), true);
        submitFeedback(content, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-down that reaches the activity hides the soft keyboard; the event is still
        // passed on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtil.hideKeyboard(this, getWindow().getDecorView().getWindowToken());
        }
        return super.onTouchEvent(event);
    }

    /**
     * Requires a logged-in session, which is dereferenced without a check.
     */
    private void submitFeedback(String feedbackMsg, boolean haslogFile) {
        LoginSession session = TApplication.getSession(activity);
        // QQ accounts are tagged by their creation time, other accounts by their platform open id.
        String qqFlag = session.isQQAccount() ? "" + session.getCreateTime() : session.getPlatOpenId();
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINA);
        String datestr = sdf.format(new Date());

        // The log flag only changes the separator: flag A, version code 40, model M and text hi
        // give A(time)40Log_M:hi with a log and A(time)40_M:hi without.
        String content = String.format(haslogFile ? "%s(%s)%dLog_%s:%s" : "%s(%s)%d_%s:%s",
                qqFlag, datestr, AppVersion.getVersionCode(), Build.MODEL, feedbackMsg);
        Properties properties = new Properties();
        properties.setProperty("feedback", content);
        properties.setProperty("account_type", (session.isQQAccount() ? mtgp_account_type.QQ : mtgp_account_type.WECHAT).toString());

        Logger.log(logTag, "Feedback:" + content);
        // The composed string is logged and sent as the feedback property of the event, after
        // which a toast confirms and the screen finishes.
        MtaHelper.trackEvent("feedback", properties);
        ToastUtil.show(this, "反馈已提交", false);
        finish();
    }
}
