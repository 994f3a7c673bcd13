package com.tencent.tgp.user;

import java.util.List;

/**
 * Callback for batch fetchers
 */
public abstract class BatchLoader<Key, Data> {
	/**
	 * This method is invoked when a batch of data fetched
	 */
	public abstract void onLoaded(List<Data> batch, boolean finished, BatchCallback<Key, Data> requester);
}
