package com.tencent.tgp.gallery;

import com.tencent.common.model.NonProguard;

/**
 * 轮播图数据
 */
public class GalleryData implements NonProguard {

	/**
	 * 标识
	 */
	public String id;
	/**
	 * 显示内容
	 */
	public String name;
	/**
	 * 图片地址
	 */
	public String imgUrl;
	/**
	 * 跳转url
	 */
	public String jumpUrl;

	/**
	 * 跳转intent
	 */
	public String intent;
	
	/**
	 * 评论id
	 */
	public String commentId;

}
