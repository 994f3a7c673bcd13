/*
 * Sends game events from this process to a remote service in a fixed package, and forwards that
 * package's broadcasts to Unity. getInstance creates the singleton and starts an asynchronous
 * bind. Each public notify method wraps a method name and its arguments in a MethodCall and queues
 * it on a single-thread executor. On the worker thread, each task makes sure the service is bound
 * and the receiver registered. It waits up to 300 ms for the connection, checks the device filter,
 * then calls the service method of that name, found by reflection. serviceBound is guarded by
 * bindLock, and waitLock lets the connection callback wake a waiting task.
 */
package com.tencent.tgp.wzry.config2;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tgp.wzry.remote.RemoteService;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginMessageManager {
    private Context context;
    private RemoteService gameService;
    private GameStateReceiver gameStateReceiver;
    private ExecutorService executor;
    private boolean sdkInited;
    /**
     * The singleton keeps whichever Context was passed on the first getInstance call; contexts
     * passed to later calls are ignored.
     */
    private static PluginMessageManager instance;

    
    /**
     * Read and written only under bindLock, because it is set on the main thread by the connection
     * callback and read on the executor thread.
     */
    private boolean serviceBound;
    private boolean receiverRegistered;
    private Object bindLock =new Object(); 
    private Object waitLock = new Object();
    
    /**
     * Keyed by method name alone, so if RemoteService declares two methods with the same name,
     * only the one that getDeclaredMethods returns last is kept.
     */
    private HashMap<String, Method> methodMap;
    private SdkConfigManager deviceFilter;
    
    private String deviceModel;
    
    private GameServiceConnection gameServiceConnection = new GameServiceConnection();

    private PluginMessageManager(Context context) {
		super();
		this.context = context;
		this.gameStateReceiver = new GameStateReceiver();
		this.deviceFilter = new SdkConfigManager(context);
		
		this.deviceModel = android.os.Build.MODEL;

		this.methodMap = collectMethods();

		initExecutor();

	}
    
    /**
     * Synchronized so two threads cannot both build the instance and bind twice; the bind only
     * starts here, and serviceBound stays false until onServiceConnected runs.
     */
    public static synchronized PluginMessageManager getInstance(Context context) {
        if (instance == null) {
            instance = new PluginMessageManager(context);
            instance.bindGameService(context);
        }
        return instance;
    }

    /**
     * Always returns true once the call is queued. Because the executor has a single thread, calls
     * run one at a time in the order they were submitted.
     */
    private boolean dispatch(MethodCall event) {
    	 executor.execute(new MethodCallTask(event));
    	 return true;
    }
    
    /**
     * Queues a "pauseAll" call with no arguments; it is invoked through the same path as every
     * other event.
     */
    private boolean initSdk() {
    	SdkLog.debug("MessageManger", "sdkInited start");
        boolean ret = false;
        try {
            MethodCall call = new MethodCall();
            call.methodName = "pauseAll";
            call.args = new Object[]{};
            dispatch(call);
            SdkLog.debug("MessageManger", "sdkInited end");
            ret = true;
        }
        catch (Throwable e) {
        	SdkLog.error("MessageManger", "", e);
        }
        return ret;
    }
    
    public void setLogEnabled(boolean enable) {
    	SdkLog.setLogEnabled(enable);
    }
    
    /**
     * Returns false if the package is absent, because getPackageInfo throws and the catch handles
     * it, or if its versionCode is below 215.
     */
    public boolean isGameInstalled() {
    	long st = System.currentTimeMillis();
    	boolean installed = true;
    	try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.tencent.tgp.wzry", PackageManager.GET_ACTIVITIES);  
			if (packageInfo == null || packageInfo.versionCode < 215) {
				installed = false;
			}
		} catch (Throwable e) {
			installed = false;
			SdkLog.debug("MessageManger", "", e);
		}
    	finally {
    		SdkLog.debug("MessageManger", "isinstall detect takes:" + (System.currentTimeMillis() - st));
    	}
    	
    	return installed;
    }
    
    /**
     * Queues a remote "download" call with the three arguments. A true result only means the call
     * was queued: the remote call runs later, may be dropped, and its return value is discarded.
     */
    public boolean notifyGameState(String evname, String gameObject, boolean enable) {
        boolean ret = true;
        SdkLog.debug("MessageManger", "notifyGameState start");
        try {
            MethodCall call = new MethodCall();
            call.methodName = "download";
            call.args = new Object[]{evname,gameObject,enable};
            dispatch(call);
            SdkLog.debug("MessageManger", "notifyGameState end");
        }
        catch (Exception e) {
        	SdkLog.error("MessageManger", "", e);
            ret = false;
        }
        
        
        return ret;
    }
    
    /**
     * Same queued path as notifyGameState, but the method it invokes is "downloadSilently".
     */
    public boolean broadcastHeartbeat(String evname, String gameObject, boolean enable) {
        boolean ret = true;
        SdkLog.debug("MessageManger", "broadcastHeartbeat start");
        try {
            MethodCall call = new MethodCall();
            call.methodName = "downloadSilently";
            call.args = new Object[]{evname,gameObject,enable};
            dispatch(call);
            SdkLog.debug("MessageManger", "broadcastHeartbeat end");
        }
        catch (Exception e) {
        	SdkLog.error("MessageManger", "", e);
            ret = false;
        }
        
        return ret;
    }
    
    /**
     * Same queued path, invoking "downloadTo" with three string arguments.
     */
    public boolean notifyGameEvent(String evname, String param1, String param2) {
        boolean ret = true;
        SdkLog.info("MessageManger", "notifyGameEvent start");
        try {
            MethodCall call = new MethodCall();
            call.methodName = "downloadTo";
            call.args = new Object[]{evname,param1,param2};
            dispatch(call);
            SdkLog.info("MessageManger", "notifyGameEvent end");
        }
        catch (Exception e) {
        	SdkLog.error("MessageManger", "", e);
            ret = false;
        }
        
        return ret;
    }
    
    /**
     * The flag is read under bindLock, but bindService is called outside it. While a bind is still
     * pending, each task may therefore issue another bindService with the same connection object.
     */
    private void ensureBound() {
    	try {
    		boolean need;
        	synchronized(bindLock) {
        		need = !serviceBound;
        	}
        	if (need) {
        		bindGameService(context);
        	}
        	registerReceiver();
    	}
    	catch(Throwable e) {
    		SdkLog.error("MessageManger", "", e);
    	}
      
    }
    
    /**
     * bindService is asynchronous, so the returned flag shows the state before this call and is
     * normally still false the first time.
     */
    private boolean bindGameService(Context context) {
    	try {
			Intent svc = new Intent("com.tencent.tgp.wzry" + ".gameplugin");
			svc.setPackage("com.tencent.tgp.wzry");
			context.bindService(svc, gameServiceConnection, Context.BIND_AUTO_CREATE);
			SdkLog.debug("MessageManger", "binding to pkg " + "com.tencent.tgp.wzry");
		} catch (Throwable e) {
			SdkLog.error("MessageManger", "", e);
		}
        return serviceBound;
    } 
    
    /**
     * Synchronized together with the flag, so the receiver is registered at most once. The
     * permission argument limits which senders can reach it.
     */
    private synchronized void registerReceiver() {
    	if (!receiverRegistered) {
	        IntentFilter f = new IntentFilter("com.tencent.tgp.wzry" + ".gameplugin.msg");
	        context.registerReceiver(gameStateReceiver, f, "com.tencent.tgp.wzry.permission.GAMEPLUGIN_MSG", null);
	        receiverRegistered = true;
    	}
    
    	SdkLog.debug("MessageManger","registReceiver registedStatus:" + receiverRegistered);
    }
    
    private void initExecutor() {
        executor = Executors.newSingleThreadExecutor();
    }

    
    private static class MethodCall {
		public String methodName;
		public Object args[];
	}
    
    private class MethodCallTask implements Runnable {
        private MethodCall call;
        
        public MethodCallTask(MethodCall call) {
            this.call = call;
        }
        
		@Override
		public void run() {
			try {
				SdkLog.debug("MessageManger", "method call task run, threadid:" + Thread.currentThread().getId());
				MethodCall event = call;
				
				// Runs on the worker thread before every call, so a binding lost by disconnection
				// is requested again on the next event.
				ensureBound();
				
				boolean bound;
            	synchronized(bindLock) {
            		bound = serviceBound;
            	}
            	
				if (!bound) {
					SdkLog.info("MessageManger","unbind yet, wait to bind, eventname:" + event.methodName);
					
					//等待
					synchronized(waitLock) {
						// Waits at most 300 ms. If onServiceConnected notifies before this wait
						// starts, the task simply waits out the timeout, and the flag check below
						// still decides whether to go on.
						waitLock.wait(300);
					}
					
					synchronized(bindLock) {
	            		bound = serviceBound;
	            		// If the service is still not bound, the event is dropped, not requeued.
	            		if (!bound) {
	            			SdkLog.info("MessageManger","bind wait 300ms not ok, return ");	
	            			return;
	            		}
	            		//等待超过300ms，还没bind上就先直接丢弃掉广播
	            	}
				}
				
				
				if (!deviceFilter.isEnabled()) {
                    SdkLog.info("MessageManger", "model:" + deviceModel + " is disabled, return");
                    return;
                }
				
				// The lookup uses the methodName set by the public methods, e.g. "download" for
				// notifyGameState; a name not declared on RemoteService is only logged.
				Method m = methodMap.get(event.methodName);
				
				if (m == null) {
				    SdkLog.error("MessageManger", "eventName:" + event.methodName + " has no match Method");
				    return;
				}
				
				// Reflection unboxes the Boolean argument to match a primitive parameter. A wrong
				// argument count or type throws, and the catch below only logs it.
				m.invoke(gameService, event.args);
				
				if (SdkLog.isLogEnabled()) {
                    SdkLog.debug("MessageManger","method call task end, event.args:" + call.args);
                }
			}
			catch(Throwable e) {
				SdkLog.error("MessageManger", "", e);
			}
			
		}
    }
    
    
    private class GameServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        	try {
                // gameService is written on the connection callback thread and read by the
                // executor thread when it invokes the method.
                gameService = RemoteService.Stub.asInterface(service);
                synchronized(bindLock) {
                	serviceBound = true;
                }
                
                // Wakes any task blocked in the 300 ms wait so it can recheck serviceBound.
                synchronized (waitLock) {
					waitLock.notifyAll();
				}
                
                // sdkInited is never reset on disconnect, so "pauseAll" is queued only after the
                // first successful connection, not after later reconnects.
                if (instance != null && !sdkInited) {
                	instance.initSdk();
                	sdkInited = true;
                }
               
                SdkLog.info("MessageManger", "onServiceConnected, bounded:" + serviceBound + ", mInited:" + sdkInited);
            } catch (Throwable e) {
            	SdkLog.error("MessageManger", "", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Later tasks see serviceBound false, call bindGameService again through ensureBound,
            // then wait up to 300 ms.
            gameService = null;
            synchronized(bindLock) {
            	serviceBound = false;
            }
            
            SdkLog.info("MessageManger", "onServiceDisconnected");
        }
    }
    

	/**
	 * Static, so it has no reference to the manager and relies only on the broadcast's extras.
	 */
	private static class GameStateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				SdkLog.debug("MessageManger", "action:" + intent.getAction());
				Bundle args = intent.getExtras();
				if (args == null)
					return;
				String cmd = args.getString("cmd");
				SdkLog.debug("MessageManger", "cmd:" + cmd);
				// Other cmd values, or a broadcast with no extras, are ignored without an error
				// log.
				if ("query_game_state".equals(cmd)) {
					String gameObject = args.getString("scene");
					String name = args.getString("method");
					String param = args.getString("param");
					SdkLog.debug("MessageManger", "gameObject:" + gameObject + ", method:" + name + ", param:" + param);
					// All three extras must be non-empty, because UnitySendMessage needs an object
					// name, a method name and a parameter.
					if (!TextUtils.isEmpty(gameObject) && !TextUtils.isEmpty(name) && !TextUtils.isEmpty(param)) {
						sendToUnity(gameObject, name, param);
					}
					else {
						SdkLog.error("MessageManger", "param cannot be empty ");
					}
				}
			} catch (Throwable e) {
				SdkLog.info("MessageManger", "", e);
			}
		}

		private void sendToUnity(String gameObject, String method, String param) {
			UnityPlayer.UnitySendMessage(gameObject, method, param);
		}

	}
    
	// Maps each remote service method by name so events can be dispatched reflectively.
	private HashMap<String, Method> collectMethods() {
		// If reflection fails, the empty map is still returned, so every later lookup logs "has no
		// match Method" and no call reaches the service.
		HashMap<String, Method> methods = new HashMap<String, Method>(); 
		try {
		
			Method[] allMethod = RemoteService.class.getDeclaredMethods();
	
			if (allMethod != null) {
				for (Method m : allMethod) {
					methods.put(m.getName(), m);
				}
			}
		}
		catch(Throwable e) {
			
		}
		
		return methods;		
	}
}
