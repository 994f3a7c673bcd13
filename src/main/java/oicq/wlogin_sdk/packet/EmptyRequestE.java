/*
 * Record type with tag 382 and no builder or validation of its own.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyRequestE extends PacketBuffer {
    public EmptyRequestE() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
        this.command = 382;
    }
}
