/*
 * Builds a packet whose body is one 2-byte value written by util.int16_to_buf, then runs the
 * header, body, length-fill and output steps shared by the builders here.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class Int16Packet extends PacketBuffer {
	public Int16Packet() {
		this.command = 339;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildInt16(int value) {
		byte[] body = new byte[2];
		util.int16_to_buf(body, 0, value);
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
