/*
 * Turns a push payload JSON string into notification display settings and a nested action
 * describing what a tap opens. The settings are ids, ring, vibrate, lights, icon and style values.
 * Every key is read with opt accessors, so missing keys become 0 or empty strings. Only text that
 * is not valid JSON makes the factory return null, since the entity is created after the
 * JSONObject is parsed.
 */
package com.tencent.gpcd.pushlib.message;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class PMessageNotifyInfoEntity implements Serializable {
    public static final int ACTIVITY_TYPE = 1;
    public static final int BROWSER_TYPE = 2;
    public static final int INTENT_TYPE = 3;
    /**
     * Filled only from the payload's "action" object. Nothing here checks actionType against the
     * three constants above, so activity, url and intent are each read independently and several
     * may be set at once.
     */
    public static class ActionInfo implements Serializable {
        public int actionType;

        public int ifFlag;
        public int platformFlag;
        public String activity;

        public String url;
        public String intent;
    }
    public int notifyId;
    public int builderId;
    public int ring;
    public String ringRaw;
    public int vibrate;
    public int lights;
    public int clearable;
    public int iconType;
    public String iconRes;
    public int styleId;
    public String smallIcon;

    public ActionInfo action;

    public static PMessageNotifyInfoEntity createMessageNotifyInfo(String data) {
        PMessageNotifyInfoEntity notifyInfo = null;
        try {
            JSONObject json = new JSONObject(data);
            notifyInfo = new PMessageNotifyInfoEntity();
            notifyInfo.notifyId = json.optInt("n_id");
            notifyInfo.builderId = json.optInt("builder_id");
            notifyInfo.ring = json.optInt("ring");
            notifyInfo.ringRaw = json.optString("ring_raw");
            notifyInfo.vibrate = json.optInt("vibrate");
            notifyInfo.lights = json.optInt("lights");
            notifyInfo.clearable = json.optInt("clearable");
            notifyInfo.iconType = json.optInt("icon_type");
            notifyInfo.iconRes = json.optString("icon_res");
            notifyInfo.styleId = json.optInt("style_id");
            notifyInfo.smallIcon = json.optString("small_icon");

            // action is allocated whenever parsing succeeded, so callers get a non-null ActionInfo
            // even when the payload has no "action" object. In that case its ints stay 0 and its
            // strings stay null.
            notifyInfo.action = new ActionInfo();
            JSONObject jsonAction = json.optJSONObject("action");
            if (jsonAction != null) {
                notifyInfo.action.actionType = jsonAction.optInt("action_type");
                notifyInfo.action.activity = jsonAction.optString("activity");

                JSONObject jsonAtyAttr = jsonAction
                        .optJSONObject("aty_attr");
                // "aty_attr" and "browser" are each optional sub-objects. When they are absent,
                // ifFlag and platformFlag stay 0 and url stays null. activity and intent differ:
                // when their keys are missing they become empty strings.
                if (jsonAtyAttr != null) {
                    notifyInfo.action.ifFlag = jsonAtyAttr.optInt("if");
                    notifyInfo.action.platformFlag = jsonAtyAttr
                            .optInt("pf");
                }

                JSONObject jsonBrowser = jsonAction
                        .optJSONObject("browser");
                if (jsonBrowser != null) {
                    notifyInfo.action.url = jsonBrowser.optString("url");
                }

                notifyInfo.action.intent = jsonAction.optString("intent");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return notifyInfo;
    }
}
