/*
 * Holds one row of the auxiliary feature grid: a kind code, a title, a usage count, and the
 * checked and enabled flags. loadState copies the matching switch from the static AuxiliaryConfig
 * into checked. needsPermission says whether a checked item lacks the system permission its kind
 * depends on. The adapter calls loadState before drawing a row, and calls needsPermission both
 * when drawing and on every toggle.
 */
package com.tencent.tgp.wzry.auxiliary.rank;

import android.content.Context;

import cn.dalderel.nuwa.Hack;

import com.tencent.tgp.wzry.auxiliary.AuxiliaryConfig;
import com.tencent.tgp.wzry.pluginmanager.ProcessUtil2;
import com.tencent.tgp.wzry.pluginmanager.accessibility.MyAccessibilityService;
import com.tencent.tgp.wzry.pluginmanager.notification.AppNotificationHelper;

public class AuxiliaryItem {
    // 0 honor image save, 1 honor image send, 2 phone reject, 3 notification reject, 4 message reject
    public int kind;
    public String title;
    /**
     * Usage number shown beside the switch with the 次 suffix.
     */
    public int count;
    public boolean checked;
    /**
     * When this is false and the item is unchecked, the adapter shows the unsupported look and
     * disables the switch. Nothing in this class changes it.
     */
    public boolean enabled = true;

    public AuxiliaryItem() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isRejectMessage() {
        return kind == 4;
    }

    /**
     * Only kinds 0, 3 and 4 can need a permission, and only while checked. For example, kind 3
     * that is checked while the notification listener is off returns true. Kinds 1 and 2 always
     * return false.
     */
    public boolean needsPermission(Context context) {
        boolean requireAuth = false;
        if (3 == kind) {
            requireAuth = checked && !(AppNotificationHelper.isNotificationListenerEnabled(context));
        }

        if (4 == kind) {
            requireAuth = checked && !MyAccessibilityService.isAccessibilityEnabled(context);
        }

        if (kind == 0) {
            requireAuth = checked && !ProcessUtil2.isProjectMediaEnabled(context);
        }

        return requireAuth;
    }

    /**
     * Kinds outside 0 to 4 leave checked unchanged.
     */
    public void loadState() {
        switch (kind) {
            case 0:
                checked = AuxiliaryConfig.honorTimeSaveSwitch;
                break;
            case 1:
                checked = AuxiliaryConfig.honorTimeSyncSwitch;
                break;
            case 2:
                checked = AuxiliaryConfig.rejectPhoneSwitch;
                break;
            case 3:
                checked = AuxiliaryConfig.rejectNotifySwitch;
                break;
            case 4:
                checked = AuxiliaryConfig.accessibilityServiceSwitch;
                break;
        }
    }
}
