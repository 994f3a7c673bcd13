/*
 * Declares a PacketBuffer for command 773 with no encode or parse logic of its own.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyPacket773 extends PacketBuffer
{
  public EmptyPacket773()
  {
    this.command = 773;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
