/*
 * Holds a bitmap and its activity so that a later share() call hands them, with a fixed title, to
 * ShareManager as an image share.
 */
package com.tencent.tgp.wzry.equipemulator;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.common.log.Logger;
import com.tencent.oneshare.ShareManager;

public class EquipImageShareHelper {
    private Activity activity;
    private String title;
    private Bitmap bitmap;

    private void setShareContent(Activity activity, String shareTitle, Bitmap mBitmap) {
        Logger.debug("EquipImageShareHelper", "EquipImageShareHelper title:" + shareTitle);
        this.activity = activity;
        this.title = shareTitle;
        this.bitmap = mBitmap;
    }

    public EquipImageShareHelper(Activity activity, Bitmap mBitmap) {
        // Every instance uses this fixed title; setShareContent is private, so the content cannot
        // change after construction.
        setShareContent(activity, "我的出装", mBitmap);
    }

    protected void share() {
        ShareManager.getInstance(activity).shareBitmap(activity, title, bitmap);
    }
}
