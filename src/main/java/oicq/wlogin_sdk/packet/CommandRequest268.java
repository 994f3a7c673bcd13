/*
 * Packet that only sets its command code to 268; all other behaviour comes from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//268
public class CommandRequest268 extends PacketBuffer {
    public CommandRequest268() {
        this.command = 268;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
