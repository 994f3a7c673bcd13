/*
 * Lazily created singleton bound to the application context that registers and unregisters the SMS
 * and phone listeners. A flag tracks each one, so a second registration first tears down the one
 * before it.
 */
package com.tencent.tgp.wzry.pluginmanager;

import android.content.Context;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.ShieldManager.MessageListener;
import com.tencent.tgp.wzry.pluginmanager.receiver.PhoneListener;
import com.tencent.tgp.wzry.pluginmanager.receiver.SMSReceiver;

public class ReceiverManager {

	private static ReceiverManager instance;
	private Context context;
	
	private boolean smsRegistered;
	private boolean phoneRegistered;
	private PhoneListener phoneListener;
	
	private ReceiverManager(Context context) {
		this.context = context;
		// One PhoneListener is created per manager and reused across every register and unregister
		// cycle.
		phoneListener = new PhoneListener();
	}
	
	
	public static final synchronized ReceiverManager getInstance() {
        if (instance == null) {
            instance = new ReceiverManager(TApplication.getInstance());
        }
        return instance;
    }
	
	
	public void registerSmsReceiver(MessageListener listener) {
		Logger.info("ReceiverManager", "registSMSReceiver isSMSRegisted:" + smsRegistered);
		
		// Registering again with a new listener replaces the old registration rather than adding a
		// second one.
		if(smsRegistered) {
			unregisterSmsReceiver();
		}
		SMSReceiver.registerSmsListener(context, listener);
		smsRegistered = true;
	}
	
	
	public void unregisterSmsReceiver() {
		Logger.info("ReceiverManager", " unregistSMSReceiver isSMSRegisted:" + smsRegistered);
		
		if(smsRegistered) {
			SMSReceiver.unregisterSmsListener(context);
			smsRegistered = false;
		}
	}
	
	
	public void registerPhoneReceiver(MessageListener listener) {
		
		Logger.info("ReceiverManager", "registPhoneReceiver isPhoneRegisted:" + phoneRegistered);
		if(phoneRegistered) {
			unregisterPhoneReceiver();
		}
		
		phoneListener.registerPhoneListener(context, listener);
		phoneRegistered = true;
	}
	
	public void unregisterPhoneReceiver() {
		
		Logger.info("ReceiverManager", "unregistPhoneReceiver isPhoneRegisted:" + phoneRegistered);
		
		phoneListener.unregisterPhoneListener(context);
		phoneRegistered = false;
	}
}
