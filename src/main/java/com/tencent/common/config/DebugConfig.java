/*
 * Holds a shared static Properties object and answers whether debug mode is on by reading its
 * debug_mode key through PropertiesHelper, falling back to false.
 */
package com.tencent.common.config;

import android.os.Environment;

import com.tencent.common.properties.PropertiesHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Debug配置
 *
 */
public class DebugConfig {

    /**
     * Public and mutable, so isDebugMode reflects whatever entries it holds when called.
     */
    public static final Properties properties = new Properties();

    private static File tencentDir = new File(Environment
            .getExternalStorageDirectory().getPath(), "tencent");

    private static Map<String, String> cache = new HashMap<String, String>();;

    /**
     * 当前是否是 Debug 模式
     */
    public static boolean isDebugMode(){
        return PropertiesHelper.getBoolean(properties, "debug_mode", false);
    }
}
