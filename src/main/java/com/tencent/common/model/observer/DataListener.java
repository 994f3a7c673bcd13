/*
 * Callback contract that receives one pushed data item per notification.
 */
package com.tencent.common.model.observer;

public interface DataListener<Data>
{
	public void onData(Data data);
}
