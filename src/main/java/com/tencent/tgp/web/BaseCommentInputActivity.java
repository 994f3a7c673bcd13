/*
 * Provides a comment-entry screen where subclasses only supply submitComment. onCreate wires the
 * views and loads any saved draft on a background thread, then fills the box on the UI thread. It
 * also reads the launching URI to decide between a reply and a new comment. Each edit is mirrored
 * into draftText, which is written to the cache under a per-class, per-session key when the
 * keyboard closes or clearDraft runs. Closing the keyboard also ends the screen, so touching
 * outside the box is how the user leaves.
 */
package com.tencent.tgp.web;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.common.base.QTActivity;
import com.tencent.common.thread.BackgroundExecutor;
import com.tencent.common.ui.DebouncedClickListener;
import com.tencent.uicomponent.KeyboardUtil;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.cache.Cache.CacheManager;
import com.tencent.tgp.util.StyledDialog;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.uicomponent.keyboard.KeyboardObserver;
import com.tencent.uicomponent.keyboard.KeyboardObserverRelativeLayout;

import java.io.Serializable;

/**
 * 评论内容输入框界面
 */
public abstract class BaseCommentInputActivity extends QTActivity {
    /**
     * Set in onCreate: true only when the URI carries a non-empty comment_id. Subclasses branch on
     * it in submitComment.
     */
    protected boolean isReply;   //是否为回复
    protected Uri pageUri;
    protected StyledDialog commentHelper;
    /**
     * Time of the last accepted send in milliseconds. Because it starts at 0, the first tap always
     * passes the one-second gate.
     */
    private long lastSendTime;
    private EditText commentEditText;
    private TextView sendButton;
    /**
     * Mirror of the input box text. persistDraft writes this field, not the view, so it must be
     * current before any save.
     */
    private String draftText = "";
    /**
     * Consumes every touch on the outer layout and hides the keyboard, which in turn fires
     * onKeyboardHidden and closes the screen.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            hideKeyboard();
            return true;
        }
    };

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_comment_input;
    }

    @Override
    protected boolean shouldTintStatusBar() {
        return false;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KeyboardObserverRelativeLayout keyboardObserverRelativeLayout = (KeyboardObserverRelativeLayout) findViewById(R.id.comment_content_layout);
        // Hiding the keyboard is treated as leaving: the draft is saved first, then the activity
        // finishes. runOnUiThread makes both steps run on the UI thread, whichever thread reports
        // the change.
        keyboardObserverRelativeLayout
                .setKeyboardObserver(new KeyboardObserver.KeyboardStateListener() {
                    @Override
                    public void onKeyboardShown(int height) {
                    }

                    @Override
                    public void onKeyboardHidden() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                saveDraft();
                                finish();
                            }
                        });
                    }
                });
        keyboardObserverRelativeLayout.setOnTouchListener(touchListener);

        sendButton = (TextView) findViewById(R.id.btn_send);
        commentEditText = (EditText) findViewById(R.id.et_input_content);
        // Send starts disabled. The text watcher below turns it on once the box holds at least one
        // character.
        setSendEnabled(false);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enabling uses the raw length, so whitespace-only text enables Send. The click
                // handler trims the text and rejects that case.
                String input = commentEditText.getText().toString();
                if (input.length() > 0) {
                    sendButton.setEnabled(true);
                } else {
                    sendButton.setEnabled(false);
                }
                draftText = input;
            }
        });

        sendButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The trimmed length must be 1 to 999. A length of 0 shows an enter-content prompt
                // and 1000 or more shows a too-long message; both return with Send left enabled.
                String content = commentEditText.getText().toString().trim();
                int contentlength = content.length();
                if (contentlength == 0) {
                    ToastUtil.show(activity, "请输入发表内容", false);
                    return;
                } else if (contentlength >= 1000) {
                    ToastUtil.show(activity, "你输入的评论内容太长，请保持在1000字以内", false);
                    return;
                }
                // Taps within 1000 ms of the last accepted send are ignored silently. Send is
                // disabled before submitComment, and subclasses re-enable it on failure.
                if (System.currentTimeMillis() - lastSendTime > 1000) { //防止频繁发送
                    setSendEnabled(false);
                    submitComment(content);
                    Object draftObj = CacheManager.getPool()
                            .fetch(getDraftKey());

                    if (draftObj != null && draftObj instanceof String) {
                        draftText = (String) draftObj;

                    }
                    lastSendTime = System.currentTimeMillis();
                }
            }
        });

        // Loads the cached draft off the UI thread. The text is applied only if the activity is
        // not destroyed and the draft is non-empty.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cache<Serializable> pool = CacheManager.getPool();
                draftText = pool.get(getDraftKey(), String.class);
                if (!isDestroyed_()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!TextUtils.isEmpty(draftText)) {
                                setInputText(draftText);
                            }
                        }
                    });
                }
            }

        });

        // Without a data URI there is no target, so the screen closes. Otherwise, e.g.
        // comment_id=42&comment_nick=Ann gives isReply true and the hint "回复Ann:". With no
        // comment_id the generic hint is used.
        pageUri = getIntent().getData();
        if (null == pageUri) {
            finish();
        } else {
            String commentId = getCommentId(pageUri);
            isReply = !TextUtils.isEmpty(commentId);
            String commentNick = pageUri.getQueryParameter("comment_nick");
            String hintText = isReply ? String.format("回复%s:", commentNick) : "我也来说两句";
            setHintText(hintText);
            commentHelper = new StyledDialog(this);
        }
    }

    protected void setHintText(String hintText) {
        commentEditText.setHint(hintText);
    }

    protected void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * Puts the cursor after restored text so typing continues at the end.
     */
    protected void setInputText(String s) {
        commentEditText.setText(s);
        if (!TextUtils.isEmpty(s)) {
            commentEditText.setSelection(s.length());
        }
    }

    /**
     * 保存草稿
     */
    protected void saveDraft() {
        persistDraft();
    }

    /**
     * 持久化草稿
     */
    private void persistDraft() {
        if (draftText == null) {
            draftText = "";
        }

        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Cache<Serializable> pool = CacheManager.getPool();
                pool.put(getDraftKey(), draftText);
            }
        });
    }

    /**
     * The key is "Draft#", then the simple class name, then the session create time, e.g.
     * "Draft#CommentInputActivity" followed by that time. Each subclass and each session therefore
     * keeps its own draft.
     */
    private String getDraftKey() {
        return "Draft#" + getClass().getSimpleName() + TApplication.getSession(activity).getCreateTime();
    }

    public void hideKeyboard() {
        KeyboardUtil.hideKeyboard(BaseCommentInputActivity.this, commentEditText.getWindowToken());
    }

    protected abstract void submitComment(String content);

    /**
     * Called after a successful post so the cached draft becomes empty.
     */
    protected void clearDraft() {
        draftText = "";
        persistDraft();
    }

    public static String getCommentId(Uri uri) {
        return uri.getQueryParameter("comment_id");
    }

    /**
     * commentHelper is created only when a URI was present, hence the null check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentHelper != null) {
            commentHelper.dismiss();
        }
    }
}
