/*
 * Defines the callback that a recommendation fetch reports to, with one success hook and one
 * failure hook, each receiving the RecommendInfo result.
 */
package com.tencent.qqlive.mediaplayer.recommend;

import cn.dalderel.nuwa.Hack;

/**
 * 推荐callback
 *
 */
public abstract class RecommendCallback {
    
	private boolean canceled = false;

    public RecommendCallback() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * 获取推荐列表成功.
     * 
     * @param recommendInfo 推荐结果
     */
    public abstract void onSuccess(RecommendInfo recommendInfo);

    /**
     * 获取推荐列表失败，失败详情推荐信息recommendInfo中.
     * 
     * @param recommendInfo 推荐结果
     */
    public abstract void onError(RecommendInfo recommendInfo);
    
    /**
     * The response handler checks this before it delivers a network result, and when it is true
     * neither hook is called; cache hits are delivered without this check.
     */
    protected boolean getCanceled() {
    	return canceled;
    }
}
