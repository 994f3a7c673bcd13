/*
 * Declares a PacketBuffer for command 258 with no encode or parse logic of its own.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyPacket258 extends PacketBuffer
{
  public EmptyPacket258()
  {
    this.command = 258;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
