/*
 * Carries one friend's identity between screens: toBundle writes five values under fixed keys, and
 * fromIntent reads the same keys back from an intent's extras into a new object. areaId is kept as
 * a plain int, so a missing area always becomes 0.
 */
package com.tencent.tgp.wzry.gamefriend;

import android.content.Intent;
import android.os.Bundle;

public class FriendSettingParams {

    public String uuid;
    public int areaId;
    public String openId;
    public String name;
    public String roleId;

    public FriendSettingParams() {

    }
    /**
     * A null areaId is stored as 0.
     */
    public FriendSettingParams(String uuid, Integer areaId, String openId, String name, String roleId) {
        this.uuid = uuid;
        this.areaId = areaId == null ? 0 : areaId;
        this.openId = openId;
        this.name = name;
        this.roleId = roleId;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uuid", uuid);
        bundle.putInt("areaId", areaId);
        bundle.putString("openId", openId);
        bundle.putString("name", name);
        bundle.putString("roleId", roleId);
        return bundle;
    }

    @Override
    public String toString() {
        return "FriendSettingParmas[" +
                "uuid:" + uuid +
                " areaId:" + areaId +
                " openId:" + openId +
                " name:" + name +
                " roleId:" + roleId +
                "]";
    }

    /**
     * Builds a new object and leaves this one unchanged. Returns null when the intent or its
     * extras are missing; a missing areaId key reads as 0 through Bundle.getInt.
     */
    public FriendSettingParams fromIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String uuid = bundle.getString("uuid");
                int areaId = bundle.getInt("areaId");
                String openId = bundle.getString("openId");
                String name = bundle.getString("name");
                String roleId = bundle.getString("roleId");
                return new FriendSettingParams(uuid, areaId, openId, name, roleId);
            }
        }
        return null;
    }
}
