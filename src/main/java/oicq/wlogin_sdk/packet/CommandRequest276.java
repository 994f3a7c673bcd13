/*
 * Packet that only sets its command code to 276; everything else is inherited from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//276
public class CommandRequest276 extends PacketBuffer {
    public CommandRequest276() {
        this.command = 276;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
