/*
 * Encodes one boolean as a one-byte body under command 401, 1 for true and 0 for false, using the
 * same appendHeader, appendBytes, fillLength, getWritten sequence as the other encoders.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class BoolPacket extends PacketBuffer
{
  public BoolPacket()
  {
    this.command = 401;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(boolean result) {
    byte[] data_buff = new byte[1];
    data_buff[0] = ((byte)(result ? 1 : 0));
    appendHeader(this.command);
    appendBytes(data_buff, data_buff.length);
    fillLength();

    return getWritten();
  }
}
