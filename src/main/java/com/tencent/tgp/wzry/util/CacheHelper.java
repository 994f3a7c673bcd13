/*
 * Thin static wrapper over the CacheManager pool that rejects empty keys before storing, fetching
 * or removing Serializable values. It also offers a typed reader that turns a cached Integer or
 * numeric String into an int. No state is held in this class; every call fetches the pool again
 * through CacheManager.getPool().
 */
package com.tencent.tgp.wzry.util;

import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;
import com.tencent.tgp.cache.Cache.CacheManager;

import java.io.Serializable;
import java.util.Collections;

/***
 * 数据池帮助类
 */
public class CacheHelper {

    /***
     * 设置数据到池中
     */
    public static void putCache(String key, Serializable value) {
        // A null value, or a null or empty key, is ignored rather than stored.
        if (!TextUtils.isEmpty(key) && value != null) {
            CacheManager.getPool().put(key, value);
        }
    }

    /***
     * 获取池中数据
     */
    public static Serializable getCache(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return CacheManager.getPool().fetch(key);
    }

    /***
     * 删除池中数据
     */
    public static void removeCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Removal goes through removeAll with a one-element list; deleteCache below does
            // exactly the same, so the two methods are interchangeable.
            CacheManager.getPool().removeAll(Collections.singletonList(key));
        }
    }

    /***
     * 移除池中数据
     */
    public static void deleteCache(String key) {
        if (!TextUtils.isEmpty(key)) {
            CacheManager.getPool().removeAll(Collections.singletonList(key));
        }
    }


    /**
     * Returns 0 when the key is empty or absent, when the value is neither Integer nor String, or
     * when reading throws; a String value is converted by ParseUtil.parseInt.
     */
    public static int getIntCache(String key){
        try {
            Object value = getCache(key);
            if (value instanceof Integer) {
                return (Integer) value;
            } else if (value instanceof String) {
                return ParseUtil.parseInt((String) value);
            }
        } catch (Exception e) {
            Logger.logException("PoolHelper", "", e);
        }
        return 0;
    }
}
