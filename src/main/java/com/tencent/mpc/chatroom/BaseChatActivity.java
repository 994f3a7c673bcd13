/*
 * Hosts a chat room screen: a subclass builds the presenter, then setupChat wires it to a panel
 * from createChatPanel, with the panel's input view placed in the presenter's input container and
 * keyboard events sent to the panel. Back presses and picked-photo results are then routed to that
 * panel, while the protected helpers pass messages and the read-only flag to the presenter.
 */
package com.tencent.mpc.chatroom;

import android.content.Intent;
import android.view.KeyEvent;

import com.tencent.common.base.QTActivity;

import java.util.List;

public abstract class BaseChatActivity extends QTActivity implements ChatRoomBaseView.ChatRoomListener {
    /**
     * Must be assigned by the subclass before setupChat, since setupChat and every helper below
     * dereference it.
     */
    protected ChatRoomBaseView presenter;
    private final static String[] pickOptions = new String[]{"拍照", "从相册选择"};
    /**
     * Stays null until setupChat runs, so onKeyUp and onActivityResult depend on setupChat having
     * been called first.
     */
    private ChatPanel chatPanel;

    /**
     * The subclass builds its presenter and then runs setupChat() once.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
    }

    protected void setupChat() {
        presenter.setLoader(new ChatRoomBaseView.ChatRoomLoader() {
        });

        presenter.setListener(this);
        chatPanel = createChatPanel();
        // The panel must exist before it can be added to the container and registered as the
        // presenter's keyboard listener, so creation comes first.
        chatPanel.addToLayout(presenter.getInputContainer());
        presenter.setKeyboardListener(chatPanel);
        chatPanel.setListener(new ChatPanel.ChatPanelListener() {

        });
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An open face keyboard is closed and the press consumed, so the first back press only
            // hides it; otherwise the activity handles back as usual.
            return chatPanel.closeFaceKeyboard() || super.onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    protected abstract ChatPanel createChatPanel();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with RESULT_OK is handled; any other result only reaches the
        // superclass.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // The extras are read on the calling thread. The panel is a view, so the task that
                // appends to it runs on the UI thread.
                final boolean isOrigin = data.getBooleanExtra("is_orgin", false);
                final List<String> photos = data.getStringArrayListExtra("photos");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A result without the photos extra appends nothing.
                        if (photos != null) {
                            for (String w : photos) {
                                chatPanel.appendText(w, isOrigin);
                            }
                        }
                    }
                });
            }
        }
    }

    protected void showMessages(List<ChatMessage> messages) {
        presenter.setMessages(messages);
    }

    protected void setInputEnabled(boolean b) {
        // The presenter takes the opposite sense: enabled input means not read-only.
        presenter.setReadOnly(!b);
    }

    protected void sendMessage(String type, String param) {
        presenter.putExtra(type, param);
    }

    protected void deleteMessage(String msgId) {
        presenter.setSelfUserId(msgId);
    }
}
