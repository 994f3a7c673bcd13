/*
 * Text entry bar that inflates its layout through BaseView, caps input with a length filter, and
 * toggles the send and image buttons as text appears or empties. A face-keyboard switcher is bound
 * to the edit field; setOnSendListener routes both buttons to one SendListener, and the text field
 * is cleared only when the listener reports a successful send.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.common.util.inject.ViewId;
import com.tencent.common.util.inject.ViewLayout;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;

@ViewLayout(layout = R.layout.chat_input_view)
public class ChatInputView extends BaseView {
    private static final String TAG = ChatInputView.class.getSimpleName();
    @ViewId(id = R.id.btn_send)
    private Button sendButton;
    @ViewId(id = R.id.et_input_content)
    private EditText inputEdit;
    @ViewId(id = R.id.btn_send_image)
    private Button sendImageButton;
    private boolean sendImageEnabled = true;

    FaceKeyboardSwitcher faceKeyboardPresenter;

    public FaceKeyboardSwitcher getFaceKeyboardPresenter() {
        return faceKeyboardPresenter;
    }

    public ChatInputView(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Built after super(), because the views and the injected inputEdit exist only once
        // BaseView's constructor has inflated and injected.
        faceKeyboardPresenter = new FaceKeyboardSwitcher(
                (CheckBox) findViewById(R.id.input_mode_check_box), (ViewGroup) findViewById(R.id.chat_faces));
        faceKeyboardPresenter.bindEditText(inputEdit);
        faceKeyboardPresenter.setHideFaceOnClose(false);

        // This replaces any filters set in the layout.
        inputEdit.setFilters(new InputFilter[]{
                new MessageLengthFilter(80)
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            // Visible length at the previous change, kept so the warning only fires while text
            // grows or stays the same length.
            int lastLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Empty text hides send; any text shows it.
                sendButton.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
                // When image sending is enabled the image button appears exactly when send is
                // hidden, so one of the two is visible.
                if (sendImageEnabled) {
                    sendImageButton.setVisibility(
                            TextUtils.isEmpty(s.toString()) ? VISIBLE : GONE);
                }

                int visibleCount = MessageLengthFilter.visibleLength(text);
                // Going from 81 to 82 visible characters shows the toast; deleting from 82 to 81
                // does not, since 81 is below lastLength.
                if (visibleCount > 80 && visibleCount >= lastLength) {
                    ToastUtil.show(getContext(), String.format("标题不能超过%d个字哦~", 80), false);
                }
                lastLength = visibleCount;
            }
        });
    }

    public void setSendImageBtnSwitch(boolean sendImageBtnSwitch) {
        this.sendImageEnabled = sendImageBtnSwitch;
    }

    public void setOnSendListener(final SendListener listener) {
        sendImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSendImage();
                }
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = inputEdit.getText().toString();
                // Newlines become spaces, so a sent message is a single line.
                text = text.replace("\n", " ");
                // A null listener or a false result leaves the text in place for a retry.
                if (listener != null && listener.onSendText(text)) {
                    inputEdit.setText("");
                }
            }
        });
    }

    public void setDefaultInputText(String text) {
        inputEdit.setText(text);
        // Null text places the cursor at 0.
        int length = text == null ? 0 : text.length();
        inputEdit.setSelection(length);
    }

    public String getInputText() {
        return inputEdit.getText().toString();
    }

    public boolean closeFaceKeyboard() {
        // Returns true only when a face panel was open and has now been collapsed, which lets the
        // back key be consumed.
        if (faceKeyboardPresenter.isFaceVisible()) {
            faceKeyboardPresenter.onListTouched();
            return true;
        }
        return false;
    }

    public interface SendListener {
        void onSendImage();

        boolean onSendText(String msg);
    }
}
