/*
 * Holds the fixed share targets, each pairing a single-bit channel id with an icon and a label;
 * ShareManager tests these ids against its enabled mask, and ShareActivity passes them to
 * getShare.
 */
package com.tencent.oneshare;

import com.tencent.tgp.wzry.R;

public class Platform {
	public static final Platform WEIXIN = new Platform(4, R.drawable.share_weixin, "微信好友");
	public static final Platform WEIXIN_TIMELINE = new Platform(8, R.drawable.share_weixin_timeline, "朋友圈");
	public static Platform QQ = new Platform(1, R.drawable.share_qq, "手机QQ");
	public static final Platform QZONE = new Platform(2, R.drawable.share_qzone, "QQ空间");
	public static final Platform WEIBO = new Platform(32, R.drawable.share_weibo, "新浪微博");
	public static final Platform ZM = new Platform(16, R.drawable.share_zm, "掌盟好友");
	public static final Platform FRIEND_CYCLE = new Platform(128, R.drawable.share_friend_cycle, "好友动态");

	/**
	 * One bit per platform, so the id can be tested against a combined mask with a bitwise AND.
	 */
	public final int channelId;
	public final int iconResId;
	public final String label;

	public Platform(int channelId, int iconResId, String label) {
		this.channelId = channelId;
		this.iconResId = iconResId;
		this.label = label;
	}
}
