/*
 * Record type with tag 371 whose body is handled entirely by PacketBuffer.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyRequestD extends PacketBuffer {
    public EmptyRequestD() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 371;
    }
}
