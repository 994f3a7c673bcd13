/*
 * Single-method callback that receives one event payload of type T.
 */
package com.tencent.common.notification;

public interface Receiver<T> {

	void onEvent(T t);

}
