/*
 * Packet that only sets its command code to 267; everything else is inherited from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//267
public class CommandRequest267 extends PacketBuffer {
    public CommandRequest267() {
        this.command = 267;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
