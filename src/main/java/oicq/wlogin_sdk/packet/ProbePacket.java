/*
 * Adds no builder or parser; it only sets the inherited command value.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class ProbePacket extends PacketBuffer {
	public ProbePacket() {
		this.command = 357;
		if (Boolean.FALSE) {
			System.out.println(Hack.class);
		}
	}
}
