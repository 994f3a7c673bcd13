/*
 * Builds a packet whose body is a copy of the given bytes, treating null as empty; length records
 * the body size, which is 0 for null.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class PlainBytesPacket extends PacketBuffer {
	public int length = 0;

	public PlainBytesPacket() {
		this.command = 325;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildPlain(byte[] data) {
		if (data == null)
			data = new byte[0];
		this.length = data.length;
		byte[] body = new byte[this.length];
		System.arraycopy(data, 0, body, 0,
				data.length);
		int end = 0 + data.length;
		appendHeader(this.command);
		appendBytes(body, body.length);
		fillLength();
		return getWritten();
	}
}
