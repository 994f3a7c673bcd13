/*
 * Protocol enum holding the single top-level command code for this service, exposed through
 * getValue.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.ProtoEnum;

public enum authsvr_cmd_types implements ProtoEnum {
	CMD_AUTHSVR(0x3600);

	private final int value;

	private authsvr_cmd_types(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
