/*
 * Packet that only sets its command code to 288; everything else is inherited from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//288
public class CommandRequest288 extends PacketBuffer {
    public CommandRequest288() {
        this.command = 288;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
