/*
 * Adapts a ChatInputView to the ChatPanel and keyboard-listener roles: it builds the input view
 * with image sending hidden, forwards keyboard and touch events to the view's face keyboard, and
 * sends typed text through the shared ChatRoomManager using the login session and a callback set
 * from outside. bindState swaps a container between the input view and a disabled-chat layout.
 */
package com.tencent.mpc.chatroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;

public class ChatInputPanel implements ChatInputView.SendListener, ChatPanel, ChatRoomBaseView.ChatRoomKeyboardListener {
    /**
     * Formats the limit 80 into the hint, the same count the input view filters and warns at.
     */
    private final static String HINT_TEXT = String.format("最多发布%d个字", 80);
    private final Context context;
    private ChatInputView inputView;
    private String pendingText;
    private LoginSession session;
    private ChatRoomManager sender;
    private ChatRoomManager.SendCallback callback;
    private boolean hostMode;

    public ChatInputPanel(Context context) {
        this.context = context;

        inputView = new ChatInputView(context);
        inputView.setOnSendListener(this);
        // Hiding the button alone is not enough, as the view's text watcher would show it again
        // whenever the text empties; the switch below turns that off.
        inputView.findViewById(R.id.btn_send_image).setVisibility(View.GONE);
        inputView.setSendImageBtnSwitch(false);
        session = TApplication.getSession(context);
        // One manager instance is shared, so the nickname set here applies to all its senders.
        sender = ChatRoomManager.getInstance();
    }

    /** Whether the signed-in user hosts this room. */
    public void setHostMode(boolean hostMode) {
        this.hostMode = hostMode;
    }

    @Override
    public void addToLayout(LinearLayout layout) {
        layout.addView(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The container is emptied first, so repeated calls never stack views.
     */
    public void bindState(LinearLayout container, boolean chatEnabled, boolean entering, String enterError, int color, View.OnClickListener onErrorClick) {
        container.removeAllViews();
        if (!chatEnabled) {
            View view = View.inflate(container.getContext(), R.layout.layout_disable_chat, null);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // With no error text the error view keeps the layout's defaults and gets no click
            // handler.
            if (!TextUtils.isEmpty(enterError)) {
                TextView errorText = (TextView) view.findViewById(R.id.enter_error);
                errorText.setText(enterError);
                // color is a color resource id, resolved here into the actual color.
                errorText.setTextColor(container.getContext().getResources().getColor(color));
                errorText.setOnClickListener(onErrorClick);
            }
            // The entering view is visible only while entering is true.
            view.findViewById(R.id.entering).setVisibility(entering ? View.VISIBLE : View.GONE);
        } else {
            // Enabled chat puts the shared input view back into the container.
            addToLayout(container);
        }
    }

    @Override
    public void setListener(ChatPanelListener listener) {

    }

    @Override
    public void appendText(String imagePath, boolean isOrigin) {

    }

    @Override
    public boolean closeFaceKeyboard() {
        return inputView.closeFaceKeyboard();
    }

    @Override
    public void onListTouched() {
        inputView.getFaceKeyboardPresenter().onListTouched();
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        inputView.getFaceKeyboardPresenter().onKeyboardShown(keyboardHeight);
    }

    @Override
    public void onKeyboardHidden() {
        inputView.getFaceKeyboardPresenter().onKeyboardHidden();
    }

    @Override
    public boolean onSendText(String msg) {
        // The face keyboard is collapsed first, as if the list were touched.
        onListTouched();
        // The result goes back to ChatInputView, which clears the field only when this returns
        // true; the callback is whatever setCallback last set, possibly null.
        return sender.sendMsg(msg, session, callback);
    }

    @Override
    public void onSendImage() {

    }

    public void setPendingText(String nickName) {
        this.pendingText = nickName;
        // The name is stored and forwarded to the manager for later sends.
        sender.setNickName(pendingText);
    }

    public void setCallback(ChatRoomManager.SendCallback callback) {
        this.callback = callback;
    }

    public void sendMessage(ChatImageMessage chatImageMessage) {
        // Image messages are queued through the manager rather than sent directly, using the same
        // callback as text.
        sender.enqueueSend(chatImageMessage, this.callback);
    }
}
