/*
 * Adds no builder or parser; it only sets the inherited command value.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class KeepAlivePacket extends PacketBuffer {
	public KeepAlivePacket() {
		this.command = 356;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
