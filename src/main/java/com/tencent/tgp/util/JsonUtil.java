/*
 * Defensive readers for values in parsed JSON, held either as Map<String, Object> trees or as
 * org.json JSONObjects. The map readers catch exceptions and fall back to a default, so a null map
 * or a value of the wrong type yields the default rather than throwing. The JSONObject readers
 * first try the typed getter, then fall back to string parsing, but they throw RuntimeException
 * when the object itself is null.
 */
package com.tencent.tgp.util;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;

public class JsonUtil {

    /**
     * Uses 0 as the default, so a missing or unparsable key cannot be told apart from a stored 0.
     */
    public static Integer getInteger(Map<String, Object> map, String key) {
        Integer defValue = 0;
        Integer value = getInteger(map, key, defValue);
        if (value == null)
            return defValue;
        return value;
    }

    public static Integer getInteger(Map<String, Object> map, String key, Integer defValue) {
        try {
            Object value = map.get(key);
            if (value != null) {
                // Integers pass through unchanged. Any other value, such as a numeric string, is
                // converted with toString and parsed, with defValue passed as the fallback.
                if (value instanceof Integer) {
                    defValue = (Integer) value;
                } else {
                    Integer valueOrDefault = ParseUtil.parseIntOrDefault(value.toString(), defValue.intValue());
                    defValue = valueOrDefault;
                }
            }
        } catch (Exception e) {
            // Catches failures such as a null map, logs them, and returns defValue.
            Logger.warn("JsonUtil", "", e);
        }
        return defValue;
    }

    public static String getString(Map<String, Object> map, String key) {
        return getString(map, key, null);
    }

    /**
     * Returns toString of any non-null value, so a stored number comes back as text. A null map or
     * a null value gives defValue.
     */
    public static String getString(Map<String, Object> map, String key, String defValue) {
        try {
            Object value = map.get(key);
            if (value != null)
                return value.toString();
        } catch (Exception e) {
        }
        return defValue;
    }

    public static Boolean getBoolean(Map<String, Object> map, String key, Boolean defValue) {
        try {
            // A key that is present but holds null returns null, not defValue. A non-Boolean value
            // fails the cast and returns defValue.
            return map.containsKey(key) ? (Boolean) map.get(key) : defValue;
        } catch (Exception e) {
            return defValue;
        }
    }

    public static List<Map<String, Object>> getList(Map<String, Object> map, String key) {
        return getList(map, key, null);
    }

    public static List<Map<String, Object>> getList(Map<String, Object> map, String key, List<Map<String, Object>> defaultValue) {
        try {
            // The cast checks only that the value is a List. Element types are erased, so a list
            // of non-maps fails later, where its elements are used.
            return map.containsKey(key) ? (List<Map<String, Object>>) map.get(key) : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static Map<String, Object> getMap(Map<String, Object> map, String key) {
        return getMap(map, key, null);
    }

    public static Map<String, Object> getMap(Map<String, Object> map, String key, Map<String, Object> defaultValue) {
        try {
            // As with getList, a key that maps to null returns null, and a value that is not a Map
            // returns defaultValue.
            return map.containsKey(key) ? (Map<String, Object>) map.get(key) : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defValue) {
        if (json != null) {
            boolean value = defValue;
            try {
                // org.json accepts real booleans and the strings "true" and "false". Anything
                // else, or a missing key, goes to the fallback.
                value = json.getBoolean(key);
            } catch (JSONException e) {
                String defString = String.valueOf(defValue);
                // For a missing key the fallback parses the default's own text, giving defValue
                // back. Any other string gives false; for example "yes" becomes false even when
                // defValue is true.
                String result = getString(json, key, defString);
                try {
                    value = Boolean.parseBoolean(result);
                } catch (Exception e1) {
                }
            }
            return value;
        }
        throw new RuntimeException();
    }

    public static int getInt(JSONObject json, String key, int defValue) {
        if (json != null) {
            int value = defValue;
            try {
                // org.json coerces numbers and numeric strings. If that fails, the string form is
                // parsed, and when that parse also fails, value keeps defValue. For example,
                // "12abc" returns defValue.
                value = json.getInt(key);
            } catch (JSONException e) {
                String defString = String.valueOf(defValue);
                String result = getString(json, key, defString);
                try {
                    value = Integer.parseInt(result);
                } catch (Exception e1) {
                }
            }
            return value;
        }
        throw new RuntimeException();
    }

    public static String getString(JSONObject json, String key, String defValue) {
        if (json != null) {
            String value = defValue;
            try {
                // Returns defValue only when the key is missing or the stored value is null; any
                // other value is returned as text.
                value = json.getString(key);
            } catch (JSONException e) {
            }
            return value;
        }
        throw new RuntimeException();
    }
}
