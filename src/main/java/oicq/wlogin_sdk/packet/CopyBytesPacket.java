/*
 * Wraps a caller's byte array unchanged as the body of command 1025 through appendHeader,
 * appendBytes, fillLength and getWritten.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class CopyBytesPacket extends PacketBuffer
{
  public CopyBytesPacket()
  {
    this.command = 1025;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] data) {
    // Null becomes 16 zero bytes, so a null input still yields a 16-byte body; an empty array
    // yields an empty body.
    if (data == null) {
      data = new byte[16];
    }
    int pos = 0;
    byte[] data_buff = new byte[data.length];
    System.arraycopy(data, 0, data_buff, 0, data.length);
    pos += data.length;

    appendHeader(this.command);
    appendBytes(data_buff, data_buff.length);
    fillLength();

    return getWritten();
  }
}
