package com.tencent.tgp.util;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.tencent.common.log.Logger;
import com.tencent.common.util.ParseUtil;

public class JsonUtil {

    public static Integer getInteger(Map<String, Object> map, String key) {
        Integer defValue = 0;
        Integer value = getInteger(map, key, defValue);
        if (value == null)
            return defValue;
        return value;
    }

    public static Integer getInteger(Map<String, Object> map, String key, Integer defValue) {
        try {
            Object obj = map.get(key);
            if (obj != null) {
                if (obj instanceof Integer) {
                    defValue = (Integer) obj;
                } else {
                    Integer valueOrDefault = ParseUtil.parseIntOrDefault(obj.toString(), defValue.intValue());
                    defValue = valueOrDefault;
                }
            }
        } catch (Exception e) {
            Logger.warn("JsonUtil", "", e);
        }
        return defValue;
    }

    public static String getString(Map<String, Object> map, String key) {
        return getString(map, key, null);
    }

    public static String getString(Map<String, Object> map, String key, String defValue) {
        try {
            Object obj = map.get(key);
            if (obj != null)
                return obj.toString();
        } catch (Exception e) {
        }
        return defValue;
    }

    public static Boolean getBoolean(Map<String, Object> map, String key, Boolean defValue) {
        try {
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
            return map.containsKey(key) ? (Map<String, Object>) map.get(key) : defaultValue;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public static boolean getBoolean(JSONObject obj, String key, boolean defValue) {
        if (obj != null) {
            boolean value = defValue;
            try {
                value = obj.getBoolean(key);
            } catch (JSONException e) {
                String defString = String.valueOf(defValue);
                String result = getString(obj, key, defString);
                try {
                    value = Boolean.parseBoolean(result);
                } catch (Exception e1) {
                }
            }
            return value;
        }
        throw new RuntimeException();
    }

    public static int getInt(JSONObject obj, String key, int defValue) {
        if (obj != null) {
            int value = defValue;
            try {
                value = obj.getInt(key);
            } catch (JSONException e) {
                String defString = String.valueOf(defValue);
                String result = getString(obj, key, defString);
                try {
                    value = Integer.parseInt(result);
                } catch (Exception e2) {
                }
            }
            return value;
        }
        throw new RuntimeException();
    }

    public static String getString(JSONObject obj, String key, String defValue) {
        if (obj != null) {
            String value = defValue;
            try {
                value = obj.getString(key);
            } catch (JSONException e) {
            }
            return value;
        }
        throw new RuntimeException();
    }
}
