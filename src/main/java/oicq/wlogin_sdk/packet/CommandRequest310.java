/*
 * Packet that only sets its command code to 310; all other behaviour comes from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//310
public class CommandRequest310 extends PacketBuffer {
    public CommandRequest310() {
        this.command = 310;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
