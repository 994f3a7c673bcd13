/*
 * Packet that only sets its command code to 284; all other behaviour comes from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//284
public class CommandRequest284 extends PacketBuffer {
    public CommandRequest284() {
        this.command = 284;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
