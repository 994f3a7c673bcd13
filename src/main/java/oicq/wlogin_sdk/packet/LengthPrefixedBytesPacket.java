/*
 * Copies a byte array verbatim into the body of command 404. The data passed to appendBytes holds
 * only the copied bytes, and null is replaced by 16 zero bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

public class LengthPrefixedBytesPacket extends PacketBuffer
{
  int length = 0;

  public LengthPrefixedBytesPacket() {
    this.command = 404;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] bytes) {
    if (bytes == null) {
      bytes = new byte[16];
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
