/*
 * Default notification texts, used by DownloadNotification when no DownloadStrings is passed in.
 * For example, progress 42 yields "正在下载 42%".
 */
package com.tencent.tgp.wzry.downloadservice;

import com.tencent.tgp.wzry.R;

public class DefaultDownloadStrings implements DownloadStrings {

    @Override
    public int getIconResId() {
        return R.mipmap.ic_launcher;
    }

    @Override
    public String getStartText() {
        return "开始下载";
    }

    @Override
    public String getProgressText(int progress) {
        return "正在下载 " + progress + "%";
    }

    @Override
    public String getFailText() {
        return "下载失败, 请请检查你的网络";
    }

    @Override
    public String getSuccessText() {
        return "下载成功";
    }
}
