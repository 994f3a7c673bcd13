/*
 * Bound service that drives the push connection through ConnectorService. On create it sets up
 * statistics and the SDK with the app channel, starts the hello check timer, and logs in with the
 * stored account if one is saved. Bound clients send Messenger messages: what 1 with an "account"
 * string logs in, and what 2 logs out. Each of these gets a reply with what 1 sent to msg.replyTo.
 * startPush and stopPush also track start and stop events tagged with the connector's app id.
 */
package com.tencent.gpcd.pushlib;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import cn.dalderel.nuwa.Hack;

import com.tencent.common.sdk.SdkConfig;
import com.tencent.common.sdk.SdkInitializer;
import com.tencent.common.stats.ChannelHelper;
import com.tencent.gpcd.pushlib.storage.PushPreferences;
import com.tencent.gpcd.pushlib.config.ServerConfig;
import com.tencent.gpcd.pushlib.login.ConnectorService;
import com.tencent.common.log.Logger;
import com.tencent.common.stats.MtaHelper;

import java.util.Properties;

/**
 * Description : connect to the server
 */
public class DSPushService extends Service {

    /**
     * The Handler is built with no looper argument, so messages run on the looper of the thread
     * that constructs the service.
     */
    private final Messenger messenger = new Messenger(new Handler() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bundle bundle = msg.getData();
                    // A missing "account" key yields null, which is passed to startPush as is.
                    String account = bundle.getString("account");

                    startPush(account);

                    Message respMsg = Message.obtain();
                    respMsg.what = 1;
                    Bundle respData = new Bundle();
                    respData.putString("msg", "succ");
                    respData.putInt("code", 1);
                    try {
                        // The reply goes to the Messenger the client supplied in replyTo; a
                        // RemoteException is only printed.
                        msg.replyTo.send(respMsg);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }

                    break;
                case 2:
                    stopPush();
                    Message respMsg2 = Message.obtain();
                    // The stop reply uses the same what value 1 as the start reply.
                    respMsg2.what = 1;
                    try {
                        msg.replyTo.send(respMsg2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                // Any other code is ignored and gets no reply.
                default:
                    break;
            }
        }
    });

    public DSPushService() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Handing out the Messenger's binder lets clients in other processes send Messages to the
        // handler above.
        return messenger.getBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();

        Logger.info("DSPushService", "onCreate....................");

        // initChannel runs first so that MtaHelper and the SDK are set up before the timer, the
        // login and any event tracking.
        initChannel();
        ConnectorService.getInstance(this).startCheckHelloTimer();

        final String account = PushPreferences.getAccount(this);
        Logger.info("DSPushService", "acount...................." + account);
        // Logs in automatically only when an account was saved earlier; otherwise it waits for a
        // what 1 message.
        if (!TextUtils.isEmpty(account)) {
            startPush(account);
        }
    }

    private void startPush(String account) {
        // update the statistics account
        MtaHelper.setUin(account);
        // Login goes through the ConnectorService singleton for this context, the same instance
        // that stopPush logs out of.
        ConnectorService.getInstance(this).login(account);

        Properties properties = new Properties();
        // The app id is read back from the connector and stored as a string property for the
        // event.
        properties.setProperty("app_id", "" + ConnectorService.getInstance(this).getAppId());
        MtaHelper.trackEvent("DS_PUSH_START", properties, true);
    }

    private void stopPush() {
        ConnectorService.getInstance(this).logout();

        Properties properties = new Properties();
        properties.setProperty("app_id", "" + ConnectorService.getInstance(this).getAppId());
        MtaHelper.trackEvent("DS_PUSH_STOP", properties, true);
    }

    private void initChannel() {
        String channel = ChannelHelper.getChannel(this);
        Logger.info("DSPushService", "App channel:" + channel);

        MtaHelper.init(this, true, channel);

        String dns = ServerConfig.getDns();

        // The SDK gets the same channel as the statistics, plus an SdkConfig built from the DNS
        // value in ServerConfig.
        SdkInitializer.init(channel, false, this, new SdkConfig(dns));
    }
}
