/*
 * Packet that only sets its command code to 269; everything else is inherited from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//269
public class CommandRequest269 extends PacketBuffer {
    public CommandRequest269() {
        this.command = 269;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
