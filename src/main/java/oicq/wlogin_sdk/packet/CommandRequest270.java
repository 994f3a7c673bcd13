/*
 * Packet that only sets its command code to 270; all other behaviour comes from PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//270
public class CommandRequest270 extends PacketBuffer {
    public CommandRequest270() {
        this.command = 270;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
}
