/*
 * Response packet for command 281 whose checkValid accepts every buffer, returning true without
 * looking at its length or contents.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

//281
public class AlwaysValidResponse
        extends PacketBuffer {
    public AlwaysValidResponse() {
        this.command = 281;
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public Boolean checkValid() {
        return true;
    }
}
