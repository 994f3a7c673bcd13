/*
 * Packs three integers into a fixed 8-byte body for command 8: a 2-byte value at 0, a 4-byte value
 * at 2 and a 2-byte value at 6.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class Int16Int32Packet extends PacketBuffer
{
  int length = 0;

  public Int16Int32Packet() {
    this.command = 8;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(int subCmd, int subId, int type) {
    this.length = 8;
    byte[] data_buf = new byte[this.length];

    // The three slots are contiguous, and 2 + 4 + 2 fills all 8 bytes with no padding.
    util.int16_to_buf(data_buf, 0, subCmd);
    util.int32_to_buf(data_buf, 2, subId);
    util.int16_to_buf(data_buf, 6, type);
    this.appendHeader(this.command);
    this.appendBytes(data_buf, this.length);
    this.fillLength();

    return this.getWritten();
  }
}
