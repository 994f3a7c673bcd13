/*
 * Keeps six feature switches as process-wide static booleans and moves them to and from a private
 * SharedPreferences file. loadConfig fills the fields and saveConfig writes their current values
 * back, so callers load first, change fields, then save. On the first load, while the
 * is_upgrade_v2 flag is absent or true, values are read from keys ending in the account string and
 * copied to plain keys. The flag is then cleared, so every later load and save uses the plain keys
 * shared by all accounts, and account only appears in the logs.
 */
package com.tencent.tgp.wzry.auxiliary;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.common.log.Logger;

public class AuxiliaryConfig {


    /**
     * These fields are public and mutable, so saveConfig stores whatever values they hold at the
     * moment it is called; all start false until loadConfig runs.
     */
    public static  boolean honorTimeSaveSwitch = false;

    public static  boolean geekPicCapSwitch = false;

    public static  boolean honorTimeSyncSwitch = false;
    public static  boolean rejectPhoneSwitch = false;
    public static  boolean rejectNotifySwitch = false;
    public static  boolean accessibilityServiceSwitch = false;


    public static void loadConfig(Context context, String account) {
        SharedPreferences sp = context.getSharedPreferences("auxiliary_config_file", Context.MODE_PRIVATE);
        // Defaults to true, so a file with no flag key takes the migration branch exactly once.
        boolean isUpgrade = sp.getBoolean("is_upgrade_v2", true);
        if (isUpgrade) {
            // The account is appended with no separator, e.g. account "123" reads
            // "auxiliary_honor_time_image_save_switch123"; a missing key yields false.
            honorTimeSaveSwitch = sp.getBoolean("auxiliary_honor_time_image_save_switch" + account, false);
            honorTimeSyncSwitch = sp.getBoolean("auxiliary_honor_time_image_syn_switch" + account, false);
            rejectPhoneSwitch = sp.getBoolean("auxiliary_reject_phone" + account, false);
            rejectNotifySwitch = sp.getBoolean("auxiliary_reject_notify" + account, false);
            accessibilityServiceSwitch = sp.getBoolean("auxiliary_accessibility_service" + account, false);
            geekPicCapSwitch = sp.getBoolean("auxiliary_geek_pic_cap_switch" + account, false);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("auxiliary_honor_time_image_save_switch", honorTimeSaveSwitch);
            editor.putBoolean("auxiliary_honor_time_image_syn_switch", honorTimeSyncSwitch);
            editor.putBoolean("auxiliary_reject_phone", rejectPhoneSwitch);
            editor.putBoolean("auxiliary_reject_notify", rejectNotifySwitch);
            editor.putBoolean("auxiliary_accessibility_service", accessibilityServiceSwitch);
            editor.putBoolean("auxiliary_geek_pic_cap_switch", geekPicCapSwitch);
            // Clearing the flag together with the copied values in one commit means the next load
            // reads the plain keys, never the per-account ones again.
            editor.putBoolean("is_upgrade_v2", false);
            editor.commit();
        }else{
            // The account is not used for lookup here, so after migration every account sees the
            // same six values.
            honorTimeSaveSwitch = sp.getBoolean("auxiliary_honor_time_image_save_switch", false);
            honorTimeSyncSwitch = sp.getBoolean("auxiliary_honor_time_image_syn_switch", false);
            rejectPhoneSwitch = sp.getBoolean("auxiliary_reject_phone", false);
            rejectNotifySwitch = sp.getBoolean("auxiliary_reject_notify", false);
            accessibilityServiceSwitch = sp.getBoolean("auxiliary_accessibility_service", false);
            geekPicCapSwitch = sp.getBoolean("auxiliary_geek_pic_cap_switch", false);
        }


        // The values are logged in the order save, sync, phone, notify, accessibility, geek, e.g.
        // "false;true;false;false;false;true".
        String log = String.format("%b;%b;%b;%b;%b;%b", honorTimeSaveSwitch, honorTimeSyncSwitch, rejectPhoneSwitch, rejectNotifySwitch,  accessibilityServiceSwitch,geekPicCapSwitch);
        Logger.debug("AuxiliaryConfig", "loadAuxiliary account=" + account + log);
    }

    public static void saveConfig(Context context, String account) {
        String log = String.format("%b;%b;%b;%b;%b;%b", honorTimeSaveSwitch, honorTimeSyncSwitch, rejectPhoneSwitch, rejectNotifySwitch,  accessibilityServiceSwitch,geekPicCapSwitch);
        Logger.info("AuxiliaryConfig", "start saveAuxiliary account=" + account + log);
        SharedPreferences sp = context.getSharedPreferences("auxiliary_config_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("auxiliary_honor_time_image_save_switch", honorTimeSaveSwitch);
        editor.putBoolean("auxiliary_honor_time_image_syn_switch", honorTimeSyncSwitch);
        editor.putBoolean("auxiliary_reject_phone", rejectPhoneSwitch);
        editor.putBoolean("auxiliary_reject_notify", rejectNotifySwitch);
        editor.putBoolean("auxiliary_accessibility_service", accessibilityServiceSwitch);
        editor.putBoolean("auxiliary_geek_pic_cap_switch", geekPicCapSwitch);
        // commit writes synchronously on the calling thread, so a loadConfig right after sees
        // these values.
        editor.commit();

        Logger.debug("AuxiliaryConfig", "end saveAuxiliary account=" + account + log);
    }

}
