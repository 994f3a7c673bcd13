/*
 * Adapts the base message list to a chat room: the constructor swaps in ChatRoomMenuAdapter, which
 * hides time headers, centres system text and makes each normal row clickable. A click opens a
 * dialog titled with the sender name, whose options depend on whether the sender is selfUserId.
 * Reporting sends a ReportUserProtocol request and records the user with ChatRoomManager, while
 * viewing opens the profile screen. The chat room id from setChatRoomId goes into each tracked
 * event and into the report payload.
 */
package com.tencent.mpc.chatroom;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.protocol.accesscomm.ClientTerminalType;
import com.tencent.protocol.black_user_protos.REPORT_APPID;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.report.user.ReportUserProtocol;
import com.tencent.tgp.user.userprofileeditor.UserProfileActivity;

import java.util.Properties;

import org.json.JSONObject;

/**	
 * 聊天室View
 */
public class ChatRoomView extends ChatRoomBaseView{

    private String chatRoomId;
    private boolean reportPengding;

    public ChatRoomView(Activity activity) {
        super(activity);

        // Replaces the adapter the base constructor installed, so the list rebinds to the
        // menu-enabled subclass; the footer added earlier stays.
        adapter = new ChatRoomMenuAdapter();
        listView.setAdapter(adapter);
        reportPengding = false;
    }


    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    /**
     * 弹出消息菜单：他人的消息可举报或查看资料，自己的消息可查看资料或取消
     */
    protected void showMessageMenu(final ChatMessage message) {
        if (message == null)
            return;

        final String[] menuTitles;

        // Own messages get view and cancel, others report and view; the message needs a non-null
        // senderId.
        if (message.senderId.equals(selfUserId)) {
            menuTitles = new String[] { "查看", "取消" };
        } else {
            menuTitles = new String[] { "举报", "查看" };
        }
        ConfirmDialogHelper.show(context, message.senderName, menuTitles, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                Properties properties = new Properties();
                // chatRoomId must be set before a choice is made, since Properties is a Hashtable
                // and rejects a null value.
                properties.put("chatroom_id", chatRoomId);

                // For another user's message 0 is report and 1 falls to the profile branch; for an
                // own message 0 falls to the profile branch and 1 is cancel.
                if (pos == 0 && !selfUserId.equals(message.senderId)) {
                    MtaHelper.trackEvent("chatroom_agaist", properties, true);
                    // Reason 6 and entry -1 go into the report unchanged; the reported message
                    // text becomes the verify_msg field.
                    sendAddFriendRequest(message.senderId, 6, message.content, -1, chatRoomId);
                    // Recorded right after sending, without waiting for the server result.
                    ChatRoomManager.getInstance().saveAgainstUser(chatRoomId, message.senderId);
                } else if (pos == 1 && selfUserId.equals(message.senderId)) {
                    // 自己的消息点击“取消”，不做处理
                } else {
                    MtaHelper.trackEvent("chatroom_friend", properties, true);
                    UserProfileActivity.launch(context);
                }
            }
        });
    }

    /**
     * Builds a report on reportUserId with this app id and client type, a JSON content of message
     * text, entry and room id, sends it, and shows a toast with the outcome.
     */
    private void sendAddFriendRequest(
            String reportUserId,
            int reason,
            String report_content,
            int addFriendEntry,
            String roomId) {
        ReportUserProtocol reportUserProtocol = new ReportUserProtocol();
        ReportUserProtocol.ReportUserParam param = new ReportUserProtocol.ReportUserParam();
        param.appId = REPORT_APPID.APPID_REPORT_WZRY_MATCH_CHAT_ROOM.getValue();
        param.clientType = ClientTerminalType.MWZRY_Android.getValue();
        param.reportUserId = reportUserId;
        param.reason = reason;
        // If building the JSON fails, the error is logged and the request still goes out with
        // content unset.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("verify_msg", report_content);
            jsonObject.put("add_type", addFriendEntry);
            jsonObject.put("chat_room_id", roomId);
            param.content = jsonObject.toString();
        } catch (Exception e) {
            Logger.error("ChatRoomView", "", e);
        }
        reportUserProtocol.send(param, new ResultCallback<ReportUserProtocol.ReportUserResult>() {
            @Override
            public void onSuccess(ReportUserProtocol.ReportUserResult result) {
                // Only result code 0 counts as success; any other code shows the failure toast.
                if (result.result == 0) {
                    ToastUtil.show(context, "已举报", false);
                } else {
                    ToastUtil.show(context, "举报失败", false);
                }
            }

            @Override
            public void onError(int error, String errMsg) {
                Logger.error("ChatRoomView", "errorCode:" + errMsg);
                ToastUtil.show(context, "举报失败", false);
            }
        });
    }



    /**
     * Adapter for the chat room: rows get a click menu, no time header and centred system text.
     */
    public class ChatRoomMenuAdapter extends MessageListAdapter {

        @Override
        protected void bindItemClick(ChatMessage message, View view) {
            bindMenuClick(message, view);
        }

        @Override
        protected View getSystemMessageView(int position, View convertView, ViewGroup parent) {
            View v = super.getSystemMessageView(position, convertView, parent);
            // The base method sets the tag on new and recycled rows, so it holds a
            // SystemMessageHolder; the params cast needs the text view to sit in a LinearLayout.
            SystemMessageHolder holder = (SystemMessageHolder) v.getTag();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textView.getLayoutParams();
            // The params object is changed in place without setLayoutParams, so the gravity
            // applies on the row's next layout pass.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            return v;
        }

        @Override
        protected void bindTimeHeader(BaseMessageHolder holder, ChatMessage current, ChatMessage previous) {
            // Replaces the base time logic entirely: no row shows a time and the time text is not
            // set.
            holder.timeView.setVisibility(View.GONE);
        }

        private void bindMenuClick(final ChatMessage message, View container) {
            if (container != null) {
                // Clears any long-click listener on a recycled row, then sets a click listener
                // bound to this row's message.
                container.setOnLongClickListener(null);
                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showMessageMenu(message);
                    }
                });
            }
        }
    }

}
