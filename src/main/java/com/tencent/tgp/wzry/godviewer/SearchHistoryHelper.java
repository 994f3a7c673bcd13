/*
 * Keeps a most-recent-first list of search keywords and mirrors its first three entries into
 * SharedPreferences under slot names ending in the current session id, so each session keeps its
 * own history. The constructor loads the slots once. Each public add, remove or clear changes the
 * in-memory list while holding a lock on that list, then rewrites all three slots. Each entry is
 * stored as a small JSON object with a key and a millisecond time, and an empty string marks an
 * unused slot. getHistory returns null rather than an empty list when there is no history.
 */
package com.tencent.tgp.wzry.godviewer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.common.log.Logger;
import com.tencent.tgp.wzry.app.TApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHistoryHelper {


    /**
     * The three slot names fix how many entries survive a save; the in-memory list can hold more
     * until the next load, which reads only these slots.
     */
    private static final String[] searchKeyNames = new String[]{"SEATCH_KEYS_1", "SEATCH_KEYS_2", "SEATCH_KEYS_3"};
    /**
     * Shared by every method and also used as the lock object, so it must never be reassigned
     * after construction.
     */
    private List<HistoryEntry> entries;


    public SearchHistoryHelper() {
        entries = new ArrayList<>(3);
        // Reads the slots for the session id current at construction; later saves use whatever
        // session id is current when they run.
        loadFromFile();
    }

    public List<String> getHistory() {
        Logger.debug("SearchHistoryDataHelper", "getHistory");
        // Returns null, not an empty list, when there is no history, so callers must check for
        // null.
        return getKeyStrings();
    }

    public void clearHistory() {
        Logger.debug("SearchHistoryDataHelper", "clearHistory");
        clearAll();
    }

    public void addHistory(String key) {
        Logger.debug("SearchHistoryDataHelper", "addHistory key:" + key);
        // Null or empty keys are ignored and nothing is written.
        if (!TextUtils.isEmpty(key)) {
            addKey(key);
        }
    }

    public void removeHistory(String key) {
        Logger.debug("SearchHistoryDataHelper", "removeHistory key:" + key);
        if (!TextUtils.isEmpty(key)) {
            removeKey(key);
        }
    }

    private void clearAll() {
        Logger.debug("SearchHistoryDataHelper", "clear");
        clearKeys();
        // Saving an empty list writes an empty string into all three slots, which loadFromFile
        // then skips.
        saveToFile();
    }

    private void clearKeys() {
        Logger.debug("SearchHistoryDataHelper", "clearKey");
        synchronized (entries) {
            if (entries.size() > 0) {
                entries.clear();
            }
        }
    }

    private void addKey(String key) {
        Logger.debug("SearchHistoryDataHelper", "addKey key:" + key);
        HistoryEntry entry = new HistoryEntry(System.currentTimeMillis(), key);
        addEntry(entry);
        // Every add is saved, even when the key already existed and only its time and position
        // changed.
        saveToFile();
    }

    private void removeKey(String key) {
        Logger.debug("SearchHistoryDataHelper", "removeKey key:" + key);
        // Storage is rewritten only when a matching entry was actually removed.
        if (removeEntry(key)) {
            saveToFile();
        }
    }


    /**
     * 从集合中删除指定的项
     * @param key 搜索历史的关键字
     * @return 是否删除成功
     */
    private boolean removeEntry(String key) {
        Logger.debug("SearchHistoryDataHelper", "removeKeyHolder key:" + key);
        synchronized (entries) {
            if (entries.size() <= 0) {
                return false;
            }
            // Only the first entry with an equal key is removed; returning at once stops the
            // for-each from going on over the changed list.
            for (HistoryEntry entry : entries) {
                if (TextUtils.equals(entry.key, key)) {
                    entries.remove(entry);
                    return true;
                }
            }
        }
        return false;
    }

    private void addEntry(HistoryEntry entry) {
        Logger.debug("SearchHistoryDataHelper", "addKeyHolder key:" + entry.key);
        synchronized (entries) {
            // A repeated key gets its time refreshed and moves to index 0, so it is always saved.
            // Removing inside the for-each is only safe because the method returns right away.
            for (HistoryEntry en : entries) {
                if (TextUtils.equals(en.key, entry.key)) {
                    en.time = entry.time;
                    entries.remove(en);
                    entries.add(0, en);
                    return;
                }
            }

            // New keys go to index 0 and the list is not trimmed here, e.g. adding a, b, c, d
            // gives [d, c, b, a]: only d, c, b are saved while a stays in memory.
            entries.add(0, entry);
        }
    }

    private List<String> getKeyStrings() {
        Logger.debug("SearchHistoryDataHelper", "getKeyString");
        synchronized (entries) {
            List<String> keyStrings = null;
            if (entries.size() > 0) {
                keyStrings = new ArrayList<>();
                for (HistoryEntry entry : entries) {
                    keyStrings.add(entry.key);
                }
            }
            return keyStrings;
        }
    }

    private void loadFromFile() {
        Logger.debug("SearchHistoryDataHelper", "loadFromFile");
        synchronized (entries) {
            entries.clear();
            SharedPreferences sp = TApplication.getInstance().getApplicationContext().getSharedPreferences("search_keys_history", Context.MODE_PRIVATE);
            if (sp != null) {
                for (String keyName : searchKeyNames) {
                    // A slot holding null or an empty string parses to null and is skipped, so
                    // fewer than three entries may load.
                    String jsonStr = sp.getString(keyName + TApplication.getInstance().getSession().getSessionId(), null);
                    HistoryEntry entry = parseEntry(jsonStr);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }

                if (entries.size() > 0) {
                    // After loading, the order comes from SearchHistoryComparator, not from slot
                    // order.
                    Collections.sort(entries, new SearchHistoryComparator());
                }
            }
        }
    }

    private void saveToFile() {
        Logger.debug("SearchHistoryDataHelper", "updateToFile");
        synchronized (entries) {
            SharedPreferences sp = TApplication.getInstance().getApplicationContext().getSharedPreferences("search_keys_history", Context.MODE_PRIVATE);
            if (sp != null) {
                SharedPreferences.Editor editor = sp.edit();
                for (int i = 0; i < searchKeyNames.length; i++) {
                    String jsonStr = null;
                    // Slot i gets entry i; e.g. with two entries the third slot is overwritten
                    // with an empty string, so a previously saved third key is dropped.
                    if (entries.size() > i) {
                        HistoryEntry entry = entries.get(i);
                        jsonStr = entry.toJson();
                    }

                    String name = searchKeyNames[i] + TApplication.getInstance().getSession().getSessionId();
                    if (jsonStr != null) {
                        editor.putString(name, jsonStr);
                    } else {
                        editor.putString(name, "");
                    }
                }

                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so saving does not block the caller.
                editor.apply();
            }
        }
    }

    public static HistoryEntry parseEntry(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                long time = jsonObject.getLong("time");
                String key = jsonObject.getString("key");
                // getLong and getString throw JSONException when a field is missing, which ends in
                // the catch below; a time of zero or less is also rejected.
                if (time > 0 && key != null) {
                    return new HistoryEntry(time, key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * A mutable pair of a keyword and the millisecond time it was last added; addEntry updates
     * time in place on a repeat.
     */
    public static class HistoryEntry {
        long time;
        String key;

        HistoryEntry(long time, String key) {
            this.time = time;
            this.key = key;
        }

        public String toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("time", time);
                // Appending an empty string turns a null key into the text "null" instead of
                // leaving the field out.
                jsonObject.put("key", key + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }
    }

}
