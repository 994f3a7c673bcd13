/*
 * An Android bound service through which another process reports game lifecycle signals: SDK
 * ready, permission request, state change, game start, game event and heartbeat. Each remote call
 * logs, may update the shared game context on the application object, then posts the matching
 * GameEventListener callback to backgroundHandler and, in debug mode, a toast to mainHandler.
 * onCreate must run before any binder call, since it sets the application reference, both handlers
 * and the listener; the listener class is chosen at runtime by SDK level. Uploads start on an
 * "upload" start command or whenever a connectivity change reports wifi, and onDestroy releases
 * the listener and the receiver.
 */
package com.tencent.tgp.wzry.pluginmanager.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.Toast;

import com.tencent.common.log.Logger;
import com.tencent.common.thread.MainHandler;
import com.tencent.common.util.NetworkUtil;
import com.tencent.tgp.util.DebugConfig;
import com.tencent.tgp.wzry.app.TApplication;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.ReportUtil;
import com.tencent.tgp.wzry.pluginmanager.upload.UploadManager;
import com.tencent.tgp.wzry.pluginmanager.event.BaseEventHandler;
import com.tencent.tgp.wzry.pluginmanager.event.GameEventListener;
import com.tencent.tgp.wzry.remote.RemoteService;

public class AIDLRemoteService extends Service {
	/**
	 * Binder calls arrive on binder threads, so each method only records state and posts work;
	 * every body catches Throwable and reports it, so no exception from here reaches the remote
	 * caller.
	 */
	private RemoteService.Stub binder = new RemoteService.Stub(){

		//wzry: sdkInited
		@Override
		public void pauseAll() {
			try{
				// Recorded before the listener check, so the time is kept even when no listener
				// could be created.
				app.gGameContext.sdkInitTime = System.currentTimeMillis();
				Logger.info("AidlRemoteService", "sdkInited , calling app:"+ ProcessUtil2
						.getCallingPackage()+", "+ ProcessUtil2.getProcessInfo());
				// The listener is null only when createEventHandler failed in onCreate; the call
				// is then logged and dropped.
				if (gameEventHandler == null ){
					Logger.warn("AidlRemoteService", "enablePlugin:true, eventhandler:" + gameEventHandler);
					return;
				}
				// Posting keeps listener callbacks in call order on one looper instead of running
				// them on whichever binder thread made the call.
				backgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						gameEventHandler.init();
					}
				});

				// Toasts must be shown from a looper thread, hence the post to mainHandler rather
				// than a direct call.
				if (DebugConfig.DEBUG_MODE) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							showSdkInitedToast();
						}
					});
                }
			}catch(Throwable e){
				ReportUtil.reportError("AidlRemoteService", e);
			}
			Logger.info("AidlRemoteService", "sdkInited call end");

		}

		//wzry: reqPermission
		@Override
		public void resumeAll() {
			try{
				Logger.info("AidlRemoteService", "reqPermission , calling app:"
						+ ProcessUtil2.getCallingPackage() + ", "
						+ ProcessUtil2.getProcessInfo());
				if (gameEventHandler == null ){
					Logger.warn("AidlRemoteService", "enablePlugin:true, eventhandler:" + gameEventHandler);
					return;
				}

				backgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						gameEventHandler.onCaptureRequest();
					}
				});

				if (DebugConfig.DEBUG_MODE) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							showPermissionToast();
						}
					});
				}
			}catch(Throwable e){
				ReportUtil.reportError("AidlRemoteService", e);
			}
		}

		//wzry: gameStateChanged
		@Override
		public void download(final String gameidForUpload, final String playersInfo, final boolean inGame) {
		    try{
		        // inGame is written before the listener check, so the context follows the caller
		        // even with no listener.
		        app.gGameContext.inGame = inGame;
			    // Only a true state refreshes the timestamp: a call with inGame false keeps the
			    // time of the last in-game report.
			    app.gGameContext.lastInGameTime = inGame ? System.currentTimeMillis()
                        : app.gGameContext.lastInGameTime;
                // The listener gets the formatted id; the raw id is used only in the log line.
                final String gameidForEvent = BaseEventHandler.formatIdParts(gameidForUpload);

	            Logger.info("AidlRemoteService", "notifyGameState , gameid:"
	                    + gameidForUpload + ", validGameId:" + gameidForEvent
	                    + "\n\t, openId:" + playersInfo + ", inGame:" + inGame+", "+ ProcessUtil2.getProcessInfo());
	            if (gameEventHandler == null){
	                Logger.warn("AidlRemoteService", "enablePlugin:true"
                            +", eventhandler:" + gameEventHandler);
	                return;
	            }
	            backgroundHandler.post(new Runnable() {
	                @Override
	                public void run() {
		                gameEventHandler.onGameStateChanged(gameidForEvent, inGame);
	                }
	            });

                if (DebugConfig.DEBUG_MODE) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showInGameToast(inGame);
                        }
                    });
                }
		    }catch(Throwable e){
		        ReportUtil.reportError("AidlRemoteService", e);
		    }
			Logger.info("AidlRemoteService", "notifyGameState call end");
		}

		//wzry: gameStart
		@Override
		public void register(String gameidForUpload, final String playersInfo) {
			try{
                String tempGameIdForEvent = BaseEventHandler.formatIdParts(gameidForUpload);

				final String gameidForEvent = tempGameIdForEvent;
				final String gameidForUploadLocal = gameidForUpload;
				Logger.info("AidlRemoteService", "notifyGameStart, gameid:" + gameidForUploadLocal
						+ ", validGameId:" + gameidForEvent + "\n\t, playersInfo:" + playersInfo+", "+ ProcessUtil2.getProcessInfo());
				if (gameEventHandler == null){
					Logger.warn("AidlRemoteService", "eventhandler:" + gameEventHandler);
					return;
				}
				backgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						gameEventHandler.onGameStart(gameidForEvent, playersInfo);
					}
				});

				if (DebugConfig.DEBUG_MODE) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							showPlayersInfoToast(playersInfo);
						}
					});
				}
			}catch(Throwable e){
				ReportUtil.reportError("AidlRemoteService", e);
			}
			Logger.info("AidlRemoteService", "notifyGameStart call end");
		}

		//wzry: gameEvent
		@Override
		public void downloadTo(String gameidForUpload, final String openId, final String gameEvent) {
		    // These two writes sit outside the try and before the null check, so any game event
		    // marks the context as in game at the current time, whatever happens after.
		    app.gGameContext.inGame = true;
		    app.gGameContext.lastInGameTime = System.currentTimeMillis();
			try{
			    final String gameidForEvent = BaseEventHandler.formatIdParts(gameidForUpload);
				final String gameidForUploadLocal = gameidForUpload;
				
				Logger.info("AidlRemoteService", "notifyGameEvent:" + gameEvent + " , gameid:" + gameidForUploadLocal
						+ ", validGameId:" + gameidForEvent + "\n\t, openId:" + openId+", "+ ProcessUtil2.getProcessInfo());
	            if (gameEventHandler == null){
                    Logger.warn("AidlRemoteService", "eventhandler:" + gameEventHandler);
                    return;
                }
				backgroundHandler.post(new Runnable() {
					@Override
					public void run() {
						gameEventHandler.onGameEvent(gameidForEvent, openId, gameEvent);
					}
				});

				if (DebugConfig.DEBUG_MODE) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							showGameEventToast(gameEvent);
						}
					});
				}
            }catch(Throwable e){
                ReportUtil.reportError("AidlRemoteService", e);
            }
			Logger.info("AidlRemoteService", "notifyGameEvent call end");
		}

        @Override
        public void downloadSilently(String gameidForUpload, final String openId, final boolean inGame) {
            try{
                // Heartbeats leave the shared game context untouched and only forward the
                // formatted id and flag to the listener.
                final String gameidForEvent = BaseEventHandler.formatIdParts(gameidForUpload);
                Logger.info("AidlRemoteService", "broadcastHeartBeat, gameid:" + gameidForUpload
                        + ", validGameId:" + gameidForEvent + "\n\t, openId:" + openId
                        + ", inGame:" + inGame + ", " + ProcessUtil2.getProcessInfo());
                if (gameEventHandler == null){
                    Logger.warn("AidlRemoteService", "enablePlugin:true"
                            +", eventhandler:" + gameEventHandler);
                    return;
                }
                backgroundHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        gameEventHandler.onGameHeartbeat(gameidForEvent, inGame);
                    }
                });

                if (DebugConfig.DEBUG_MODE) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showHeartbeatToast();
                        }
                    });
                }
            }catch(Throwable e){
                ReportUtil.reportError("AidlRemoteService", e);
            }
            Logger.info("AidlRemoteService", "broadcastHeartbeat call end");
        }

        // Toast helpers, reached only through mainHandler posts made when DebugConfig.DEBUG_MODE
        // is set.
        private void showSdkInitedToast(){
            Toast.makeText(getApplicationContext(), "sdkInited", Toast.LENGTH_SHORT).show();
        }
        private void showInGameToast(boolean b) {
            Toast.makeText(getApplicationContext(), "inGame:"+b, Toast.LENGTH_SHORT).show();
        }
        private void showPermissionToast(){
            Toast.makeText(getApplicationContext(), "reqPermission", Toast.LENGTH_SHORT).show();
        }
        private void showPlayersInfoToast(String playersInfo){
            Toast.makeText(getApplicationContext(), "playersInfo:"+playersInfo, Toast.LENGTH_SHORT).show();
        }
        private void showHeartbeatToast(){
            Toast.makeText(getApplicationContext(), "broadcastHeartbeat", Toast.LENGTH_SHORT).show();
        }
        private void showGameEventToast(String gameEvent){
            // The timestamp suffix makes repeated events with the same name tell apart on screen.
            Toast.makeText(getApplicationContext(), "gameEvent:"+gameEvent+"_"+System.currentTimeMillis(), Toast.LENGTH_SHORT).show();
        }

	};
	/**
	 * Created once in onCreate by reflection and read by every binder call and by onDestroy; stays
	 * null if reflection fails.
	 */
	GameEventListener gameEventHandler;
	/**
	 * Created in onCreate, so it is bound to the main looper; used only for debug toasts.
	 */
	Handler mainHandler;
	/**
	 * Built on the looper of MainHandler's instance; every listener callback is posted here.
	 */
	Handler backgroundHandler;
	TApplication app;
	private NetworkBroadcastReceiver networkReceiver;

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast assumes the process's application object is a TApplication; its gGameContext is
        // the state the binder calls write.
        app = (TApplication) TApplication.getInstance();
        mainHandler = new Handler();
        backgroundHandler = new Handler(MainHandler.getInstance().getLooper());
        registerNetworkReceiver();

        Logger.info("AidlRemoteService", "onCreate, calling app:"
                + ProcessUtil2.getCallingPackage() + ", "
                + ProcessUtil2.getProcessInfo()+", enablePlugin:true");
        
        // Static handle to the created instance; it is set only here.
        runningService = this;

        long time1 = System.currentTimeMillis();
        // Picks the listener by platform level: SDK 21 or higher uses GameEventHandlerV21, 18 to
        // 20 uses GameEventHandlerV18, anything lower the base class. For example SDK 19 gets
        // GameEventHandlerV18.
        if (21 <= Build.VERSION.SDK_INT) {
            gameEventHandler = createEventHandler("com.tencent.tgp.wzry.pluginmanager.event.GameEventHandlerV21");
        } else if (18 <= Build.VERSION.SDK_INT) {
            gameEventHandler = createEventHandler("com.tencent.tgp.wzry.pluginmanager.event.GameEventHandlerV18");
        } else {
            gameEventHandler = createEventHandler("com.tencent.tgp.wzry.pluginmanager.event.GameEventHandler");
        }
        long time2 = System.currentTimeMillis();
        Logger.info("AidlRemoteService", "oncreate"
                + " takes:" + (time2 - time1)
                + ", gEventHandler:" + gameEventHandler
                + ", init times:" + ((TApplication) TApplication
                .getInstance()).getGameProcUptime());
        // Sent on every service creation, limited by setPackage to the app's own package.
        sendPushBroadcast();
        
    }

    /**
     * 发送推送广播
     */
    private void sendPushBroadcast() {
        Intent intent = new Intent("com.tencent.tgp.wzry.push_action");
        intent.setPackage("com.tencent.tgp.wzry");
        sendBroadcast(intent);
    }

    public static Service runningService;
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	String extra = null;
    	// A do-while(false) lets each guard break straight to the log line, so a missing intent,
    	// missing extras or another command all fall through without starting an upload.
    	do {
    		if (intent == null) break;
    		Bundle bundle = intent.getExtras();
    		if (bundle == null) break;
    		
    		extra = bundle.getString("cmd");
    		
    		if (!(extra != null && "upload".equals(extra))) break;
    		// force defaults to false when the extra is absent.
    		boolean force = intent.getBooleanExtra("force", false);
            UploadManager.getInstance().startUploadTask(force);
    	} while (false);
    	Logger.info("AidlRemoteService", "cmd:"+extra);
        // The restart mode is left to the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Class.forName plus newInstance needs a public no-argument constructor; a missing class,
     * failed construction or a class that is not a GameEventListener all end in the catch, and
     * null is returned.
     */
    private GameEventListener createEventHandler(String eventHandlerClsName) {
        GameEventListener eventHandler = null;
        try {
            Class clz = Class.forName(eventHandlerClsName);
            eventHandler = (GameEventListener) clz.newInstance();
        } catch (Exception e) {
        	Logger.error("AidlRemoteService", "", e);
        }
        return eventHandler;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.info("AidlRemoteService", "onBind, calling app:"
                + ProcessUtil2.getCallingPackage() + ", "
                + ProcessUtil2.getProcessInfo());
        // The same binder object is returned to every client, so all bound clients share one
        // listener and one game context.
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because the listener may never have been created.
        if (null != gameEventHandler) {
            gameEventHandler.onDestroy();
        }
        // Matches registerNetworkReceiver in onCreate; errors in either are logged instead of
        // thrown, so a failed registration does not stop service start or teardown.
        unregisterNetworkReceiver();
        Logger.info("AidlRemoteService", "AidlRemoteService onDestroy");
    }

    private void registerNetworkReceiver() {
        try {
           	networkReceiver = new NetworkBroadcastReceiver();
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(networkReceiver, filter);
		} catch (Throwable e) {
			Logger.error("AidlRemoteService", "", e);
		}

	}

    private void unregisterNetworkReceiver() {
		try {
			// The null check covers the case where the receiver was never constructed in
			// registerNetworkReceiver.
			if (networkReceiver != null) unregisterReceiver(networkReceiver);
		} catch (Throwable e) {
			Logger.error("AidlRemoteService", "", e);
		}

	}
    
    /**
     * Static, so it holds no reference to the service and uses only the context passed to
     * onReceive.
     */
    protected static class NetworkBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Registered only for connectivity changes; on such a change a non-forced upload
			// service start is requested when the current network is wifi, and other networks do
			// nothing.
			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				boolean isWifi = NetworkUtil.isWifi(context);
				if (isWifi) {
					Logger.debug("AidlRemoteService", "wifi networkenable");
					UploadManager.getInstance().startUploadService(false);
				}
			}
		}
    }
}
