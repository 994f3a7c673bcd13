/*
 * Keeps one process-wide connector that decides when this app should log into the push proxy and
 * records the outcome in a three-value ConnectorState. login enables push and calls
 * preparePushConnect, which broadcasts an app-status change and waits five seconds; if no other
 * app answers through feedbackListener, loginProxy configures the network engine and starts
 * ProxyAuthorizer. The login result listener moves the state; on success it reuses the stored
 * token or allocates one, binds the account, registers with PushManager and broadcasts that the
 * proxy is online. Channel disconnects, some login error codes and a repeating alarm that finds
 * hellos stale reset the state to init and prepare again, while logout and a kick turn push off.
 */
package com.tencent.gpcd.pushlib.login;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.common.thread.MainHandler;
import com.tencent.gpcd.pushlib.storage.PushPreferences;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;
import com.tencent.gpcd.pushlib.network.HelloHelper;
import com.tencent.gpcd.pushlib.network.PushConnectionManager;
import com.tencent.tgp.net.ResultCallback;
import com.tencent.gpcd.pushlib.push.PushManager;
import com.tencent.gpcd.pushlib.push.proto.AllocTokenProto;
import com.tencent.gpcd.pushlib.push.proto.SetAccountProto;
import com.tencent.gpcd.pushlib.receiver.AppOnlineRegisterParams;
import com.tencent.gpcd.pushlib.receiver.DSBasePushBroadcastReceiver;
import com.tencent.qt.base.net.NetworkEngine;
import com.tencent.qt.base.net.NetworkHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

/**
 * @brief: 推送连接服务，配置推送连接策略
 */
public class ConnectorService {
    
    private static String TAG = "ConnectorService";
    
    /**
     * Created lazily; getInstance is synchronized so only one instance is ever constructed.
     */
    private static ConnectorService instance;
    /**
     * Becomes proxy_success only through login result code 0, becomes logout through logout() or a
     * kick, and returns to init on every reconnect path.
     */
    private ConnectorState state = ConnectorState.init;//当前支撑状态
    private Context context;//全局上下文
    /**
     * Set by login and cleared by logout or a kick; while false, preparePushConnect and the
     * broadcast senders do nothing.
     */
    private boolean needReceivePush = false;// 开关，是否需要收到push的标志位
    /**
     * Read from preferences in init and replaced by the allocation response; an empty value means
     * allocation is still needed.
     */
    private String token;// app token
    private String account;// App 设置的用户账号
    
    private HelloHelper helloHelper;
    /**
     * 0 means not read yet; getAppId fills it from manifest metadata.
     */
    private int appId;
    
    private ConnectorService(final Context context) {
        init(context);
    }
    
    /**
     * Only the first caller's context is used; later arguments are ignored.
     */
    public static synchronized ConnectorService getInstance(Context context) {
        if (instance == null) {
            instance = new ConnectorService(context);
        }
        
        return instance;
    }
    
    /**
     * The null check makes setup run once. The listener fields are initialised before the
     * constructor body runs, so they are non-null when registered here. helloHelper must exist
     * before loginProxy or onAccountRegistered use it.
     */
    private void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
            PushConnectionManager.getInstance().init(context);

            // 注册网络变化监听器
            NetworkHelper.sharedHelper().addNetworkInductor(networkInductor);

            //  SDK 注册网络状态监听器
            NetworkEngine.shareEngine().setOnChannelConnectedListener(channelListener);

            // 注册feed back
            DSBasePushBroadcastReceiver.setFeedbackListener(feedbackListener);
            
            helloHelper = new HelloHelper();
            
            // 加载token
            loadToken();
        }
    }

    // 监听网络变化
    private NetworkHelper.NetworkInductor networkInductor = new NetworkHelper.NetworkInductor() {
        @Override
        public void onNetworkChanged(NetworkHelper.NetworkStatus status) {
            // Only logs; reconnection is driven by the channel callbacks, not by network changes.
            Logger.debug(TAG, "NetworkStatus status=" + status);
        }
    };
    
    // 监听proxy 连接状态
    private NetworkEngine.onChannelConnectedListener channelListener = new NetworkEngine.onChannelConnectedListener() {
        @Override
        public void onChannelConnected(int channel) {
            Logger.debug(TAG, "onChannelConnected type=" + channel);
            // A channel coming up re-prepares only when not already logged in, so a live proxy
            // session is not restarted.
            if (state != ConnectorState.proxy_success) {
                state = ConnectorState.init;
                preparePushConnect();
            }
        }

        @Override
        public void onChannelDisConnected(int channel) {
            Logger.debug(TAG, "onChannelDisConnected type=" + channel);
            Properties prop = new Properties();
            prop.put("type", channel);
            MtaHelper.trackEvent("DS_PUSH_DISCONNECT", prop);

            // Resets whatever the previous state was, including logout; preparePushConnect then
            // does nothing if push has been turned off.
            state = ConnectorState.init;
            preparePushConnect();
        }
    };

    /**
     * Cleared at the start of each preparation and set by feedback for any app id; the delayed
     * check reads it five seconds later.
     */
    private boolean feedbackReceived = false;
    // 如果其他app已经连接成功，则不需要进行连接
    private DSBasePushBroadcastReceiver.AppFeedbackListener feedbackListener = new DSBasePushBroadcastReceiver.AppFeedbackListener() {
        @Override
        public void onFeedback(Context context, int appId) {
            Logger.debug(TAG, "onFeedback appId=" + appId);
            feedbackReceived = true;
        }
    };
    
    private void loadToken() {
        this.token = PushPreferences.getString("push_token_value");
    }
    
    /**
     * Announces ONLINE with this package, app id and account after the proxy login and token
     * setup.
     */
    private void sendProxyLoginSuccBroadcast() {
        Logger.debug(TAG, "sendProxyLoginSucc .........");
        Intent intent = new Intent("com.tencent.gpcd.pushlib.action.NOTIFY_PROXY_CONNECT");
        AppOnlineRegisterParams msg = new AppOnlineRegisterParams(AppOnlineRegisterParams.AppStatusChangeType.ONLINE,
                getPackageName(), getAppId(), getAccount());
        intent.putExtra("online_register_params_key", msg);
        context.sendBroadcast(intent);
    }
    
    private void sendProxyDisconnectBroadcast() {
        Logger.debug(TAG, "sendOnlineBroadcast needReceivePush=" + this.needReceivePush);
        // FLAG_INCLUDE_STOPPED_PACKAGES lets apps that are not running still receive the UNLINE
        // notice.
        if (needReceivePush) {
            Intent offlineIntent = new Intent("com.tencent.gpcd.pushlib.action.NOTIFY_PROXY_DISCONNECT");
            offlineIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            AppOnlineRegisterParams offlineMsg = new AppOnlineRegisterParams(
                    AppOnlineRegisterParams.AppStatusChangeType.UNLINE, getPackageName(), getAppId(), getAccount());
            offlineIntent.putExtra("online_register_params_key", offlineMsg);
            context.sendBroadcast(offlineIntent);
        }
    }
    
    /**
     * This ONLINE status change is the request that other apps answer with the feedback broadcast.
     */
    public void sendAppStatusChangeBroadcast() {
        Logger.debug(TAG, "sendOnlineBroadcast needReceivePush=" + this.needReceivePush);
        if (needReceivePush) {
            Intent offlineIntent = new Intent("com.tencent.gpcd.pushlib.action.APP_STATUS_CHANGE");
            offlineIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            AppOnlineRegisterParams offlineMsg = new AppOnlineRegisterParams(
                    AppOnlineRegisterParams.AppStatusChangeType.ONLINE, getPackageName(), getAppId(), getAccount());
            offlineIntent.putExtra("online_register_params_key", offlineMsg);
            context.sendBroadcast(offlineIntent);
        }
    }

    public void askProxyConnect() {
        Logger.debug(TAG, "askProxyConnectBroadcast...");

        sendAppStatusChangeBroadcast();
    }

    /**
     * Example: login at t=0 sends the broadcast; if feedback arrives at t=2s, the check at t=5s
     * only logs, otherwise loginProxy runs. Each call posts its own check, and loginProxy returns
     * early once proxy_success is reached.
     */
    public void preparePushConnect() {
        Logger.debug(TAG, "preparePushConnect mNeedReceivePush=" + this.needReceivePush);
        
        // 是否需要推送
        if (needReceivePush) {
            feedbackReceived = false;
            // 先通知其他app 建立proxy 连接
            askProxyConnect();
            // 之后尝试连接
            MainHandler.getInstance().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (feedbackReceived == false) {
                        loginProxy();
                    } else {
                        Logger.debug(TAG, "another app has connect server");
                    }
                }
            }, 5 * 1000);
        }
    }

    /**
     * With no token, allocToken finishes the setup asynchronously; with a token, PushManager is
     * configured at once. onAccountRegistered then calls setAccount, which returns early while the
     * token is still empty, so on the allocation path the account is bound from allocToken's
     * success callback.
     */
    private void onProxyLoginSuccess() {
        // 已注册成功，则免注册
        if (TextUtils.isEmpty(token)) {
            allocToken();
        }
        else {
            PushManager.getInstance().init(context);
            PushManager.getInstance().setAccount(getAccount());
            PushManager.getInstance().setToken(token);

            // 发送连接上proxy广播
            sendProxyLoginSuccBroadcast();
        }
     // 账号注册
        this.onAccountRegistered(getPackageName(), getAppId(), getAccount(), new ArrayList<String>());
    }
    
    /**
     * @brief: 分配token
     */
    private void allocToken() {
        AllocTokenProto allocTokenProto = new AllocTokenProto();
        AllocTokenProto.AllocTokenRequest request = new AllocTokenProto.AllocTokenRequest();
        request.appId = this.getAppId();
        
        PackageManager pm = context.getPackageManager();
        try {
            // If the package lookup fails, the request is sent without a version.
            request.version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        
        allocTokenProto.send(request, new ResultCallback<AllocTokenProto.AllocTokenResponse>() {
            @Override
            public void onSuccess(AllocTokenProto.AllocTokenResponse response) {
                // The field is set first because setAccount reads it and returns early while it is
                // empty.
                ConnectorService.this.token = response.token;
                ConnectorService.this.setAccount(ConnectorService.this.getAppId(), String.valueOf(ConnectorService.this.getAccount()));
                PushManager.getInstance().init(context);
                PushManager.getInstance().setAccount(getAccount());
                PushManager.getInstance().setToken(token);
                // register is requested here and again when the setAccount reply succeeds.
                PushManager.getInstance().register();//请求注册

                // 发送连接上proxy广播
                sendProxyLoginSuccBroadcast();
                
                // Saved last so that loadToken in a later process skips allocation; the error path
                // saves nothing, so the next proxy success allocates again.
                saveToken();
            }
            
            @Override
            public void onError(int code, String msg) {
                Logger.error(TAG, String.format("allocTokenProto errorCode=%d , errMsg=%s", code, msg));
            }
        });
    }

    /**
     * Binds an account to an app id with the current token and asks PushManager to register when
     * the bind succeeds; nothing is sent without a token.
     */
    private void setAccount(int appId, String qq) {
        if (TextUtils.isEmpty(token)) {
            Logger.debug(TAG, "token is null.........");
            return;
        }
        SetAccountProto setAccountProto = new SetAccountProto();
        SetAccountProto.SetAccountRequest request = new SetAccountProto.SetAccountRequest();
        request.appId = appId;
        request.token = token;
        request.account = qq;
        setAccountProto.send(request, new ResultCallback<SetAccountProto.SetAccountResponse>() {
            @Override
            public void onSuccess(SetAccountProto.SetAccountResponse response) {
                PushManager.getInstance().register();//请求注册
            }

            @Override
            public void onError(int code, String errMsg) {
                Logger.error(TAG, String.format("setAccountProto errorCode=%d , errMsg=%s", code, errMsg));
            }
        });
    }

    private void saveToken() {
        PushPreferences.putString("push_token_value", token);
    }

    public ConnectorState getState() {
        return state;
    }
    
    /**
     * 登录proxy
     */
    public void loginProxy() {

        // Protects against repeated delayed checks and reconnect triggers starting a second login.
        if (this.state == ConnectorState.proxy_success) {
            Log.i(TAG, "state is logined....");
            return;
        }
        PushConnectionManager.getInstance().reset();

        Log.d(TAG, "start login proxy....");

        this.helloHelper.addAppId(getAppId());
        this.helloHelper.setToken(getTokenBytes());

        NetworkEngine.shareEngine().setHelloHelper(helloHelper);
        NetworkEngine.shareEngine().onLogin(1);

        // The listener is installed before start so that the result reaches proxyLoginListener.
        ProxyAuthorizer.getInstance().setLoginListener(proxyLoginListener);

        ProxyAuthorizer.getInstance().setAuthInfo(getAppId(), getTokenBytes());
        ProxyAuthorizer.getInstance().start();

        // 统计登录信息
        Properties prop = new Properties();
        prop.setProperty("app_id", "" + getAppId());
        MtaHelper.trackEvent("DS_PUSH_LOGIN_BEGIN", prop, true);
    }

    /**
     * The disconnect broadcast is sent only from logout or init and only while push is still
     * enabled, because the flag is cleared afterwards; logging out from proxy_success sends none.
     */
    public void logout() {
        this.account = "";
        PushPreferences.saveAccount(context, account);

        NetworkEngine.shareEngine().onLogout();
        if (this.state == ConnectorState.logout || this.state == ConnectorState.init) {
            sendProxyDisconnectBroadcast();
        }
        this.needReceivePush = false;
        this.state = ConnectorState.logout;
    }

    public enum ConnectorState {
        init, proxy_success, logout,
    }

    private String getAccount() {
        return account;
    }

    /**
     * Reinitialises on the first login, on an account change, or when push was off. If the state
     * was not init, the engine is logged out first so the new session starts clean. Example:
     * calling login("a") twice keeps the state and only prepares again.
     */
    public void login(String account) {
        if (this.account == null || !this.account.equals(account) || !this.needReceivePush) {
            this.account = account;
            PushPreferences.saveAccount(context, account);
            this.needReceivePush = true;
            
            if (this.state != ConnectorState.init) {
                NetworkEngine.shareEngine().onLogout();
            }
            this.state = ConnectorState.init;
        }

        preparePushConnect();
    }

    // 进入proxy 的结果监听
    private ProxyAuthorizer.LoginListener proxyLoginListener = new ProxyAuthorizer.LoginListener() {

        @Override
        public void onLoginResult(int errorCode, String errMsg) {
            // Results arriving after logout are ignored, including the stats event.
            if (state != ConnectorState.logout) {

                Log.e(TAG, "ProxyAuthorizer onLoginResult result=" + errorCode + ",errMsg = " + errMsg);
                switch (errorCode) {
                // Hellos start before onProxyLoginSuccess performs the token and account setup.
                case 0:// 成功
                    state = ConnectorState.proxy_success;
                    NetworkEngine.shareEngine().startHello();
                    onProxyLoginSuccess();
                    break;
                // Retries the engine login directly, without the five-second feedback wait.
                case 1:
                    // 连接状态设置为断开
                    state = ConnectorState.init;
                    NetworkEngine.shareEngine().onLogin(1);
                    break;
                case 2:
                    state = ConnectorState.init;
                    preparePushConnect();
                    break;
                // Turning off needReceivePush stops later disconnects and alarm checks from
                // reconnecting. The toast uses errMsg or a default text, and any exception from
                // showing it is swallowed.
                case 3:// kick
                    state = ConnectorState.logout;
                    needReceivePush = false;
                    try {
                        String toast_msg = TextUtils.isEmpty(errMsg) ? "你被踢掉了" : errMsg;
                        Toast.makeText(context, toast_msg, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    break;
                // Codes 2, 4 and 5 all repeat the full preparation; any other code leaves the
                // state unchanged and is only tracked.
                case 4:
                case 5:
                    // 连接状态设置为断开
                    state = ConnectorState.init;
                    preparePushConnect();
                    break;
                }

                Properties prop = new Properties();
                prop.setProperty("app_id", "" + getAppId());
                prop.setProperty("login_result", "" + errorCode);
                MtaHelper.trackEvent("DS_PUSH_LOGIN_RESULT", prop, true);
            }
        }
    };

    /**
     * @brief: 获取token
     * @return byte[]
     */
    public byte[] getTokenBytes() {
        // An empty token gives a zero-length array rather than null, so the hello helper and
        // ProxyAuthorizer always receive an array.
        return TextUtils.isEmpty(token) ? "".getBytes() : token.getBytes();
    }

    /**
     * @brief: 获取 appid
     * @return int
     */
    public int getAppId() {
        // Bundle.getInt returns 0 when PUSH_APP_ID is absent, so in that case the lookup repeats
        // on every call.
        if (appId == 0) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                appId = ai.metaData.getInt("PUSH_APP_ID");
                Logger.error(TAG, "app id is (" + appId + ")");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return appId;
    }

    /**
     * @brief: 获取包名
     * @return String
     */
    private String getPackageName() {
        return context.getApplicationInfo().packageName;
    }
    

    /**
     * Maps app id to account and is written only by onAccountRegistered.
     */
    private HashMap<Integer, String> accountMap = new HashMap<Integer, String>();
    
    /**
     * Records the account, adds the app id to the hello set and binds the account on the server.
     */
    public void onAccountRegistered(String packageName, int appid, String account, List<String> addedTags) {
        this.accountMap.put(appid, account);
        helloHelper.addAppId(appid);
        
        setAccount(appid, account);
    }
    
    /**
     * Removes the app id so that later hellos no longer carry it.
     */
    public void onHelloFailed(int appid, String msg) {
        helloHelper.removeAppId(appid);
    }
    
    public void onAccountList(int appid, List<String> list) {
    }
    
    private CheckHelloReceiver checkHelloReceiverHolder;
    /**
     * Counts alarm broadcasts so that the first one can be skipped.
     */
    private int helloCount = 0;
    private class CheckHelloReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The post-increment sees 0 only on the first alarm, about five seconds after the
            // timer starts, when no hello time has been judged yet.
            if (helloCount++ == 0) {
                // 跳过第一次收到的检查广播
            } else {
                String str = PushPreferences.getString("last_send_hello_time");
                Logger.info(TAG, "receive CHECK_HELLO_ACTION lastHelloTimeStr=" + str);
                // If no hello time has been stored, the connection is treated as stale and
                // prepared again.
                if (TextUtils.isEmpty(str)) {
                    state = ConnectorState.init;
                    preparePushConnect();
                } else {
                    try {
                        // 9 minutes is 540000 ms. Example: a stored value of 1000000 triggers
                        // reconnection once elapsedRealtime passes 1540000. A parse failure is
                        // only logged, with no reconnect.
                        long last = Long.parseLong(str) + 9 * 60 * 1000;
                        if (last < SystemClock.elapsedRealtime()) {
                            Logger.info(TAG, "receive CHECK_HELLO_ACTION now realtime=" + SystemClock.elapsedRealtime());
                            state = ConnectorState.init;
                            preparePushConnect();
                        }
                    } catch (Exception ex) {
                        Logger.logException(ex);
                    }
                }
            }
        }
    }
    
    public void startCheckHelloTimer(){
        Logger.info(TAG, "startCheckHelloTime");
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The lock and null check make only the first call register the receiver and schedule the
        // alarm.
        synchronized (this) {
            if (checkHelloReceiverHolder == null) {
                Logger.info(TAG, "startCheckHelloTime mCheckHelloBroadcastReceiver");
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("com.tencent.gpcd.pushlib.action.CHECK_HELLO_ACTION");
                checkHelloReceiverHolder = new CheckHelloReceiver();
                context.registerReceiver(checkHelloReceiverHolder, intentFilter);
                Intent check = new Intent("com.tencent.gpcd.pushlib.action.CHECK_HELLO_ACTION");
                PendingIntent checkpendingIntent = PendingIntent.getBroadcast(context, 0, check, PendingIntent.FLAG_UPDATE_CURRENT);
                // The first alarm fires 5 s after the current wall-clock time and then repeats
                // every 270 s, so about two checks fall within each 9-minute staleness window; the
                // platform may batch repeating alarms.
                manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5 * 1000, 270 * 1000,
                        checkpendingIntent);
            }
        }
    }

}
