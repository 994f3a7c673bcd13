/*
 * Encodes four byte arrays under command 513 in argument order, each written as a 2-byte length
 * followed by its bytes.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class FourFieldPacket extends PacketBuffer
{
  public FourFieldPacket()
  {
    this.command = 513;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  public byte[] encode(byte[] first, byte[] second, byte[] third, byte[] four)
  {
    if (four == null) {
      four = new byte[0];
    }
    if (second == null) {
      second = new byte[0];
    }
    if (first == null) {
      first = new byte[0];
    }
    // The size is four 2-byte prefixes plus the field bytes; for example, lengths 3, 0, 5 and 1
    // give 8 + 9 = 17 bytes. third gets no null default, so it must be non-null.
    int packet_len = first.length + 2 + 2 + second.length + 2 + third.length + 2 + four.length;
    byte[] data_buf = new byte[packet_len];

    // Each offset after the first field depends on the earlier lengths, so pos advances by 2 plus
    // each field's length.
    util.int16_to_buf(data_buf, 0, first.length);
    System.arraycopy(first, 0, data_buf, 2, first.length);
    int pos = 2 + first.length;

    util.int16_to_buf(data_buf, pos, second.length);
    pos += 2;
    System.arraycopy(second, 0, data_buf, pos, second.length);
    pos += second.length;

    util.int16_to_buf(data_buf, pos, third.length);
    pos += 2;
    System.arraycopy(third, 0, data_buf, pos, third.length);
    pos += third.length;

    util.int16_to_buf(data_buf, pos, four.length);
    pos += 2;
    System.arraycopy(four, 0, data_buf, pos, four.length);
    pos += four.length;

    appendHeader(this.command);
    appendBytes(data_buf, packet_len);
    fillLength();

    return getWritten();
  }
}
