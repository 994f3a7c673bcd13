/*
 * Adds no builder or parser; it only sets the inherited command value.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyPacket extends PacketBuffer {
	public EmptyPacket() {
		this.command = 353;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
