/*
 * Plain holder for one definition choice: an internal value, the name shown for it, and an int VIP
 * flag, each with a getter and setter.
 */
package com.tencent.video.player.uicontroller;

public class DefnInfoUI {// 清晰度平台显示面板信息

	private String mDefn;
	private String mDefnShowName;
	/**
	 * Kept as an int rather than a boolean, and nothing here limits its range.
	 */
	private int isVip;

	public String getmDefn() {
		return mDefn;
	}

	public void setmDefn(String mDefn) {
		this.mDefn = mDefn;
	}

	public String getmDefnShowName() {
		return mDefnShowName;
	}

	public void setmDefnShowName(String mDefnShowName) {
		this.mDefnShowName = mDefnShowName;
	}

	public int getIsVip() {
		return isVip;
	}

	public void setIsVip(int isVip) {
		this.isVip = isVip;
	}

}
