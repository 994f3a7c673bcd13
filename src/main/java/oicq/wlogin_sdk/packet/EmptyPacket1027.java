/*
 * Declares a PacketBuffer for command 1027; it adds no encoding or parsing beyond the base class.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyPacket1027 extends PacketBuffer
{
  public EmptyPacket1027()
  {
    this.command = 1027;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
