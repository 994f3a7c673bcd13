/*
 * Parses the same two-field layout as the 409 response, here for command 512: a 2-byte length plus
 * bytes, twice, stored in first and second for the getters.
 */
package oicq.wlogin_sdk.packet;

import cn.dalderel.nuwa.Hack;

import oicq.wlogin_sdk.tools.util;

public class DoubleTlvResponse512 extends PacketBuffer
{
  byte[] first = new byte[0];

  byte[] second = new byte[0];

  public DoubleTlvResponse512()
  {
    this.command = 512;
    // Never runs; only references Hack.
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }

  @Override
  public Boolean checkValid() {
    if (this.bodyLength < 2) {
      return Boolean.valueOf(false);
    }

    int len_of_first = util.buf_to_int16(this.buffer, this.headerSize + 0);

    if (this.bodyLength < len_of_first + 2) {
      return Boolean.valueOf(false);
    }

    this.first = new byte[len_of_first];
    System.arraycopy(this.buffer, this.headerSize + 2, this.first, 0, len_of_first);

    int pos = len_of_first + 2;

    if (this.bodyLength < pos + 2) {
      return Boolean.valueOf(false);
    }

    int len_of_second = util.buf_to_int16(this.buffer, this.headerSize + pos);
    pos += 2;

    if (this.bodyLength < pos + len_of_second) {
      return Boolean.valueOf(false);
    }

    this.second = new byte[len_of_second];
    System.arraycopy(this.buffer, this.headerSize + pos, this.second, 0, len_of_second);

    pos += len_of_second;

    return Boolean.valueOf(true);
  }

  public byte[] getFirst() {
    return this.first;
  }

  public byte[] getSecond() {
    return this.second;
  }
}
