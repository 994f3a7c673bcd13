/*
 * Declares a PacketBuffer for command 259; it adds no encoding or parsing beyond the base class.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyPacket259 extends PacketBuffer
{
  public EmptyPacket259()
  {
    this.command = 259;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
}
