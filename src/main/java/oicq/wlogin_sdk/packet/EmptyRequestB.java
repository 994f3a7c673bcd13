/*
 * Record type with tag 365 and no code of its own beyond the tag.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyRequestB extends PacketBuffer {
    public EmptyRequestB() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 365;
    }
}
