package com.tencent.protocol.honordataproxy;

import cn.dalderel.nuwa.Hack;

import com.squareup.wire.ProtoEnum;

public enum FILTER_TYPE
	implements ProtoEnum
{

	/**
	 * These are distinct bits (1 and 0x1000), so OR-ing both gives 0x1001 = 4097 with no overlap.
	 */
	MVP_MASK(1), HAS_FRIEND_MASK(0x1000);

	private FILTER_TYPE(int value)
	{
		this.value = value;
		// Never executed; only keeps a reference to the hotfix Hack class
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	@Override
	public int getValue()
	{
		return value;
	}

	private final int value;
}
