/*
 * Keeps one lazily created, process-wide holder for two device-specific config items, a capture
 * delay and an MMSAccConfig entry, each obtained through ConfigHelper. Both getters and both
 * background threads synchronize on this same instance, so a value written by a worker is seen by
 * later getter calls. On the first call each getter returns a usable value at once, a built-in
 * default if nothing loaded. It also starts one background thread whose download replaces that
 * value later.
 */
package com.tencent.tgp.wzry.pluginmanager.config;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.pluginmanager.config.pojo.CaptureConfig;
import com.tencent.tgp.wzry.pluginmanager.config.pojo.MMSAccInfoList;

public class ConfigManager
{
    private ConfigHelper configHelper;
    private CaptureConfig.CapDelayConfig capDelayConfig;
    private MMSAccInfoList.MMSAccConfig mmsAccConfig;
    private static ConfigManager instance;

    private ConfigManager()
    {
        this.configHelper = new ConfigHelper();
    }

    /**
     * Synchronized on the class, so concurrent first calls still create only one instance.
     */
    public static final synchronized ConfigManager getInstance()
    {
        if (instance == null)
        {
            instance = new ConfigManager();
        }
        return instance;
    }

    /**
     * The first call returns the 1000 ms default immediately and starts a thread that later
     * replaces it. The thread uses the local or asset item first and then the remote one, each
     * only if isValid accepts it.
     */
    public synchronized CaptureConfig.CapDelayConfig getCapDelayConfig()
    {
        if (this.capDelayConfig == null)
        {
            // load local/asset config, then the remote one, in the background
            new Thread(new Runnable()
            {
                public void run()
                {
                    Logger.debug("ConfigMgr", "start thread get capDelay");
                    CaptureConfig.CapDelayConfig localConfig = (CaptureConfig.CapDelayConfig)configHelper.loadConfig("cap_deleay.config", CaptureConfig.class);
                    // This block cannot enter until the first getter call releases the monitor, so
                    // the default set below is always in place before a loaded value overwrites
                    // it.
                    synchronized (ConfigManager.this)
                    {
                        if (CaptureConfig.CapDelayConfig.isValid(localConfig))
                        {
                            capDelayConfig = localConfig;
                        }
                    }
                    // Runs even when the local load succeeded, so a valid remote item overrides
                    // it. The download happens outside the lock, so getters do not wait on the
                    // network.
                    CaptureConfig.CapDelayConfig remoteConfig = (CaptureConfig.CapDelayConfig)configHelper.downloadConfig("http://downloads.example/global_config/cap_deleay.config", CaptureConfig.class, "cap_deleay.config");
                    synchronized (ConfigManager.this)
                    {
                        if (CaptureConfig.CapDelayConfig.isValid(remoteConfig))
                        {
                            capDelayConfig = remoteConfig;
                        }
                    }
                }
            }).start();

            // Because the field is now non-null, later calls neither reload nor start another
            // thread.
            this.capDelayConfig = createDefaultCapDelayConfig();
        }
        return this.capDelayConfig;
    }

    /**
     * Here the local or asset item is read on the calling thread while the lock is held, so the
     * first call blocks on disk and asset reads.
     */
    public synchronized MMSAccInfoList.MMSAccConfig getMmsAccConfig()
    {
        if (this.mmsAccConfig == null)
        {
            mmsAccConfig = (MMSAccInfoList.MMSAccConfig)configHelper.loadConfig("shield_sms.config", MMSAccInfoList.class);
            
            new Thread(new Runnable()
            {
                public void run()
                {
                    Logger.debug("ConfigMgr", "start thread getMMSAccConfig");
                    MMSAccInfoList.MMSAccConfig remote = (MMSAccInfoList.MMSAccConfig)configHelper.downloadConfig("http://downloads.example/global_config/shield_sms.config", MMSAccInfoList.class, "shield_sms.config");
                    synchronized (ConfigManager.this) {
                        // Any non-null remote item is taken as is.
                        if ( null != remote )
                            mmsAccConfig = remote;
                    } 
                }
            }).start();
        }
        // Covers a missing or unmatched local item. The thread's write waits for this lock, so a
        // remote value still replaces the default afterwards.
        if (this.mmsAccConfig == null)
        {
            this.mmsAccConfig = createDefaultMmsAccConfig();
        }
        return this.mmsAccConfig;
    }
    
    private MMSAccInfoList.MMSAccConfig createDefaultMmsAccConfig()
    {
        MMSAccInfoList.MMSAccConfig config = new MMSAccInfoList.MMSAccConfig();
        config.btnTxt = "已读";
        config.pkg = "com.android.mms";
        return config;
    }

    private CaptureConfig.CapDelayConfig createDefaultCapDelayConfig()
    {
        CaptureConfig.CapDelayConfig delayConfig = new CaptureConfig.CapDelayConfig();
        delayConfig.delayCapInMills = 1000L;

        return delayConfig;
    }
   
}
