/*
 * Sub-command codes 1 to 5 that select an operation within the top-level command; getValue returns
 * the number used on the wire.
 */
package com.tencent.protocol.authsvr;

import com.squareup.wire.ProtoEnum;

public enum authsvr_subcmd_types implements ProtoEnum {
	SUBCMD_AUTH_TOKEN(1),
	SUBCMD_SERVICEPROXY_LIST(2),
	SUBCMD_QT_USER_AUTH(3),
	SUBCMD_QT_ACCESS_TOKEN_ALLOC(4),
	SUBCMD_QT_TOURIST_AUTH(5);

	private final int value;

	private authsvr_subcmd_types(int value) {
		this.value = value;
	}

	@Override
	public int getValue() {
		return value;
	}
}
