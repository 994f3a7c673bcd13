package com.tencent.common.properties;

import java.util.Properties;

public class PropertiesHelper {
    /** The property read as "true"/"false" (any case, trimmed); def when missing or neither. */
    public static boolean getBoolean(Properties properties, String key, boolean def) {
        String value = properties.getProperty(key);
        if (value == null) {
            return def;
        }
        value = value.trim();
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return def;
    }
}
