/*
 * Handle that reports its reference strength, returns its held object, and can be released.
 */
package com.tencent.common.notification;

public interface Subscription {

	public ReferenceStrength getStrength();
	public void release();
	public Object get();
	
}
