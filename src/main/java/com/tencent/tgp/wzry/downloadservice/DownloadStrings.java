package com.tencent.tgp.wzry.downloadservice;

/**
 * Text and icon for the download notification. The default icon id must not be 0.
 */
public interface DownloadStrings {
    /**
     * Notification 显示的图标
     */
    int getIconResId();

    /**
     * 刚开始下载的文字
     */
    String getStartText();

    /**
     * 下载进度提示 - 返回 正在下载 ...%
     */
    String getProgressText(int progress);

    /**
     * 下载失败的文字
     */
    String getFailText();

    /**
     * 下载成功的文字
     */
    String getSuccessText();
}
