package com.tencent.tgp.user;

/**
 * General asynchronous callback for user-related getters
 */
public abstract class UserCallback<Data> {
	/**
	 * The callback when the required data is fetched
	 */
	public abstract void onResult(Data data, boolean fromCache);
}
