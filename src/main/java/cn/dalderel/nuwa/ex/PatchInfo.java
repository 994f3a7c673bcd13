/*
 * Holds the description of one patch apk: its download URL, the downloaded and app-internal file
 * paths, its md5, a version and reversion pair, a user range and an enable flag. It is
 * Serializable. PatchManager reads instances back from shared preferences to locate and validate
 * the installed patch. PreInstallPatchTask fills in appInnerPath before the info is saved.
 */
package cn.dalderel.nuwa.ex;

import java.io.Serializable;

public class PatchInfo implements Serializable {

    public static final String DESC = "desc";
    public static final String URL = "url";
    public static final String PATCH_PATH = "path";
    public static final String MD5 = "md5";
    public static final String VERSION = "version";
    public static final String REVERSION = "reversion";
    public static final String APP_INNER_PATCH_PATH = "app_inner_path";
    public static final String UIN = "uin";
    public static final String IS_ENABLE = "enable";
    public static final String INSTALLED_DEX_SHA_1 = "installed_dex_sha1";

    /***
     * desc of patch
     */
    public String desc;

    /***
     * url of patch
     */
    public String patchUrl;

    /***
     * Local patch file path
     */
    public String localPath;

    /***
     * Patch file path in app internal directory
     */
    public String appInnerPath;

    /***
     * md5 of patch
     */
    public String md5;

    /**
     * Together with reversion, this names the internal patch file. For example, version 120 and
     * reversion 3 give patch_120_3.apk through PatchManager.PATCH_APK.
     */
    public int version;

    public int reversion;

    /***
     * patch apk valid users
     */
    public String uinRange;

    public String installedDexBase64Sha1;

    /***
     * patch is enable or not
     */
    public boolean isEnable = true;



    @Override
    public String toString() {
        return "PatchInfo{" +
                "desc='" + desc + '\'' +
                ", patchUrl='" + patchUrl + '\'' +
                ", localPath='" + localPath + '\'' +
                ", appInnerPath='" + appInnerPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", version=" + version +
                ", reversion=" + reversion +
                ", uinRange='" + uinRange + '\'' +
                ", installedDexBase64Sha1='" + installedDexBase64Sha1 + '\'' +
                ", isEnable=" + isEnable +
                '}';
    }

    /**
     * Both numbers must be zero. A freshly constructed instance is therefore empty, while version
     * 0 with reversion 1 is not.
     */
    public boolean isEmpty() {
        return version == 0 && reversion == 0;
    }
}
