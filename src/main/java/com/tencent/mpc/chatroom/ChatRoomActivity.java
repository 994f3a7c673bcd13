package com.tencent.mpc.chatroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.wire.Wire;
import com.tencent.common.dialog.ConfirmDialogHelper;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.common.preference.PreferenceStore;
import com.tencent.common.util.NetworkUtil;
import com.tencent.mpc.chatroom.danmaku.InputBarView;
import com.tencent.protocol.chatroom.EnterChatRoomRsp;
import com.tencent.protocol.chatroom.QuitChatRoomRsp;
import com.tencent.protocol.chatroom.SetMsgPushFlagRsp;
import com.tencent.protocol.chatroom.chatroommsgsvr_result;
import com.tencent.protocol.serviceproxy.ChatRoomHello;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.NetworkHelper;
import com.tencent.qt.media.utils.CpuAbiUtil;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.tgp.user.TGPUserProfile;
import com.tencent.tgp.user.UserCallback;
import com.tencent.tgp.user.UserProfileManager;
import com.tencent.tgp.util.ToastUtil;
import com.tencent.tgp.wzry.R;
import com.tencent.tgp.wzry.app.LoginSession;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.loginservice.ProxyHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * Acts as its own listener for room state, incoming messages, full-screen changes and network
 * changes. The first three are registered in onCreate; the network listener is added in onResume
 * and removed in onPause.
 */
public class ChatRoomActivity extends BaseChatActivity implements ChatRoomManager.ChatRoomListener, ChatRoomManager.MessageListener,
        VideoController.FullScreenListener, NetworkHelper.NetworkInductor {
    public static final String TAG = "ChatRoomActivity";
    private String matchId;
    private String matchName;

    LoginSession session;
    private String userId;
    private String videoId;
    /**
     * Starts from the FULLSCREEN extra and is reset to false only in onExitFullScreen;
     * onEnterFullScreen leaves it unchanged.
     */
    private boolean fullScreen;
    /**
     * When true, the VideoController is told to finish on back, and onKeyDown stops intercepting
     * the back key in full screen.
     */
    private boolean finishOnExitFullScreen = false;
    /**
     * Chosen by shouldUseQtPlayer; when true videoId is the qtvid, otherwise the vid.
     */
    private boolean useQtPlayer;
    /**
     * Set to 1 when the vtype query is "live" or absent, and 2 otherwise; makeMtaReportProp
     * reports 1 as "live" and any other value as "vod".
     */
    private int vType;
    //后台返回的聊天室id
    private String chatId;
    //后台返回的聊天室名称
    private String chatName;
    private String matchPk;
    private String iconUrl;
    private boolean isHost;
    private RelativeLayout keyboardObserverLayout;
    private VideoController playerController;
    ChatRoomManager chatRoomManager;
    /**
     * Created in createChatPanel; bindState on it switches the input area between the entering,
     * joined, closed and error states.
     */
    private ChatInputPanel messageAdapter;
    InputBarView inputBarView;
    private TextView backTextView;
    public static final String FINISH_ACTIVITY_WHILE_FULL_SCREEN = "finishWhileExitFullScreen";
    public static final String VTYPE = "vtype";
    public static final String FULLSCREEN = "fullscreen";

    /**
     * Delegates with finishOnExitFullscreen set to false.
     */
    public static void launch(Context context, String vid, String qtvid, String matchName, String matchPk, String iconUrl, boolean fullscreen) {
        launch(context, vid, qtvid, matchName, matchPk, iconUrl, fullscreen, false);
    }

    /**
     * The two flags travel as intent extras, not in the URI, so parseIntentData reads them with
     * getBooleanExtra.
     */
    public static void launch(Context context, String vid, String qtvid, String matchName, String matchPk, String iconUrl, boolean fullscreen,
                              boolean finishOnExitFullscreen) {
        Intent intent = buildLaunchIntent(vid, qtvid, matchName, matchPk, iconUrl);
        intent.putExtra(FULLSCREEN, fullscreen);
        intent.putExtra(FINISH_ACTIVITY_WHILE_FULL_SCREEN, finishOnExitFullscreen);
        context.startActivity(intent);
    }

    /**
     * Never sets FINISH_ACTIVITY_WHILE_FULL_SCREEN, so parseIntentData reads it with its default
     * of false.
     */
    public static void launch(Context context, String vid, String qtvid, String matchName, String matchPk, String iconUrl) {
        Intent intent = buildLaunchIntent(vid, qtvid, matchName, matchPk, iconUrl);
        intent.putExtra(FULLSCREEN, false);
        context.startActivity(intent);
    }

    /**
     * Replaces null arguments with empty strings so the formatted URI never contains the text
     * "null". No match_id is written, so parseIntentData derives the room id with makeMatchId.
     */
    private static Intent buildLaunchIntent(String vid, String qtvid, String matchName, String matchPk, String iconUrl) {
        if (vid == null) {
            vid = "";
        }
        if (qtvid == null) {
            qtvid = "";
        }
        if (matchName == null) {
            matchName = "";
        }
        if (matchPk == null) {
            matchPk = "";
        }
        if (iconUrl == null) {
            iconUrl = "";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(String.format("mwzry://chat_room?vid=%s&qtvid=%s&match_name=%s&match_pk=%s&icon_url=%s", vid, qtvid,
                Uri.encode(matchName, "UTF-8"), Uri.encode(matchPk, "UTF-8"), Uri.encode(iconUrl, "UTF-8"))));
        return intent;
    }

    /**
     * Builds the fallback room tag from both ids, so it changes if either id changes. For example,
     * vid "v1" and a null qtvid give "MWZRY_v1_".
     */
    private static String makeMatchId(String vid, String qtvid) {
        if (vid == null) {
            vid = "";
        }
        if (qtvid == null) {
            qtvid = "";
        }
        return String.format("MWZRY_%s_%s", vid, qtvid);
    }

    /**
     * The value compared against the range is the session's getCreateTime, kept in a variable
     * named uin. A qtVid that is "0" or empty always gives false. With range "100;200", a uin of
     * 150 gives true, while 100 or 200 give false because both bounds are exclusive.
     */
    private static boolean shouldUseQtPlayer(Context context, String qtVid) {
        boolean useQTPlayer = false;
        long uin = TApplication.getSession(context).getCreateTime();

        // qtVid 有效且 CPU 架构支持时才可能使用 QTPlayer
        if (!"0".equals(qtVid) && !TextUtils.isEmpty(qtVid) && CpuAbiUtil.isNativeCpuAbi()) {
            useQTPlayer = true;
            // "QTPlayer_uin_range" 形如 "下限;上限"，uin 须落在区间内；不含 ";" 时不限制 uin
            String uinRange = MtaHelper.getCustomProperty("QTPlayer_uin_range", "");
            if (uinRange.contains(";")) {
                String[] uinNums = uinRange.split(";");
                // Anything other than exactly two parts disables the player; for example, "1;2;3"
                // splits into three parts.
                if (uinNums.length == 2) {
                    long uin1 = Long.parseLong(uinNums[0]);
                    long uin2 = Long.parseLong(uinNums[1]);
                    // 先保证uin2大于uin1，再去做范围的判断
                    if (uin2 > uin1) {
                        useQTPlayer = uin > uin1 && uin < uin2;
                    } else {
                        useQTPlayer = false;
                    }
                } else {
                    useQTPlayer = false;
                }
            }
        }
        return useQTPlayer;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_chatroom;
    }

    /**
     * Both the TGP openid and the session id must be non-empty; onCreate finishes the activity
     * otherwise.
     */
    private boolean isSessionValid() {
        return !TextUtils.isEmpty(session.getTgpOpenid()) && !TextUtils.isEmpty(session.getSessionId());
    }

    /**
     * The session field is set before the checks because isSessionValid reads it. On either
     * failure the activity finishes before any controller or manager is created, which is why
     * onDestroy null-checks them.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        session = TApplication.getSession(this);
        Logger.info(TAG, "oncreate");
        if (!parseIntentData()) {
            ToastUtil.show(getApplicationContext(), "参数不合法", false);
            finish();
            return;
        }
        if (!isSessionValid()) {
            ToastUtil.show(getApplicationContext(), "正在登录，稍后再试~", false);
            finish();
            return;
        }
        keyboardObserverLayout = (RelativeLayout) findViewById(R.id.keyboard_observer);
        // The video controller and the input bar share keyboardObserverLayout, and both start in
        // the full-screen mode taken from the intent.
        this.playerController = new VideoController(this, keyboardObserverLayout, videoId, vType,
                fullScreen, useQtPlayer);
        this.inputBarView = new InputBarView(this, keyboardObserverLayout, fullScreen);
        this.inputBarView.setSendListener(new InputBarView.OnSendListener() {
            @Override
            public void onSend(final ViewGroup group, final EditText text) {
                final CharSequence content = text.getText();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.show(ChatRoomActivity.this, "总得说点啥吧", false);
                } else {
                    // The result arrives on the UI thread, with the sent message on success.
                    chatRoomManager.sendMsg(content.toString(), session, new ChatRoomManager.SendCallback() {
                        @Override
                        public void onSendResult(int result, final ChatMessage message, String errMsg) {
                            // Replaces an empty error text with a default, so the failure toast
                            // always has text.
                            if (TextUtils.isEmpty(errMsg)) {
                                errMsg = "发送失败";
                            }
                            final String finalErrMsg = errMsg;
                            // On failure, a message whose status is 2 keeps the typed text and the
                            // open bar. A null message, or any other status, is cleared and hidden
                            // the same way as a success.
                            if (result != 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (message == null || message.status != 2) {
                                            onSendFinished(message, text, group);
                                        }
                                        ToastUtil.show(activity, finalErrMsg, true);
                                    }
                                });

                            } else {
                                onSendFinished(message, text, group);
                            }
                        }

                        // Clears the field and hides the bar. It adds the message to the input bar
                        // only when one was returned.
                        final void onSendFinished(ChatMessage message, EditText text, ViewGroup viewGroup) {
                            text.setText("");
                            viewGroup.setVisibility(View.GONE);
                            if (message != null) {
                                inputBarView.addMessage(message, true);
                            }
                        }
                    });
                }
            }
        });

        // A tap on the player's full-screen control goes through showFullScreenTip, which may ask
        // for confirmation first.
        this.playerController.setFinishOnBack(finishOnExitFullScreen);
        this.playerController.setMatchInfo(matchName, matchPk, iconUrl);
        this.playerController.setFullScreenClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFullScreenTip();
            }
        });
        // The manager comes from getInstance, so the room tag and both listeners are set on an
        // instance that onDestroy later clears.
        this.chatRoomManager = ChatRoomManager.getInstance();
        this.chatRoomManager.setRoomTag(matchId);
        this.chatRoomManager.setMessageListener(this);
        this.chatRoomManager.setChatRoomListener(this);
        this.presenter = new ChatRoomView(this);
        setupChat();
        // showEntering calls bindState on messageAdapter with the presenter's input container, so
        // it has to follow the presenter and chat setup.
        showEntering();
        // loadUserInfo reads userId, so the session id must be stored before that call.
        this.userId = session.getSessionId();
        deleteMessage(userId);
        this.playerController.setFullScreenListener(this);

        this.backTextView = (TextView) findViewById(R.id.action_bar_back_with_text);
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomActivity.this.finish();
            }
        });
        backTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomActivity.this.finish();
            }
        });

        loadUserInfo();
        setInputEnabled(true);
        // Starts the list empty until refreshMessages runs after a successful enter.
        showMessages(new ArrayList<ChatMessage>());
        // Tracked only when a platform openid exists; the openId property is filled from the game
        // token text.
        if (!TextUtils.isEmpty(session.getPlatOpenId())) {
            Properties prop = new Properties();
            prop.setProperty("openId", "" + session.getGameToken().utf8());
            prop.setProperty("wifi", Boolean.toString(NetworkUtil.isWifi(this)));
            prop.setProperty("type", "live");
            MtaHelper.trackEvent("chatroom_video", prop);
        }
    }

    /**
     * Returns true only when the intent has a URI and at least one of vid or qtvid is non-empty.
     * An explicit match_id query overrides the derived id. Match name, pk and icon URL stay null
     * when those queries are absent.
     */
    private boolean parseIntentData() {
        boolean res = false;
        if (getIntent() != null) {
            Uri intentUri = getIntent().getData();
            if (intentUri != null) {
                Logger.debug(TAG, "url:" + intentUri);
                String vid = intentUri.getQueryParameter("vid");
                String qtvid = intentUri.getQueryParameter("qtvid");
                matchId = intentUri.getQueryParameter("match_id");
                if (!TextUtils.isEmpty(vid) || !TextUtils.isEmpty(qtvid)) {
                    if (TextUtils.isEmpty(matchId)) {
                        matchId = makeMatchId(vid, qtvid);
                    }
                    // Passing qtvid decides both the player and which id becomes videoId.
                    useQtPlayer = shouldUseQtPlayer(this, qtvid);
                    if (useQtPlayer) {
                        videoId = qtvid;
                    } else {
                        videoId = vid;
                    }
                    String vtype = intentUri.getQueryParameter(VTYPE);
                    vType = ("live".equals(vtype) || TextUtils.isEmpty(vtype)) ? 1 : 2;
                    fullScreen = getIntent().getBooleanExtra(FULLSCREEN, false);
                    finishOnExitFullScreen = getIntent().getBooleanExtra(FINISH_ACTIVITY_WHILE_FULL_SCREEN, false);

                    matchName = intentUri.getQueryParameter("match_name");
                    matchPk = intentUri.getQueryParameter("match_pk");
                    iconUrl = intentUri.getQueryParameter("icon_url");

                    res = true;
                }
            }
        }
        return res;
    }

    /**
     * Any exception while reading the session is printed, and the properties set up to that point
     * are still returned.
     */
    public static Properties makeMtaReportProp(int vtype, String vid) {
        final LoginSession session = (LoginSession) TApplication.getInstance().getSession();
        Properties prop = new Properties();
        try {
            prop.setProperty("uin", "" + session.getCreateTime());
            if (vid == null) {
                vid = "";
            }
            prop.setProperty("vid", vid);
            if (vtype == 1) {
                prop.setProperty("type", "live");
            } else {
                prop.setProperty("type", "vod");
            }
            prop.setProperty("openId", "" + session.getGameToken().utf8());
            prop.setProperty("wifi", Boolean.toString(NetworkUtil.isWifi(TApplication.getInstance())));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prop;
    }

    @Override
    public void onPause() {
        super.onPause();
        playerController.stop();
        // setMsgPushFlag does nothing until an enter has stored chatId, so pausing before joining
        // only logs.
        setMsgPushFlag(false);
        Logger.info(TAG, "onPause");
        chatRoomManager.unbindBroadcast();
        NetworkHelper.sharedHelper().removeNetworkInductor(this);
        // Ends the "match_live" event begun in onResume, using properties built from the same
        // vType and videoId.
        final Properties prop = makeMtaReportProp(vType, videoId);
        if (null != prop) {
            MtaHelper.endEvent("match_live", prop);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Enters the room again on every resume, including the first. The result arrives
        // asynchronously through enterChatRoom's callback.
        reloadRoom(fullScreen);
        Logger.info(TAG, "onResume");
        chatRoomManager.bindBroadcast();
        NetworkHelper.sharedHelper().addNetworkInductor(this);
        final Properties prop = makeMtaReportProp(vType, videoId);
        if (null != prop) {
            MtaHelper.startEvent("match_live", prop);
        }
    }

    /**
     * Shows the entering state, then requests entry. The fullscreen argument is not read.
     */
    private void reloadRoom(boolean fullscreen) {
        showEntering();
        enterChatRoom();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playerController != null) {
            playerController.pause();
        }
        // 因为在整一个activity的生命周期内ChatRoomManager都是同一个实例，这里非常必要退出房间
        if (chatRoomManager != null) {
            // quitChatRoom sends nothing unless an enter has stored chatId.
            quitChatRoom();
            chatRoomManager.clearMessages();
        }
    }

    @Override
    protected boolean shouldTintStatusBar() {
        return false;
    }

    /**
     * A null profile is ignored. Host mode is pushed to the panel and the manager only when the
     * profile's uuid equals the current session id.
     */
    private void onUserLoaded(TGPUserProfile userProfile) {
        if (userProfile == null) {
            return;
        }
        this.isHost = userProfile.isHost();
        String icon = userProfile.getHeadUrl();
        sendMessage(userProfile.getUuid(), icon);
        LoginSession session = TApplication.getSession(this.activity);
        if (userProfile.getUuid().equals(session.getSessionId())) {
            this.messageAdapter.setHostMode(this.isHost);
            chatRoomManager.setHost(this.isHost);
        }
    }

    /**
     * Failures produce a toast only when errMsg is non-empty. Successful sends with a message are
     * mirrored into the input bar.
     */
    @Override
    protected ChatPanel createChatPanel() {
        this.messageAdapter = new ChatInputPanel(this);
        messageAdapter.setCallback(new ChatRoomManager.SendCallback() {
            @Override
            public void onSendResult(int result, ChatMessage msg, String errMsg) {
                if (result != 0 && !TextUtils.isEmpty(errMsg)) {
                    final String text = errMsg;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show(ChatRoomActivity.this.activity, text, true);
                        }
                    });
                }

                if (result == 0 && msg != null) {
                    inputBarView.addMessage(msg, true);
                }
            }
        });
        return messageAdapter;
    }

    public void onUserHeadClick(String uin) {
    }

    /**
     * Removes the message from the manager's list, then redraws the whole list.
     */
    public void onDeleteMessage(ChatMessage msg) {
        this.chatRoomManager.removeMessage(msg);
        showMessages(chatRoomManager.getMessages());
    }

    /**
     * msg must be a ChatImageMessage, since the panel's send takes that type.
     */
    public void onRetryMessage(ChatMessage msg) {
        this.messageAdapter.sendMessage((ChatImageMessage) msg);
        this.showMessages(this.chatRoomManager.getMessages());
    }

    public void onImageClick(String image_url) {
    }

    /**
     * Redraws from the manager's full message list, with the work posted through runOnUiThread.
     */
    private void refreshMessages() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatRoomActivity.this.showMessages(ChatRoomActivity.this.chatRoomManager.getMessages());
            }
        });
    }

    @Override
    public void onReceiveMessage() {
        refreshMessages();
    }

    /**
     * New messages go only to the input bar; the message list itself is redrawn through
     * onReceiveMessage.
     */
    @Override
    public void onReceiveNewMsg(List<ChatMessage> msgList) {
        this.inputBarView.addMessages(msgList);
    }

    /**
     * An OK result stores the ids and joins; a closed room shows the closed state; RESULT_ERROR or
     * a transport error show the retry state. A null response or any other result code leaves the
     * entering state shown.
     */
    private void enterChatRoom() {
        this.chatRoomManager.enterRoom(session, matchId, new RequestCallback<ChatRoomManager.EnterChatRoomTask.EnterChatRoomResult>() {
            @Override
            public void onSuccess(ChatRoomManager.EnterChatRoomTask.EnterChatRoomResult result) {
                super.onSuccess(result);
                EnterChatRoomRsp rsp = result.response;
                if (rsp == null) {
                    Logger.info(TAG, "enterChatRoom null");
                } else {
                    Logger.info(TAG, "enter result:" + rsp.result);
                    if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_OK.getValue()) {
                        // chatId is what later quit, push-flag and tip calls require to be
                        // non-empty.
                        chatId = rsp.chat_room_info.id.utf8();
                        chatName = rsp.chat_room_info.name.utf8();
                        Logger.info(TAG, "enter chatRoom mChatId:" + chatId + ", mChatname:" + chatName + ", uin:" + session.getCreateTime());
                        chatRoomManager.setChatRoomId(chatId);
                        onChatRoomJoined(chatId, chatName, true);
                    } else if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_CHAT_ROOM_CLOSED.getValue()) {
                        onChatRoomClosed();
                    } else if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_ERROR.getValue()) {
                        Logger.info(TAG, "error:" + Wire.get(rsp.err_msg, EnterChatRoomRsp.DEFAULT_ERR_MSG).utf8());
                        showConnectError();
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                showConnectError();
            }
        });
    }

    /**
     * Needs both chatId and matchId to be non-empty. The hello listener is cleared right after the
     * request is issued, without waiting for its reply.
     */
    private void quitChatRoom() {
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(matchId)) {
            this.chatRoomManager.quitRoom(session, chatId, matchId, new RequestCallback<ChatRoomManager.QuitChatRoomTask.QuitChatRoomResult>() {
                @Override
                public void onSuccess(ChatRoomManager.QuitChatRoomTask.QuitChatRoomResult result) {
                    QuitChatRoomRsp rsp = result.response;
                    if (rsp != null) {
                        Logger.info(TAG, "quit result:" + rsp.result);
                        if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_OK.getValue()) ;
                        else if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_CHAT_ROOM_CLOSED.getValue()) {
                            onChatRoomClosed();
                        } else if (rsp.result.intValue() == chatroommsgsvr_result.RESULT_ERROR.getValue()) {
                            Logger.info(TAG, "error:" + Wire.get(rsp.err_msg, QuitChatRoomRsp.DEFAULT_ERR_MSG).utf8());
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    super.onError(errorCode, errorMsg);
                    Logger.info(TAG, "quit errorCode:" + errorCode);
                }
            });
            clearHelloListener();
        }
    }

    /**
     * The presenter gets the chatId field, while the manager gets the parameter; the only caller
     * passes the same value. Hello starts, HELLO_ACTION is broadcast, the room name seeds a system
     * message, and the list is redrawn.
     */
    private void onChatRoomJoined(String chatId, String roomName, boolean needBindBroadcast) {
        ((ChatRoomView) this.presenter).setChatRoomId(this.chatId);
        this.chatRoomManager.setReceiveBroadcast(session, chatId, needBindBroadcast);
        messageAdapter.bindState(presenter.getInputContainer(), true, false, null, 0, null);
        NetworkEngine.shareEngine().startHello();
        sendBroadcast(new Intent("com.tencent.qt.base.net.HELLO_ACTION"));
        chatRoomManager.initSystemMessage(roomName);
        refreshMessages();
    }

    @Override
    public void onChatRoomClosed() {
        // Sends a null hello, and then binds the input area disabled with the closed-room text and
        // no click listener.
        this.chatRoomManager.sendHello((ChatRoomHello) null);
        this.messageAdapter.bindState(presenter.getInputContainer(), false, false, "聊天室已关闭", R.color.chat_room_colosed, null);
    }

    @Override
    public void onContentIllegal(int loginResult, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(this, msg, false);
        }
    }

    /**
     * Error state: input disabled, loading flag off, and a tap calls reloadRoom.
     */
    private void showConnectError() {
        messageAdapter.bindState(presenter.getInputContainer(), false, false, "聊天室连接失败，点击重试", R.color.chat_room_enter_retry, retryClickListener);
    }

    /**
     * Entering state: same as the error state but with the loading flag on; the retry listener
     * stays attached.
     */
    private void showEntering() {
        messageAdapter.bindState(presenter.getInputContainer(), false, true, "正在进入聊天室", R.color.chat_room_enter_retry, retryClickListener);
    }

    /**
     * Initialized with the instance, so it already exists when onCreate's first showEntering
     * passes it.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            reloadRoom(fullScreen);
        }
    };

    private void clearHelloListener() {
        // Assumes the engine's hello helper is a ProxyHelper; setting its chat room hello to null
        // detaches it.
        ProxyHelper helper = (ProxyHelper) NetworkEngine.shareEngine().getHelloHelper();
        helper.setChatRoomHello(null);
    }

    /**
     * A cached profile is applied immediately; otherwise the result arrives later through the
     * callback. Both paths go through onUserLoaded, which ignores null.
     */
    private void loadUserInfo() {
        TGPUserProfile userProfile = UserProfileManager.getInstance().getProfile(userId);
        if (userProfile != null) {
            onUserLoaded(userProfile);
        } else {
            UserProfileManager.getInstance().getUserProfile(userId, new UserCallback<TGPUserProfile>() {
                @Override
                public void onResult(TGPUserProfile userProfile, boolean isFromIpc) {
                    onUserLoaded(userProfile);
                }
            });
        }
    }

    @Override
    public void onNetworkChanged(NetworkHelper.NetworkStatus status) {
        if (playerController != null) {
            playerController.onNetworkChanged(status);
        }
        if (status != NetworkHelper.NetworkStatus.NetworkNotReachable) {
            //网络恢复后，重新enter一次
            enterChatRoom();
        }
    }

    /**
     * The base onSuccess does nothing. onError shows the "服务超时" toast only for errorCode -2 and
     * only while the activity is alive. Subclasses call super to keep that toast.
     */
    private class RequestCallback<Result> implements ResultCallback<Result> {
        /**
         * Instances are created only from inside this activity.
         */
        private RequestCallback() {
        }

        @Override
        public void onSuccess(final Result result) {

        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            if (!ChatRoomActivity.this.isDestroyed_() && errorCode == -2) {
                ToastUtil.show(getApplicationContext(), "服务超时", false);
            }
        }
    }

    @Override
    public void onExitFullScreen(boolean isTrigerBylistener) {
        fullScreen = false;
        inputBarView.setDanmakuOn(fullScreen);
    }

    @Override
    public void onEnterFullScreen() {
        // Turns danmaku on but does not set the fullScreen field.
        inputBarView.setDanmakuOn(true);
    }

    /**
     * Sends only when chatId and matchId are set and the session has a TGP openid. A non-OK reply
     * or a request error is only logged.
     */
    private void setMsgPushFlag(boolean flag) {
        Logger.info(TAG, "setMsgFlag, pushOn:" + flag);
        if (!TextUtils.isEmpty(chatId) && !TextUtils.isEmpty(matchId)) {
            if (TextUtils.isEmpty(session.getTgpOpenid())) {
                Logger.error(TAG, "openid is null");
                return;
            }
            chatRoomManager.setMsgPushFlag(flag, session, chatId, matchId,
                    new RequestCallback<ChatRoomManager.SetPushFlagTask.SetPushFlagResult>() {
                        @Override
                        public void onSuccess(ChatRoomManager.SetPushFlagTask.SetPushFlagResult result) {
                            super.onSuccess(result);
                            SetMsgPushFlagRsp setMsgPushFlagRsp = result.response;
                            if (setMsgPushFlagRsp == null) {
                                Logger.debug(TAG, "setMsgPushFlagRsp null");
                            } else {
                                Logger.debug(TAG, "setReceiveMsgFlag result:" + setMsgPushFlagRsp.result);
                                if (setMsgPushFlagRsp.result.intValue() != chatroommsgsvr_result.RESULT_OK.getValue()) {
                                    Logger.error(TAG, "set flag error:" + setMsgPushFlagRsp.err_msg.utf8());
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode, String errorMsg) {
                            super.onError(errorCode, errorMsg);
                            Logger.error(TAG, "set push flag failed");
                        }
                    }
            );
        } else {
            Logger.error(TAG, "setReceiveMsgFlag mChatId:" + chatId + ", mMatchId:" + matchId);
        }

    }

    private void showFullScreenTip() {
        // The key is per room: chatId "r1" gives "showed_fullscreen_tipr1", and a chatId that is
        // still null gives a key ending in "null".
        boolean showed = PreferenceStore.getInstance(this).getBoolean("showed_fullscreen_tip" + chatId, false);
        if (showed) {
            playerController.setFullScreen(true);
        } else {
            ConfirmDialogHelper.show(this, (String) null, "进入全屏后，不接收房间消息", "进入全屏", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        playerController.setFullScreen(true);
                    }
                }
            });
            // Stored as soon as the dialog is shown, whatever the user picks, so a cancelled
            // prompt is not shown again for that room.
            PreferenceStore.getInstance(this).put("showed_fullscreen_tip" + chatId, Boolean.valueOf(true));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerController.isFullScreen()
                && keyCode == KeyEvent.KEYCODE_BACK
                && !finishOnExitFullScreen) {
            playerController.exitFullScreen(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
