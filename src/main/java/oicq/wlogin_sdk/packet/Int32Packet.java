/*
 * Builds a packet whose body is one 4-byte value written by util.int32_to_buf, then runs the
 * header, body, length-fill and output steps shared by the builders here.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class Int32Packet extends PacketBuffer {
	public Int32Packet() {
		this.command = 340;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildInt32(int value) {
		byte[] body = new byte[4];
		util.int32_to_buf(body, 0, value);
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
