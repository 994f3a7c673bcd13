/*
 * Sends a caller-supplied byte array as the body of command 403, treating null as an empty body
 * rather than padding it.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class EmptyBytesPacket extends PacketBuffer
{
  public EmptyBytesPacket()
  {
    this.command = 403;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] bufff) {
    if (bufff == null) {
      bufff = new byte[0];
    }
    appendHeader(this.command);
    appendBytes(bufff, bufff.length);
    fillLength();

    return getWritten();
  }
}
