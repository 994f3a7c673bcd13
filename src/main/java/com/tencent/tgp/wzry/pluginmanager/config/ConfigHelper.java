/*
 * Loads JSON configuration files into IConfig objects with Gson from two sources: a file in the
 * app's config directory and a bundled asset of the same name. It can also fetch a copy over HTTP.
 * loadConfig reads both sources through DefaultConfigLoader, keeps the copy with the higher
 * version field and deletes a stale local file. downloadConfig writes a remote copy into the same
 * config directory, so later loadConfig calls pick it up as the local copy. Both paths end in
 * selectByManufacturer, so callers get one matching item rather than the whole config.
 */
package com.tencent.tgp.wzry.pluginmanager.config;

import android.os.Build;

import com.google.gson.Gson;
import com.tencent.common.base.BaseApp;
import com.tencent.common.log.Logger;
import com.tencent.tgp.util.StoragePaths;
import com.tencent.tgp.wzry.pluginmanager.config.pojo.BaseConfigItem;
import com.tencent.tgp.wzry.pluginmanager.config.pojo.IConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

public class ConfigHelper {

    /**
     * Returns the manufacturer-matched item of whichever copy wins. Any exception in the try is
     * logged and leaves finalConfig null, so the result is null. The type Z comes from the
     * caller's cast and is not checked here.
     */
    public <T extends IConfig, Z extends BaseConfigItem> Z loadConfig(String fileName,Class<T> cls){
        long startAt = System.currentTimeMillis();
        T finalConfig = null;
        ConfigLoader<T> configLoader = new DefaultConfigLoader<>();
        try {
            T localConfig = configLoader.loadLocalConfig(cls,fileName);
            T assetConfig = configLoader.loadAssetConfig(cls,fileName);
            Logger.debug("ConfigHelper","assets config is null:"+(assetConfig == null)+", "+fileName);
            if(null == localConfig && null == assetConfig){
                Logger.debug("ConfigHelper","no config "+fileName);
            }else if(null == localConfig && null != assetConfig){
                Logger.debug("ConfigHelper","use assets config "+fileName);
                finalConfig = assetConfig;
            }else if(null != localConfig && null == assetConfig){
                Logger.debug("ConfigHelper","use localConfig "+fileName);
                finalConfig = localConfig;
            }else if(null != localConfig && null != assetConfig){
                // the higher version wins; a stale local copy is removed
                if(localConfig.version > assetConfig.version){
                    Logger.debug("ConfigHelper","local version newer, use local "+fileName);
                    finalConfig = localConfig;
                }else{
                    Logger.debug("ConfigHelper","assets version newer, use assets "+fileName);
                    File localFile = getLocalFile(fileName);
                    // A failed delete is only skipped in the log; the asset is still used, and the
                    // same comparison repeats on the next load.
                    if (localFile != null && localFile.delete()) {
                        Logger.debug("ConfigHelper", "delete local stale file:" + localFile);
                    }
                    finalConfig = assetConfig;
                }
            }

        }catch (Throwable e){
            Logger.error("ConfigHelper","",e);
        }
        Logger.debug("ConfigHelper","parseConfig "+fileName+" takes "+(System.currentTimeMillis()-startAt)+"ms, final config:"+finalConfig);
        return selectByManufacturer(finalConfig);
    }

    /**
     * Fetches url, parses the body as cls and, on success, writes the raw bytes to the config
     * directory under fileName before returning the matched item. Returns null when the body is
     * missing, parses to null, loses to the bundled asset, or any step throws.
     */
    public <T extends IConfig, Z extends BaseConfigItem> Z downloadConfig(String url, Class<T> cls, String fileName) {
        FileOutputStream fos = null;
        Gson gson = new Gson();
        try {
            HttpUtil.HttpResult httpResult = HttpUtil.get(url);
            byte[] buffer = httpResult.bytes;
            // HttpUtil leaves bytes null for non-200/304 statuses and for failed requests, so this
            // check covers HTTP errors too.
            if(buffer == null){
                Logger.debug("ConfigHelper", "remote config is null, url:" + url);
                return null;
            }

            T remote = gson.fromJson(new String(buffer, Charset.forName("UTF-8")), cls);
            if (remote == null) {
                Logger.debug("ConfigHelper", "remote config is null, url:" + url);
                return null;
            }
            // a bundled asset with a higher version takes precedence over the remote one
            T local = loadAssetConfig(cls, fileName);
            // Only a strictly higher asset version blocks the remote copy. Asset 5 against remote
            // 5 still saves it, while asset 6 against remote 5 returns null without writing. An
            // existing local file is not compared here.
            if(local != null && local.version > remote.version){
                Logger.debug("ConfigHelper", "ignore remote version, file:" + fileName);
                return null;
            }

            // This is the same path getLocalFile returns, so the saved copy becomes the local
            // config for later loadConfig calls. FileOutputStream truncates any older file.
            File localFile = new File(StoragePaths.getConfigDir(), fileName);
            fos = new FileOutputStream(localFile);
            fos.write(buffer);
            fos.close();

            Logger.debug("ConfigHelper", "save from network, file:" + fileName);
            return selectByManufacturer(remote);
        } catch (Throwable e) {
            Logger.error("ConfigHelper", url, e);
        }finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Scans config.configs in order and returns the first BaseConfigItem whose manufacturer equals
     * Build.MANUFACTURER ignoring case, so a device reporting "ACME" matches an item with "acme".
     * Other entry types are skipped. A null config, a null or empty list, or no match gives null.
     * The cast to Z is unchecked, so a wrong type only fails where the caller assigns the result.
     */
    private <T extends IConfig, Z extends BaseConfigItem> Z selectByManufacturer(T config) {
        if(config == null || config.configs == null || config.configs.isEmpty()){
            return null;
        }
        for(Object object:config.configs){
            if(object instanceof BaseConfigItem){
                BaseConfigItem item = (BaseConfigItem) object;
                if(android.os.Build.MANUFACTURER.equalsIgnoreCase(item.manufacturer)) {
                    Logger.debug("ConfigHelper", "build.model:" + android.os.Build.MANUFACTURER);
                    return (Z) object;
                }
            }
        }
        Logger.debug("ConfigHelper", "no config found, build.model:" + android.os.Build.MODEL);
        return null;
    }

    /**
     * Returns null when the file is absent or when opening or parsing throws; the error is logged,
     * not rethrown.
     */
    private static <T extends IConfig> T loadLocalConfig(Class<T> cls, String fileName) {
        Gson gson = new Gson();
        try {
            File localFile = getLocalFile(fileName);
            Logger.debug("ConfigHelper","local file "+fileName+" exist:"+localFile.exists());
            if (localFile.exists()) {
                T config = gson.fromJson(new InputStreamReader(new FileInputStream(localFile), Charset.forName("UTF-8")), cls);
                return config;
            }
        } catch (Throwable e) {
            Logger.error("ConfigHelper", fileName, e);
        }
        return null;
    }

    /**
     * Used by loadConfig for stale-file deletion and by loadLocalConfig, and equal to the path
     * downloadConfig writes, so all three agree on one location.
     */
    public static File getLocalFile(String fileName) {
        return new File(StoragePaths.getConfigDir(),fileName);
    }

    /**
     * A missing asset makes open throw inside the try, which is logged and gives null.
     */
    private static <T extends IConfig> T loadAssetConfig(Class<T> cls, String fileName) {
        T config = null;
        Gson gson = new Gson();
        try {
            InputStream is = BaseApp.getInstance().getAssets().open(fileName);
            config = gson.fromJson(new InputStreamReader(is, Charset.forName("UTF-8")), cls);
        } catch (Throwable e) {
            Logger.error("ConfigHelper", fileName, e);
        }
        return config;
    }

    private interface ConfigLoader<T>{
        <T extends IConfig> T loadLocalConfig(Class<T> cls,String fileName);
        <T extends IConfig> T loadAssetConfig(Class<T> cls,String fileName);
    }

    /**
     * Forwards both reads to the outer class's static loaders, so loadConfig reaches them through
     * the ConfigLoader interface.
     */
    private static class DefaultConfigLoader<T extends IConfig> implements ConfigLoader<T>{
        @Override
        public IConfig loadLocalConfig(Class cls, String fileName) {
            return ConfigHelper.loadLocalConfig(cls,fileName);
        }

        @Override
        public IConfig loadAssetConfig(Class cls, String fileName) {
            return ConfigHelper.loadAssetConfig(cls, fileName);
        }
    }
}
