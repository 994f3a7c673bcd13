package com.tencent.tgp.wzry.fragment.info;

import java.util.List;

/**
 * Receives the result of loading video tabs; isTimeOut only matters when success is false.
 */
public interface VideoTabCallback {
    /**
     * 加载结果回调
     *
     * @param success 是否成功
     * @param isTimeOut 如果失败的话，是否是超时
     * @param tabs 标签集合
     */
    void onTabsLoaded(boolean success, boolean isTimeOut,
                      List<VideoTabInfoManager.VideoTabInfo> tabs);
}
