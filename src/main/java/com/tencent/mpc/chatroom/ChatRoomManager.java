/*
 * Keeps the client-side state of one chat room as a single shared instance: a local message list,
 * a queue of outgoing messages and a map from network sequence numbers to messages waiting for a
 * server answer. Outgoing text is built into a local ChatImageMessage plus an encoded send
 * request, shown at once with status 1 (sending), then sent by a main-handler chain and updated
 * when SendMsgHandler receives the answer or a timeout. Incoming chat arrives through a broadcast
 * handler that unwraps pushed envelopes, drops messages for other rooms, from the user and from
 * senders on the cached against list, and appends the rest. Room management requests (enter, quit,
 * push flag) go through small SocketProtocol tasks, each returning a decoded response or result
 * -6. setChatRoomId and setRoomTag must be called before sendMsg, and bindBroadcast must be called
 * before pushes are received.
 */
package com.tencent.mpc.chatroom;

import android.text.TextUtils;

import com.squareup.wire.Wire;
import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.wire.WireProvider;
import com.tencent.protocol.chatroom.ChatRoomMsgBroadcast2Client;
import com.tencent.protocol.chatroom.ChatRoomMsgInfo;
import com.tencent.protocol.chatroom.EnterChatRoomReq;
import com.tencent.protocol.chatroom.EnterChatRoomRsp;
import com.tencent.protocol.chatroom.JoinChatRoomReq;
import com.tencent.protocol.chatroom.JoinChatRoomRsp;
import com.tencent.protocol.chatroom.QuitChatRoomReq;
import com.tencent.protocol.chatroom.QuitChatRoomRsp;
import com.tencent.protocol.chatroom.SendChatMsgReq;
import com.tencent.protocol.chatroom.SendChatMsgRsp;
import com.tencent.protocol.chatroom.SetMsgPushFlagReq;
import com.tencent.protocol.chatroom.SetMsgPushFlagRsp;
import com.tencent.protocol.chatroom.chatroom_biz_type;
import com.tencent.protocol.chatroom.chatroommgrsvr_cmd_types;
import com.tencent.protocol.chatroom.chatroommgrsvr_subcmd_types;
import com.tencent.protocol.chatroom.chatroommsgsvr_cmd_types;
import com.tencent.protocol.chatroom.chatroommsgsvr_push_flag_types;
import com.tencent.protocol.chatroom.chatroommsgsvr_result;
import com.tencent.protocol.chatroom.chatroommsgsvr_subcmd_types;
import com.tencent.protocol.expressmsg.BusinessType;
import com.tencent.protocol.expressmsg.ExpressMsg;
import com.tencent.protocol.serviceproxy.ChatRoomCtrlInfo;
import com.tencent.protocol.serviceproxy.ChatRoomHello;
import com.tencent.protocol.serviceproxy.PushNotify;
import com.tencent.protocol.serviceproxy.serviceproxy_cmd_types;
import com.tencent.protocol.serviceproxy.serviceproxy_subcmd;
import com.tencent.qt.base.net.BroadcastHandler;
import com.tencent.qt.base.net.Message;
import com.tencent.qt.base.net.MessageHandler;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.Request;
import com.tencent.tgp.cache.Cache;
import com.tencent.tgp.net.ProtocolResult;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.net.SocketProtocol;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.ClientTypeConfig;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ProxyHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import okio.ByteString;

public class ChatRoomManager {

    /**
     * Created lazily by getInstance and never reset, so room state lives as long as the process.
     */
    private static ChatRoomManager instance = null;
    /**
     * FIFO of messages waiting for the network; sendMsg and enqueueSend offer to it, and sendNext
     * polls one entry per step.
     */
    private Queue<PendingMsg> pendingQueue = new LinkedList<PendingMsg>();
    /**
     * Only broadcasts whose room id equals this string are kept, and sendMsg refuses to queue
     * anything while it is null.
     */
    private String chatRoomId;

    /**
     * Encoded as biz_id in every send request built by buildSendMsg; a null value makes
     * toByteString throw there, so it must be set before sending.
     */
    private String roomTag;
    private MessageListener messageListener;
    private ChatRoomListener chatRoomListener;
    /**
     * True while a sendNext chain is scheduled; enqueueSend reads it to avoid starting another
     * chain.
     */
    private boolean sending = false;
    private boolean host;
    /**
     * Copied into senderName of each outgoing message; a null name becomes an empty string.
     */
    private String nickName;
    /**
     * Registered with the network engine by bindBroadcast and removed by unbindBroadcast.
     */
    private BroadcastHandler broadcastHandler = new BroadcastHandler() {

        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            // Accepts every service-proxy push whatever its sequence number; filtering by business
            // type and room happens in parseBroadcast.
            if (cmd == serviceproxy_cmd_types.CMD_SERVICEPROXY.getValue() &&
                    subcmd == serviceproxy_subcmd.SUBCMD_SERVICEPROXY_PUSH.getValue()) {
                return true;
            }
            return false;
        }

        @Override
        public void onBroadcast(Message message) {
            Logger.debug("ChatRoomManager", "onBroadcast");
            // A decode error is logged and swallowed here, so a malformed push never reaches the
            // network engine as an exception.
            try {
                parseBroadcast(message);
            } catch (IOException e) {
                Logger.logException("ChatRoomManager", "", e);
            }
        }

        // Unwraps three layers: PushNotify holds raw bodies, each body is an ExpressMsg, and a
        // chat-room business type carries a ChatRoomMsgBroadcast2Client. Returns false if any
        // layer fails to decode, though onBroadcast ignores the value.
        private boolean parseBroadcast(Message message) throws IOException {
            boolean ret = true;
            PushNotify pushReq = WireProvider.getWire().parseFrom(message.payload, PushNotify.class);
            if (pushReq == null) {
                Logger.debug("ChatRoomManager", "PushQtxMessageReq decode failed, null");
                ret = false;
            } else {
                // Each body of the push is one ExpressMsg.
                for (ByteString body : Wire.get(pushReq.body, PushNotify.DEFAULT_BODY)) {
                ExpressMsg expressMsg = WireProvider.getWire().parseFrom(body.toByteArray(), ExpressMsg.class);
                if (expressMsg == null) {
                    Logger.debug("ChatRoomManager", "ExpressMsg decode failed, null");
                    ret = false;
                } else {
                    // ExpressMsg bodies of any other business type are skipped without changing
                    // the return value.
                    if (Wire.get(expressMsg.business_type, ExpressMsg.DEFAULT_BUSINESS_TYPE) == BusinessType.BUSINESS_TYPE_LOL_APP_CHAT_ROOM_MSG_NOTIFY.getValue()) {
                        ChatRoomMsgBroadcast2Client msgBroadcast = null;
                        // Any exception while decoding the room payload leaves msgBroadcast null,
                        // which falls into the else branch and is dropped without a log line.
                        try {
                            msgBroadcast = WireProvider.getWire().parseFrom(expressMsg.content.toByteArray(), ChatRoomMsgBroadcast2Client.class);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        // A null chatRoomId never equals a decoded id, so no pushed message is
                        // accepted before setChatRoomId.
                        if (msgBroadcast != null && msgBroadcast.chat_room_id.utf8().equals(chatRoomId)) {
                            List<ChatRoomMsgInfo> msgList = Wire.get(msgBroadcast.msg_list, ChatRoomMsgBroadcast2Client.DEFAULT_MSG_LIST);
                            List<ChatMessage> messageList = new ArrayList<ChatMessage>();
                            for (ChatRoomMsgInfo msg : msgList) {
                                if (DebugConfig.DEBUG_MODE) {
                                    Logger.debug("ChatRoomManager", "msgTime:" + msg.send_timestamp + ", msgId:" + msg.msg_id.utf8() + ", msg.txt:" + Wire.get(msg.msg_content.utf8(), ChatRoomMsgInfo.DEFAULT_MSG_CONTENT)+", sendid:"+msg.sender_id);
                                }
                                // The user's own messages are skipped because sendMsg already put
                                // a local copy into the list.
                                if (msg.sender_id.equals(TApplication.getSession(TApplication.getInstance()).getSessionId())) {
                                    Logger.debug("ChatRoomManager", "filter self broadcast msg");
                                    continue;
                                }
                                // Senders saved through saveAgainstUser for this room and session
                                // are hidden from the list and from the listener.
                                if (ChatRoomManager.getInstance().isAgainstUser(chatRoomId, msg.sender_id)) {
                                    Logger.debug("ChatRoomManager", "filter agaist user broadcast msg");
                                    continue;
                                }
                                ChatImageMessage chatMsg = new ChatImageMessage();
                                chatMsg.senderName = msg.sender_name.utf8();
                                chatMsg.senderId = msg.sender_id;
                                // The server message id is kept in imageUrl, the same field
                                // updateMessageFromRsp fills for messages sent from this client.
                                chatMsg.imageUrl = Wire.get(msg.msg_id, ChatRoomMsgInfo.DEFAULT_MSG_ID).utf8();
                                // The seconds value is widened to long before multiplying:
                                // 1,600,000,000 s times 1000 is 1.6e12, far beyond the int range.
                                chatMsg.sendTime = new Date(((long) msg.send_timestamp) * 1000);
                                chatMsg.content = Wire.get(msg.msg_content, ChatRoomMsgInfo.DEFAULT_MSG_CONTENT).utf8();
                                // Pushed messages have already been delivered, so they start as 0
                                // (sent) on the status scale noted in buildSendMsg.
                                chatMsg.status = 0;
                                messageList.add(chatMsg);
                                addMessage(chatMsg);
                            }
                            // The new-message callback receives only this push's accepted entries,
                            // possibly an empty list when all were filtered; notifyMessageListener
                            // then signals that the full list changed.
                            if (messageListener != null) {
                                messageListener.onReceiveNewMsg(messageList);
                            }
                            notifyMessageListener();
                        } else {
                            if (msgBroadcast != null && msgBroadcast.chat_room_id != null) {
                                Logger.debug("ChatRoomManager", "discard message, mChatId:" + chatRoomId + ", remoteId:" + msgBroadcast.chat_room_id.utf8());
                            }
                        }
                    }
                }
                }
            }
            return ret;
        }

    };
    /**
     * Kept newest first by addMessage; 1000 is only the initial capacity, the list itself is never
     * trimmed, and getMessages caps what callers see.
     */
    private ArrayList<ChatImageMessage> messages = new ArrayList<ChatImageMessage>(1000);
    private ChatImageMessage systemMessage;

    /**
     * Keys are the decimal string of the engine sequence number; sendNext adds entries, and a
     * server answer or a timeout removes them.
     */
    private Map<String, ChatImageMessage> pendingBySeq = new HashMap<String, ChatImageMessage>();
    /**
     * Each task instance is reused for every call of the matching method below.
     */
    private JoinChatRoomTask joinRoomTask = new JoinChatRoomTask();
    private QuitChatRoomTask quitRoomTask = new QuitChatRoomTask();
    private EnterChatRoomTask enterRoomTask = new EnterChatRoomTask();
    private SetPushFlagTask setPushFlagTask = new SetPushFlagTask();

    private ChatRoomManager() {
    }

    /**
     * Only creation is synchronized; the fields are read and written without locking, and the send
     * chain and answers run on the main handler.
     */
    public static final synchronized ChatRoomManager getInstance() {
        if (instance == null) {
            instance = new ChatRoomManager();
        }
        return instance;
    }

    /** Whether the signed-in user hosts the current room. */
    public void setHost(boolean host) {
        this.host = host;
    }

    public void setNickName(String name) {
        this.nickName = name;
    }

    public void setChatRoomId(String chatId) {
        this.chatRoomId = chatId;
    }

    public void setRoomTag(String roomTag) {
        this.roomTag = roomTag;
    }

    public void setMessageListener(MessageListener listener) {
        this.messageListener = listener;
    }

    public void setChatRoomListener(ChatRoomListener listener) {
        this.chatRoomListener = listener;
    }

    /**
     * Signals that the shared message list changed, without saying which entries changed.
     */
    private void notifyMessageListener() {
        if (this.messageListener != null) {
            this.messageListener.onReceiveMessage();
        }
    }

    /**
     * 发送聊天消息
     */
    public boolean sendMsg(String msg, LoginSession session, SendCallback callback) {
        // With no room set, nothing is added to the list or the queue.
        if (this.chatRoomId == null) {
            Logger.debug("ChatRoomManager", "sendMsg chatId is null");

            return false;
        }
        // The message enters the list before sending, so the UI can show it as sending before any
        // network result.
        ChatImageMessage message = buildSendMsg(msg, session);
        addMessage(message);

        PendingMsg pendingMsg = new PendingMsg();
        pendingMsg.message = message;
        pendingQueue.offer(pendingMsg);
        // Called directly, without the sending check that enqueueSend does.
        sendNext(callback);
        notifyMessageListener();

        return true;
    }


    /**
     * Builds the display message and its encoded SendChatMsgReq together; the bytes are kept on
     * the message, so a later enqueueSend resends the same payload.
     */
    private ChatImageMessage buildSendMsg(String msg, LoginSession session) {
        ChatImageMessage message = new ChatImageMessage();
        // The remainder is at most 2147483646 and fits in an int, so the cast cannot wrap for a
        // non-negative clock.
        message.randomId = ((int) (System.currentTimeMillis() % 2147483647L));
        message.senderId = session.getSessionId();
        message.content = msg;
        message.senderName = (this.nickName == null ? "" : this.nickName);

        // status: 0 sent, 1 sending, 2 failed
        message.status = 1;
        message.localFlags = 0;
        message.type = MsgType.MSG_TYPE_DEFAULT.getValue();
        message.sendTime = new Date();

        SendChatMsgReq.Builder req = new SendChatMsgReq.Builder();
        // toByteString encodes as UTF-8, while enterRoom, quitRoom and setMsgPushFlag use the
        // platform default charset.
        req.biz_id = toByteString(roomTag);

        req.area_id = session.getAreaId();
        req.biz_type = chatroom_biz_type.BIZ_TYPE_MATCH_CHAT_ROOM_MPVP.getValue();
        req.client_type = ClientTypeConfig.clientType;
        req.user_id = session.getSessionId();
        req.chat_room_id = toByteString(this.chatRoomId);

        ChatRoomMsgInfo.Builder builder = new ChatRoomMsgInfo.Builder();
        builder.msg_content = toByteString(msg);
        builder.sender_id = session.getSessionId();
        builder.sender_name = toByteString(message.senderName);
        // Both clocks are read separately: for example 1,234,567 ms gives client_send_timestamp
        // 1234567 and send_timestamp 1234 after integer division.
        builder.client_send_timestamp = System.currentTimeMillis(); // 毫秒
        builder.send_timestamp = (int) (System.currentTimeMillis() / 1000L); // 秒
        req.chat_msg = builder.build();

        // doSendRequest sends exactly these bytes, so changing the message after this point does
        // not change what goes on the wire.
        message.imageData = req.build().toByteArray();

        return message;
    }

    /**
     * Inserting at index 0 keeps the list newest first, which getMessages depends on to take the
     * newest 1000; each insert shifts every element.
     */
    private void addMessage(ChatImageMessage message) {
        this.messages.add(0, message);
    }

    /**
     * messages is kept newest first, so the sublist takes the newest 1000. The copy is then sorted
     * oldest first, and the system message goes in at index 0 once initSystemMessage has run
     * (after clearMessages there is none until it runs again).
     */
    public List<ChatMessage> getMessages() {
        Logger.debug("ChatRoomManager", "msg size:" + this.messages.size());
        List<ChatImageMessage> msgList;
        if (messages.size() > 1000) {
            msgList = messages.subList(0, 1000);
        } else {
            msgList = messages;
        }
        List<ChatMessage> list = new ArrayList<>(msgList);
        Collections.sort(list, new Comparator<ChatMessage>(){
            @Override
            public int compare(ChatMessage lhs, ChatMessage rhs) {
                return lhs.sendTime.compareTo(rhs.sendTime);
            }
        });
        if (this.systemMessage != null) {
            list.add(0, this.systemMessage);
        }
        return list;
    }

    /**
     * Removes only from the display list; a queued or in-flight copy stays in pendingQueue or
     * pendingBySeq.
     */
    public boolean removeMessage(ChatMessage msg) {
        return this.messages.remove(msg);
    }

    /**
     * Used to queue an existing message, typically a failed one, without adding it to the list
     * again; a new chain starts only when none is running.
     */
    public void enqueueSend(ChatImageMessage message, SendCallback callback) {
        PendingMsg pendingMsg = new PendingMsg();
        pendingMsg.message = message;
        this.pendingQueue.offer(pendingMsg);
        if (!this.sending) {
            sendNext(callback);
        }
        notifyMessageListener();
    }

    /**
     * Drains pendingQueue one message per step. Each step sends the head and then reschedules
     * itself 500 ms later on the main handler. Consecutive sends are therefore spaced by at least
     * 500 ms. The chain stops, and sending drops to false, only when a poll finds the queue empty.
     * Steps run on the main thread, where the answer is delivered, so a message is in
     * pendingBySeq before its answer can be taken.
     */
    private void sendNext(final SendCallback callback) {
        // An empty queue ends the chain here, and this is the only place sending becomes false.
        PendingMsg pendingMsg = pendingQueue.poll();
        if (pendingMsg == null) {
            this.sending = false;

            return;
        }
        this.sending = true;
        int seqId = doSendRequest(pendingMsg.message, callback);
        Logger.debug("ChatRoomManager", "seq:" + seqId);
        // A negative sequence means the engine did not take the request, so no answer will come
        // and the message is marked failed (2) at once.
        if (seqId >= 0) {
            this.pendingBySeq.put(String.valueOf(seqId), pendingMsg.message);
            pendingMsg.message.sequence = seqId;
        } else {
            pendingMsg.message.status = 2;
            // The failed message gets its send time in seconds as a sequence, for example 5,000 ms
            // gives 5; it is not put into pendingBySeq.
            pendingMsg.message.sequence = (int) (pendingMsg.message.sendTime.getTime() / 1000L);
        }
        // The next step is scheduled whether this send succeeded or failed, so one failure does
        // not stall the rest of the queue.
        MainHandler.getInstance().postDelayed(new Runnable() {

            @Override
            public void run() {
                sendNext(callback);
            }

        }, 500);
    }

    /**
     * Returns the engine's sequence number, or a negative value if sending failed; each request
     * gets its own SendMsgHandler holding the caller's callback.
     */
    private int doSendRequest(ChatImageMessage message, SendCallback callback) {
        byte[] data = message.imageData;
        return NetworkEngine.shareEngine().sendRequest(chatroommsgsvr_cmd_types.CMD_CHAT_ROOM_MSG_SVR.getValue(), chatroommsgsvr_subcmd_types.SUBCMD_SEND_CHAT_MGS.getValue(), data, new SendMsgHandler(callback));
    }

    /**
     * UTF-8 is a standard Java charset, so the catch branch and the EMPTY result are not reached
     * in practice; a null string throws a NullPointerException before the try can help.
     */
    public ByteString toByteString(String string) {
        try {
            return ByteString.of(string.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return ByteString.EMPTY;
    }

    /**
     * Replaces the local send time with the server's and stores the server message id, so the
     * sorted view orders by server time after an answer.
     */
    private void updateMessageFromRsp(ChatImageMessage message, SendChatMsgRsp rsp) {
        if (message != null) {
            message.imageUrl = Wire.get(rsp.msg_id, SendChatMsgRsp.DEFAULT_MSG_ID).utf8();
            message.sendTime = new Date(((long) rsp.send_timestamp) * 1000);
        }
    }

    /**
     * Builds the system message once; later calls do nothing until clearMessages clears it.
     */
    public void initSystemMessage(String chatRoomName) {
        if (this.systemMessage == null) {
            ChatImageMessage msg = new ChatImageMessage();
            // The id field gets the largest int as text, and sendTime is set to the epoch,
            // although getMessages inserts this message at index 0 after sorting anyway.
            msg.imageUrl = String.valueOf(Integer.MAX_VALUE);
            msg.type = MsgType.MSG_TYPE_SYSTEM_MESSEGE.getValue();
            msg.sendTime = new Date(0);
            // The room name is formatted into a fixed welcome text shown as the first entry.
            msg.content = String.format("已进入聊天室: %s, 一起聊天吧~", chatRoomName);
            this.systemMessage = msg;
        }
    }

    /**
     * Pushes are handled only while this handler is registered; pair it with unbindBroadcast when
     * leaving the room.
     */
    public void bindBroadcast() {
        Logger.debug("ChatRoomManager", "bindBroadcast");
        NetworkEngine.shareEngine().addBroadcastHandler(this.broadcastHandler);
    }

    public void unbindBroadcast() {
        Logger.debug("ChatRoomManager", "unbindBroadcast");
        NetworkEngine.shareEngine().removeBroadcastHandler(this.broadcastHandler);
    }

    /**
     * Clears the display list and system message only; pendingQueue and pendingBySeq keep their
     * entries, so in-flight answers still update messages no longer shown.
     */
    public void clearMessages() {
        this.systemMessage = null;
        this.messages.clear();
    }

    /**
     * The room id given here is sent as biz_id, encoded with the platform default charset, and the
     * result is delivered through the shared enterRoomTask.
     */
    public void enterRoom(LoginSession session, String chatRoomId, ResultCallback<EnterChatRoomTask.EnterChatRoomResult> callback) {
        EnterChatRoomReq.Builder req = new EnterChatRoomReq.Builder();
        req.biz_type = chatroom_biz_type.BIZ_TYPE_MATCH_CHAT_ROOM_MPVP.getValue();
        req.biz_id = ByteString.of(chatRoomId.getBytes(Charset.defaultCharset()));
        req.client_type = ClientTypeConfig.clientType;
        req.openid = session.getTgpOpenid();
        req.user_id = session.getSessionId();
        EnterChatRoomTask.EnterChatRoomParam param = new EnterChatRoomTask.EnterChatRoomParam();
        param.request = req.build();
        this.enterRoomTask.send(param, callback);
    }

    /**
     * userOpenid is encoded into biz_id and userId into chat_room_id, as the builder lines below
     * set them.
     */
    public void quitRoom(LoginSession session, String userId, String userOpenid, ResultCallback<QuitChatRoomTask.QuitChatRoomResult> callback) {
        QuitChatRoomReq.Builder req = new QuitChatRoomReq.Builder();
        req.biz_id = ByteString.of(userOpenid.getBytes(Charset.defaultCharset()));
        req.biz_type = chatroom_biz_type.BIZ_TYPE_MATCH_CHAT_ROOM_MPVP.getValue();
        req.chat_room_id = ByteString.of(userId.getBytes(Charset.defaultCharset()));
        req.client_type = ClientTypeConfig.clientType;
        req.user_id = session.getSessionId();
        req.openid = session.getTgpOpenid();
        QuitChatRoomTask.QuitChatRoomParam param = new QuitChatRoomTask.QuitChatRoomParam();
        param.request = req.build();
        this.quitRoomTask.send(param, callback);
    }

    /**
     * Appends to a semicolon-joined string in the cache: starting from nothing, saving A then B
     * gives ";A;B".
     */
    public void saveAgainstUser(String chatId, String dealerId) {
        String key = buildAgainstKey(chatId);
        String against = Cache.CacheManager.getPool().get(key, String.class);
        if (against == null) {
            against = "";
        }
        against = against + ";" + dealerId;
        Cache.CacheManager.getPool().put(key, against);
    }

    private String buildAgainstKey(String chatId) {
        // The key includes the session create time, so a new session starts with an empty against
        // list for the same room.
        return String.format("chat_room_against_%s_%d", chatId, TApplication.getSession(TApplication.getInstance()).getCreateTime());
    }

    /**
     * A missing or empty entry means no one is filtered; otherwise it is a contains check on the
     * joined string.
     */
    public boolean isAgainstUser(String chatId, String userId) {
        String key = buildAgainstKey(chatId);
        String against = Cache.CacheManager.getPool().get(key, String.class);
        if (TextUtils.isEmpty(against)) {
            return false;
        }
        return against.contains(userId);
    }

    /**
     * userId is encoded into biz_id and userOpenid into chat_room_id, the same as the builder
     * lines set them.
     */
    public void setMsgPushFlag(boolean open, LoginSession session, String userOpenid, String userId, ResultCallback<SetPushFlagTask.SetPushFlagResult> callback) {
        SetMsgPushFlagReq.Builder req = new SetMsgPushFlagReq.Builder();
        req.biz_id = ByteString.of(userId.getBytes(Charset.defaultCharset()));
        req.biz_type = chatroom_biz_type.BIZ_TYPE_MATCH_CHAT_ROOM_MPVP.getValue();
        req.chat_room_id = ByteString.of(userOpenid.getBytes(Charset.defaultCharset()));
        req.client_type = ClientTypeConfig.clientType;
        req.user_id = session.getSessionId();
        req.openid = session.getTgpOpenid();
        req.push_flag = (open ? chatroommsgsvr_push_flag_types.PUSH_MSG_FLAG_OPEN : chatroommsgsvr_push_flag_types.PUSH_MSG_FLAG_CLOSED).getValue();
        SetPushFlagTask.SetPushFlagParam param = new SetPushFlagTask.SetPushFlagParam();
        param.request = req.build();
        this.setPushFlagTask.send(param, callback);
    }

    /**
     * Does not send a request itself; it builds a hello and hands it to the proxy helper that owns
     * the hello traffic.
     */
    public void setReceiveBroadcast(LoginSession session, String roomId, boolean receiveChannelMsg) {
        sendHello(buildHello(session, roomId, receiveChannelMsg));
    }

    public void sendHello(ChatRoomHello hello) {
        // Throws ClassCastException if the engine's hello helper is not a ProxyHelper.
        ProxyHelper helloHelper = (ProxyHelper) NetworkEngine.shareEngine().getHelloHelper();
        helloHelper.setChatRoomHello(hello);
    }

    private ChatRoomHello buildHello(LoginSession session, String roomId, boolean receiveChannelMsg) {
        ChatRoomHello.Builder hello = new ChatRoomHello.Builder();
        ChatRoomCtrlInfo.Builder ctrlInfo = new ChatRoomCtrlInfo.Builder();
        ctrlInfo.chat_room_id = toByteString(roomId);
        // receiveChannelMsg picks the open or closed push flag for this one room.
        ctrlInfo.receive_msg_broadcast_flag = (receiveChannelMsg ? chatroommsgsvr_push_flag_types.PUSH_MSG_FLAG_OPEN : chatroommsgsvr_push_flag_types.PUSH_MSG_FLAG_CLOSED).getValue();
        // The hello carries a list with exactly one entry, the given room.
        hello.chat_room_list = Arrays.asList(ctrlInfo.build());
        hello.client_type = ClientTypeConfig.clientType;
        hello.user_id = session.getSessionId();
        hello.openid = session.getTgpOpenid();
        return hello.build();
    }

    /**
     * Sends a prebuilt SetMsgPushFlagReq to the message server and decodes the SetMsgPushFlagRsp.
     */
    public static class SetPushFlagTask extends SocketProtocol<SetPushFlagTask.SetPushFlagParam, SetPushFlagTask.SetPushFlagResult> {

        public static class SetPushFlagParam {
            SetMsgPushFlagReq request;
        }

        public static class SetPushFlagResult extends ProtocolResult {
            public SetMsgPushFlagRsp response;
        }

        @Override
        public int getCmd() {
            return chatroommsgsvr_cmd_types.CMD_CHAT_ROOM_MSG_SVR.getValue();
        }

        @Override
        public int getSubCmd() {
            return chatroommsgsvr_subcmd_types.SUBCMD_SET_MSG_PUSH_FLAG.getValue();
        }

        @Override
        protected byte[] encodeRequest(SetPushFlagParam param) {
            // The request must already be built, as setMsgPushFlag does before calling send.
            return param.request.toByteArray();
        }

        @Override
        protected SetPushFlagResult parseResponse(SetPushFlagParam param, Message pkg) {
            SetMsgPushFlagRsp rsp = null;
            try {
                rsp = WireProvider.getWire().parseFrom(pkg.payload, SetMsgPushFlagRsp.class);
            } catch (IOException e) {
                Logger.logException("ChatRoomManager", "", e);
            }
            Logger.debug("ChatRoomManager", "SetMsgPushFlagResult:" + rsp);
            SetPushFlagResult result = new SetPushFlagResult();
            // A payload that does not decode is reported as result -6 with a null response; the
            // three room tasks below do the same.
            result.result = (rsp == null ? -6 : rsp.result);
            result.response = rsp;
            return result;
        }

    }

    /**
     * Sends a prebuilt QuitChatRoomReq to the room manager server and decodes its response.
     */
    public static class QuitChatRoomTask extends SocketProtocol<QuitChatRoomTask.QuitChatRoomParam, QuitChatRoomTask.QuitChatRoomResult> {

        public static class QuitChatRoomParam {
            QuitChatRoomReq request;
        }

        public static class QuitChatRoomResult extends ProtocolResult {
            public QuitChatRoomRsp response;
        }

        @Override
        public int getCmd() {
            return chatroommgrsvr_cmd_types.CMD_CHAT_ROOM_MGR_SVR.getValue();
        }

        @Override
        public int getSubCmd() {
            return chatroommgrsvr_subcmd_types.SUBCMD_QUIT_CHAT_ROOM.getValue();
        }

        @Override
        protected byte[] encodeRequest(QuitChatRoomParam param) {
            return param.request.toByteArray();
        }

        @Override
        protected QuitChatRoomResult parseResponse(QuitChatRoomParam param, Message pkg) {
            QuitChatRoomRsp rsp = null;
            try {
                rsp = WireProvider.getWire().parseFrom(pkg.payload, QuitChatRoomRsp.class);
            } catch (IOException e) {
                Logger.logException("ChatRoomManager", "", e);
            }
            Logger.debug("ChatRoomManager", "QuitChatRoomRsp:" + rsp);
            QuitChatRoomResult result = new QuitChatRoomResult();
            result.result = (rsp == null ? -6 : rsp.result);
            result.response = rsp;
            return result;
        }

    }

    /**
     * Sends a prebuilt JoinChatRoomReq to the room manager server and decodes its response, with
     * the same -6 handling.
     */
    public static class JoinChatRoomTask extends SocketProtocol<JoinChatRoomTask.JoinChatRoomParam, JoinChatRoomTask.JoinChatRoomResult> {

        public static class JoinChatRoomParam {
            JoinChatRoomReq request;
        }

        public static class JoinChatRoomResult extends ProtocolResult {
            public JoinChatRoomRsp response;
        }

        @Override
        public int getCmd() {
            return chatroommgrsvr_cmd_types.CMD_CHAT_ROOM_MGR_SVR.getValue();
        }

        @Override
        public int getSubCmd() {
            return chatroommgrsvr_subcmd_types.SUBCMD_JOIN_CHAT_ROOM.getValue();
        }

        @Override
        protected byte[] encodeRequest(JoinChatRoomParam param) {
            return param.request.toByteArray();
        }

        @Override
        protected JoinChatRoomResult parseResponse(JoinChatRoomParam param, Message pkg) {
            JoinChatRoomRsp rsp = null;
            try {
                rsp = WireProvider.getWire().parseFrom(pkg.payload, JoinChatRoomRsp.class);
            } catch (IOException e) {
                Logger.logException("ChatRoomManager", "", e);
            }
            Logger.debug("ChatRoomManager", "JoinChatRoomRsp:" + rsp);
            JoinChatRoomResult result = new JoinChatRoomResult();
            result.result = (rsp == null ? -6 : rsp.result);
            result.response = rsp;
            return result;
        }

    }

    /**
     * Sends a prebuilt EnterChatRoomReq to the room manager server and decodes its response.
     */
    public static class EnterChatRoomTask extends SocketProtocol<EnterChatRoomTask.EnterChatRoomParam, EnterChatRoomTask.EnterChatRoomResult> {

        public static class EnterChatRoomParam {
            EnterChatRoomReq request;
        }

        public static class EnterChatRoomResult extends ProtocolResult {
            public EnterChatRoomRsp response;
        }

        @Override
        public int getCmd() {
            return chatroommgrsvr_cmd_types.CMD_CHAT_ROOM_MGR_SVR.getValue();
        }

        @Override
        public int getSubCmd() {
            return chatroommgrsvr_subcmd_types.SUBCMD_ENTER_CHAT_ROOM.getValue();
        }

        @Override
        protected byte[] encodeRequest(EnterChatRoomParam param) {
            return param.request.toByteArray();
        }

        @Override
        protected EnterChatRoomResult parseResponse(EnterChatRoomParam param, Message pkg) {
            EnterChatRoomRsp rsp = null;
            try {
                rsp = WireProvider.getWire().parseFrom(pkg.payload, EnterChatRoomRsp.class);
            } catch (IOException e) {
                Logger.logException("ChatRoomManager", "", e);
            }
            Logger.debug("ChatRoomManager", "EnterChatRoomRsp:" + rsp);
            EnterChatRoomResult result = new EnterChatRoomResult();
            result.result = (rsp == null ? -6 : rsp.result);
            result.response = rsp;
            return result;
        }

    }

    /**
     * errCode is -2 with a null message on timeout; otherwise it is the server result, or
     * Integer.MIN_VALUE when the answer could not be processed.
     */
    public static abstract interface SendCallback {

        public abstract void onSendResult(int errCode, ChatMessage msg, String errorMsg);

    }

    /**
     * onReceiveMessage means the list changed and should be read again with getMessages;
     * onReceiveNewMsg carries only pushed messages.
     */
    public static abstract interface MessageListener {

        public abstract void onReceiveMessage();

        public abstract void onReceiveNewMsg(List<ChatMessage> messageList);

    }

    /**
     * Raised from send answers: onContentIllegal for non-OK results other than closed and error,
     * onChatRoomClosed for the closed result.
     */
    public static abstract interface ChatRoomListener {

        public abstract void onContentIllegal(int res, String errorMsg);

        public abstract void onChatRoomClosed();

    }

    /**
     * One instance per send request; errorMsg is filled during parsing and passed to the callback
     * right after.
     */
    private class SendMsgHandler implements MessageHandler {
        private SendCallback callback;
        private String errorMsg;

        private SendMsgHandler(SendCallback callback) {
            super();
            this.callback = callback;
        }

        @Override
        public boolean match(int cmd, int subcmd, int seq) {
            // Accepts everything at the engine level; onMessage checks command and subcommand
            // itself.
            return true;
        }

        @Override
        public void onTimeout(Request request) {
            // Removing the entry means the message is marked failed (2) and later answers for this
            // sequence find nothing.
            if (request != null) {
                ChatImageMessage message = pendingBySeq.remove(String.valueOf(request.sequenceNumber));
                Logger.debug("ChatRoomManager", "timeout, seq:" + request.sequenceNumber);
                if (message != null) {
                    message.status = 2;
                    message.flags = 0;
                    notifyMessageListener();
                }
                // The callback is told even when no pending message was found, but always with a
                // null message.
                notifyResult(-2, null);
            }
        }

        @Override
        public void onMessage(Request request, Message message) {
            if ((message.command == chatroommsgsvr_cmd_types.CMD_CHAT_ROOM_MSG_SVR.getValue()) && (message.subcmd == chatroommsgsvr_subcmd_types.SUBCMD_SEND_CHAT_MGS.getValue())) {
                // Looked up before parsing because parseSendResult removes the entry from the map.
                ChatImageMessage chatImageMessage = pendingBySeq.get("" + message.sequenceNumber);
                int result = parseSendResult(message);
                // Called after parsing so errorMsg is already set for a non-OK result.
                notifyResult(result, chatImageMessage);
            }
        }

        private void notifyResult(int res, ChatMessage msg) {
            if (callback != null) {
                callback.onSendResult(res, msg, errorMsg);
            }
        }

        /**
         * Starts at Integer.MIN_VALUE. Callers receive this value if decoding the
         * payload or any step below throws.
         */
        private int parseSendResult(Message message) {
            int res = Integer.MIN_VALUE;
            ChatImageMessage chatImageMessage = null;
            try {
                // Decodes with a fresh Wire instance rather than the shared WireProvider used
                // elsewhere.
                SendChatMsgRsp rsp = new Wire().parseFrom(message.payload, SendChatMsgRsp.class);
                // A response with no result field yields the protocol default.
                res = Wire.get(rsp.result, SendChatMsgRsp.DEFAULT_RESULT);
                chatImageMessage = pendingBySeq.remove(("" + message.sequenceNumber));
                Logger.info("ChatRoomManager", "发送result = " + res + ", id:" + Wire.get(rsp.msg_id, SendChatMsgRsp.DEFAULT_MSG_ID).utf8()
                        + ", time:" + Wire.get(rsp.send_timestamp, SendChatMsgRsp.DEFAULT_SEND_TIMESTAMP)
                        + ", content:" + (chatImageMessage == null ? "null" : chatImageMessage.content) + ", errMsg:" + Wire.get(rsp.err_msg, SendChatMsgRsp.DEFAULT_ERR_MSG).utf8());
                // errorMsg is set only for non-OK results; it stays null when the server sends no
                // error text.
                if (res != chatroommsgsvr_result.RESULT_OK.getValue()) {
                    errorMsg = null;
                    if (rsp.err_msg != null) {
                        errorMsg = rsp.err_msg.utf8();
                        Logger.error("ChatRoomManager", "error:" + errorMsg);
                    }
                }
                // OK marks the message sent (status 0, flags 100) and takes server id and time;
                // closed marks it failed and notifies the room listener; RESULT_ERROR marks it
                // failed without server data; any other code shows it as sent and reports illegal
                // content.
                if (res == chatroommsgsvr_result.RESULT_OK.getValue()) {
                    if (chatImageMessage != null) {
                        chatImageMessage.status = 0;
                        chatImageMessage.flags = 100;
                    }
                    updateMessageFromRsp(chatImageMessage, rsp);
                } else if (res == chatroommsgsvr_result.RESULT_CHAT_ROOM_CLOSED.getValue()) {
                    if (chatImageMessage != null) {
                        chatImageMessage.status = 2;
                        chatImageMessage.flags = 0;
                    }
                    if (chatRoomListener != null) {
                        chatRoomListener.onChatRoomClosed();
                    }
                    updateMessageFromRsp(chatImageMessage, rsp);
                } else if (res == chatroommsgsvr_result.RESULT_ERROR.getValue()) {
                    if (chatImageMessage != null) {
                        chatImageMessage.status = 2;
                        chatImageMessage.flags = 0;
                    }
                } else {
                    if (chatImageMessage != null) {
                        chatImageMessage.status = 0;
                        chatImageMessage.flags = 100;
                    }
                    updateMessageFromRsp(chatImageMessage, rsp);
                    if (chatRoomListener != null) {
                        chatRoomListener.onContentIllegal(res, Wire.get(rsp.err_msg, SendChatMsgRsp.DEFAULT_ERR_MSG).utf8());
                    }
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            } finally {
                // The list listener fires only if a pending message was matched, whether or not an
                // exception followed.
                if (chatImageMessage != null) {
                    notifyMessageListener();
                }
            }
            return res;
        }
    }

    /**
     * Queue entry for pendingQueue; the message carries its own encoded request bytes.
     */
    static class PendingMsg {
        ChatImageMessage message;
    }

}
