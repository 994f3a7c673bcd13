/*
 * Wraps a byte array as the body of command 260; unlike the 1025 encoder, null gives an empty
 * body, and length keeps the size of the most recent body.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class CopyBytesPacket260 extends PacketBuffer
{
  int length = 0;

  public CopyBytesPacket260() {
    this.command = 260;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] bytes) {
    if (bytes == null) {
      bytes = new byte[0];
    }
    this.length = bytes.length;
    byte[] data_buff = new byte[this.length];

    System.arraycopy(bytes, 0, data_buff, 0, bytes.length);
    appendHeader(this.command);
    appendBytes(data_buff, this.length);
    fillLength();

    return getWritten();
  }
}
