/*
 * Callback for events that carry a string key beside the payload.
 */
package com.tencent.common.notification;

public interface KeyedReceiver<T> {

	void onKeyedEvent(String key, T t);

}
