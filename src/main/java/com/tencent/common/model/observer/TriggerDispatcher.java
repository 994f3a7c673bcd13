/*
 * Fans one value out to every listener, where dispatchIfArmed delivers only after arm() and every
 * dispatch clears the flag, so each arm yields at most one delivery.
 */
package com.tencent.common.model.observer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 触发器式的Observer，只有Arm后才会被触发，触发后自动解除armed状态
 */
@Deprecated
public class TriggerDispatcher<Content>
{
	/**
	 * A copy-on-write list lets listeners be added or removed while a dispatch is iterating.
	 */
	protected List<DataListener<Content>>	listeners	= new CopyOnWriteArrayList<DataListener<Content>>();

	private boolean							armed;

	/**
	 * Arm TriggerDispatcher，下次触发dispatchIfArmed()时会产生回调
	 */
	public void arm()
	{
		armed = true;
	}

	/**
	 * 若已Arm，才产生回调，同时解除Arm状态；否则不产生回调
	 */
	public void dispatchIfArmed(Content data)
	{
		if (armed)
		{
			armed = false;
			dispatch(data);
		}
	}

	/**
	 * 强制派发数据回调（同时会解除armed状态）
	 */
	public void dispatch(Content data)
	{
		armed = false;

		for (DataListener<Content> each : listeners)
		{
			each.onData(data);
		}
	}
}
