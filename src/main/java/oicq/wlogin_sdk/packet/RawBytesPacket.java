/*
 * Builds a packet whose body is a copy of the given bytes and stores their count in length; a null
 * argument throws NullPointerException at data.length.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class RawBytesPacket extends PacketBuffer {
	public int length = 0;

	public RawBytesPacket() {
		this.command = 323;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}

	public byte[] buildRaw(byte[] data) {
		this.length = data.length;
		byte[] body = new byte[this.length];
		System.arraycopy(data, 0, body, 0,
				data.length);
		appendHeader(this.command);
		appendBytes(body, this.length);
		fillLength();
		return getWritten();
	}
}
