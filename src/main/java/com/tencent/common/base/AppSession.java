package com.tencent.common.base;

/**
 * 应用会话<br>
 */
public interface AppSession {

	/**
	 * 取应用会话ID
	 */
	public String getSessionId();

	/**
	 * 取创建时间毫秒数
	 */
	public long getCreateTime();
}
